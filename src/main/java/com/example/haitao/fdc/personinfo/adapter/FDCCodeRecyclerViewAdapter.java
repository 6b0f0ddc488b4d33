/*
 * Adapter that shows a list of integer codes as rows where only one can be selected. isClicks
 * holds one selected flag per position and starts with the first row selected. A tap clears all
 * flags, marks the tapped row, redraws every row so the highlight moves, and passes the row's text
 * to the registered onItemClick callback.
 */
package com.example.haitao.fdc.personinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.R;

import java.util.ArrayList;
import java.util.List;

/**自动生成合同编号的适配器
 */
public class FDCCodeRecyclerViewAdapter extends RecyclerView.Adapter<FDCCodeRecyclerViewAdapter.mViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Integer> mList;
    private onItemClick itemClick;
    /**
     * Parallel to mList and sized once in the constructor, so mList must keep its length, or
     * get(position) in onBindViewHolder goes out of range.
     */
    private ArrayList<Boolean> isClicks;

    public FDCCodeRecyclerViewAdapter(Context mContext, List<Integer> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);//LayoutInflater的使用
        isClicks=new ArrayList<>();
        for (int i=0;i<mList.size();i++){
            isClicks.add(false);
        }
        // Guard for an empty list, where set(0) would throw; for [3, 5, 7] the flags start as
        // [true, false, false].
        if (!isClicks.isEmpty()) {
            isClicks.set(0,true);
        }
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_getfdccode,parent,false);
        mViewHolder holder=new mViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        holder.mTv.setText(String.valueOf(mList.get(position))+"");
        if (isClicks.get(position)){
            holder.mTv.setBackgroundColor(mContext.getResources().getColor(R.color.shape_corner_bg_04));
        }else {
            holder.mTv.setBackgroundColor(mContext.getResources().getColor(R.color.actionsheet_gray));
        }
        // The listener is attached only when a callback is already registered at bind time, so
        // onItemClick should be called before rows are bound.
        if(itemClick!=null){
            holder.mTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i=0;i<isClicks.size();i++) {
                        isClicks.set(i,false);
                    }
                        // Tapping the third row of [3, 5, 7] leaves the flags as [false, false,
                        // true] and reports "7".
                        isClicks.set(position,true);
                        notifyDataSetChanged();
                    itemClick.getCode(holder.mTv.getText().toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList==null ? 0 : mList.size();
    }

    /**
     * 提供了对外的点击监听
     * @param itemClick
     */
    public void onItemClick(onItemClick itemClick){
        this.itemClick=itemClick;
    }
    class mViewHolder extends RecyclerView.ViewHolder{
        private final TextView mTv;

        public mViewHolder(View itemView){
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.i_getfdccode_tv);
        }
    }

    public interface onItemClick{
        public void getCode(String code);
    };
}
