/*
 * Copies nine views from the given source into the matching fields of a Login2Activity, and clears
 * those fields again. inject looks up each view id through the ButterKnife Finder and casts it to
 * the field's type before assigning it. reset sets the same nine fields back to null, so the
 * target no longer holds the views. Both methods must cover the same list of fields; a view added
 * to one must be added to the other.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class Login2Activity$$ViewInjector<T extends Login2Activity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source. The
        // quoted string names the field in that error message.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        // castView checks that the found view has the field's type, so a layout whose id points at
        // another widget class fails here and does not fail later at use.
        target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.iv_login_bick, "field 'ivLoginBick'");
        target.ivLoginBick = (ImageView) finder.castView(view, R.id.iv_login_bick, "field 'ivLoginBick'");
        view = finder.findRequiredView(source, R.id.et_login_number, "field 'etLoginNumber'");
        target.etLoginNumber = (EditText) finder.castView(view, R.id.et_login_number, "field 'etLoginNumber'");
        view = finder.findRequiredView(source, R.id.et_login_pw, "field 'etLoginPw'");
        target.etLoginPw = (EditText) finder.castView(view, R.id.et_login_pw, "field 'etLoginPw'");
        view = finder.findRequiredView(source, R.id.login_img_eye_close, "field 'loginImgEyeClose'");
        target.loginImgEyeClose = (ImageView) finder.castView(view, R.id.login_img_eye_close, "field 'loginImgEyeClose'");
        view = finder.findRequiredView(source, R.id.tv_forget_pw, "field 'tvForgetPw'");
        target.tvForgetPw = (TextView) finder.castView(view, R.id.tv_forget_pw, "field 'tvForgetPw'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = finder.findRequiredView(source, R.id.tv_sms_login, "field 'tvSmsLogin'");
        target.tvSmsLogin = (TextView) finder.castView(view, R.id.tv_sms_login, "field 'tvSmsLogin'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
        target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    }

    @Override
    public void reset(T target) {
        // The order matches inject, which makes it easy to check that every field set there is
        // released here.
        target.ivBg = null;
        target.ivLoginBick = null;
        target.etLoginNumber = null;
        target.etLoginPw = null;
        target.loginImgEyeClose = null;
        target.tvForgetPw = null;
        target.tvLogin = null;
        target.tvSmsLogin = null;
        target.tvRegister = null;
    }
}
