/*
 * Binds the return icon, the submit button and the two password boxes of EnterorisePWActivity to
 * its fields, and reset clears the same four fields.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class EnterorisePWActivity$$ViewInjector<T extends com.example.haitao.fdc.ui.activity.PerActivity.EnterorisePWActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails injection with the
    // quoted field description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.icon_return, "field 'icon_return'");
    target.icon_return = (ImageView) finder.castView(view, R.id.icon_return, "field 'icon_return'");
    view = finder.findRequiredView(source, R.id.btn_getnum, "field 'btn_getnum'");
    target.btn_getnum = (Button) finder.castView(view, R.id.btn_getnum, "field 'btn_getnum'");
    view = finder.findRequiredView(source, R.id.edit_password1, "field 'edit_password1'");
    target.edit_password1 = (EditText) finder.castView(view, R.id.edit_password1, "field 'edit_password1'");
    view = finder.findRequiredView(source, R.id.edit_password2, "field 'edit_password2'");
    target.edit_password2 = (EditText) finder.castView(view, R.id.edit_password2, "field 'edit_password2'");
  }

  @Override public void reset(T target) {
    // Clears only what inject assigned, leaving the activity's string fields untouched.
    target.icon_return = null;
    target.btn_getnum = null;
    target.edit_password1 = null;
    target.edit_password2 = null;
  }
}
