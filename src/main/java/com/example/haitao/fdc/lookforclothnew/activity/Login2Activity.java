/*
 * Login screen that validates a phone number or account name and a password, then passes them to
 * LoginUtils.getgroup. initViews binds the views and makes the activity the click listener of six
 * of them. onClick dispatches on the clicked view's id: back finishes the activity, the eye icon
 * toggles password visibility, three links open other screens, and the login button runs the
 * checks. eyestate holds the eye toggle between clicks.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.utils.LoginUtils;

public class Login2Activity extends ActBase implements View.OnClickListener {
    @InjectView(R.id.iv_bg)
    ImageView ivBg;
    @InjectView(R.id.iv_login_bick)
    ImageView ivLoginBick;
    @InjectView(R.id.et_login_number)
    EditText etLoginNumber;
    @InjectView(R.id.et_login_pw)
    EditText etLoginPw;
    @InjectView(R.id.login_img_eye_close)
    ImageView loginImgEyeClose;
    @InjectView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @InjectView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Visibility toggle state: 1 after the eye icon has switched to the open icon and a
     * visible-password input type, 0 after it has switched back to masked input.
     */
    int eyestate = 0;


    @Override
    public void initViews() {
        // Must run before the listener calls below, because the view fields stay null until
        // injection fills them.
        ButterKnife.inject(this);
        setTitleCenterText("登录");
        ivLoginBick.setOnClickListener(this);
        loginImgEyeClose.setOnClickListener(this);
        tvForgetPw.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        // This layout must contain every id the injector requires, or inject throws during
        // initViews.
        return R.layout.activity_login2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_bick:
                finish();
                break;
            case R.id.login_img_eye_close:
                // Each click flips the state. At 0 the field becomes visible and the state becomes
                // 1. At 1 it is masked again and the state returns to 0. Two clicks restore the
                // starting look.
                switch (eyestate) {
                    case 0:
                        etLoginPw
                                .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        loginImgEyeClose.setImageResource(R.mipmap.login_eye_open);
                        // Changing the input type can move the caret, so it is put back at the end
                        // of the current text.
                        etLoginPw.setSelection(etLoginPw.getText().length());
                        eyestate = 1;
                        break;
                    case 1:
                        etLoginPw.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        loginImgEyeClose.setImageResource(R.mipmap.login_eye_close);
                        etLoginPw.setSelection(etLoginPw.getText().length());
                        eyestate = 0;
                        break;
                }
                break;
            case R.id.tv_forget_pw://忘记密码
                goToActivity(ForgetPwActivity.class);
                break;
            case R.id.tv_login://登录
                // The checks run in order, so at most one toast appears. With both fields empty,
                // only the number prompt is shown.
                if (getEditTextString(etLoginNumber).equals("")) {
                    showToast("请输入手机号/发财号");
                } else {
                    if (getEditTextString(etLoginPw).equals("")) {
                        showToast("请输入密码");
                    } else {
                        // Reached only when both fields are non-empty. The activity is passed
                        // along with the number and password.
                        LoginUtils.getgroup(getEditTextString(etLoginNumber), getEditTextString(etLoginPw), this);
                    }
                }
                break;
            case R.id.tv_sms_login:
                goToActivity(LoginSMSActivity.class);
                break;
            case R.id.tv_register:
                goToActivity(RegisterNewActivity.class);
                break;
        }
    }
}
