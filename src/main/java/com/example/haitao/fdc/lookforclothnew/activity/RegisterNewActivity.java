/*
 * Runs the registration form: phone number, a password typed twice, a captcha image and an
 * agreement checkbox. initViews binds the views, sets the title and draws a captcha whose
 * lowercased code is kept in realCode. onViewClicked routes every bound click: back, captcha
 * refresh, two agreement pages opened in a browser, and submission. Submission walks a fixed chain
 * of checks, and each failure shows one toast and stops. Only when all checks pass does ShowDialog
 * post the phone number. A zero result code then opens LoginRegistCodeAcitivity with the phone,
 * the password, flag "2" and the returned salt.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.bean.RegiestNewUser;
import com.example.haitao.fdc.lookforclothnew.other.CodeUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;

import okhttp3.Call;

public class RegisterNewActivity extends ActBase {
    @InjectView(R.id.iv_return)
    ImageView ivReturn;
    @InjectView(R.id.tv_title_back)
    LinearLayout tvTitleBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.et_password2)
    EditText etPassword2;
    @InjectView(R.id.et_show_code)
    EditText etShowCode;
    @InjectView(R.id.iv_showCode)
    ImageView ivShowCode;
    @InjectView(R.id.cb_agree_check)
    CheckBox cbAgreeCheck;
    @InjectView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @InjectView(R.id.tv_privacy_guidelines)
    TextView tvPrivacyGuidelines;
    @InjectView(R.id.tv_next_login_no)
    TextView tvNextLoginNo;
    @InjectView(R.id.tv_next_login_off)
    TextView tvNextLoginOff;

    /**
     * Lowercased code of the captcha now on screen. It is replaced together with the bitmap in
     * initViews and on a captcha tap.
     */
    String realCode;
    /**
     * Lowercased captcha input, read fresh on every submit.
     */
    String phoneCode;

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        TextView title=(TextView)findViewById(R.id.tv_title_name);
        title.setText("注册");
        // The bitmap is created before getCode, so the stored code belongs to the image shown.
        ivShowCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        realCode = CodeUtils.getInstance().getCode().toLowerCase();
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
        return R.layout.activity_register_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews also calls ButterKnife.inject. Repeating it binds the same fields to the same
        // views again.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tv_next_login_off, R.id.iv_showCode, R.id.cb_agree_check, R.id.tv_service_agreement, R.id.tv_privacy_guidelines,
            R.id.iv_return,R.id.tv_next_login_no})
    public void onViewClicked(View view) {
        // Clicks on cb_agree_check and tv_next_login_no match no case and do nothing here.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_showCode:
                ivShowCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                realCode = CodeUtils.getInstance().getCode().toLowerCase();
                break;
            case R.id.tv_service_agreement:
                OtherUtils.GoToBroewer(getApplicationContext(), "https://www.cloth-shop.example/Service.html");

                break;
            case R.id.tv_privacy_guidelines:
                OtherUtils.GoToBroewer(getApplicationContext(), "https://www.cloth-shop.example/Notices.html");

                break;
            case R.id.tv_next_login_off:
                // Both sides are lowercased, so the captcha match ignores case.
                phoneCode = etShowCode.getText().toString().toLowerCase();
                // The checks run in this order, and the first failure wins: empty phone, empty
                // password, under 8 characters, pattern, second password differs, wrong captcha,
                // agreement unchecked.
                if (getEditTextString(etPhoneNumber).equals("")){
                    Toast.makeText(mSelf,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else {
                if (getEditTextString(etPassword).equals("")){
                    Toast.makeText(mSelf,"请输入密码",Toast.LENGTH_SHORT).show();
                }else {
                    // This check comes before the pattern, so a short password gets the length
                    // message rather than the general one.
                    if (getEditTextString(etPassword).length()<8){
                        Toast.makeText(mSelf,"密码最低8位",Toast.LENGTH_SHORT).show();
                    }else {
                        // The two lookaheads reject passwords made only of digits or only of
                        // letters. The class allows ASCII letters and digits only, 8 to 16 of
                        // them. For example, "abcd1234" passes, while "12345678", "abcdefgh" and
                        // "abcd_123" fail.
                        if (!getEditTextString(etPassword).matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
                            Toast.makeText(this,"密码由8~16位数字和字母组合",Toast.LENGTH_SHORT).show();
                        }else {
                            if (!getEditTextString(etPassword2).equals(getEditTextString(etPassword))){
                                Toast.makeText(this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                            }else {
                                if (!phoneCode.equals(realCode)) {
                                    showToast("验证码错误");
                                }else {
                                    if (!cbAgreeCheck.isChecked()){
                                        Toast.makeText(mSelf,"请仔细阅读ClothHub平台服务协议",Toast.LENGTH_SHORT).show();
                                    }else {
                                        ShowDialog();
                                    }
                                }
                            }
                        }
                    }
                }
                }
                break;
        }
    }

    private void ShowDialog() {

        // Only the phone number is sent, with command "identity". The password is not in this
        // request and reaches the next screen through the intent. A failed request is only logged.
        OkHttpUtils.post().url("https://auth.cloth-shop.example/servlet/authority?")
                .addParams("action","setInfo")
                .addParams("command","identity")
                .addParams("objectName","Authority")
                .addParams("authority_type","1")
                .addParams("authority_new",getEditTextString(etPhoneNumber))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("--------e= "+e);
            }
            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("--------response= "+response);
                RegiestNewUser info = new Gson().fromJson(response, RegiestNewUser.class);
                if (info.getCode() == 0) {

                    // The phone and password are read from the fields again when the response
                    // arrives, so edits made while the request was pending are what get passed.
                    // info.getData()+"" turns the returned data into a string, which becomes
                    // "null" if there was no data.
                    SoftReference<Intent> intent =new SoftReference<>(new Intent(getApplicationContext(),LoginRegistCodeAcitivity.class).putExtra("phone",getEditTextString(etPhoneNumber)).putExtra("pass",getEditTextString(etPassword)).putExtra("flag","2").putExtra("ec_salt",info.getData()+""));
                    startActivity(intent.get());



                } else {
                    ToastUtil.To("" + info.getMessage());
                }
            }
        });

    }
}
