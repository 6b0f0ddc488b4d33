/*
 * Two-step phone check. getCode asks the authority service to send a code to an 11-digit number;
 * on code 0 it remembers that number and starts a 60-second countdown on the resend button. Next
 * then posts the remembered number with the typed code to a second service. On "10000" it passes
 * the number on to the new-password screen and closes. The countdown is cancelled in onDestroy so
 * it stops touching views once the screen is gone.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.DefaultBean;
import com.example.haitao.fdc.lookforclothnew.bean.LoginAuthority;
import com.example.haitao.fdc.ui.activity.ForgetNewPWActivity;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 忘记密码：手机号收短信验证码，验证通过后到 ForgetNewPWActivity 设置新密码
 * （datas 里 phone 和 re_mobile 都是这个手机号，change_pwd 按手机号找用户）。
 */
public class ForgetPwActivity extends ActBase implements View.OnClickListener {
    protected TextView tv_title_name;
    protected EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    /**
     * Replaced by a new instance each time a code request succeeds; onDestroy cancels only the
     * latest one.
     */
    private TimeCount time;
    /**
     * 验证码发往的手机号；之后改了输入框也按这个号码验证
     */
    private String phone;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_forget_pw;
    }

    @Override
    public void initViews() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("忘记密码");
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_next:
                // phone is set only after a successful send, so a null value means no code was
                // ever sent.
                if (phone == null) {
                    showToast("请先获取验证码");
                } else if (getEditTextString(et_code).length() == 0) {
                    showToast("请输入验证码");
                } else {
                    checkCode();
                }
                break;
        }
    }

    private void getCode() {
        // Captured once and marked final so the callback records the number that was actually
        // sent, even if the input changes meanwhile.
        final String number = getEditTextString(et_phone);
        // Only the length is checked. Any 11 characters pass, and 10 or 12 are rejected.
        if (number.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        OkHttpUtils.post().url("https://auth.cloth-shop.example/servlet/authority?")
                .addParams("action", "setInfo")
                .addParams("objectName", "Authority")
                .addParams("authority_new", number)
                .addParams("authority_type", "1")
                .addParams("command", "dynamic")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LoginAuthority info = new Gson().fromJson(response, LoginAuthority.class);
                // code is compared as an int here, unlike the string codes checked in checkCode.
                if (info.getCode() == 0) {
                    // From here on, verification uses this number, not whatever the phone field
                    // holds later.
                    phone = number;
                    // 60000 ms total with a 1000 ms interval gives about sixty ticks, each
                    // rewriting the button text.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    showToast("验证码发送中...");
                } else {
                    showToast("" + info.getMessage());
                }
            }
        });
    }

    /**
     * Sends the number saved in phone, so editing the phone field after requesting a code has no
     * effect on verification.
     */
    private void checkCode() {
        OkHttpUtils.post().url("https://www.shop.example/group_user.php?act=mobile_sms")
                .addParams("phone_number", phone)
                .addParams("verifycode", getEditTextString(et_code))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("mobile_sms" + response);
                DefaultBean bean = new Gson().fromJson(response, DefaultBean.class);
                // The status arrives as a string and is matched exactly. Codes other than these
                // two show the server's msg.
                switch (bean.getCode()) {
                    case "10000":
                        Bundle b = new Bundle();
                        b.putString("phone", phone);
                        b.putString("re_mobile", phone);
                        goToActivity(ForgetNewPWActivity.class, b);
                        // Closing this screen means going back from the new-password screen skips
                        // the verification step.
                        finish();
                        break;
                    // A wrong code keeps the screen and the saved number, so the user can retype
                    // without requesting again.
                    case "10001":
                        showToast("验证码错误");
                        break;
                    default:
                        showToast("" + bean.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time is null if no code was ever sent, hence the check before cancelling.
        if (time != null) {
            time.cancel();
        }
    }

    //倒数计时
    class TimeCount extends CountDownTimer {
        /**
         * Both values are in milliseconds and are passed straight to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again once the countdown ends.
            tv_get_code.setText("重新获取");
            tv_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on each tick, not at start, so a tap that lands before
            // the first tick still goes through.
            tv_get_code.setClickable(false);
            // Integer division truncates. For example, 42500 ms left shows 42s, and 999 ms shows
            // 0s.
            tv_get_code.setText("重新获取" + millisUntilFinished / 1000 + "s");
        }
    }
}
