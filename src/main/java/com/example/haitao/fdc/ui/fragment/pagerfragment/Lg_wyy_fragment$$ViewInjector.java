/*
 * Copies four views from an inflated layout into a Lg_wyy_fragment. inject finds each view by its
 * id and casts it into the matching field, and reset sets the same fields back to null.
 */
package com.example.haitao.fdc.ui.fragment.pagerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class Lg_wyy_fragment$$ViewInjector<T extends com.example.haitao.fdc.ui.fragment.pagerfragment.Lg_wyy_fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required. A missing id fails with an error that names the quoted field, so a
    // layout without these views cannot be injected silently.
    view = finder.findRequiredView(source, R.id.RV_wyy, "field 'RV_wyy'");
    target.RV_wyy = finder.castView(view, R.id.RV_wyy, "field 'RV_wyy'");
    view = finder.findRequiredView(source, R.id.yuyue_btn, "field 'yuyue_btn'");
    target.yuyue_btn = finder.castView(view, R.id.yuyue_btn, "field 'yuyue_btn'");
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.swiperefresh_wyy, "field 'swiperefresh_wyy'");
    target.swiperefresh_wyy = finder.castView(view, R.id.swiperefresh_wyy, "field 'swiperefresh_wyy'");
  }

  @Override public void reset(T target) {
    target.RV_wyy = null;
    target.yuyue_btn = null;
    target.radioButton = null;
    target.swiperefresh_wyy = null;
  }
}
