/*
 * Shows a list of fabric-search orders and sends each row's button to the screen that fits that
 * order's state. For each row, onBindViewHolder reads the record's status string once. It uses
 * that string to set the status label and button text, then reuses it in the click listener to
 * choose which activity to start. The "0" status is split again by the paid amount, so the label
 * and the target screen always agree. The record list is shared with the caller and read by
 * position.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.activity.InputExpressInfoActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothListActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothListqsActivity;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothResultBean;
import com.example.haitao.fdc.utils.DateUtils;

import java.util.List;

public class SeekClothResultAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference and read by position on every bind and count, so it must be non-null, and
     * the caller must notify the adapter after changing it.
     */
    private List<SeekClothResultBean.RecordBean> record;

    public SeekClothResultAdapter(Context context, List<SeekClothResultBean.RecordBean> record) {
        this.context = context;
        this.record = record;
    }

    /**
     * Only one row layout exists; attachToRoot is false because RecyclerView attaches the row
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //1.创建ViewHolder
        return new seekResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seek_cloth_result_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //2. 绑定到viewHolder
        SeekClothResultBean.RecordBean recordBean = record.get(position);
        // Must be non-null: a switch on a null String throws NullPointerException before any view
        // is set.
        String status = recordBean.getFabric_ticket_status();
        String deliver = recordBean.getFabric_ticket_deliver();
        String fetch = recordBean.getFabric_ticket_fetch();
        // "10" shows awaiting delivery, and "200", "70", "100" and "999" all show search complete,
        // each with a details button. "0" is split by payment, and any other value, e.g. "20",
        // falls to searching. Every case sets both texts, so a recycled holder never keeps the
        // previous row's label.
        switch (status) {
            case "10":
                ((seekResultViewHolder) holder).tv_status.setText("订单状态：待投递");
                ((seekResultViewHolder) holder).btn_see.setText("查看详情");
                break;
            case "200":
                ((seekResultViewHolder) holder).tv_status.setText("订单状态：找布完成");
                ((seekResultViewHolder) holder).btn_see.setText("查看详情");
                break;
            case "70":
                ((seekResultViewHolder) holder).tv_status.setText("订单状态：找布完成");
                ((seekResultViewHolder) holder).btn_see.setText("查看详情");
                break;
            case "100":

                ((seekResultViewHolder) holder).tv_status.setText("订单状态：找布完成");
                ((seekResultViewHolder) holder).btn_see.setText("查看详情");
                break;
            case "999":

                ((seekResultViewHolder) holder).tv_status.setText("订单状态：找布完成");
                ((seekResultViewHolder) holder).btn_see.setText("查看详情");
                break;
            case "0":
                // Exact text comparison: only "0.00" counts as unpaid, so "0" or "0.0" would be
                // treated as paid and show the express-slip button.
                if (recordBean.getFabric_ticket_paid().equals("0.00")) {
                    ((seekResultViewHolder) holder).tv_status.setText("订单状态：录入中");
                    ((seekResultViewHolder) holder).btn_see.setText("继续录入");

                } else {
                    ((seekResultViewHolder) holder).tv_status.setText("订单状态：已支付");
                    ((seekResultViewHolder) holder).btn_see.setText("填快递单");
                }

                break;
            default:
                ((seekResultViewHolder) holder).tv_status.setText("订单状态：找布中");
                ((seekResultViewHolder) holder).btn_see.setText("查看详情");
                break;
        }
        ((seekResultViewHolder) holder).tv_order.setText("找布单号：" + recordBean.getFabric_ticket_id());
        ((seekResultViewHolder) holder).tv_time.setText("下单时间：" + (DateUtils.getFormatedDateTime(recordBean.getCreateTime())));

        ((seekResultViewHolder) holder).btn_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the label switch: "10" and every other non-"0" status open the detail
                // list with the same four extras; only "0" chooses a different screen.
                switch (status) {
                    case "10":
                        //查看详情
                        Intent i = new Intent(context, SeekClothListActivity.class);
                        // Passing the whole bean as an extra compiles only because RecordBean is
                        // Serializable or Parcelable.
                        i.putExtra("sample", recordBean);
                        i.putExtra("fetch_status", recordBean.getFabric_ticket_fetch());
                        i.putExtra("cloth_id", recordBean.getId());
                        i.putExtra("cloth_status", recordBean.getFabric_ticket_status());
                        context.startActivity(i);
                        break;
                    case "0":
                        // Same "0.00" test as the label, so a row showing "填快递单" opens express
                        // entry and a row showing "继续录入" reopens input.
                        if (!recordBean.getFabric_ticket_paid().equals("0.00")) {
                            context.startActivity(new Intent(context, InputExpressInfoActivity.class)
                                    .putExtra("find_order_id", recordBean.getFabric_ticket_id()));
                        } else {
                            //录入
                            Log.i("-=-=订单", recordBean.getFabric_ticket_ingroup());

                            // The ticket id travels as fabric_sample_id, the deliver value as tag
                            // and the ingroup value as group_role_id, with isinput fixed to "1" to
                            // mark continued entry.
                            context.startActivity(new Intent(context, SeekClothListqsActivity.class)
                                    .putExtra("tag", recordBean.getFabric_ticket_deliver())
                                    .putExtra("isinput", "1")
                                    .putExtra("group_role_id", recordBean.getFabric_ticket_ingroup())
                                    .putExtra("fabric_sample_id", recordBean.getFabric_ticket_id()));
                        }
                        break;
                    default:
                        //查看详情
                        Intent j = new Intent(context, SeekClothListActivity.class);
                        j.putExtra("fetch_status", recordBean.getFabric_ticket_fetch());
                        j.putExtra("cloth_id", recordBean.getId());
                        j.putExtra("cloth_status", recordBean.getFabric_ticket_status());
                        j.putExtra("sample", recordBean);
                        context.startActivity(j);
                        break;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the list passed to the constructor was null.
        return record.size();
    }

    /**
     * Caches the row's views once per inflated layout; onBindViewHolder casts every holder to this
     * type, which holds because onCreateViewHolder is its only source.
     */
    private class seekResultViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout ll_item;
        private TextView tv_order;
        private TextView tv_status;
        private TextView tv_time;
        private Button btn_see;

        public seekResultViewHolder(View itemView) {
            super(itemView);
            ll_item = (RelativeLayout) itemView.findViewById(R.id.ll_item);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            btn_see = (Button) itemView.findViewById(R.id.btn_see);
        }
    }
}
