/*
 * Shows addresses as a single-choice list in which at most one row, the first by default, is drawn
 * in its selected layout. A Boolean list parallel to the data list holds the selection. The
 * constructor fills it, onBindViewHolder reads it to pick one of two sub-layouts, and a row click
 * rewrites it and rebinds every row. The click also passes the row's id to the OnItemClick
 * callback. That callback must be registered through OnClick before rows are bound, because rows
 * bound earlier get no click listener.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.bean.FindClothAddressClass;

import java.util.ArrayList;
import java.util.List;

public class GetClothAddressRecyclerViewAdapter extends RecyclerView.Adapter<GetClothAddressRecyclerViewAdapter.mViewHolder> {


    private Context mContext;
    private List<FindClothAddressClass.DataBean> mList;
    private LayoutInflater inflater;
    /**
     * One selection flag per address, at the same index as in mList. It is sized once in the
     * constructor, which therefore needs a non-null list.
     */
    private List<Boolean> isClick;
    public OnItemClick mOnItemClick;

    public GetClothAddressRecyclerViewAdapter(Context context, List<FindClothAddressClass.DataBean> list) {
        mContext = context;
        mList = list;
        isClick=new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mList.size(); i++) {
            isClick.add(false);
        }
        // first address is selected by default
        if (!isClick.isEmpty()) {
            isClick.set(0,true);
        }
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(inflater.inflate(R.layout.item_getclothaddress, parent, false));
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        final FindClothAddressClass.DataBean recordBean = mList.get(position);
        // Both branches set the visibility of both sub-layouts and the background, because a
        // recycled holder may still show the other state from its previous row.
        if (isClick.get(position)) {
            holder.mrl_noclick.setVisibility(View.GONE);
            holder.mrl_onclick.setVisibility(View.VISIBLE);
            holder.mi_tv_on_name.setText(recordBean.getName());
            holder.mi_tv_on_address.setText(recordBean.getAddress());
            holder.mi_tv_on_time.setText(recordBean.getTime());
            holder.mi_rl_rootview.setBackground(mContext.getResources().getDrawable(R.drawable.rl_selector_bg));
        } else {
            holder.mrl_noclick.setVisibility(View.VISIBLE);
            holder.mrl_onclick.setVisibility(View.GONE);
            holder.mi_tv_name.setText(recordBean.getName());
            holder.mi_tv_address.setText(recordBean.getAddress());
            holder.mi_tv_time.setText(recordBean.getTime());
            holder.mi_rl_rootview.setBackgroundColor(mContext.getResources().getColor(R.color.my_white));
        }
        // The listener is attached only when a callback exists at bind time, and it captures the
        // position of this bind.
        if (mOnItemClick != null) {
            holder.mi_rl_rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag before setting the clicked one, so only one stays
                    // selected; clicking position 2 of three rows turns [true,false,false] into
                    // [false,false,true].
                    for (int i = 0; i < mList.size(); i++) {
                        isClick.set(i,false);
                    }
                    isClick.set(position, true);
                    // Rebinding all rows makes the previously selected row return to its plain
                    // layout before the callback runs.
                    notifyDataSetChanged();
                    mOnItemClick.onItemClick(recordBean.getId());
                }
            });
        }
    }
    /**
     * Stores the callback without refreshing, so it only takes effect on rows bound after this
     * call.
     */
    public void OnClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
    @Override
    public int getItemCount() {
        // Returns 0 for a null list, although the constructor itself already calls size() on it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds both sub-layouts: the mi_tv_* views are filled when the row is unselected, and the
     * mi_tv_on_* views when it is selected.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout mi_rl_rootview;
        private final RelativeLayout mrl_noclick;
        private final RelativeLayout mrl_onclick;
        private final TextView mi_tv_name;
        private final TextView mi_tv_address;
        private final TextView mi_tv_time;
        private final TextView mi_tv_on_name;
        private final TextView mi_tv_on_address;
        private final TextView mi_tv_on_time;

        public mViewHolder(View view) {
            super(view);
            mi_rl_rootview = (RelativeLayout) view.findViewById(R.id.i_rl_rootview);
            mrl_noclick = (RelativeLayout) view.findViewById(R.id.rl_noclick);
            mrl_onclick = (RelativeLayout) view.findViewById(R.id.rl_onclick);
            mi_tv_name = (TextView) view.findViewById(R.id.i_tv_name);
            mi_tv_address = (TextView) view.findViewById(R.id.i_tv_address);
            mi_tv_time = (TextView) view.findViewById(R.id.i_tv_time);
            mi_tv_on_name = (TextView) view.findViewById(R.id.i_on_tv_name);
            mi_tv_on_address = (TextView) view.findViewById(R.id.i_tv_on_address);
            mi_tv_on_time = (TextView) view.findViewById(R.id.i_tv_on_time);
        }
    }
    /**
     * Receives the id of the clicked address after the selection flags have been updated.
     */
    public interface OnItemClick{
        void onItemClick(String itemId);
    }
}
