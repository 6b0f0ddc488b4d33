/*
 * Copies the list view and the pull-to-refresh view from an inflated layout into a Lg_yyy_fragment
 * by id, casting each to its field's type. reset clears both fields to null.
 */
package com.example.haitao.fdc.ui.fragment.pagerfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class Lg_yyy_fragment$$ViewInjector<T extends com.example.haitao.fdc.ui.fragment.pagerfragment.Lg_yyy_fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required; a missing id raises an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.RV_yyy, "field 'RV_yyy'");
    target.RV_yyy = finder.castView(view, R.id.RV_yyy, "field 'RV_yyy'");
    view = finder.findRequiredView(source, R.id.swiperefresh_yyy, "field 'swiperefresh_yyy'");
    target.swiperefresh_yyy = finder.castView(view, R.id.swiperefresh_yyy, "field 'swiperefresh_yyy'");
  }

  @Override public void reset(T target) {
    target.RV_yyy = null;
    target.swiperefresh_yyy = null;
  }
}
