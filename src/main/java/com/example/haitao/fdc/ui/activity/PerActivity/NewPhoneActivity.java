/*
 * Lets the user rebind their account to a new mobile number in three server steps: check the
 * number and send an SMS code, check the code, then change the number. getcode checks the typed
 * number and posts it. On success it starts a 60-second TimeCount that locks the resend label.
 * Tapping the "yes" icon runs checkcode, which posts the stored phone with the typed code. Only if
 * the code is accepted does it post the user id and the same phone to change the binding and close
 * the screen. EditChangedListener decides which of the two icons is visible.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.DefaultBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
* 更换绑定手机
* */
public class NewPhoneActivity extends ActBase implements View.OnClickListener{
    private LinearLayout tv_title_back;
    private TextView tv_title_name;
    private TextView modify_pw;
    private TextView tv_modify_yzm;//重新发送验证码
    private EditText et_new_phone;//新手机号码
    private EditText et_new_yzm;//输入验证码
    /**
     * Number captured when a code is requested; both checkcode and the rebind request send this
     * value, so editing the field after requesting a code does not change what is submitted.
     */
    private String phone;
    /**
     * Countdown for the resend label; a new instance is created on each successful number check.
     */
    private TimeCount time;
    private ImageView iv_xyb_no;//没过验证码
    private ImageView iv_xyb_yes;//通过验证码
    @Override
    public void initViews() {
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("换绑手机");

        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_modify_yzm = (TextView) findViewById(R.id.tv_modify_yzm);
        et_new_phone = (EditText) findViewById(R.id.et_new_phone);
        et_new_yzm = (EditText) findViewById(R.id.et_new_yzm);
        iv_xyb_no = findViewById(R.id.iv_xyb_no);
        iv_xyb_yes = findViewById(R.id.iv_xyb_yes);
        tv_title_back.setOnClickListener(this);
        tv_modify_yzm.setOnClickListener(this);
        iv_xyb_no.setOnClickListener(this);
        iv_xyb_yes.setOnClickListener(this);
        // Read before the user can type anything; onClick reads the field again right before each
        // code request.
        phone = et_new_phone.getText().toString().trim();
        //输入框长度监听
        et_new_yzm.addTextChangedListener(new EditChangedListener());



    }
    //输入框长度监听
    private class EditChangedListener implements TextWatcher {

        /**
         * Uses the exact length six: typing the sixth character hides iv_xyb_no and shows
         * iv_xyb_yes, while typing a seventh or deleting one swaps them back, so exactly one icon
         * is visible after each edit.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 6) {
                iv_xyb_no.setVisibility(View.GONE);
                iv_xyb_yes.setVisibility(View.VISIBLE);
            } else {
                iv_xyb_no.setVisibility(View.VISIBLE);
                iv_xyb_yes.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

    }

    /**
     * Nothing is loaded up front; every request starts from a tap.
     */
    @Override
    public void initDatas() {

    }

