/*
 * Runs a phone-number login screen that is guarded by a captcha image drawn on the device.
 * initViews binds the views, shows a fresh captcha and keeps its lowercased code in realCode,
 * while a text-watch helper swaps between two "next" views as the phone and code fields change. A
 * click on the active view checks the phone length and the typed captcha, then ShowDialog posts
 * the number to the authority servlet. On a zero result code it opens LoginRegistCodeAcitivity
 * carrying the phone. Tapping the captcha image replaces both the bitmap and realCode.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.bean.LoginAuthority;
import com.example.haitao.fdc.lookforclothnew.other.CodeUtils;
import com.example.haitao.fdc.lookforclothnew.other.IEditTextChangeListener;
import com.example.haitao.fdc.lookforclothnew.other.WorksSizeCheckUtil;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;

import okhttp3.Call;

public class LoginSMSActivity extends ActBase implements View.OnClickListener {

    @InjectView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @InjectView(R.id.et_show_code)
    EditText etShowCode;
    @InjectView(R.id.iv_showCode)
    ImageView iv_showCode;
    @InjectView(R.id.tv_next_login_no)
    TextView tvNextLoginNo;
    @InjectView(R.id.tv_next_login_off)
    TextView tvNextLoginOff;

    /**
     * Set to this activity in initViews and used as the context for the phone-number toast.
     */
    Context context = null;

    private LinearLayout tv_title_back;
    private TextView tv_title_name;

    private String phoneNumber;
    private String phoneCode;
    /**
     * Lowercase copy of the code drawn in the current captcha bitmap. It must be replaced together
     * with the bitmap, or onClick compares the input against a code that is no longer on screen.
     */
    private String realCode;



    @Override
    public void initViews() {
        // Must run before the injected fields are used, because the listener setup below
        // dereferences them.
        ButterKnife.inject(this);
        context=this;
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("手机号登录");
        tv_title_back.setOnClickListener(this);
        etShowCode.setOnClickListener(this);
        tvNextLoginOff.setOnClickListener(this);

        iv_showCode.setOnClickListener(this);
        // createBitmap runs before getCode, so the code read next belongs to the image just drawn.
        iv_showCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        realCode = CodeUtils.getInstance().getCode().toLowerCase();

        // The helper watches both edit texts, and the listener registered below receives one
        // boolean after each change.
        new WorksSizeCheckUtil.textChangeListener(tvNextLoginNo)
                .addAllEditText(etPhoneNumber,etShowCode);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean flag) {
                // When the check reports true, tvNextLoginOff replaces tvNextLoginNo. Only
                // tvNextLoginOff has this activity as its click listener, so a submit can only
                // happen in this state.
                if (flag) {
                    tvNextLoginNo.setVisibility(View.GONE);
                    tvNextLoginOff.setVisibility(View.VISIBLE);
                } else {
                    tvNextLoginNo.setVisibility(View.VISIBLE);
                    tvNextLoginOff.setVisibility(View.GONE);
                }
            }
        });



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
        return R.layout.activity_login_sms;
    }

    @Override
    public void onClick(View v) {
        // Clicks on etShowCode also arrive here but match no case, so they do nothing.
        switch (v.getId()) {
            case R.id.tv_title_back:
               finish();
                break;
            case R.id.tv_next_login_off:
                // Both inputs are lowercased so the captcha match ignores case: typing "AbC1"
                // matches a drawn "abc1".
                phoneNumber = etPhoneNumber.getText().toString().toLowerCase();
                phoneCode = etShowCode.getText().toString().toLowerCase();
                // Only the length is checked. Any 11-character input passes, while 10 or 12
                // characters show the wrong-number toast and send nothing.
                if (phoneNumber.length() != 11) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (phoneCode.equals(realCode)) {
                        ShowDialog();

                    } else {
                        Toast.makeText(this, "请输入正确的动态码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_showCode:
                iv_showCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                realCode = CodeUtils.getInstance().getCode().toLowerCase();
                break;
        }
    }

    private void ShowDialog() {
        // The phone number is the only user value sent, with command "dynamic". A failed request
        // is only logged, and the user gets no message from onError.
        OkHttpUtils.post().url("https://auth.cloth-shop.example/servlet/authority?")
                .addParams("action", "setInfo")
                .addParams("objectName", "Authority")
                .addParams("authority_new", phoneNumber)
                .addParams("authority_type", "1")
                .addParams("command", "dynamic")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("------error2-----------"+e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("-------success2-----"+response);
                LoginAuthority info = new Gson().fromJson(response, LoginAuthority.class);
                // Code 0 opens the code-entry screen with the phone and flag "0" (registration
                // passes "2"). Any other code shows the server's message.
                if (info.getCode() == 0) {
                    SoftReference<Intent> intent =new SoftReference<>(new Intent(mSelf,LoginRegistCodeAcitivity.class));
                    intent.get().putExtra("phone",phoneNumber);
                    intent.get().putExtra("flag","0");
                    startActivity(intent.get());
                } else {
                    // The "" + prefix makes the argument a String, so a null message prints as
                    // "null".
                    ToastUtil.To("" + info.getMessage());
                }
            }
        });
    }
}
