/*
 * Binds BillHistroyActivity's list and its swipe-refresh container by resource id, throwing if
 * either view is missing. reset nulls both fields again.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class BillHistroyActivity$$ViewInjector<T extends BillHistroyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_good, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview_good, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.sw, "field 'mSw'");
    target.mSw = (SwipeRefreshLayout) finder.castView(view, R.id.sw, "field 'mSw'");
  }

  /**
   * Mirrors inject: both fields set there are nulled here.
   */
  @Override public void reset(T target) {
    target.mRecyclerview = null;
    target.mSw = null;
  }
}
