/*
 * Fills a RecyclerView with a fixed set of twenty placeholder rows. Each row is labelled with its
 * position and separated by a divider view that only the last row hides.
 */
package com.example.haitao.fdc.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;

class MineNotesAdapter extends RecyclerView.Adapter<MineNotesAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * 初始化笔记adapter
     */
    public MineNotesAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MineNotesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to parent, because the RecyclerView attaches it
        // itself.
        return  new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_notes_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(MineNotesAdapter.MyViewHolder holder, int position) {
        holder.tv.setText("这是第"+position+"行");
        // Holders are recycled, so every other row must set the divider visible again; row 19, the
        // last of 20, hides it.
        if(position == 19){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data; it must stay in step with the 19 checked in
        // onBindViewHolder.
        return 20;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        ImageView iv;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv  = (TextView) itemView.findViewById(R.id.tv);
            iv =(ImageView) itemView.findViewById(R.id.iv) ;
            view = itemView.findViewById(R.id.view) ;
        }
    }
}
