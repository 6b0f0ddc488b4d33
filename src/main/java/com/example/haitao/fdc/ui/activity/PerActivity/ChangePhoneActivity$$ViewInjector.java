/*
 * Binds the five views of ChangePhoneActivity's layout to its fields by id, and clears them again.
 * inject must run after the layout is set, and reset undoes exactly what inject assigned.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class ChangePhoneActivity$$ViewInjector<T extends com.example.haitao.fdc.ui.activity.PerActivity.ChangePhoneActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source, so a layout without one of these views stops injection at that line.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = (EditText) finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = (EditText) finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.btn_binding, "field 'btn_binding'");
    target.btn_binding = (Button) finder.castView(view, R.id.btn_binding, "field 'btn_binding'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
  }

  @Override public void reset(T target) {
    // Nulls the same five fields, in the same order that inject filled them.
    target.ed_phone = null;
    target.tv_code = null;
    target.ed_code = null;
    target.btn_binding = null;
    target.tv_title_name = null;
  }
}
