/*
 * Generated ButterKnife injector for ContinueAddCompanyInfoActivity. inject looks up seven views
 * by id, casts each into the matching activity field, and routes clicks from the download text,
 * the picture image and the submit text to the activity's single onclick method. reset nulls the
 * same seven fields.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class ContinueAddCompanyInfoActivity$$ViewInjector<T extends com.example.haitao.fdc.personinfo.ui.ContinueAddCompanyInfoActivity>  implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so a layout missing one of these ids makes findRequiredView throw. The
   * quoted text appears only in that error message.
   */
  @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirmauthorization_on, "field 'mtv_confirmauthorization_on' and method 'onclick'");
    target.mtv_confirmauthorization_on = finder.castView(view, R.id.tv_confirmauthorization_on, "field 'mtv_confirmauthorization_on'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap yields at most one onclick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {    target.onclick(p0);  }
      });
    // These four text inputs are bound without listeners; their contents are read only when the
    // activity gathers the form.
    target.mev_companynames = finder.castView(finder.findRequiredView(source, R.id.ev_companynames, "field 'mev_companynames'"), R.id.ev_companynames, "field 'mev_companynames'");
    target.mev_c_mail = finder.castView(finder.findRequiredView(source, R.id.ev_c_mail, "field 'mev_c_mail'"), R.id.ev_c_mail, "field 'mev_c_mail'");
    target.mev_operatorsname = finder.castView(finder.findRequiredView(source, R.id.ev_operatorsname, "field 'mev_operatorsname'"), R.id.ev_operatorsname, "field 'mev_operatorsname'");
    target.met_operatorsiccard = finder.castView(finder.findRequiredView(source, R.id.et_operatorsiccard, "field 'met_operatorsiccard'"), R.id.et_operatorsiccard, "field 'met_operatorsiccard'");
    view = finder.findRequiredView(source, R.id.iv_confirmauthorization, "field 'miv_confirmauthorization' and method 'onclick'");
    target.miv_confirmauthorization = finder.castView(view, R.id.iv_confirmauthorization, "field 'miv_confirmauthorization'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {    target.onclick(p0);  }
      });
    view = finder.findRequiredView(source, R.id.tv_updata, "field 'mtv_updata' and method 'onclick'");
    target.mtv_updata = finder.castView(view, R.id.tv_updata, "field 'mtv_updata'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {    target.onclick(p0);  }
      });
  }

  /**
   * Clears every field set in inject, so the activity holds no view references after reset.
   */
  @Override  public void reset(T target) {
    target.mtv_confirmauthorization_on = null;
    target.mev_companynames = null;
    target.mev_c_mail = null;
    target.mev_operatorsname = null;
    target.met_operatorsiccard = null;
    target.miv_confirmauthorization = null;
    target.mtv_updata = null;
  }
}
