/*
 * Binds the views of BillDetailActivity's layout to its annotated fields, and clears them again.
 * inject looks up each required view by resource id in source through the ButterKnife finder,
 * casts it to the field's type and assigns it to the target. reset nulls the same fourteen fields
 * so the views are no longer held. Both methods cover the same field set, so a field added to one
 * must be added to the other.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class BillDetailActivity$$ViewInjector<T extends BillDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when source has no view with the given id, and the quoted field
   * description is used in that error message. castView likewise reports a view whose type does
   * not match the cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'");
    target.mTvHeader = (TextView) finder.castView(view, R.id.tv_header, "field 'mTvHeader'");
    view = finder.findRequiredView(source, R.id.tv_billnum, "field 'mTvBillnum'");
    target.mTvBillnum = (TextView) finder.castView(view, R.id.tv_billnum, "field 'mTvBillnum'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'mTvOther'");
    target.mTvOther = (TextView) finder.castView(view, R.id.tv_other, "field 'mTvOther'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = (TextView) finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    // mTvAddress is filled from the view with id tv_title, matching the @InjectView on that field
    // in the activity.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'mTvOrdertime'");
    target.mTvOrdertime = (TextView) finder.castView(view, R.id.tv_ordertime, "field 'mTvOrdertime'");
    view = finder.findRequiredView(source, R.id.tv_listnum, "field 'mTvListnum'");
    target.mTvListnum = (TextView) finder.castView(view, R.id.tv_listnum, "field 'mTvListnum'");
    // The list is the only binding that is not a TextView and is cast to RecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerview_good, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview_good, "field 'mRecyclerview'");
  }

  /**
   * Nulls every field set by inject, so the target must be injected again before these fields are
   * read.
   */
  @Override public void reset(T target) {
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvHeader = null;
    target.mTvBillnum = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mTvOther = null;
    target.mTvPeople = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvOrdertime = null;
    target.mTvListnum = null;
    target.mRecyclerview = null;
  }
}
