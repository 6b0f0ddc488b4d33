/*
 * Supplies the rows of a RecyclerView of invalid shopping-cart entries: each row inflates
 * item_shop_shixiao into a ShopViewHolder, and the number of rows follows the cart bean's
 * group_goods_cart1 list.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.shopbean.ShopRaduioBean;
import com.example.haitao.fdc.shopping.ShopViewHolder;

/**
 * 购物车里面 失效 适配器
 */

public class ShopShiXiao extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final Context context;
    private final ShopRaduioBean shopcarts;

    public ShopShiXiao(Context context, ShopRaduioBean shopgouwche) {
        this.context=context;
        this.shopcarts=shopgouwche;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's own size parameters and
        // leaves the attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.item_shop_shixiao, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The bean and its list must be non-null; an empty list shows no rows.
        return shopcarts.getGroup_goods_cart1().size();
    }
}
