/*
 * Binds GoodFragment's list and refresh container to the views with ids swipe_target and smlayout
 * under source, and nulls both in reset. Each lookup is required, so a layout missing either id
 * stops inject with an error naming the field.
 */
package com.example.haitao.fdc.myshop.fragment;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class GoodFragment$$ViewInjector<T extends GoodFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerview'"), R.id.swipe_target, "field 'mRecyclerview'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smlayout, "field 'mRefreshLayout'"), R.id.smlayout, "field 'mRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
  }
}
