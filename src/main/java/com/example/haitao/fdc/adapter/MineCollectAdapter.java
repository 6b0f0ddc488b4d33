/*
 * Gives a RecyclerView exactly two rows of the mine_collect layout and keeps the list read from
 * the given collection bean. Binding sets nothing, so both rows show the layout as inflated.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.MineCollectionBean;

import java.util.List;

public class MineCollectAdapter extends RecyclerView.Adapter {
    private final MineCollectionBean mineCollectionBeans;
    private MineCollectionBean.CollectList collectList;
    private final Context context;
    private final List<MineCollectionBean.CollectList> collectLists;

    public MineCollectAdapter(Context context, MineCollectionBean mineCollectionBeans) {
        this.context=context;
        this.mineCollectionBeans=mineCollectionBeans;
        // The list is read from the bean once, at construction.
        collectLists=mineCollectionBeans.getcollectLists();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // Inflated with no parent, so the row root gets no layout params from the RecyclerView at
      // this point.
      View view =View.inflate(context, R.layout.mine_collect,null);
        MineCollectViewPager pager=new MineCollectViewPager(view);
        return pager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at two and does not follow collectLists.
        return 2;
    }

    private class MineCollectViewPager extends RecyclerView.ViewHolder{
        private TextView tv_hot_name;
        public MineCollectViewPager(View view) {
            super(view);
            //热销商品
            tv_hot_name = (TextView) view.findViewById(R.id.home_goods_name);
        }
    }
}
