/*
 * Lists roll entries (biao) as rows that show each actual_number with "米" added, and lets the user
 * switch a row's selection on and off. Each row has three TextViews. tv_juanhao_id is shown for an
 * unselected row, tv_juanhao_id1 for a selected row, and tv_juanhao_id2 for a sold row (is_on 0).
 * The selection is kept on each entry through setSelect, so it stays when the row is bound again.
 * A tap changes the views in place, updates the entry and sends the position to
 * OnEditClickListener2.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.TeDaHuoBean;
import com.example.haitao.fdc.bean.homebean.TeMaiClectBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class XuanHaoRecycle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TeDaHuoBean.TeDahuoEntity.BianEntity> biao;
    /**
     * Overwritten on every bind with the bound entry's state, so it only holds meaning within one
     * onBindViewHolder call.
     */
    private int is_on;
    private int selectIndex;//当前条目
    private List<TeMaiClectBean.CartlistBean> data;
    /**
     * Holds the entities already selected automatically from state 2. HashSet membership follows
     * the entity's equals and hashCode.
     */
    private final Set<TeDaHuoBean.TeDahuoEntity.BianEntity> preselected = new HashSet<>();
    public XuanHaoRecycle(Context context, List<TeDaHuoBean.TeDahuoEntity.BianEntity> biao,int selectIndex, List<TeMaiClectBean.CartlistBean> cartlist) {
        this.context = context;
        this.biao = biao;
        this.selectIndex=selectIndex;
        this.data=cartlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.juanhao_item, null);
        return new HanderHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((HanderHolder)holder).tv_juanhao_id.setText(biao.get(position).getActual_number()+"米");
        ((HanderHolder)holder).tv_juanhao_id1.setText(biao.get(position).getActual_number()+"米");
        ((HanderHolder)holder).tv_juanhao_id2.setText(biao.get(position).getActual_number()+"米");

        is_on = biao.get(position).getIs_on();

             // State 2 marks the entity as selected on its first bind only. A state 2 row the user
             // has deselected is then handled like a state 1 row, and the final "2 == is_on" branch
             // is never reached.
             if (2 == is_on && preselected.add(biao.get(position))) {
                 biao.get(position).setSelect(true);
            }

        // This check comes before any is_on check, so a selected entry shows as selected whatever
        // its is_on value is.
        if (biao.get(position).getIsSelect()) {//返回选中商品
            ((HanderHolder)holder).tv_juanhao_id.setVisibility(View.GONE);
            ((HanderHolder)holder).tv_juanhao_id1.setVisibility(View.VISIBLE);
            ((HanderHolder)holder).tv_juanhao_id2.setVisibility(View.GONE);
            ((HanderHolder)holder).tv_juanhao_id1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HanderHolder)holder).tv_juanhao_id.setVisibility(View.VISIBLE);
                    ((HanderHolder)holder).tv_juanhao_id1.setVisibility(View.GONE);
                    ((HanderHolder)holder).tv_juanhao_id2.setVisibility(View.GONE);
                    ((HanderHolder)holder).tv_juanhao_id.setText(biao.get(position).getActual_number()+"米");
                    biao.get(position).setSelect(false);
                    // The listener is called without a null check, so setOnEditClickListener2 must
                    // be called before any row is tapped.
                    mOnEditClickListener2.onEditClick(position);
                }
            });
            ((HanderHolder)holder).tv_juanhao_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HanderHolder)holder).tv_juanhao_id.setVisibility(View.GONE);
                    ((HanderHolder)holder).tv_juanhao_id1.setVisibility(View.VISIBLE);
                    ((HanderHolder)holder).tv_juanhao_id2.setVisibility(View.GONE);
                    ((HanderHolder)holder).tv_juanhao_id.setText(biao.get(position).getActual_number()+"米");
                    biao.get(position).setSelect(true);
                    mOnEditClickListener2.onEditClick(position);
                }
            });
        }
        else if (0 == is_on) {
            ((HanderHolder)holder).tv_juanhao_id.setVisibility(View.GONE);
            ((HanderHolder)holder).tv_juanhao_id1.setVisibility(View.GONE);
            ((HanderHolder)holder).tv_juanhao_id2.setVisibility(View.VISIBLE);
            ((HanderHolder)holder).tv_juanhao_id2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context,"该商品已出售,请重新选择",Toast.LENGTH_SHORT).show();
                }
            });
        }
        else if (1 == is_on || 2 == is_on) {
            ((HanderHolder)holder).tv_juanhao_id.setVisibility(View.VISIBLE);
            ((HanderHolder)holder).tv_juanhao_id1.setVisibility(View.GONE);
            ((HanderHolder)holder).tv_juanhao_id2.setVisibility(View.GONE);
            osOnBtn((HanderHolder) holder,position);
        }
        else if (2 == is_on) {
            ((HanderHolder) holder).tv_juanhao_id.setVisibility(View.GONE);
            ((HanderHolder) holder).tv_juanhao_id1.setVisibility(View.VISIBLE);
            ((HanderHolder) holder).tv_juanhao_id2.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the same toggle listeners as the selected branch in onBindViewHolder. Tapping
     * tv_juanhao_id1 clears the entry's selection and shows tv_juanhao_id. Tapping tv_juanhao_id
     * selects the entry and shows tv_juanhao_id1. Both taps send the bound position to
     * mOnEditClickListener2.
     */
    private void osOnBtn(HanderHolder holder, final int position) {
        holder.tv_juanhao_id1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tv_juanhao_id.setVisibility(View.VISIBLE);
                holder.tv_juanhao_id1.setVisibility(View.GONE);
                holder.tv_juanhao_id2.setVisibility(View.GONE);
                holder.tv_juanhao_id.setText(biao.get(position).getActual_number()+"米");
                biao.get(position).setSelect(false);
                mOnEditClickListener2.onEditClick(position);
            }
        });
        holder.tv_juanhao_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tv_juanhao_id.setVisibility(View.GONE);
                holder.tv_juanhao_id1.setVisibility(View.VISIBLE);
                holder.tv_juanhao_id2.setVisibility(View.GONE);
                // The text is set again to the same metre value before the entry is marked
                // selected.
                holder.tv_juanhao_id.setText(biao.get(position).getActual_number() + "米");
                biao.get(position).setSelect(true);
                mOnEditClickListener2.onEditClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row for each roll entry, with no header rows.
        return biao.size();
    }

    private class HanderHolder extends RecyclerView.ViewHolder {
        private TextView tv_juanhao_id,tv_juanhao_id1,tv_juanhao_id2;
        private LinearLayout ll_item;
        public HanderHolder(View view) {
            super(view);
            tv_juanhao_id = (TextView) view.findViewById(R.id.tv_juanhao_id);
            tv_juanhao_id1 = (TextView) view.findViewById(R.id.tv_juanhao_id1);
            tv_juanhao_id2 = (TextView) view.findViewById(R.id.tv_juanhao_id2);
            ll_item=view.findViewById(R.id.ll_item);
        }
    }
    private OnResfreshListener1 mOnResfreshListener1;
    public void setResfreshListener1(OnResfreshListener1 onResfreshListener) {
        this.mOnResfreshListener1 = onResfreshListener;
    }
    public interface OnResfreshListener1 {
        public void onResfresh(boolean isResfresh);
    }
    /**
     * Receives the position of each row whose selection a tap has just changed.
     */
    private OnEditClickListener2 mOnEditClickListener2;
    public void setOnEditClickListener2(OnEditClickListener2 onEditClickListener2) {
        this.mOnEditClickListener2 = onEditClickListener2;
    }

    public interface OnEditClickListener2 {
        public void onEditClick(int position);
    }
}
