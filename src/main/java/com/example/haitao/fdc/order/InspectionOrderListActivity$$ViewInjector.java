/*
 * Binds the four views InspectionOrderListActivity uses (back icon, title text, tab strip and
 * pager) to its fields by resource id, and clears those fields again on reset.
 */
package com.example.haitao.fdc.order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class InspectionOrderListActivity$$ViewInjector<T extends InspectionOrderListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails here
   * with an error naming the field; castView then casts the found view to the field's declared
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_title_ivback, "field 'mivback'");
    target.mivback = finder.castView(view, R.id.i_title_ivback, "field 'mivback'");
    view = finder.findRequiredView(source, R.id.i_title_tvtitle, "field 'mtvtitle'");
    target.mtvtitle = finder.castView(view, R.id.i_title_tvtitle, "field 'mtvtitle'");
    view = finder.findRequiredView(source, R.id.tl_state, "field 'mtl_state'");
    target.mtl_state = finder.castView(view, R.id.tl_state, "field 'mtl_state'");
    view = finder.findRequiredView(source, R.id.vp_list, "field 'mvp_list'");
    target.mvp_list = finder.castView(view, R.id.vp_list, "field 'mvp_list'");
  }

  @Override public void reset(T target) {
    target.mivback = null;
    target.mtvtitle = null;
    target.mtl_state = null;
    target.mvp_list = null;
  }
}
