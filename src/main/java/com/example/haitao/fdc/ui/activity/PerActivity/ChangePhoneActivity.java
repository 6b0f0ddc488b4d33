/*
 * Lets the user rebind their account to a new mobile number in three server round trips. Tapping
 * tv_code calls getcode, which validates the typed number, stores it in phone, clears checkedCode
 * and posts it to mobile_exists; the reply codes cover whether an SMS code is being sent. Tapping
 * btn_binding calls changephone. If the code has not been verified yet, changephone sends it to
 * mobile_sms through checkcode. On success checkcode caches the code and calls changephone again,
 * which then posts change_mob. The number sent in both later requests is the phone captured by the
 * last successful getcode.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.DefaultBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 更换绑定手机号
 */

public class ChangePhoneActivity extends ActBase implements View.OnClickListener{

    @InjectView(R.id.ed_phone)
    EditText ed_phone;
    @InjectView(R.id.tv_code)
    TextView tv_code;
    @InjectView(R.id.ed_code)
    EditText ed_code;
    @InjectView(R.id.btn_binding)
    Button btn_binding;
    /**
     * Assigned only in getcode, after the format check passes. Later edits to ed_phone have no
     * effect on the rebinding until getcode runs again.
     */
    private String phone;
    /** 服务器已核对过的验证码（对应 phone） */
    private String checkedCode;
    @InjectView(R.id.tv_title_name)
    TextView tv_title_name;

