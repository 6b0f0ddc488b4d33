/*
 * Shows sale goods as tappable rows, each with an image loaded through GlideUtils, the name, the
 * group-buy price with its unit and a brand line. The owner registers an onItemClick through
 * onItemClick(). A tap on a row's content area hands the whole DataBean for that row back, so the
 * caller decides what happens next.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.shopbean.SalesGoodsClass;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class FindClothSaleGoodsAdapter extends RecyclerView.Adapter<FindClothSaleGoodsAdapter.mViewHolder>{

    private Context context;
    /**
     * Held by reference. A null list is allowed and shows no rows.
     */
    private List<SalesGoodsClass.DataBean> mData;
    private onItemClick mOnItemClick;
    private LayoutInflater inflater;

    public FindClothSaleGoodsAdapter(Context context,List<SalesGoodsClass.DataBean> mData){
            this.context=context;
            this.mData=mData;
            inflater=LayoutInflater.from(context);
        }


    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zbzx_tuan_adapter, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        final SalesGoodsClass.DataBean dataBean = mData.get(position);
        GlideUtils.LoadImage(context,dataBean.getGoods_img(),holder.miv_img);
        holder.mtv_name.setText(dataBean.getGoods_name());
        // Price and unit are joined with no separator after a fixed label, so a price of 12 with
        // unit "m" reads as the label followed by "12m".
        holder.mtv_price.setText("拼团价:"+dataBean.getGroup_price()+dataBean.getUnit_type());
        // The brand line shows the act_name value.
        holder.mtv_brand.setText("品牌:"+dataBean.getAct_name());

        // Checked at bind time, so the listener must be registered before rows bind, or those rows
        // stay without a click handler.
        if (mOnItemClick != null) {
            holder.mll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the bean captured for this row, not an index, so the receiver gets
                    // the row's data directly.
                    mOnItemClick.getBean(dataBean);
                }
            });
        }
    }

    /**
     * Stores the callback. It takes effect for rows bound from then on.
     */
    public void onItemClick(onItemClick onItemClick){
        this.mOnItemClick=onItemClick;
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }


    /**
     * Caches the row's image, three text views and clickable container once per inflated item.
     */
    class mViewHolder extends RecyclerView.ViewHolder{

        private final ImageView miv_img;
        private final TextView mtv_name;
        private final TextView mtv_brand;
        private final TextView mtv_price;
        private final LinearLayout mll_content;

        public mViewHolder(View view) {
            super(view);
            miv_img=(ImageView)view.findViewById(R.id.iv_img);
            mtv_name=(TextView)view.findViewById(R.id.tv_store_name);
            mtv_price=(TextView)view.findViewById(R.id.tv_price);
            mtv_brand=(TextView)view.findViewById(R.id.tv_brand);
            mll_content=(LinearLayout)view.findViewById(R.id.ll_content);
        }
    }

    /**
     * Callback that receives the tapped row's data bean.
     */
    public interface onItemClick{
        public void getBean(SalesGoodsClass.DataBean dataBean);
    }
}
