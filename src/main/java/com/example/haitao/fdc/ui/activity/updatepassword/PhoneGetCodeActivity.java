/*
 * Runs the parent's verification flow unchanged, but after super.initViews creates the views it
 * retitles the screen and locks the phone field to the stored user_phone.
 */
package com.example.haitao.fdc.ui.activity.updatepassword;

import com.example.haitao.fdc.lookforclothnew.activity.ForgetPwActivity;

/**
 * 账户与安全里的修改密码：向登录账号绑定的手机号发验证码，验证通过后到 ForgetNewPWActivity 设置新密码。
 * 流程同忘记密码，只是手机号取自登录信息、不能修改。
 */
public class PhoneGetCodeActivity extends ForgetPwActivity {

    @Override
    public void initViews() {
        super.initViews();
        tv_title_name.setText("修改密码");
        et_phone.setText(sharedPreferencesUtils.getString("user_phone", ""));
        et_phone.setEnabled(false);
    }
}
