/*
 * Binds the two fields NoteCollectFragment marks with @InjectView. findRequiredView looks each id
 * up in the inflated root, and castView checks its class; both fail with the field name in the
 * message. reset nulls both fields, and the fragment's network callbacks test for that null to
 * detect a destroyed view.
 */
package com.example.haitao.fdc.collect.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoteCollectFragment$$ViewInjector<T extends com.example.haitao.fdc.collect.fragment.NoteCollectFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SmartRefreshLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
  }
}
