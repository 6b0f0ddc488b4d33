/*
 * Lists payment modes with a checkbox each, as a single-choice list with the first mode checked by
 * default. A Boolean list parallel to the data holds which row is checked, and onBindViewHolder
 * reads it. A row click clears the list, reports the mode's id through OnItem, marks the clicked
 * row and rebinds every row. Rows only become clickable if the callback is set with onItemClick
 * before they are bound.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.PayModeClass;

import java.util.ArrayList;
import java.util.List;

public class PayModeRecyclerViewAdapter extends RecyclerView.Adapter<PayModeRecyclerViewAdapter.mViewHolder> {

    private Context mContext;
    private List<PayModeClass.DataBean> mList;
    private LayoutInflater mInflater;
    private OnItem mOnItem;
    /**
     * Checked flag per pay mode, at the same index as in mList. It is built once from the list
     * size, so the list must be non-null.
     */
    private List<Boolean> mIsCheck;

    public PayModeRecyclerViewAdapter(Context context, List<PayModeClass.DataBean> list) {
        mContext = context;
        mList = list;
        mIsCheck=new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mList.size(); i++) {
            mIsCheck.add(false);
        }
        // first pay mode is checked by default
        if (!mIsCheck.isEmpty()) {
            mIsCheck.set(0,true);
        }
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(mInflater.inflate(R.layout.item_paymode, parent, false));
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        final PayModeClass.DataBean payModeClass = mList.get(position);

        holder.mtv_name.setText(payModeClass.getName());
        holder.mtv_hint.setText(payModeClass.getHint());
        // Picks the icon by id string; ids other than "1" to "4" leave the ImageView unchanged.
        switch (payModeClass.getId()){
            case "1":
                holder.miv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_ali));
                break;
            case "2":
                holder.miv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_wechat));
                break;
            case "3":
                holder.miv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_kuaiqian));
                break;
            case "4":
                holder.miv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay_zhongjin));
                break;
        }


        // Both states are set explicitly so that a recycled holder does not keep the previous
        // row's check mark.
        if (mIsCheck.get(position)){
            holder.mcb.setChecked(true);
        }else {
            holder.mcb.setChecked(false);
        }

        if (mOnItem != null) {
            holder.mrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mList.size(); i++) {
                        mIsCheck.set(i,false);
                    }
                    // The id is reported while every flag is false, before the clicked row is
                    // marked and before the rows are redrawn.
                    mOnItem.getId(payModeClass.getId());
                    mIsCheck.set(position,true);
                    // Rebinds all rows so that the old check mark is cleared and the new one is
                    // shown.
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Only rows bound after this call get a click listener, since nothing is refreshed here.
     */
    public void onItemClick(OnItem onItem) {
        mOnItem = onItem;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class mViewHolder extends RecyclerView.ViewHolder {
        private final ImageView miv;
        private final TextView mtv_name;
        private final TextView mtv_hint;
        private final CheckBox mcb;
        private final RelativeLayout mrl;

        public mViewHolder(View view) {
            super(view);
            mrl = (RelativeLayout) view.findViewById(R.id.i_rl);
            mcb = (CheckBox) view.findViewById(R.id.i_paymode_cb);
            miv = (ImageView) view.findViewById(R.id.i_paymode_iv);
            mtv_name = (TextView) view.findViewById(R.id.i_paymode_tv_name);
            mtv_hint = (TextView) view.findViewById(R.id.i_paymode_tv_hint);
        }
    }

    /**
     * Callback that receives the id of the chosen pay mode.
     */
    public interface OnItem {
        void getId(String id);
    }
}
