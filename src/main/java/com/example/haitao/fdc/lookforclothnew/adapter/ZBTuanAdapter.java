/*
 * Renders group-buy goods as rows with an image, name, price with unit and brand. It forwards a
 * tap on a row's content area to a listener that the caller registers.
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
import com.example.haitao.fdc.bean.shopbean.GroupGoodsClass;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class ZBTuanAdapter extends RecyclerView.Adapter<ZBTuanAdapter.mViewHolder> {
    private Context context;
    private List<GroupGoodsClass.DataBean> mData;
    private LayoutInflater inflater;
    /**
     * Null until onItemClick is called; when it is null, rows are bound without a click handler.
     */
    private onItemClick mOnClickItem;

    //初始化
    public ZBTuanAdapter(Context context, List<GroupGoodsClass.DataBean> mData) {
        this.context = context;
        this.mData = mData;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zbzx_tuan_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        final GroupGoodsClass.DataBean dataBean = mData.get(position);
        GlideUtils.LoadImage(context,dataBean.getGoods_img(),holder.miv_img);
        holder.mtv_name.setText(dataBean.getGoods_name());
        // Price and unit are joined with no separator, e.g. "12.5" and a unit string U give
        // "拼团价:12.5U".
        holder.mtv_price.setText("拼团价:"+dataBean.getGroup_price()+dataBean.getUnit_type());
        holder.mtv_brand.setText("品牌:" + dataBean.getName());
        // The listener is read at bind time, so it must be registered before rows are bound; rows
        // bound earlier stay unclickable until they are rebound.
        if(mOnClickItem!=null){
            holder.mll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickItem.onClick(dataBean);
                }
            });
        }
    }

    /**
     * Replaces any earlier listener, but rows already on screen keep the handler from their last
     * bind, which calls whatever listener is current when tapped.
     */
    public void onItemClick(onItemClick onItemClick){
        mOnClickItem =onItemClick;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mData == null ? 0 : mData.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        private final ImageView miv_img;
        private final TextView mtv_name;
        private final TextView mtv_price;
        private final TextView mtv_brand;
        private final LinearLayout mll_content;

        public mViewHolder(View itemView) {
            super(itemView);
            miv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            mtv_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            mtv_price = (TextView) itemView.findViewById(R.id.tv_price);
            mtv_brand = (TextView) itemView.findViewById(R.id.tv_brand);
            mll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }

    public interface onItemClick{
        void onClick(GroupGoodsClass.DataBean dataBean);
    }
}
