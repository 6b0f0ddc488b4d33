/*
 * Lists an order's logistics steps, one row of R.layout.order_details_item per entry showing its
 * time and info text. The row count comes from the number passed to the constructor, not from the
 * list, so times must hold at least number entries or binding reads past its end.
 */
package com.example.haitao.fdc.adapter.paradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.OrderrderLogisTicsBean;
import com.example.haitao.fdc.utils.LogUtil;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final int number;
    private final List<OrderrderLogisTicsBean.MsgBean> times;

    public OrderDetailsAdapter(Context context, int number, List<OrderrderLogisTicsBean.MsgBean> times) {
        this.context = context;
        this.number = number;
        this.times = times;
        // Logs the count and the list together through LogUtil.e when the adapter is built.
        LogUtil.e("// " + number + times);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.order_details_item, null);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OrderHolder orderHolder = (OrderHolder) holder;
        orderHolder.tv_times.setText(times.get(position).getOrder_time());
        orderHolder.tv_value.setText(times.get(position).getOrder_info());

    }

    @Override
    public int getItemCount() {
        // E.g. number 3 with a five-entry list shows only the first three entries.
        return number;
    }

    private class OrderHolder extends RecyclerView.ViewHolder {

        private TextView tv_times;
        private TextView tv_value;

        public OrderHolder(View view) {
            super(view);
            tv_times = (TextView) view.findViewById(R.id.tv_times);
            tv_value = (TextView) view.findViewById(R.id.tv_value);

        }
    }
}
