/*
 * Binds the registration screen's thirteen views to RegisterNewActivity fields and wires seven of
 * them to its onViewClicked handler. Each lookup finds the view by id in the source, casts it to
 * the field type and assigns it. Each clickable view also gets a DebouncingOnClickListener that
 * forwards the clicked view. reset nulls every field so the activity drops its view references.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class RegisterNewActivity$$ViewInjector<T extends RegisterNewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for every lookup. Each listener is attached right after its own lookup,
    // so it always lands on the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    // DebouncingOnClickListener suppresses rapid repeated clicks. doClick passes the clicked view
    // along, so onViewClicked can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // tvTitleBack and tvTitleName get no listener. Only ids listed in onViewClicked's @OnClick
    // annotation are wired to it.
    view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    view = finder.findRequiredView(source, R.id.et_show_code, "field 'etShowCode'");
    target.etShowCode = finder.castView(view, R.id.et_show_code, "field 'etShowCode'");
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'ivShowCode' and method 'onViewClicked'");
    target.ivShowCode = finder.castView(view, R.id.iv_showCode, "field 'ivShowCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The checkbox still toggles its own checked state. This listener only adds the call into
    // onViewClicked, and the registration code reads isChecked later.
    view = finder.findRequiredView(source, R.id.cb_agree_check, "field 'cbAgreeCheck' and method 'onViewClicked'");
    target.cbAgreeCheck = finder.castView(view, R.id.cb_agree_check, "field 'cbAgreeCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tvServiceAgreement' and method 'onViewClicked'");
    target.tvServiceAgreement = finder.castView(view, R.id.tv_service_agreement, "field 'tvServiceAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_privacy_guidelines, "field 'tvPrivacyGuidelines' and method 'onViewClicked'");
    target.tvPrivacyGuidelines = finder.castView(view, R.id.tv_privacy_guidelines, "field 'tvPrivacyGuidelines'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // tvNextLoginNo is wired as well, so its clicks reach onViewClicked even though only
    // tvNextLoginOff has a case there.
    view = finder.findRequiredView(source, R.id.tv_next_login_no, "field 'tvNextLoginNo' and method 'onViewClicked'");
    target.tvNextLoginNo = finder.castView(view, R.id.tv_next_login_no, "field 'tvNextLoginNo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next_login_off, "field 'tvNextLoginOff' and method 'onViewClicked'");
    target.tvNextLoginOff = finder.castView(view, R.id.tv_next_login_off, "field 'tvNextLoginOff'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Mirrors the fields assigned in inject. A field added there needs a matching null here, or the
   * activity keeps that view.
   */
  @Override public void reset(T target) {
    target.ivReturn = null;
    target.tvTitleBack = null;
    target.tvTitleName = null;
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.etShowCode = null;
    target.ivShowCode = null;
    target.cbAgreeCheck = null;
    target.tvServiceAgreement = null;
    target.tvPrivacyGuidelines = null;
    target.tvNextLoginNo = null;
    target.tvNextLoginOff = null;
  }
}
