/*
 * Lists one vendor's goods inside a confirmation row. Each item shows its thumbnail, fabric number
 * and serial, price, quantity with unit, and the customer's photo. Three taps are reported through
 * two callback interfaces: retaking the photo, opening the customer photo, and opening the goods
 * thumbnail. Each callback gets the whole goods list and the tapped item's position. The parent
 * adapter creates this adapter, sets both callbacks and then attaches it, so the callbacks are in
 * place before any row can be tapped.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.App;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.shopbean.ConfirmBean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;

import java.util.List;

class ConfirmItemAdap extends RecyclerView.Adapter {

    public SharedPreferencesUtils sharedPreferencesUtils;
    private Context mContext;
    private List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods;
    private HttpConfirmTakePhoto mHttpConfirmTakePhoto;
    private HttpConfirmTakeBig mHttpConfirmTakeBig;

    public void setHttpConfirmTake(HttpConfirmTakePhoto HttpConfirmTakePhoto) {
        this.mHttpConfirmTakePhoto = HttpConfirmTakePhoto;
    }


    /**
     * Keeps the given list; getItemCount and every bind read it directly, so it must not be null.
     */
    public ConfirmItemAdap(List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods, Context context) {
        this.mContext = context;
        this.goods = goods;
    }

    public void setHttpConfirmTakeBig(HttpConfirmTakeBig HttpConfirmTakeBig) {
        this.mHttpConfirmTakeBig = HttpConfirmTakeBig;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirm_item_imgv, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        sharedPreferencesUtils = new SharedPreferencesUtils(App.mInstance,"fdc_sp");
        ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity goodsEntity = goods.get(position);
        // The thumbnail and, below, the customer photo both load through GlideUtils into the row's
        // two image views.
        GlideUtils.LoadImage(mContext,goodsEntity.getGoods_thumb(),((ItemViewHolder) holder).rvItemImgv);
        ((ItemViewHolder) holder).num_item_ordcen.setText("面料编号:" + goodsEntity.getGoods_name());
        ((ItemViewHolder) holder).SerNum_item_ordcent.setText("面料序号:" + goodsEntity.getChoose_num());
        ((ItemViewHolder) holder).pri_item_ordcen.setText("￥" + goodsEntity.getGoods_price());
        ((ItemViewHolder) holder).size_item_ordcen.setText(goodsEntity.getGoods_number()+goodsEntity.getUnit_type());

        //显示顾客照片
        GlideUtils.LoadImage(mContext,
                goodsEntity.getGuest_pass_figure(),
                ((ItemViewHolder) holder).mImgv_item_upload);

        ((ItemViewHolder) holder).mRela_layout_upload.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).mReal_shopcar_upload.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).mTv_shopping.setVisibility(View.VISIBLE);

        //点击重新拍照
        ((ItemViewHolder) holder).mTv_confirm_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item position captured at bind time, in the callback's size
                // parameter, together with this row's customer photo view.
                mHttpConfirmTakePhoto.getHttpConfirmTakePhoto(goods,position,((ItemViewHolder) holder).mImgv_item_upload);
            }
        });
        //点击大图
        ((ItemViewHolder) holder).mImgv_item_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the customer photo opens it large through the first method of the
                // big-image callback.
                mHttpConfirmTakeBig.HttpConfirmTakeBig(goods,position);
            }
        });
        ((ItemViewHolder) holder).rvItemImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the goods thumbnail goes to the shop variant of the same callback.
                mHttpConfirmTakeBig.HttpConfirmTakeBigShop(goods,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    //大图的回调
    public interface HttpConfirmTakeBig{
        /**
         * The first method handles the customer photo and the second the goods thumbnail. In both,
         * size carries the tapped item's position, not a count.
         */
        void HttpConfirmTakeBig(List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods, int size);
        void HttpConfirmTakeBigShop(List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods, int size);
    }

    public interface HttpConfirmTakePhoto {
        /**
         * Here too size is the item position, and the ImageView is the row's customer photo view.
         */
        void getHttpConfirmTakePhoto(List<ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity> goods, int size,ImageView imgv_item_upload);
    }


    /**
     * Looks up every child view once when a row is inflated, so binds reuse them. Each id must
     * exist in confirm_item_imgv, or its field stays null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView rvItemImgv;
        private TextView num_item_ordcen;
        private TextView SerNum_item_ordcent;
        private TextView pri_item_ordcen;
        private TextView size_item_ordcen;
        public final View root;
        private final ImageView mImgv_item_upload;
        private final TextView mTv_confirm_upload;
        private final RelativeLayout mRela_layout_upload;
        private final RelativeLayout mReal_shopcar_upload;
        private final TextView mTv_shopping;

        ItemViewHolder(View root) {
            super(root);
            this.root = root;
            rvItemImgv = root.findViewById(R.id.imgv_item_ordcen);
            num_item_ordcen = root.findViewById(R.id.num_item_ordcen);
            SerNum_item_ordcent = root.findViewById(R.id.SerNum_item_ordcent);
            pri_item_ordcen = root.findViewById(R.id.pri_item_ordcen);
            size_item_ordcen = root.findViewById(R.id.size_item_ordcen);
            mImgv_item_upload = root.findViewById(R.id.imgv_item_upload);
            mTv_confirm_upload = root.findViewById(R.id.tv_confirm_upload);
            mRela_layout_upload = root.findViewById(R.id.rela_layout_upload);
            mReal_shopcar_upload = root.findViewById(R.id.real_shopcar_upload);
            mTv_shopping = root.findViewById(R.id.tv_shopping);
        }
    }
}
