/*
 * Screen titled as a password change that, on confirm, posts a change_pwd_email request for the
 * current user. It reads the stored user_email to show a masked hint, and posts the stored user_id
 * and the unmasked email when iv_xyb_yes is tapped. The reply is parsed as DefaultBean. Code
 * "10000" shows a prompt saying a verification email was sent, any other code shows the server's
 * msg, and failures show fixed error toasts. The back view and tv_modify_phone both just finish
 * the screen.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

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
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewModifyEmailActivity extends ActBase implements View.OnClickListener {

    private LinearLayout tv_title_back;
    private TextView tv_title_name,tv_modify_phone;
    private TextView tv_email;
    private EditText et_modify_pw,et_modify_pw1;
    private ImageView iv_pw_chage,iv_xyb_yes;
    /**
     * After initViews, email holds the masked form; the request rereads the raw address from
     * preferences instead of using this field.
     */
    private String email,pwd,pwd2;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_new_modify_email;
    }

    @Override
    public void initViews() {
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_email = (TextView) findViewById(R.id.tv_email);

        tv_title_name.setText("修改密码");
        tv_modify_phone = (TextView) findViewById(R.id.tv_modify_phone);
        iv_xyb_yes = (ImageView) findViewById(R.id.iv_xyb_yes);

        email=sharedPreferencesUtils.getString("user_email","");
        // 隐藏邮箱中间部分，太短的邮箱原样显示
        if (email.length() >= 10) {
            email=email.substring(0,3)+"****"+email.substring(10,email.length());
        }
        // Set as a hint, so it shows only while the view has no text of its own.
        tv_email.setHint(email);
        tv_title_back.setOnClickListener(this);
        tv_modify_phone.setOnClickListener(this);
        iv_xyb_yes.setOnClickListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_modify_phone:
                // This view only closes the screen, the same as the back button.
                finish();
                break;
            case R.id.iv_xyb_yes:
                Log.i("i",sharedPreferencesUtils.getString("user_id", ""));
                Log.i("i",sharedPreferencesUtils.getString("user_email", ""));
                try {
                    OkHttpUtils.post()
                            .url("https://www.shop.example/group_user.php?act=change_pwd_email")
                            .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                            .addParams("email", sharedPreferencesUtils.getString("user_email", ""))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.i("Exception",e.toString());
                                    Toast.makeText(NewModifyEmailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        DefaultBean comfirmPhoneBean = new Gson().fromJson(response, DefaultBean.class);
                                        // getCode is a String here. A null code throws inside the
                                        // switch and lands in the catch below, and so does an
                                        // unparseable or empty body.
                                        switch (comfirmPhoneBean.getCode()){
                                            case "10000":
                                                Toast.makeText(NewModifyEmailActivity.this, "验证邮件已发送，请前往您的邮箱，查看验证邮件并完成验证", Toast.LENGTH_SHORT).show();
                                                break;
                                            default:
                                                // Any non-success code shows the server's message as
                                                // it is.
                                                Toast.makeText(NewModifyEmailActivity.this, comfirmPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();

                                        }
                                    }catch (Exception e){
                                        Log.i("response",response.toString());
                                        Log.i("Exception",e.toString());
                                        Toast.makeText(NewModifyEmailActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }catch (Exception e){
                    // Catches failures thrown while building or starting the request; the inner
                    // try covers the response handling separately.
                    Log.i("Exception",e.toString());
                    Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
