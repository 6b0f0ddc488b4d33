/*
 * Shows a list of past bills, one row per record with its vat_id, and opens BillDetailActivity for
 * a row when it is tapped. The list is fixed at construction and read by position during binding.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.activity.BillDetailActivity;
import com.example.haitao.fdc.lookforclothnew.bean.BillHistoryBean;

import java.util.List;

/**
 * 显示历史记录的列表适配器、
 */
public class BillHistoryAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<BillHistoryBean.DataBean> record;

    public BillHistoryAdapter(Context context, List<BillHistoryBean.DataBean> record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.seek_bill_history_item,
                parent, false);
        return new BillHistoryAdapter.billListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BillHistoryBean.DataBean order = record.get(position);
        final billListViewHolder viewHolder = (billListViewHolder) holder;
        // Adding an empty string turns the int id into text. TextView.setText(int) would otherwise
        // treat it as a string resource id and look it up.
        viewHolder.tv_order.setText(order.getVat_id() + "");

        //跳转到详情界面

        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the record captured at bind time, so the id opened is the one shown in
                // this row.
                int id = order.getVat_id();
                Intent intent = new Intent(context, BillDetailActivity.class);
                // The id is sent as a String under the key "bill_id", so the receiving screen has
                // to read a string extra, not an int.
                intent.putExtra("bill_id", id + "");
                // No new-task flag is added, so context is expected to be an Activity for this
                // start to work.
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // record must not be null here.
        return record.size();
    }

    private class billListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;//点击跳转
        private TextView tv_order;//订单


        public billListViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_order = (TextView) view.findViewById(R.id.tv_order);

        }
    }
}
