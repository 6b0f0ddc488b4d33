/*
 * Binds ApplyBillActivity's ten view fields to their layout views by id when inject runs, and
 * clears them again in reset. Each lookup goes through findRequiredView, so a layout lacking any
 * of these ids fails during inject with a message naming the field, and castView then casts the
 * view to the field's declared type. ApplyBillActivity calls ButterKnife.inject(this) at the start
 * of initViews, so every listener it registers depends on these bindings having run first.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class ApplyBillActivity$$ViewInjector<T extends ApplyBillActivity> implements ButterKnife.Injector<T> {
  /**
   * The target is the activity whose fields are filled, and source is where views are searched.
   * Each binding is independent, so their order does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_good, "field 'mRecyclerview'"), R.id.recyclerview_good, "field 'mRecyclerview'");
    target.mTvAddselect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addselect, "field 'mTvAddselect'"), R.id.tv_addselect, "field 'mTvAddselect'");
    target.mTvSum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'"), R.id.tv_sum, "field 'mTvSum'");
    target.mTvAllMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_money, "field 'mTvAllMoney'"), R.id.tv_all_money, "field 'mTvAllMoney'");
    target.mBtnNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'");
    target.mFrameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'"), R.id.frameLayout, "field 'mFrameLayout'");
    target.mLlPay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pay, "field 'mLlPay'"), R.id.ll_pay, "field 'mLlPay'");
    target.mSwiperefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwiperefresh'"), R.id.swiperefresh, "field 'mSwiperefresh'");
    target.mTvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mTvChecked = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_checked, "field 'mTvChecked'"), R.id.tv_checked, "field 'mTvChecked'");
  }

  /**
   * Sets every bound field back to null, so after reset any use of these views by the target hits
   * null.
   */
  @Override public void reset(T target) {
    target.mRecyclerview = null;
    target.mTvAddselect = null;
    target.mTvSum = null;
    target.mTvAllMoney = null;
    target.mBtnNext = null;
    target.mFrameLayout = null;
    target.mLlPay = null;
    target.mSwiperefresh = null;
    target.mTvCount = null;
    target.mTvChecked = null;
  }
}
