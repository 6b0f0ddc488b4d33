/*
 * Binds the fragment's list and refresh views by resource id and clears them again on reset.
 */
package com.example.haitao.fdc.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectionOrderFragment$$ViewInjector<T extends InspectionOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // inflated layout, so both views must exist in it.
    view = finder.findRequiredView(source, R.id.rv_inspectionorder_list, "field 'mrv'");
    target.mrv = (RecyclerView) finder.castView(view, R.id.rv_inspectionorder_list, "field 'mrv'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'msrl_layoutl'");
    target.msrl_layoutl = (SmartRefreshLayout) finder.castView(view, R.id.srl_layout, "field 'msrl_layoutl'");
  }

  @Override public void reset(T target) {
    target.mrv = null;
    target.msrl_layoutl = null;
  }
}
