/*
 * Shows the goods of an order confirmation grouped by vendor. Each outer row holds the vendor name
 * and a nested ConfirmItemAdap listing that vendor's goods. Taps inside the nested list reach this
 * adapter through that adapter's callbacks. This adapter then adds the outer row position and
 * forwards the whole group list to whichever listeners the screen registered. The listener fields
 * are read when a tap happens, so a listener set after binding still receives it, and an unset one
 * makes the tap do nothing.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.shopbean.ConfirmBean;

import java.util.List;

public class ConfirmAdap extends RecyclerView.Adapter{

    private final Context context;
    /**
     * Holds the list returned by getGoods_info. Both constructors need a non-null bean or info,
     * and getItemCount reads this list directly on every call.
     */
    private final List<ConfirmBean.InfoEntity.GoodsInfoEntity> goodsentity;
    private HttpConfirmLoadListener mHttpConfirmLoadListener;
    private HttpConfirmTake mHttpConfirmTake;

    /**
     * Reports taps on a nested item's pictures: the first method for the customer photo, the
     * second for the goods thumbnail. Both pass all groups, the group position, and the item
     * position in the parameter named size.
     */
    public interface HttpConfirmLoadListener{
        void getConfirmLoadListener(List<ConfirmBean.InfoEntity.GoodsInfoEntity> goods,int position,int size);
        void getConfirmLoadShopListener(List<ConfirmBean.InfoEntity.GoodsInfoEntity> goods,int position,int size);
    }
    public void setHttpConfirmLoadListener(HttpConfirmLoadListener HttpConfirmLoadListener){
        this.mHttpConfirmLoadListener = HttpConfirmLoadListener;
    }

    public void setHttpConfirmTake(HttpConfirmTake HttpConfirmTake){
        this.mHttpConfirmTake = HttpConfirmTake;
    }

    /**
     * Reports a tap on the retake control, passing the same three values plus the row's customer
     * photo ImageView.
     */
    public interface HttpConfirmTake{
        void getHttpConfirmTake(List<ConfirmBean.InfoEntity.GoodsInfoEntity> goods,int position,int size,ImageView imgv_item_upload);
    }

    public ConfirmAdap(ConfirmBean goodsentity,Context context) {
        this.context = context;
        this.goodsentity = goodsentity.getInfo().getGoods_info();
    }

    public ConfirmAdap(Context context, ConfirmBean.InfoEntity info) {
        this.context = context;
        this.goodsentity = info.getGoods_info();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_more, parent, false);
        return new ItemViewHolder(view);
    }

    //当前条目循环
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind builds a fresh layout manager and nested adapter for this group, replacing
        // what the previous bind set. As a result, a recycled row never keeps another group's
        // goods.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.tv_confirm_title.setText(goodsentity.get(position).getVend_name());
        //获取全部分组数据最内层条目
        List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods = goodsentity.get(position).getGoods();
        //创建纵向线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        //把线性布局放入Rv中
        itemHolder.rvItemOrdcenMore.setLayoutManager(linearLayoutManager);
        //设置适配器
        final ConfirmItemAdap confirmItemAdap = new ConfirmItemAdap(goods, context);
        //把适配器放入Rv中
        itemHolder.rvItemOrdcenMore.setAdapter(confirmItemAdap);
        //设置拍照监听
        confirmItemAdap.setHttpConfirmTake(new ConfirmItemAdap.HttpConfirmTakePhoto() {
            @Override
            public void getHttpConfirmTakePhoto(List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods, int size, ImageView imgv_item_upload) {
                // Example: tapping retake on the third item of the second group calls the listener
                // with position 1 and size 2.
                if (mHttpConfirmTake!=null){
                    mHttpConfirmTake.getHttpConfirmTake(goodsentity,position,size,imgv_item_upload);
                }
            }
        });
        confirmItemAdap.setHttpConfirmTakeBig(new ConfirmItemAdap.HttpConfirmTakeBig() {
            @Override
            public void HttpConfirmTakeBig(List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods, int size) {
                // Customer photo taps go to getConfirmLoadListener with the same position pair.
                if (mHttpConfirmLoadListener!=null){
                    mHttpConfirmLoadListener.getConfirmLoadListener(goodsentity,position,size);
                }
            }

            @Override
            public void HttpConfirmTakeBigShop(List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods, int size) {
                // Goods thumbnail taps go to the shop variant with identical arguments.
                if (mHttpConfirmLoadListener!=null){
                    mHttpConfirmLoadListener.getConfirmLoadShopListener(goodsentity,position,size);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsentity.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvItemOrdcenMore;
        private TextView tv_confirm_title;
        public ItemViewHolder(View view) {
            super(view);
            rvItemOrdcenMore = (RecyclerView) view.findViewById(R.id.rv_item_ordcen_more);
            rvItemOrdcenMore.setClickable(true);
            // Gives the nested list an initial vertical layout, which onBindViewHolder replaces
            // with another vertical manager on every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvItemOrdcenMore.setLayoutManager(linearLayoutManager);
            tv_confirm_title = view.findViewById(R.id.tv_confirm_title);
        }
    }
}
