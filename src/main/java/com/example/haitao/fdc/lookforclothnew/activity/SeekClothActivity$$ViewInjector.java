/*
 * Binds SeekClothActivity's search box and its two entry rows to fields by resource id, casting
 * each view to the field's type. reset nulls them again. No click listeners are attached here; the
 * activity sets them itself in initViews.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class SeekClothActivity$$ViewInjector<T extends SeekClothActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_ybzb, "field 'llYbzb'");
    target.llYbzb = finder.castView(view, R.id.ll_ybzb, "field 'llYbzb'");
    view = finder.findRequiredView(source, R.id.ll_zbjg, "field 'llZbjg'");
    target.llZbjg = finder.castView(view, R.id.ll_zbjg, "field 'llZbjg'");
  }

  @Override public void reset(T target) {
    target.etSearch = null;
    target.llYbzb = null;
    target.llZbjg = null;
  }
}
