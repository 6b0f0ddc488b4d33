/*
 * Binds the twelve views of EnteroriseSetNumActivity to its fields and later releases them. inject
 * does one lookup per field: findRequiredView fetches the view with that id from source and fails,
 * quoting the field name, when it is absent; castView then converts the view to the field's type.
 * reset sets the same fields back to null, so the activity keeps no view references once it is
 * unbound.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class EnteroriseSetNumActivity$$ViewInjector<T extends EnteroriseSetNumActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order, so a missing id stops injection at that field and leaves the later
   * fields unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_return, "field 'icon_return'");
    target.icon_return = finder.castView(view, R.id.icon_return, "field 'icon_return'");
    view = finder.findRequiredView(source, R.id.btn_success, "field 'btn_success'");
    target.btn_success = finder.castView(view, R.id.btn_success, "field 'btn_success'");
    view = finder.findRequiredView(source, R.id.change, "field 'change'");
    target.change = finder.castView(view, R.id.change, "field 'change'");
    view = finder.findRequiredView(source, R.id.numbtn1, "field 'numbtn1'");
    target.numbtn1 = finder.castView(view, R.id.numbtn1, "field 'numbtn1'");
    view = finder.findRequiredView(source, R.id.numbtn2, "field 'numbtn2'");
    target.numbtn2 = finder.castView(view, R.id.numbtn2, "field 'numbtn2'");
    view = finder.findRequiredView(source, R.id.numbtn3, "field 'numbtn3'");
    target.numbtn3 = finder.castView(view, R.id.numbtn3, "field 'numbtn3'");
    view = finder.findRequiredView(source, R.id.numbtn4, "field 'numbtn4'");
    target.numbtn4 = finder.castView(view, R.id.numbtn4, "field 'numbtn4'");
    view = finder.findRequiredView(source, R.id.numbtn5, "field 'numbtn5'");
    target.numbtn5 = finder.castView(view, R.id.numbtn5, "field 'numbtn5'");
    view = finder.findRequiredView(source, R.id.numbtn6, "field 'numbtn6'");
    target.numbtn6 = finder.castView(view, R.id.numbtn6, "field 'numbtn6'");
    view = finder.findRequiredView(source, R.id.numbtn7, "field 'numbtn7'");
    target.numbtn7 = finder.castView(view, R.id.numbtn7, "field 'numbtn7'");
    view = finder.findRequiredView(source, R.id.numbtn8, "field 'numbtn8'");
    target.numbtn8 = finder.castView(view, R.id.numbtn8, "field 'numbtn8'");
    view = finder.findRequiredView(source, R.id.num_ed, "field 'num_ed'");
    target.num_ed = finder.castView(view, R.id.num_ed, "field 'num_ed'");
  }

  /**
   * Must clear every field that inject assigns. A field added there without a matching line here
   * would keep its view alive.
   */
  @Override public void reset(T target) {
    target.icon_return = null;
    target.btn_success = null;
    target.change = null;
    target.numbtn1 = null;
    target.numbtn2 = null;
    target.numbtn3 = null;
    target.numbtn4 = null;
    target.numbtn5 = null;
    target.numbtn6 = null;
    target.numbtn7 = null;
    target.numbtn8 = null;
    target.num_ed = null;
  }
}
