/*
 * Shows each goods entry of a confirmation list as a row with a product thumbnail, an uploaded
 * figure, fabric code, sequence number, price and quantity with unit. The holder sends three taps
 * to two listeners supplied from outside, passing the whole goods list and the row's current
 * adapter position so the host screen decides what happens, such as putting a photo into the row's
 * upload image or showing an image large. Both listeners are public fields filled by setters and
 * must be set before any row is tapped, because the click handlers call them without a check.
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

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.NewConfirmClass;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class NewConfirmItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * One listener instance serves two callbacks: taps on the uploaded figure and taps on the
     * product thumbnail.
     */
    public HttpTakeBigListener mHttpTakeBigListener;
    /**
     * Backing list given by the caller; getItemCount, binding and every click read this same list
     * object.
     */
    private List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> goods;
    public HttpTakePhotoListener mHttpTakePhotoListener;

    public NewConfirmItemAdapter(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> goods, Context context) {
        mContext = context;
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirm_item_imgv, parent, false);
        RecyclerView.ViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes goods directly, so it stays within 0 to goods.size()-1 as reported by
        // getItemCount.
        NewConfirmClass.DataBean.InfoBean.GoodsInfoBean infoBean = goods.get(position);
        GlideUtils.LoadImage(mContext, infoBean.getGoods_thumb(), ((ItemViewHolder) holder).rvItemImgv);
        // The guest pass figure fills the same ImageView that the photo callback later receives
        // for this row.
        GlideUtils.LoadImage(mContext,infoBean.getGuest_pass_figure(),((ItemViewHolder) holder).mImgv_item_upload);
        ((ItemViewHolder) holder).mRela_layout_upload.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).mReal_shopcar_upload.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).mTv_shopping.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).num_item_ordcen.setText("面料编号:" + infoBean.getGoods_name());
        ((ItemViewHolder) holder).SerNum_item_ordcent.setText("面料序号:" + infoBean.getChoose_num());
        ((ItemViewHolder) holder).pri_item_ordcen.setText("￥" + infoBean.getGoods_price());
        ((ItemViewHolder) holder).size_item_ordcen.setText(infoBean.getGoods_count() + infoBean.getUnit_type());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView rvItemImgv;
        private final ImageView mImgv_item_upload;
        public final View root;
        private final TextView mTv_confirm_upload;
        private final RelativeLayout mRela_layout_upload;
        private final RelativeLayout mReal_shopcar_upload;
        private final TextView mTv_shopping;
        private TextView num_item_ordcen;
        private TextView SerNum_item_ordcent;
        private TextView pri_item_ordcen;
        private TextView size_item_ordcen;

        ItemViewHolder(View root) {
            super(root);
            this.root = root;
            rvItemImgv = (ImageView) root.findViewById(R.id.imgv_item_ordcen);
            num_item_ordcen = (TextView) root.findViewById(R.id.num_item_ordcen);
            SerNum_item_ordcent = (TextView) root.findViewById(R.id.SerNum_item_ordcent);
            pri_item_ordcen = (TextView) root.findViewById(R.id.pri_item_ordcen);
            size_item_ordcen = (TextView) root.findViewById(R.id.size_item_ordcen);
            mImgv_item_upload = (ImageView) root.findViewById(R.id.imgv_item_upload);
            mTv_confirm_upload = (TextView) root.findViewById(R.id.tv_confirm_upload);
            mRela_layout_upload = (RelativeLayout) root.findViewById(R.id.rela_layout_upload);
            mReal_shopcar_upload = (RelativeLayout) root.findViewById(R.id.real_shopcar_upload);
            mTv_shopping = (TextView) root.findViewById(R.id.tv_shopping);
            // Tapping the confirm-upload label hands over this row's upload ImageView.
            // getAdapterPosition is read at tap time, so it follows moves made after binding, and
            // it is RecyclerView.NO_POSITION (-1) while the row has no bound position.
            mTv_confirm_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpTakePhotoListener.getHttpTakePhotoListener(goods,getAdapterPosition(),mImgv_item_upload);
                }
            });
            // The uploaded figure goes to getHttpTakeBigListener, while the thumbnail below goes
            // to getHttpTakeListener on the same listener, letting the host tell the two images
            // apart.
            mImgv_item_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpTakeBigListener.getHttpTakeBigListener(goods,getAdapterPosition());
                }
            });
            rvItemImgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpTakeBigListener.getHttpTakeListener(goods,getAdapterPosition());
                }
            });
        }
    }

    /**
     * Must be called before a confirm-upload label can be tapped.
     */
    public void setHttpTakePhotoListener(NewConfirmItemAdapter.HttpTakePhotoListener httpTakePhotoListener) {
        mHttpTakePhotoListener = httpTakePhotoListener;
    }

    public void setHttpTakeBigListener(NewConfirmItemAdapter.HttpTakeBigListener httpTakeBigListener) {
        mHttpTakeBigListener = httpTakeBigListener;
    }

    public interface HttpTakePhotoListener {
        void getHttpTakePhotoListener(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> list,int position,ImageView imageView);
    }
    public interface HttpTakeBigListener {
        void getHttpTakeBigListener(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> list,int position);
        void getHttpTakeListener(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> list,int position);
    }
}