    /**
     * Returns false; the title views used by this screen come from its own layout through
     * findViewById.
     */
    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.new_phone_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_modify_yzm:
                // Reads the number again here so that the later code check sends the number the
                // code was requested for.
                phone = et_new_phone.getText().toString().trim();
                getcode();
                break;
                //没有通过验证
            case R.id.iv_xyb_no:
                // Only attaches another watcher; each one applies the same six-character rule to
                // the icons.
                et_new_yzm.addTextChangedListener(new EditChangedListener());
                break;
                //通过验证
            case R.id.iv_xyb_yes:
                // This icon is shown only while the code field holds six characters, so the code
                // check starts only from that state.
                et_new_yzm.addTextChangedListener(new EditChangedListener());
                checkcode();
                break;
        }

    }

    /**
     * Checks the input twice before any request: an empty field shows 手机号不能为空, and any length
     * other than 11 shows 请输入正确的手机号. For example, a 10-digit entry never reaches the server. Once
     * the request is sent, every outcome dismisses the loading dialog.
     */
    public void getcode(){
        if(!et_new_phone.getText().toString().trim().equals("")){
            if(et_new_phone.getText().toString().trim().length() == 11){
                dialogLoading.show();
                OkHttpUtils.post()
                        .url("https://www.shop.example/group_user.php?act=mobile_exists")
                        .addParams("phone_number",et_new_phone.getText().toString().trim())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dialogLoading.dismiss();
                                Toast.makeText(mSelf, "请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // If parsing throws, the dialog is dismissed in the catch
                                    // block instead. The response and the exception are only
                                    // logged, so the user sees no toast.
                                    DefaultBean defaultBean = new Gson().fromJson(response, DefaultBean.class);
                                    dialogLoading.dismiss();
                                    // Code 10000 means the number is free and a code is on its
                                    // way. 10001 means already registered, 10002 means the daily
                                    // SMS limit was hit, and 10003 means a bad format. Any other
                                    // code shows 未知错误.
                                    switch (defaultBean.getCode()) {
                                        case "10000":
                                            // 60000 ms total in 1000 ms ticks, so the label counts
                                            // down in whole seconds for one minute before onFinish
                                            // re-enables it.
                                            time = new TimeCount(60000, 1000);
                                            time.start();
                                            //输入框长度监听
                                            et_new_yzm.addTextChangedListener(new EditChangedListener());
                                            Toast.makeText(mSelf, "验证码发送中...", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "10001":
                                            Toast.makeText(mSelf, "该手机号码已经注册", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "10002":
                                            Toast.makeText(mSelf, "同一手机号验证码短信发送超过5条,请明天再试吧", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "10003":
                                            Toast.makeText(mSelf, "手机格式不正确", Toast.LENGTH_SHORT).show();
                                            break;
                                        default:
                                            Toast.makeText(mSelf, "未知错误", Toast.LENGTH_SHORT).show();
                                            break;

                                    }
                                } catch (Exception e) {
                                    dialogLoading.dismiss();
                                    Log.i("注册获取验证码response", response.toString());
                                    Log.i("注册获取验证码时出错", e.toString());
                                }
                            }
                        });

            }
            else {
                Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
        }

    }
    //倒数计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Makes the resend label tappable again and changes its text, so a new code can be
         * requested through getcode.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            tv_modify_yzm.setText("重新验证");
            tv_modify_yzm.setClickable(true);

        }

        /**
         * Disables the label on every tick so it cannot be tapped during the countdown. Integer
         * division turns, for example, 45300 ms into 重新获取45s.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_modify_yzm.setClickable(false);
            tv_modify_yzm.setText("重新获取" + millisUntilFinished / 1000 + "s");

        }
    }
    /**
     * Chains two requests: the code check first, then the rebind. No loading dialog is shown here,
     * but a parse failure still dismisses the shared dialog. A failed or rejected first request
     * only shows a toast and never reaches the rebind.
     */
    private void checkcode() {
        OkHttpUtils.post().
                url("https://www.shop.example/group_user.php?act=mobile_sms")
                .addParams("phone_number", phone)
                .addParams("verifycode", et_new_yzm.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mSelf, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            DefaultBean defaultBean = new Gson().fromJson(response, DefaultBean.class);
                            LogUtil.e("**"+ phone+response);
                            // 10000 accepts the code and starts the rebind; 10001 means a wrong
                            // code; anything else shows 未知错误.
                            switch (defaultBean.getCode()) {
                                case "10000":
                                    // Sends user_id from shared preferences (empty string when
                                    // absent) together with the phone that was just verified.
                                    OkHttpUtils.post().
                                            url("https://www.shop.example/group_user.php?act=change_mob")
                                            .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                                            .addParams("mobile_phone", phone)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    Toast.makeText(mSelf, "请求失败,请重试...", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    LogUtil.e("--"+response);
                                                    try {
                                                        DefaultBean defaultBean = new Gson().fromJson(response, DefaultBean.class);
                                                        switch (defaultBean.getCode()) {
                                                            // Only success closes the screen. Any other code
                                                            // shows the server's msg text and leaves the screen
                                                            // open for another try.
                                                            case "10000":
                                                                Toast.makeText(mSelf, "修改成功", Toast.LENGTH_SHORT).show();
                                                                finish();
                                                                break;
                                                            default:
                                                                Toast.makeText(mSelf, defaultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                                break;
                                                        }
                                                    } catch (Exception e) {
                                                        // A response that cannot be parsed is logged and
                                                        // reported as 数据错误.
                                                        Log.i("response", response.toString());
                                                        Log.i("Exception", e.toString());
                                                        Toast.makeText(mSelf, "数据错误", Toast.LENGTH_SHORT).show();
                                                    }

                                                }
                                            });
                                    break;
                                case "10001":
                                    //错误的验证码
                                    Toast.makeText(mSelf, "验证码错误", Toast.LENGTH_SHORT).show();
                                    break;

                                default:
                                    Toast.makeText(mSelf, "未知错误", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            dialogLoading.dismiss();
                        }
                    }
                });
    }

}
