/*
 * Lists inspection steps with their state and time, and colors the marker of one step red. The
 * constructor scans the given beans once. It sets isred on the first step whose time is an empty
 * string, or on the last step if no time is empty. onBindViewHolder then reads that flag for each
 * row.
 */
package com.example.haitao.fdc.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.order.bean.InspectionProcessListClass;

import java.util.List;

public class InspectionProcessRecyclerViewAdapter extends RecyclerView.Adapter<InspectionProcessRecyclerViewAdapter.mViewHolder> {

    private LayoutInflater inflater;
    private List<InspectionProcessListClass.OrderstatusBean> mdata;
    private Context mContext;

    public InspectionProcessRecyclerViewAdapter(Context context, List<InspectionProcessListClass.OrderstatusBean> mdata) {
        this.mContext = context;
        this.mdata = mdata;
        this.inflater = LayoutInflater.from(mContext);
        // mark the first step without a time (or the last step) as the current one
        for (int i = 0; i < this.mdata.size(); i++) {
            // Example with times "09:00", "10:00", "", "": at i=2 the check matches and the return
            // stops the scan, so only row 2 is marked. A null time does not count as empty, and an
            // empty list marks nothing.
            if ("".equals(this.mdata.get(i).getTime())|i==this.mdata.size()-1) {
                this.mdata.get(i).setIsred(true);
                return;
            }
        }
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_inspectionprocess, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        InspectionProcessListClass.OrderstatusBean bean = mdata.get(position);
        holder.mtv_state.setText(bean.getState());
        holder.mtv_time.setText(bean.getTime());
        if (bean.isIsred()) {
            holder.mtv_yuan.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    @Override
    public int getItemCount() {
        return null == mdata ? 0 : mdata.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {

        private TextView mtv_yuan;
        private TextView mtv_state;
        private TextView mtv_time;

        public mViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the three views once per inflated row, so binding does not search the view
            // tree again.
            mtv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            mtv_state = (TextView) itemView.findViewById(R.id.tv_state);
            mtv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


}
