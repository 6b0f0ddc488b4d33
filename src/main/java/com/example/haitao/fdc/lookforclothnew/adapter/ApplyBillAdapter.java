/*
 * Lists bills as selectable rows that show order time, id and paid amount, each with a check icon.
 * Selection lives in each record's select flag, not in the adapter, so tapping the icon flips that
 * flag and rebinds every row through notifyDataSetChanged. Each bind also checks whether all
 * records are selected and reports the result to an OnResfreshListener, so the owner can keep a
 * select-all control in step. setData swaps in a new list and redraws.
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
import com.example.haitao.fdc.lookforclothnew.bean.BillBean;
import com.example.haitao.fdc.utils.DateUtils;

import java.util.List;

public class ApplyBillAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<BillBean.RecordBean> record;
    /**
     * Overwritten on each bind with the paid amount of the row being bound, so it holds the value
     * of the last bound row.
     */
    private double  promote_price;//实际花费
    private OnResfreshListener mOnResfreshListener;

    public void setOnResfreshListener(OnResfreshListener onResfreshListener) {
        this.mOnResfreshListener = onResfreshListener;
    }

    public ApplyBillAdapter(Context context, List<BillBean.RecordBean> record) {
        this.context = context;
        this.record = record;
    }

    public void setData(List<BillBean.RecordBean> record) {
        this.record = record;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_bill_item,
                parent, false);
        return new ApplyBillAdapter.billListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BillBean.RecordBean order = record.get(position);
        final billListViewHolder viewHolder = (billListViewHolder) holder;
        // parseDouble throws NumberFormatException if the paid text is not a number, and
        // NullPointerException if it is null, which aborts the bind.
        promote_price = Double.parseDouble(order.getFabric_ticket_paid());//实际价格
        //处理订单时间
        String orderTime = order.getFabric_ticket_ordertime();
        // The raw order time from the record is passed through DateUtils before display.
        String endTime = DateUtils.getFormatedDateTime(orderTime);
        viewHolder.tv_time.setText(endTime);
        viewHolder.tv_id.setText(order.getId());
        viewHolder.tv_price.setText("¥" + order.getFabric_ticket_paid());
        // A new listener is set on every bind, replacing the one left on a recycled row.
        viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeping the flag on the record lets the choice survive scrolling and recycling.
                // The full refresh then redraws this icon and rechecks the all-selected state.
                record.get(position).setSelect(!record.get(position).isSelect());
                ApplyBillAdapter.this.notifyDataSetChanged();
            }
        });
        if (record.get(position).isSelect()){
            viewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_checked));

        }else{
            viewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_unchecked));
        }
        // Runs once per bound row, so the listener hears the same answer several times per
        // refresh. Example: with three records of which two are selected, the loop stops at the
        // unselected one and reports false. After that one is tapped, all three pass and it
        // reports true.
        if (mOnResfreshListener != null) {
            // true only when the list is non-empty and every item is selected
            boolean isShow=false;
            for (int i = 0; i < record.size(); i++) {
                if (!record.get(i).isSelect()){
                    isShow=false;
                    break;
                }
                isShow=true;
            }
            mOnResfreshListener.onResfresh(isShow);
        }
    }

    @Override
    public int getItemCount() {
        // record must be non-null here, or this throws.
        return record.size();
    }

    private class billListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tv_time;//订单生成时间
        private TextView tv_order;
        private TextView tv_id;//订单编号
        private TextView tv_price;//实际价格
        private ImageView iv_select;

        public billListViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_id = (TextView) view.findViewById(R.id.tv_id);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
    /**
     * Receives the all-selected result computed during each bind.
     */
    public interface OnResfreshListener {
        void onResfresh(boolean setEditState);
    }

}
