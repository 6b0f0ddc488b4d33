/*
 * Binds each goods cell of a store's grid: the thumbnail is loaded through GlideUtils, and
 * setPrice builds tv_price from vend_dayang_price by splitting it on dots and styling the parts
 * with dip-sized spans in a single grey colour.
 */
package com.example.haitao.fdc.myshop.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.myshop.bean.StoreListBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class StoreShopAdapter extends BaseQuickAdapter<StoreListBean.DataBean.GoodsBean, BaseViewHolder>{
    public StoreShopAdapter(int layoutResId, @Nullable List<StoreListBean.DataBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    public StoreShopAdapter(@Nullable List<StoreListBean.DataBean.GoodsBean> data) {
        this(R.layout.store_shop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.DataBean.GoodsBean item) {

        GlideUtils.LoadImage(mContext,item.getGoods_thumb(),(ImageView)helper.getView(R.id.iv_good),
                R.drawable.tab_pic,R.drawable.tab_pic);
        // vend_dayang_price must be non-null, since setPrice calls split on it.
        setPrice(helper, item.getVend_dayang_price());

    }

    private void setPrice(BaseViewHolder helper, String price) {
        // Worked example: "12.50" splits to ["12", "50"], giving "¥12." then "50 起", shown as
        // "¥12.50 起"; "12" gives only "¥12." with no suffix. A value such as "." splits to an
        // empty array, so the length check skips setText and a recycled cell keeps its old price.
        String[] Prices = price.split("\\.");
        SpannableString empty = new SpannableString("");
        SpannableStringBuilder builder = new SpannableStringBuilder(empty);
        if (Prices.length > 0) {
            for (int i = 0; i < Prices.length; i++) {
                if (i == 0) {
                    SpannableString blue;
                    blue = new SpannableString("¥" + Prices[i] + ".");
                    SpannableStringBuilder builder2 = new SpannableStringBuilder(blue);

                    // Each span subclass also forces the text colour and clears the underline; the
                    // true argument makes 10 a dip size rather than pixels.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#FF333333"));//设置变色的范围颜色
                            ds.setUnderlineText(false);
                        }
                    };
                    // Range 0..1 covers only the "¥" sign, drawn at 10dp.
                    builder2.setSpan(sizeSpan, 0, 1, 0);
                    AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(14, true) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#FF333333"));//设置变色的范围颜色
                            ds.setUnderlineText(false);
                        }
                    };
                    // The rest of the first part, its digits plus the appended dot, is drawn at
                    // 14dp.
                    builder2.setSpan(sizeSpan2, 1, builder2.length(), 0);
                    builder.append(builder2);
                } else {
                    SpannableString blue1;
                    // Any part after the first gets the " 起" suffix and is drawn wholly at 10dp.
                    blue1 = new SpannableString(Prices[i] + " 起");
                    SpannableStringBuilder builder2 = new SpannableStringBuilder(blue1);
                    AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(10, true) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#FF333333"));//设置变色的范围颜色
                            ds.setUnderlineText(false);
                        }
                    };
                    builder2.setSpan(sizeSpan3, 0, builder2.length(), 0);
                    builder.append(builder2);
                }
            }
            helper.setText(R.id.tv_price, builder);
        }
    }
}
