/*
 * Binds each ordered fabric item of an order detail into a RecyclerView row, showing its
 * thumbnail, the seller's uploaded sample image, name, choice number, price, quantity with unit,
 * and a refunded tag when is_refunds is "1". Taps on either image go to the ConDetailPhoto
 * callback, which gets the whole list and the row position, so setConDetailPhoto must be called
 * before the user can tap. A tap on the row opens a detail screen chosen by rec_type: "10" opens
 * ZaZhiXQActivity1 by code_id, "6" and "7" open ShopDetailActivity by goods_id, and any other
 * value first posts to the server and opens ShopDetailActivity with the goods_id from the reply.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.OrdDetBean;
import com.example.haitao.fdc.bean.homebean.ZhengjiaBean;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.ui.activity.ZaZhiXQActivity1;
import com.example.haitao.fdc.utils.GlideUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ConfirmItemAdap1 extends RecyclerView.Adapter {
    private Context mContext;
    private final String user_id;
    /**
     * It is compared only against "10", "6" and "7" in the row click handler; any other value,
     * null included, takes the network lookup branch.
     */
    private final String rec_type;  //判断是从哪个地方点击到的条目 拼团
    /**
     * Receives both image taps; stays null until setConDetailPhoto is called.
     */
    private ConDetailPhoto mConDetailPhoto;
    /**
     * Kept as the caller's list, not copied, and getItemCount reads its size on each call, so the
     * caller's changes show after a notify call.
     */
    private List<OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity> goods;

    public ConfirmItemAdap1(List<OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity> goods, Context context,
                            String user_id, String rec_type) {
        this.goods = goods;
        mContext = context;
        this.user_id = user_id;
        this.rec_type = rec_type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the XML apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirm_item_imgv, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item and position are final so the click listeners below capture the values from
        // this bind.
        final OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity good = goods.get(position);
        //is_refunds 为退款
        if ("1".equals(good.getIs_refunds())) {
            ((ItemViewHolder) holder).tv_yituikuan.setVisibility(View.VISIBLE);
        } else {
            ((ItemViewHolder) holder).tv_yituikuan.setVisibility(View.GONE);
        }
        // GlideUtils loads the goods thumbnail here and the guest_pass_figure sample image on the
        // next line, each into its own ImageView.
        GlideUtils.LoadImage(mContext, goods.get(position).getGoods_thumb(), ((ItemViewHolder) holder).rvItemImgv);
        GlideUtils.LoadImage(mContext, goods.get(position).getGuest_pass_figure(), ((ItemViewHolder) holder).mImgv_item_upload);

        ((ItemViewHolder) holder).num_item_ordcen.setText("面料编号 : " + good.getGoods_name());
        ((ItemViewHolder) holder).SerNum_item_ordcent.setText("面料序号 : " + good.getChoose_num());
        ((ItemViewHolder) holder).mRela_layout_upload.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).mTv_shopping.setVisibility(View.VISIBLE);
        //卖家传过来的样衣图片 可以点击放大
        ((ItemViewHolder) holder).mImgv_item_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the full list plus this row's position so the receiver can show this
                // item's sample image.
                mConDetailPhoto.getConDetailPhoto(goods, position);

            }
        });
        ((ItemViewHolder) holder).rvItemImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thumbnail tap uses the other callback method with the same list and
                // position.
                mConDetailPhoto.getConDetailTakeBig(goods, position);


            }
        });

        ((ItemViewHolder) holder).pri_item_ordcen.setText("￥" + good.getGoods_price());
        ((ItemViewHolder) holder).size_item_ordcen.setText(good.getGoods_number() + good.getUnit_type());
        ((ItemViewHolder) holder).item_ordcen_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("===========",rec_type);
                //册子点击商品 拿到参数跳转到相应的详情
                if ("10".equals(rec_type)){
                    // A code_id of "0" shows an ended-activity toast instead of opening; any other
                    // code_id is passed under the "ActId" extra.
                    if ("0".equals(good.getCode_id())){
                        Toast.makeText(mContext,"该活动已结束",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(mContext, ZaZhiXQActivity1.class);
                        intent.putExtra("ActId", good.getCode_id());
                        mContext.startActivity(intent);
                    }


                }else if ("6".equals(rec_type)){
                    //面料仓库
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    // The "6" and "7" branches open the same screen with the goods_id under the
                    // "goodsId" extra.
                    intent.putExtra("goodsId", good.getGoods_id());
                    mContext.startActivity(intent);
                }else if ("7".equals(rec_type)){
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    intent.putExtra("goodsId", good.getGoods_id());
                    mContext.startActivity(intent);

                }else {
                    // For any other rec_type the goods_id and user_id are posted first; onError is
                    // empty, so only a reply reaches onResponse.
                    OkHttpUtils.post().url("https://www.shop.example/group_user.php?act=zheng_xiangqing")
                            .addParams("goods_id", good.getGoods_id())
                            .addParams("user_id", user_id)
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                    /*拼团参购  卖家拼布  购买的拼布  卖家样衣 拼布仓库的商品详情 跳转的条件 ， 点击条目的时候 跳转到商品详情
                    * 需要传递的参数是拼布商品goods_id  传递到什距页面  ShopDetailActivity  购买的拼布  卖家样衣 卖家拼布
                    */
                                ZhengjiaBean bean = new Gson().fromJson(response, ZhengjiaBean.class);
                                // Only a code of "10000" opens the details; any other code shows
                                // the server's msg as a toast.
                                if ("10000".equals(bean.getCode())) {
                                    String goods_id = bean.getTuan_xiangqing().getGoods_id();
                                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                                    intent.putExtra("url", "https://www.shop.example/group_user.php?act=zheng_xiangqing");
                                    // This branch uses the key "goodsID" and also adds a "url"
                                    // extra, unlike the "goodsId" key used by the "6" and "7"
                                    // branches.
                                    intent.putExtra("goodsID", goods_id);
                                    mContext.startActivity(intent);
                                } else {
                                    Toast.makeText(mContext, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or reading tuan_xiangqing lands
                                // here, is logged, and is reported as the item being off the
                                // shelf.
                                Log.i("response", response.toString());
                                Log.i("Exception", e.toString());
                                Toast.makeText(mContext, "该商品已下架", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up each child view once per inflated row so binds reuse the references.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        private RelativeLayout item_ordcen_good;
        private ImageView rvItemImgv;
        private TextView num_item_ordcen;
        private TextView SerNum_item_ordcent;
        private TextView pri_item_ordcen;
        private TextView size_item_ordcen;
        private final RelativeLayout mRela_layout_upload;
        private ImageView mImgv_item_upload;
        private final TextView mTv_shopping;
        private final RelativeLayout mReal_shopcar_upload;
        private final TextView mTv_confirm_upload;
        private TextView tv_yituikuan;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            // The whole row layout; its click listener picks the detail screen.
            item_ordcen_good = (RelativeLayout) root.findViewById(R.id.item_ordcen_good);  //整个条目的布局
            rvItemImgv = (ImageView) itemView.findViewById(R.id.imgv_item_ordcen);
            num_item_ordcen = (TextView) itemView.findViewById(R.id.num_item_ordcen);
            SerNum_item_ordcent = (TextView) itemView.findViewById(R.id.SerNum_item_ordcent);
            pri_item_ordcen = (TextView) itemView.findViewById(R.id.pri_item_ordcen);
            size_item_ordcen = (TextView) itemView.findViewById(R.id.size_item_ordcen);
            tv_yituikuan = (TextView) itemView.findViewById(R.id.tv_yituikuan);
            //拼布参购的相关资源
            mRela_layout_upload = (RelativeLayout) itemView.findViewById(R.id.rela_layout_upload);
            mImgv_item_upload = (ImageView) itemView.findViewById(R.id.imgv_item_upload);
            mTv_shopping = (TextView) itemView.findViewById(R.id.tv_shopping);
            mReal_shopcar_upload = (RelativeLayout) itemView.findViewById(R.id.real_shopcar_upload);
            mTv_confirm_upload = (TextView) itemView.findViewById(R.id.tv_confirm_upload);


        }
    }

    public interface ConDetailPhoto {
        void getConDetailPhoto(List<OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity> goods, int position);

        void getConDetailTakeBig(List<OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity> goods, int position);

    }

    /**
     * Must be set before any image in a bound row is tapped, because both listeners call it
     * without a check.
     */
    public void setConDetailPhoto(ConDetailPhoto mConDetailPhoto) {
        this.mConDetailPhoto = mConDetailPhoto;

    }
}
