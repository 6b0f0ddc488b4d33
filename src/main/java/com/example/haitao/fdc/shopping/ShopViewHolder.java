/*
 * Holds the views of one shopping-cart list row so an adapter can bind data to them without
 * searching the layout again. The constructor looks every view up once by id in the inflated row,
 * and the public fields give the adapter direct access to them. One row layout carries both a shop
 * part (shop select icon, shop name, header) and an item part (select icon, minus and add buttons,
 * quantity, name, number, picture, price, category and size).
 */
package com.example.haitao.fdc.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;

public class ShopViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_shop_details;
    public ImageView ivShopCartClothSel;
    public ImageView ivShopCartShopSel;
    public TextView tvShopCartShopName;
    public ImageView ivShopCartClothMinus;
    public ImageView ivShopCartClothAdd;
    public TextView etShopCartClothNum;
    public LinearLayout llShopCartHeader;
    public TextView tv_name;//内容
    public TextView tv_intro_number; //编号
    public ImageView iv_adapter_list_pic;  //图片显示
    public TextView tv_price;//价格
    public TextView tv_type_size;//分类和尺寸
    public RelativeLayout rl_fdcziying; //内容布局
    /**
     * Each lookup searches only this row's view tree, so a layout without one of these ids leaves
     * that field null, and the adapter must not touch it for that row type. Running the lookups
     * once here is what lets a recycled row be rebound many times at no further search cost.
     */
    public ShopViewHolder(View itemView) {
        super(itemView);
        ll_shop_details = itemView.findViewById(R.id.ll_shop_details);
        rl_fdcziying=itemView.findViewById(R.id.rl_fdcziying);
        llShopCartHeader = itemView.findViewById(R.id.ll_shopcart_header);
        //商品选中 未选中图标
        ivShopCartClothSel = itemView.findViewById(R.id.tv_item_shopcart_clothselect);
        //店铺选中未选中图标
        ivShopCartShopSel = itemView.findViewById(R.id.iv_item_shopcart_shopselect);
        //商品减按钮
        ivShopCartClothMinus = itemView.findViewById(R.id.iv_item_shopcart_cloth_minus);
        //商品加按钮
        ivShopCartClothAdd = itemView.findViewById(R.id.iv_item_shopcart_cloth_add);
        //商品数量显示
        etShopCartClothNum = itemView.findViewById(R.id.et_item_shopcart_cloth_num);
        //店铺名称显示
        tvShopCartShopName = itemView.findViewById(R.id.tv_item_shopcart_shopname);
//编号
        tv_intro_number=itemView.findViewById(R.id.tv_intro_number);
        //名字
        tv_name=itemView.findViewById(R.id.tv_intro_name);
        //价格
        tv_price=itemView.findViewById(R.id.tv_price);
        //图片
        iv_adapter_list_pic=itemView.findViewById(R.id.iv_adapter_list_pic);
        //分类和尺寸显示
        tv_type_size=itemView.findViewById(R.id.tv_type_size);
    }
}
