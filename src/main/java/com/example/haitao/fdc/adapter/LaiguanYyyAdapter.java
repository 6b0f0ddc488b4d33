/*
 * Shows read-only records in a RecyclerView, one item_lg_yyy row per entry with record serial,
 * goods name, quantity, a fixed store name, time, a status label and a picture. onBindViewHolder
 * copies each field into the holder's views and maps the entry's string state to a label. The
 * adapter keeps no state beyond the list it shares with the caller.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.ComelibBean2;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class LaiguanYyyAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Shared with the caller by reference; setDatas swaps it without notifying.
     */
    private List<ComelibBean2.ComeliblistBean> list = null;
    public LaiguanYyyAdapter(Context context, List<ComelibBean2.ComeliblistBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One row layout serves every view type, so viewType is ignored.
            View view= LayoutInflater.from(context).inflate(R.layout.item_lg_yyy,parent,false);
                return new LgWyyPager(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LgWyyPager) {
            LgWyyPager holders=(LgWyyPager) holder;
            holders.Yyy_yybh.setText(list.get(position).getComelib_sn());
            holders.Yyy_jtbh.setText(list.get(position).getGoods_name());
            holders.Yyy_sl.setText(list.get(position).getGoods_number());
            // The store name is a fixed string, not read from the entry.
            holders.Yyy_dm.setText("北京总店");

            holders.Yyy_sj.setText(list.get(position).getCometime());

            //0待配货 1已配货 2待来馆 3已离馆 4失约
            switch (list.get(position).getState()){
                case "0":
                    holders.Yyy_lgqk.setText("待配货");
                    break;
                case "1":
                    holders.Yyy_lgqk.setText("已配货");
                    break;
                case "2":
                    holders.Yyy_lgqk.setText("待来馆");
                    break;
                case "3":
                    holders.Yyy_lgqk.setText("已离馆");
                    break;
                case "4":
                    holders.Yyy_lgqk.setText("失约");
                    break;
                default:
                    holders.Yyy_lgqk.setText("暂无状态");
                    break;
            }




            // The picture is loaded through GlideUtils with the adapter's context into the row's
            // image view.
            GlideUtils.LoadImage(context,list.get(position).getGoods_img(),holders.Yyy_img);

            // Each text view carries this adapter as its tag.
            holders.Yyy_yybh.setTag(LaiguanYyyAdapter.this);
            holders.Yyy_jtbh.setTag(LaiguanYyyAdapter.this);
            holders.Yyy_sl.setTag(LaiguanYyyAdapter.this);
            holders.Yyy_dm.setTag(LaiguanYyyAdapter.this);
            holders.Yyy_sj.setTag(LaiguanYyyAdapter.this);
            holders.Yyy_lgqk.setTag(LaiguanYyyAdapter.this);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class  LgWyyPager extends RecyclerView.ViewHolder{

        private TextView Yyy_yybh;
        private TextView Yyy_jtbh;
        private TextView Yyy_sl;
        private TextView Yyy_dm;
        private TextView Yyy_sj;
        private TextView Yyy_lgqk;
        private ImageView Yyy_img;

        public LgWyyPager(View view ){
            super(view);
            Yyy_yybh=(TextView) view.findViewById(R.id.Yyy_yybh);
            Yyy_lgqk=(TextView) view.findViewById(R.id.Yyy_lgqk);
            Yyy_img=(ImageView) view.findViewById(R.id.Yyy_img);

            Yyy_jtbh=(TextView) view.findViewById(R.id.Yyy_jtbh);
            Yyy_sl=(TextView) view.findViewById(R.id.Yyy_sl);
            Yyy_dm=(TextView) view.findViewById(R.id.Yyy_dm);
            Yyy_sj=(TextView) view.findViewById(R.id.Yyy_sj);

        }

    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the rows to change.
     */
    public  void setDatas(List<ComelibBean2.ComeliblistBean> list){
        this.list = list;
    }
}
