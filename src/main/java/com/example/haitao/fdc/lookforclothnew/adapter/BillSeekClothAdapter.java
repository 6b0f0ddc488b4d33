/*
 * Binds the seek-cloth entries of a bill detail into rows that show order, time and money text.
 * The row views are found through ButterKnife annotations instead of findViewById calls. The list
 * is set once in the constructor and read by position.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.bean.BillDetailBean;

import java.util.List;

/**
 * 获取寻衣单中的寻衣列表
 */
public class BillSeekClothAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<BillDetailBean.DataBean.InfoEntity> record;


    public BillSeekClothAdapter(Context context, List<BillDetailBean.DataBean.InfoEntity> record) {
        this.context = context;
        this.record = record;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_seek_item,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BillDetailBean.DataBean.InfoEntity order = record.get(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        // Order goes to the id field, time to the time field and money to the price field.
        viewHolder.mTvId .setText(order.getOrder());
        viewHolder.mTvTime .setText(order.getTime());
        viewHolder.mTvPrice .setText(order.getMoney());

    }


    @Override
    public int getItemCount() {
        // record must not be null here, or this throws.
        return record.size();
    }



    /**
     * Static and with package-level fields, because ButterKnife.inject assigns these fields
     * directly from the injector class in the same package. Making them private would stop that.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.tv_price)
        TextView mTvPrice;
        @InjectView(R.id.ll_order)
        RelativeLayout mLlOrder;
        @InjectView(R.id.tv_id)
        TextView mTvId;
        @InjectView(R.id.ll_status)
        RelativeLayout mLlStatus;
        @InjectView(R.id.ll_item)
        LinearLayout mLlItem;

        ViewHolder(View view) {
            super(view);
            // Runs the injector once per inflated row, so all six fields are set before the first
            // bind. A missing view id throws here.
            ButterKnife.inject(this, view);
        }
    }
}
