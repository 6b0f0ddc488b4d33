/*
 * Binds product rows linked to a note: the give_integral value, two prices formatted by
 * OtherUtils.getPriceText and rendered as HTML, three fixed labels and a thumbnail with corner
 * radius 10. A price that is empty, "0.00" or "N/A" turns its text orange red. Tapping the row
 * opens ShopDetailActivity for that product's goods_id.
 */
package com.example.haitao.fdc.notes.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.notes.bean.NotesInfoGoodsListClass;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OtherUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class NotesInfoGoodsRecyclerViewAdapter extends BaseQuickAdapter<NotesInfoGoodsListClass.DataBean, BaseViewHolder> {
    /**
     * Lets the caller choose the row layout; the one-argument constructor below fixes it to
     * item_notesinfo_goodslist.
     */
    public NotesInfoGoodsRecyclerViewAdapter(int layoutResId, @Nullable List<NotesInfoGoodsListClass.DataBean> data) {
        super(layoutResId, data);
    }

    public NotesInfoGoodsRecyclerViewAdapter(@Nullable List<NotesInfoGoodsListClass.DataBean> data) {
        this(R.layout.item_notesinfo_goodslist, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NotesInfoGoodsListClass.DataBean dataBean) {

        // Both prices must be non-null, because equals is called on them directly.
        String dy_price = dataBean.getDy_price();
        String dh_price = dataBean.getDh_price();
        TextView i_tv_shop = (TextView) baseViewHolder.getView(R.id.i_tv_details);
        TextView i_tv_biggood = (TextView) baseViewHolder.getView(R.id.i_tv_biggood);
        // The dy price and the dh price are checked on their own; e.g. dy "0.00" with dh "12.50"
        // colors only i_tv_details.
        if (dy_price.equals("") || dy_price.equals("0.00") || dy_price.equals("N/A"))
            i_tv_shop.setTextColor(mContext.getResources().getColor(R.color.orange_red));
        if (dh_price.equals("") || dh_price.equals("0.00") || dh_price.equals("N/A"))
            i_tv_biggood.setTextColor(mContext.getResources().getColor(R.color.orange_red));
        baseViewHolder.setText(R.id.i_tv_name, dataBean.getGive_integral() + "")
                .setText(R.id.i_tv_details, Html.fromHtml(OtherUtils.getPriceText(dataBean.getDy_price() + "", "0")))
                .setText(R.id.i_tv_biggood, Html.fromHtml(OtherUtils.getPriceText(dataBean.getDh_price() + "", "1")))
                .setText(R.id.i_tv_ingredients, "成分:")
                .setText(R.id.i_tv_width, "幅宽:")
                .setText(R.id.i_tv_heavy, "克重:");
        GlideUtils.LoadCornersImage(mContext, dataBean.getGoods_thumb(), (ImageView) baseViewHolder.getView(R.id.i_iv_good), 10);
        baseViewHolder.getView(R.id.i_rl_rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_id is passed as a String extra under "goodsId".
                SoftReference<Intent> intentSoftReference = new SoftReference<Intent>(new Intent(mContext, ShopDetailActivity.class).putExtra("goodsId", String.valueOf(dataBean.getGoods_id())));
                mContext.startActivity(intentSoftReference.get());
            }
        });
    }
}
