/*
 * Presents spell-list goods in a RecyclerView. Each row has a GlideUtils image, the goods name,
 * the group price with its unit and a brand line taken from the bean's name. A listener set
 * through onItemClick() is attached to each row's content area during binding, and a tap returns
 * that row's SpellListGoodsClass.DataBean to it.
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
import com.example.haitao.fdc.bean.shopbean.SpellListGoodsClass;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class FindClothShellListGoodsAdapter extends RecyclerView.Adapter<FindClothShellListGoodsAdapter.mViewHolder>{

    private Context context;
    /**
     * Kept by reference. getItemCount treats null as zero rows.
     */
    private List<SpellListGoodsClass.DataBean> mData;
    private onItemClick mOnItemClick;
    private LayoutInflater inflater;

    public FindClothShellListGoodsAdapter(Context context,List<SpellListGoodsClass.DataBean> mData){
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
        final SpellListGoodsClass.DataBean dataBean = mData.get(position);
        // Hands the bean's image value and the row's image view to GlideUtils.
        GlideUtils.LoadImage(context,dataBean.getGoods_img(),holder.miv_img);
        holder.mtv_name.setText(dataBean.getGoods_name());
        // Label, group price and unit are concatenated directly. With price 8.5 and unit "kg", the
        // text ends in "8.5kg".
        holder.mtv_price.setText("拼团价:"+dataBean.getGroup_price()+dataBean.getUnit_type());
        // The brand text comes from getName.
        holder.mtv_brand.setText("品牌:"+dataBean.getName());

        // Read at bind time, so a listener registered later reaches only rows bound after that.
        if (mOnItemClick != null) {
            holder.mll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the bean captured for this row, not its position.
                    mOnItemClick.getBean(dataBean);
                }
            });
        }
    }

    /**
     * Stores the callback used by rows bound after this call.
     */
    public void onItemClick(onItemClick onItemClick){
        this.mOnItemClick=onItemClick;
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }


    /**
     * Looks up the five row views once, when the holder is created.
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
        public void getBean(SpellListGoodsClass.DataBean dataBean);
    }
}
