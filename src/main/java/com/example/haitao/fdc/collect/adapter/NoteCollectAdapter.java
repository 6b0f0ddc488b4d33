/*
 * Fills each item_notes row with one collected note. It loads the note picture through the
 * staggered-image helper, passing the item's width and height. It also writes the view count, the
 * like count and the title, then hides the like count.
 */
package com.example.haitao.fdc.collect.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.collect.bean.NoteCollectBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class NoteCollectAdapter extends BaseQuickAdapter<NoteCollectBean.WodeShoucangBean, BaseViewHolder> {
    private String mUser_id;

    public NoteCollectAdapter(int layoutResId, @Nullable List<NoteCollectBean.WodeShoucangBean> data) {
        super(layoutResId, data);
    }

    public NoteCollectAdapter(@Nullable List<NoteCollectBean.WodeShoucangBean> data) {
        // item_notes is the default row layout.
        this(R.layout.item_notes, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoteCollectBean.WodeShoucangBean item) {
        GlideUtils.LoadStaggeredImage(mContext, item.getNote_figure(),
                ((ImageView) helper.getView(R.id.iv)), Integer.valueOf(item.getWidth()), Integer.valueOf(item.getHeight()));
        // The + "" turns the counts into text, so the CharSequence overload of setText is used and
        // not the int overload that takes a string resource id.
        helper.setText(R.id.tv_looknum, item.getRedNum() + "")
                .setText(R.id.tv_givetolike, item.getPraiseNum() + "")
                .setText(R.id.tv_store_name, item.getNote_title());
        ((TextView)helper.getView(R.id.tv_givetolike)).setVisibility(View.GONE);
    }
}
