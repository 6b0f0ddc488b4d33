/*
 * Binds the back icon, title text and step list of InspectionProcessActivity to its fields by
 * resource id, and nulls them on reset.
 */
package com.example.haitao.fdc.order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class InspectionProcessActivity$$ViewInjector<T extends InspectionProcessActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field if the layout lacks the id; castView
   * casts the view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_title_ivback, "field 'mivback'");
    target.mivback = finder.castView(view, R.id.i_title_ivback, "field 'mivback'");
    view = finder.findRequiredView(source, R.id.i_title_tvtitle, "field 'mtvtitle'");
    target.mtvtitle = finder.castView(view, R.id.i_title_tvtitle, "field 'mtvtitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mrv_list'");
    target.mrv_list = finder.castView(view, R.id.rv_list, "field 'mrv_list'");
  }

  @Override public void reset(T target) {
    target.mivback = null;
    target.mtvtitle = null;
    target.mrv_list = null;
  }
}
