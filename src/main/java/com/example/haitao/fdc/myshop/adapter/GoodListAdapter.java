/*
 * Fills one goods row per GoodsBean: a thumbnail, a name, two price lines and three fabric
 * attributes. Prices marked N/A get fixed HTML with their label, and other prices are formatted by
 * OtherUtils.getPriceText. Each price string is then rendered through Html.fromHtml.
 */
package com.example.haitao.fdc.myshop.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.myshop.bean.ShopGoodsListClass;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OtherUtils;

import java.util.List;

public class GoodListAdapter extends BaseQuickAdapter<ShopGoodsListClass.DataBean.GoodsBean, BaseViewHolder> {
    public GoodListAdapter(int layoutResId, @Nullable List<ShopGoodsListClass.DataBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    public GoodListAdapter(@Nullable List<ShopGoodsListClass.DataBean.GoodsBean> data) {
        super(R.layout.item_notesinfo_goodslist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsListClass.DataBean.GoodsBean item) {
        GlideUtils.LoadImage(mContext, item.getGoods_thumb(), (ImageView) helper.getView(R.id.i_iv_good), R.drawable.tab_pic, R.drawable.tab_pic);
        String give_integral = item.getGive_integral();
        TextView i_tv_name = helper.getView(R.id.i_tv_name);
        // The name comes from give_integral. It is parsed as HTML only when it contains a tag
        // opener; plain or null text is set as it is.
        if (give_integral != null && give_integral.length() > 0 && give_integral.contains("<")) {
            i_tv_name.setText(Html.fromHtml(give_integral));
        } else {
            i_tv_name.setText(give_integral);
        }

        //i_tv_details 大样
        String vend_dayang_price = item.getVend_dayang_price();
        // Only the exact string N/A takes the literal markup path. Any other value, including
        // null, goes to getPriceText, with flag "0" here and "1" for the second price.
        String big_text = "N/A".equals(vend_dayang_price)
                ? "<font color = '#000000'>大样:</font><font color = 'red'></font><font color ='red'>" + item.getVend_dayang_price() + "</font>"
                : OtherUtils.getPriceText(item.getVend_dayang_price(), "0");
        helper.setText(R.id.i_tv_details, Html.fromHtml(big_text));

        //i_tv_biggood 大货
        String vend_dahuo_price = item.getVend_dahuo_price();
        String s = "N/A".equals(vend_dahuo_price)
                ? "<font color = '#8F8F8F'>大货:" + item.getVend_dahuo_price() + "</font>"
                : OtherUtils.getPriceText(item.getVend_dahuo_price(), "1");
        // Each attribute is joined to its label with concat, which throws NullPointerException if
        // the bean returns null, so these fields must be non-null.
        helper.setText(R.id.i_tv_biggood, Html.fromHtml(s))
                .setText(R.id.i_tv_ingredients, "成分:".concat(item.getCf()))
                .setText(R.id.i_tv_width, "幅宽:".concat(item.getFk()))
                .setText(R.id.i_tv_heavy, "克重:".concat(item.getKz()));
    }
}
