/*
 * Supplies exactly one row inflated from R.layout.shop_details_content. The goods detail bean is
 * stored, but binding sets nothing, so the row shows the layout as inflated.
 */
package com.example.haitao.fdc.adapter.paradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.shopbean.ShopDetailsBean;

public class ShopDetailsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ShopDetailsBean.GoodsDetailEntity bean;

    public ShopDetailsAdapter(Context context, ShopDetailsBean.GoodsDetailEntity bean) {

        this.context = context;
        // Kept for the adapter's lifetime; onBindViewHolder does not read it.
        this.bean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.shop_details_content, null);

        return new HomeViewPagerHolder(view);

    }

    @Override
    public int getItemCount() {
        // A fixed count of one, so onBindViewHolder is only ever called with position 0.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private class HomeViewPagerHolder extends RecyclerView.ViewHolder {

        public HomeViewPagerHolder(View view) {
            super(view);
        }
    }
}