    @Override
    public int setRootView() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initViews() {
        // Must run before any injected view is touched. Every listener set up below dereferences
        // these fields.
        ButterKnife.inject(this);
        tv_title_name.setText("换绑手机");
        tv_code.setOnClickListener(this);
        btn_binding.setOnClickListener(this);
        // Keeps btn_binding in step with the code field, so the button is only enabled while there
        // is some code to submit.
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace alone counts as empty. For example, "  " turns the
                // button grey and disables it.
                if(s.toString().trim().length()>0){
                    btn_binding.setBackgroundColor(Color.rgb(255,0,0));
                    btn_binding.setEnabled(true);
                }else{
                    btn_binding.setBackgroundColor(Color.rgb(204,204,204));
                    btn_binding.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_code:
                getcode();
                break;
            case R.id.btn_binding:
                // Repeats the watcher's emptiness rule at click time before going on to the
                // stricter check in changephone.
                if(ed_code.getText().toString().trim().equals("")){
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else{
                    changephone();
                }
                break;
        }
    }

    private void changephone() {
        // Only the trimmed length is checked here, not the characters. "12345" is rejected with a
        // toast and no request, while any six characters go on.
        if(ed_code.getText().toString().trim().length() != 6){
            Toast.makeText(this,"请正确输入6位验证码",Toast.LENGTH_SHORT).show();
        }else if(!ed_code.getText().toString().trim().equals(checkedCode)){
            checkcode();
        }else{
            // The loading dialog is dismissed on every exit path below: network error, response,
            // and a build or enqueue exception.
            dialogLoading.show();
            try {
                // Sends the user id from shared preferences, defaulting to an empty string when
                // none is stored, together with the number captured in getcode. The code itself is
                // not sent here, only the verified number.
                OkHttpUtils
                        .post()
                        .url("https://www.shop.example/group_user.php?act=change_mob")
                        .addParams("user_id",sharedPreferencesUtils.getString("user_id",""))
                        .addParams("mobile_phone",phone)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dialogLoading.dismiss();
                                Toast.makeText(ChangePhoneActivity.this, "请求失败,请重试...", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                dialogLoading.dismiss();
                                try {
                                    DefaultBean bean = new Gson().fromJson(response,DefaultBean.class);
                                    // Only "10000" closes the screen. Any other code shows the
                                    // server's message. A null code makes the String switch throw,
                                    // and the catch below reports it as a data error.
                                    switch (bean.getCode()){
                                        case "10000"://修改成功
                                            Toast.makeText(ChangePhoneActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            ChangePhoneActivity.this.finish();
                                            break;
                                        default:
                                            Toast.makeText(ChangePhoneActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                            break;
                                    }

                                }catch (Exception e){
                                    Log.i("response",response.toString());
                                    Log.i("Exception",e.toString());
                                    Toast.makeText(ChangePhoneActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            }catch  (Exception e){
                // Only catches exceptions raised while building or enqueueing the request.
                // Failures inside the callbacks are handled in the callbacks themselves.
                dialogLoading.dismiss();
                Log.i("Exception",e.toString());
                Toast.makeText(this,"请求参数错误",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 先把验证码交服务器核对（mobile_sms），通过后再换绑
     */
    private void checkcode() {
        // Captured once, so the value cached on success is exactly the one the server checked,
        // even if the field is edited while the request is in flight.
        final String code = ed_code.getText().toString().trim();
        dialogLoading.show();
        OkHttpUtils
                .post()
                .url("https://www.shop.example/group_user.php?act=mobile_sms")
                .addParams("phone_number",phone)
                .addParams("verifycode",code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoading.dismiss();
                        Toast.makeText(ChangePhoneActivity.this, "请求失败,请重试...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogLoading.dismiss();
                        try {
                            DefaultBean bean = new Gson().fromJson(response,DefaultBean.class);
                            // Comparing with the constant first means a null code falls through to
                            // the error branch without throwing.
                            if ("10000".equals(bean.getCode())){
                                // Caching before the call is what makes the second changephone
                                // pass take the change_mob branch. If the field was edited in the
                                // meantime, the comparison fails and the code is verified again.
                                checkedCode = code;
                                changephone();
                            }else{
                                // Every non-"10000" reply is reported as a wrong code, whatever
                                // the server's message.
                                Toast.makeText(ChangePhoneActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            Toast.makeText(ChangePhoneActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void getcode() {
        if(ed_phone.getText().toString().trim().equals("")){
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }else{
            // Requires 11 digits, starting with 1 and then 3 to 9. For example, 13812345678
            // passes, while 12812345678 and 1381234567 are rejected.
            if(!ed_phone.getText().toString().trim().matches("^1[3-9]\\d{9}$")){
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }else{
                phone = ed_phone.getText().toString().trim();
                // Cleared so that a code verified for an earlier number cannot be reused to rebind
                // to this one.
                checkedCode = null;
                dialogLoading.show();
                try {
                    OkHttpUtils
                            .post()
                            .url("https://www.shop.example/group_user.php?act=mobile_exists")
                            .addParams("phone_number",phone)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    dialogLoading.dismiss();
                                    Toast.makeText(ChangePhoneActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        DefaultBean bean = new Gson().fromJson(response,DefaultBean.class);
                                        // The dismissal sits after parsing, so a parse failure
                                        // skips it; the catch block dismisses the dialog in that
                                        // case instead.
                                        dialogLoading.dismiss();
                                        // Only "10000" means a code is on its way. The other known
                                        // codes and the default case just show a message, so
                                        // nothing is sent for them.
                                        switch (bean.getCode()){
                                            case "10000"://验证码发送中
                                                Toast.makeText(ChangePhoneActivity.this, "验证码发送中...", Toast.LENGTH_SHORT).show();
                                                break;
                                            case "10001"://该手机号码已经注册
                                                Toast.makeText(ChangePhoneActivity.this, "该手机号码已经注册", Toast.LENGTH_SHORT).show();
                                                break;
                                            case "10002"://同一手机号验证码短信发送超过5条,请明天再试吧
                                                Toast.makeText(ChangePhoneActivity.this, "同一手机号验证码短信发送超过5条,请明天再试吧", Toast.LENGTH_SHORT).show();
                                                break;
                                            case "10003"://手机格式不正确
                                                Toast.makeText(ChangePhoneActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                                                break;
                                            default:
                                                Toast.makeText(ChangePhoneActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }catch (Exception e){
                                        // On an unparsable reply the dialog is closed and the
                                        // reply and error are logged, but no toast is shown.
                                        dialogLoading.dismiss();
                                        Log.i("注册获取验证码response",response.toString());
                                        Log.i("注册获取验证码时出错",e.toString());
                                    }
                                }
                            });
                }catch  (Exception e){
                    dialogLoading.dismiss();
                    Log.i("Exception",e.toString());
                    Toast.makeText(this,"请求参数错误",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
