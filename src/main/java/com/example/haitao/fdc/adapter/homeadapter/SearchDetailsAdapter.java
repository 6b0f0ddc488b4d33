/*
 * Binds each goods entry from a search result into a list row through BaseQuickAdapter's convert
 * callback. Each row shows a thumbnail, the name, three fabric fields and two price lines. A tap
 * on the row opens ShopDetailActivity with the entry's goods id as "goodsId". The one-argument
 * constructor uses the search_detauks_adapter layout.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.SearchActBean;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OtherUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class SearchDetailsAdapter extends BaseQuickAdapter<SearchActBean.SearchGoodsBean,BaseViewHolder>{
    /**
     * @param layoutResId 布局ID
     * @param data item数据
     */
    public SearchDetailsAdapter(int layoutResId, @Nullable List<SearchActBean.SearchGoodsBean> data) {
        super(layoutResId, data);
    }
    public SearchDetailsAdapter(@Nullable List<SearchActBean.SearchGoodsBean> data) {
        super(R.layout.search_detauks_adapter, data);
    }

    /**
     * 绑定item数据 回调
     */
    @Override
    protected void convert(BaseViewHolder helper,  final SearchActBean.SearchGoodsBean item) {
        // vp holds the shop price and p holds the vend_dayang price, and both feed the two price
        // lines below.
        String vp = item.getShop_price(),p = item.getVend_dayang_price();
        GlideUtils.LoadImage(mContext ,item.getGoods_thumb(),(ImageView) helper.getView(R.id.i_iv_good));

        String g_name = item.getGoods_name();
        TextView v_g_name_tv = helper.getView(R.id.i_tv_name);
        //是否包含html标签
        if (g_name!= null && g_name.length()>0 && g_name.contains("<")){
            v_g_name_tv.setText(Html.fromHtml(g_name));
        }else{
            v_g_name_tv.setText(g_name);
        }

        helper.setText(R.id.i_tv_ingredients,"成分:".concat(item.getChengfen()))   //成分
                .setText(R.id.i_tv_width,"幅宽:".concat(item.getFukuan()))          //幅宽
                .setText(R.id.i_tv_heavy,"克重:".concat(item.getKezhong()))           //克重
                .setText(R.id.i_tv_details, Html.fromHtml(OtherUtils.getPriceText(p,"0")))
                .setText(R.id.i_tv_biggood,Html.fromHtml(OtherUtils.getPriceText(vp,"1")));     //大货

        RelativeLayout rl_rootview=helper.getView(R.id.i_rl_rootview);
        rl_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 用户商品详情
                 */
                SoftReference<Intent> softReference=new SoftReference<Intent>(new Intent().setClass(mContext, ShopDetailActivity.class).putExtra("goodsId",item.getGoods_id()));
                // Starts the detail screen from the adapter's mContext, using the goods id this
                // row was bound with.
                mContext.startActivity(softReference.get());
            }
        });

    }
}
