/*
 * Fills the views of BillSeekClothAdapter.ViewHolder. inject looks up each required view by id in
 * the source, casts it to the field's type and assigns it, and reset clears the same six fields.
 * The quoted field descriptions are passed to ButterKnife to name the field in the error raised
 * when a view is missing or of the wrong type.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class BillSeekClothAdapter$ViewHolder$$ViewInjector<T extends BillSeekClothAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_order, "field 'mLlOrder'");
        target.mLlOrder = (RelativeLayout) finder.castView(view, R.id.ll_order, "field 'mLlOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
        target.mTvId = (TextView) finder.castView(view, R.id.tv_id, "field 'mTvId'");
        view = (View) finder.findRequiredView(source, R.id.ll_status, "field 'mLlStatus'");
        target.mLlStatus = (RelativeLayout) finder.castView(view, R.id.ll_status, "field 'mLlStatus'");
        view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
        target.mLlItem = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    }

    /**
     * Nulling the fields drops the holder's references to the row views.
     */
    @Override public void reset(T target) {
        target.mTvTime = null;
        target.mTvPrice = null;
        target.mLlOrder = null;
        target.mTvId = null;
        target.mLlStatus = null;
        target.mLlItem = null;
    }
}
