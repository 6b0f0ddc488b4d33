/*
 * Lets the user enter the SMS code, then chains up to three requests. sendCode optionally resends
 * the code. submit logs in or registers against the authority endpoint. getUserDetail fetches and
 * stores the second account. getUserDetail runs only after a successful submit, and only its
 * success returns to MainActivity. The loading dialog shown in submit is therefore dismissed by
 * whichever branch ends the chain. A TimeCount started on entry, and again after each successful
 * resend, locks the resend button for 60 seconds; onDestroy cancels the current one.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.bean.IFindUserInfoClass;
import com.example.haitao.fdc.lookforclothnew.bean.LoginAuthority;
import com.example.haitao.fdc.lookforclothnew.bean.LoginUserDetail;
import com.example.haitao.fdc.lookforclothnew.bean.RegiestNewUser;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.MD5Utils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 输入短信验证码：flag "0" 为手机号登录（LoginSMSActivity，验证码由 command=dynamic 发出），
 * flag "2" 为注册（RegisterNewActivity，command=identity 发出，另带 pass 和 ec_salt）。
 * 验证码交给认证服务登录或注册，成功后保存找布账号信息，再取发财布账号信息并保存为已登录，回到首页。
 */
public class LoginRegistCodeAcitivity extends ActBase implements View.OnClickListener {
    /**
     * Shared by sendCode and submit; both post form fields to it with objectName Authority and
     * authority_type 1, and only action and command tell the two apart.
     */
    private static final String AUTHORITY_URL = "https://auth.cloth-shop.example/servlet/authority?";
    private EditText et_code;
    private TextView tv_get_code;
    /**
     * The current countdown; replaced after each successful resend and cancelled in onDestroy,
     * which relies on initViews having assigned it.
     */
    private TimeCount time;
    private String phone;
    private String flag;
    /**
     * Only read in register mode; pass is hashed in submit, while ec_salt can be replaced by a
     * resend before it is sent.
     */
    private String pass;
    private String ec_salt;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_login_regist_code;
    }

    @Override
    public void initViews() {
        // getStringExtra returns null for a missing extra, so pass and ec_salt are null when the
        // caller sends only phone and flag, which is fine in login mode where they are never read.
        phone = getIntent().getStringExtra("phone");
        flag = getIntent().getStringExtra("flag");
        pass = getIntent().getStringExtra("pass");
        ec_salt = getIntent().getStringExtra("ec_salt");
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        TextView tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        TextView tv_login = (TextView) findViewById(R.id.tv_login);
        tv_title_name.setText(isRegister() ? "注册" : "手机号登录");
        tv_login.setText(isRegister() ? "注册" : "登录");
        tv_phone.setText("验证码已发送至 " + phone);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        //上一页刚发过验证码
        time = new TimeCount(60000, 1000);
        // A 60000 ms total with 1000 ms ticks makes onTick count the label down from about 60s,
        // after which onFinish makes the button clickable again.
        time.start();
    }

    @Override
    public void initDatas() {

    }

    /**
     * Calling equals on the literal means a null flag never throws and simply selects login mode,
     * as does any value other than "2".
     */
    private boolean isRegister() {
        return "2".equals(flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_login:
                // Only an empty result is rejected here; any non-empty code is sent unchanged,
                // leaving format checks to the server.
                if (getEditTextString(et_code).length() == 0) {
                    showToast("请输入验证码");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * 重新发送验证码，与上一页的请求相同；注册时换用新的 ec_salt
     */
    private void sendCode() {
        OkHttpUtils.post().url(AUTHORITY_URL)
                .addParams("action", "setInfo")
                .addParams("objectName", "Authority")
                .addParams("authority_new", phone)
                .addParams("authority_type", "1")
                .addParams("command", isRegister() ? "identity" : "dynamic")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                RegiestNewUser info = new Gson().fromJson(response, RegiestNewUser.class);
                // A non-zero code leaves the button clickable and shows the server message, so the
                // user can try again at once.
                if (info.getCode() == 0) {
                    if (isRegister()) {
                        // The salt from the latest identity request replaces the one handed over
                        // by the previous screen, so submit always pairs the newest code with its
                        // own salt.
                        ec_salt = info.getData() + "";
                    }
                    time = new TimeCount(60000, 1000);
                    time.start();
                } else {
                    showToast("" + info.getMessage());
                }
            }
        });
    }

    /**
     * 验证码登录（command=login）或注册（command=register，带密码 MD5 和 ec_salt）
     */
    private void submit() {
        // The dialog stays up across both submit and getUserDetail: each failure branch dismisses
        // it, and the success branch leaves it open for getUserDetail to close.
        dialogLoading.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("objectName", "Authority");
        map.put("authority_new", phone);
        map.put("authority_type", "1");
        map.put("authority_code", getEditTextString(et_code));
        if (isRegister()) {
            map.put("command", "register");
            // The plain password from the previous screen is hashed on the device with
            // MD5Utils.md5jdk and sent beside ec_salt as a separate field.
            map.put("password", MD5Utils.md5jdk(pass));
            map.put("ec_salt", ec_salt);
        } else {
            map.put("command", "login");
        }
        OkHttpUtils.post().url(AUTHORITY_URL).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialogLoading.dismiss();
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("authority " + response);
                // The same response is parsed twice. LoginAuthority supplies code and message;
                // IFindUserInfoClass supplies the account data that is stored and whose my_token
                // feeds getUserDetail.
                LoginAuthority result = new Gson().fromJson(response, LoginAuthority.class);
                if (result.getCode() == 0) {
                    IFindUserInfoClass info = new Gson().fromJson(response, IFindUserInfoClass.class);
                    // The first account is saved before the second lookup starts, so it stays
                    // stored even if getUserDetail fails.
                    sharedPreferencesUtils.saveIFindUserInfo(info);
                    getUserDetail(info.getMy_token());
                } else {
                    dialogLoading.dismiss();
                    showToast("" + result.getMessage());
                }
            }
        });
    }

    /**
     * 取发财布账号信息并存为已登录
     */
    private void getUserDetail(final String token) {
        // Posts the phone and the token from the authority reply through MyOkHttp with its boolean
        // argument false; both callbacks close the dialog left open by submit.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile_phone", phone);
        map.put("token", token);
        MyOkHttp.getResonse(this, "https://api.textile-shop.example/index.php?s=ifindfabricv1/User/getUserDetail", map, false, new MyResonse() {
            @Override
            public void success(String json) {
                dialogLoading.dismiss();
                LoginUserDetail detail = new Gson().fromJson(json, LoginUserDetail.class);
                // user_id is read straight from detail.getData(), so this step requires the reply
                // to carry a data object; the phone and token are saved with it.
                sharedPreferencesUtils.saveFDCUserInfo1(detail, phone, detail.getData().getUser_id(), token);
                showToast(isRegister() ? "注册成功" : "登录成功");
                Intent intent = new Intent(mSelf, MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity instance
                // and removes the screens stacked above it, including the earlier login or
                // register pages; finish then closes this one too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void failure(String msg, int code) {
                dialogLoading.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick or onFinish calls from updating tv_get_code after the
        // screen is destroyed.
        time.cancel();
    }

    //倒数计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The label loses its seconds suffix and the button becomes clickable again; this is
            // the only place that re-enables resend.
            tv_get_code.setText("重新获取");
            tv_get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick, so the button stays locked for the whole
            // countdown, including the tick fired right after start.
            tv_get_code.setClickable(false);
            // Integer division drops the fraction, so 59400 ms left shows "59s". The label counts
            // down from about 60s and never shows 0s before onFinish replaces it.
            tv_get_code.setText("重新获取" + millisUntilFinished / 1000 + "s");
        }
    }
}
