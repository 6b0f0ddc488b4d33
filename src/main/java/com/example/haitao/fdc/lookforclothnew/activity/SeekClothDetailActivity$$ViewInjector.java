/*
 * Binds the fourteen views of SeekClothDetailActivity's layout to its fields, wires the see button
 * to the activity's onClick, and clears those fields again on reset. inject looks up each id in
 * source, casts the view to the field's declared type and assigns it. reset nulls the same fields
 * so the target no longer holds the views.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class SeekClothDetailActivity$$ViewInjector<T extends com.example.haitao.fdc.lookforclothnew.activity.SeekClothDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with the quoted description if the id is absent from the layout, so
   * every id here must exist in the inflated view. The single local view is reused for each lookup
   * in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'mTvLength'");
    target.mTvLength = finder.castView(view, R.id.tv_length, "field 'mTvLength'");
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    // The button's view stays in the local variable after the cast, so that same object receives
    // the click listener below. The description names both the field and the method because a
    // missing view breaks both.
    view = finder.findRequiredView(source, R.id.btn_see, "field 'mBtnSee' and method 'onClick'");
    target.mBtnSee = finder.castView(view, R.id.btn_see, "field 'mBtnSee'");
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so a
    // quick double tap calls target.onClick once. The clicked view p0 is ignored because onClick
    // takes no argument.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_element, "field 'mTvElement'");
    target.mTvElement = finder.castView(view, R.id.tv_element, "field 'mTvElement'");
    view = finder.findRequiredView(source, R.id.tv_sample_id, "field 'mTvSampleId'");
    target.mTvSampleId = finder.castView(view, R.id.tv_sample_id, "field 'mTvSampleId'");
    view = finder.findRequiredView(source, R.id.tv_sample_price, "field 'mTvSamplePrice'");
    target.mTvSamplePrice = finder.castView(view, R.id.tv_sample_price, "field 'mTvSamplePrice'");
    view = finder.findRequiredView(source, R.id.tv_sample_length, "field 'mTvSampleLength'");
    target.mTvSampleLength = finder.castView(view, R.id.tv_sample_length, "field 'mTvSampleLength'");
    view = finder.findRequiredView(source, R.id.tv_sample_element, "field 'mTvSampleElement'");
    target.mTvSampleElement = finder.castView(view, R.id.tv_sample_element, "field 'mTvSampleElement'");
    view = finder.findRequiredView(source, R.id.tv_sample_color, "field 'mTvSampleColor'");
    target.mTvSampleColor = finder.castView(view, R.id.tv_sample_color, "field 'mTvSampleColor'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.iv_result, "field 'mIvResult'");
    target.mIvResult = finder.castView(view, R.id.iv_result, "field 'mIvResult'");
    view = finder.findRequiredView(source, R.id.iv_sample, "field 'mIvSample'");
    target.mIvSample = finder.castView(view, R.id.iv_sample, "field 'mIvSample'");
  }

  /**
   * Nulls exactly the fields that inject assigned. The click listener stays attached to the button
   * view itself.
   */
  @Override public void reset(T target) {
    target.mTvId = null;
    target.mTvLength = null;
    target.mLl = null;
    target.mBtnSee = null;
    target.mTvElement = null;
    target.mTvSampleId = null;
    target.mTvSamplePrice = null;
    target.mTvSampleLength = null;
    target.mTvSampleElement = null;
    target.mTvSampleColor = null;
    target.mTvPrice = null;
    target.mTvResult = null;
    target.mIvResult = null;
    target.mIvSample = null;
  }
}
