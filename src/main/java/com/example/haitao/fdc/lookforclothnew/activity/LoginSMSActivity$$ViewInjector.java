/*
 * Binds the five login-screen views of a LoginSMSActivity to its fields and clears them again.
 * inject looks up each view by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. reset sets the same fields back to null so the activity stops
 * holding the views.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class LoginSMSActivity$$ViewInjector<T extends LoginSMSActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // quoted field, so a layout missing any of these views stops injection at that lookup.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_show_code, "field 'etShowCode'");
    target.etShowCode = finder.castView(view, R.id.et_show_code, "field 'etShowCode'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'");
    target.iv_showCode = finder.castView(view, R.id.iv_showCode, "field 'iv_showCode'");
    view = finder.findRequiredView(source, R.id.tv_next_login_no, "field 'tvNextLoginNo'");
    target.tvNextLoginNo = finder.castView(view, R.id.tv_next_login_no, "field 'tvNextLoginNo'");
    view = finder.findRequiredView(source, R.id.tv_next_login_off, "field 'tvNextLoginOff'");
    target.tvNextLoginOff = finder.castView(view, R.id.tv_next_login_off, "field 'tvNextLoginOff'");
  }

  @Override public void reset(T target) {
    target.etPhoneNumber = null;
    target.etShowCode = null;
    target.iv_showCode = null;
    target.tvNextLoginNo = null;
    target.tvNextLoginOff = null;
  }
}
