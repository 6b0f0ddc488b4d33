/*
 * Sets a new password at the end of a reset flow and sends the user back to login. initViews reads
 * "phone" and "re_mobile" from the launch bundle, and the re_mobile value is kept as user_id and
 * sent as the user_id parameter. On submit the two fields are checked in order (not empty, length,
 * equal, letter-and-digit pattern), and only when all pass is the MD5 of the password posted.
 * Response code "10000" clears the stored login data and opens Login2Activity with
 * FLAG_ACTIVITY_CLEAR_TOP; the title back control opens the same screen.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.MD5Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetNewPWActivity extends ActBase implements View.OnClickListener {
    private LinearLayout tv_title_back;
    private EditText et_modify_pw;
    private ImageView iv_pw_chage;
    private TextView tv_title_name;
    private String pwd;
    private String pwd2,phone;
    private String user_id;
    private EditText et_modify_pw1;

    @Override
    public boolean isUseTitle() {
        // Returning false means the layout's own title views are used instead of the base title
        // bar, which is why tv_title_back and tv_title_name are looked up here.
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_new_modify_pw;
    }

    @Override
    public void initViews() {
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("修改密码");
        et_modify_pw = (EditText) findViewById(R.id.et_modify_pw);
        et_modify_pw1 = (EditText) findViewById(R.id.et_modify_pw1);
        iv_pw_chage = (ImageView) findViewById(R.id.iv_pw_chage);
        tv_title_back.setOnClickListener(this);
        iv_pw_chage.setOnClickListener(this);
        // The bundle comes from ActBase.getDatas; user_id holds the "re_mobile" extra, not a
        // "user_id" extra.
        Bundle bundle = getDatas();
        phone = bundle.getString("phone");
        user_id = bundle.getString("re_mobile");
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pw_chage:
                 // Both inputs are trimmed, so leading and trailing spaces neither count toward
                 // the length nor take part in the comparison.
                 pwd = et_modify_pw.getText().toString().trim();
                 pwd2 = et_modify_pw1.getText().toString().trim();
                LogUtil.e("测试得到的 user_id"+user_id);
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(mSelf, "密码不能为空!", Toast.LENGTH_LONG).show();
                    et_modify_pw.requestFocus();
                    return;
                } else if (pwd.length() < 6 || pwd.length() >= 20) {
                    Toast.makeText(mSelf, "密码长度大于6小于20", Toast.LENGTH_LONG).show();
                    et_modify_pw.requestFocus();
                    return;
                } else if (!pwd.equals(pwd2)){
                    Toast.makeText(mSelf, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
                    et_modify_pw1.requestFocus();
                    return;
                }

                // The pattern allows only letters and digits, 8 to 16 long, and rejects all-digit
                // or all-letter input; so with the earlier check the accepted length is 8 to 16.
                // For example "abc12345" passes, while "12345678", "abcdefgh" and "abc123" fail.
                if(!et_modify_pw.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
                    Toast.makeText(mSelf, "必须是数字和字母的组合", Toast.LENGTH_SHORT).show();
                }else{
                    OkHttpUtils.post()
                            .url("https://www.textile.example/group_user.php?act=change_pwd")
                            .addParams("user_id",user_id)
                            .addParams("pwd",MD5Utils.md5jdk(pwd2))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(mSelf,"请求失败",Toast.LENGTH_SHORT).show();
                                }
                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.e("NewModifyPWActivity"+response);

                                    try {
                                        Gson gson = new Gson();
                                        DefaultBean bean = gson.fromJson(response, DefaultBean.class);
                                        // The base class's dialogLoading is dismissed before the
                                        // code is acted on.
                                        dialogLoading.dismiss();
                                        switch (bean.getCode()){
                                            case "10000":
                                                // The stored login flag, password, name, id, avatar,
                                                // phone and email are all cleared, so the user must
                                                // sign in again with the new password.
                                                sharedPreferencesUtils.putBoolean("islogin",false);
                                                sharedPreferencesUtils.putString("userPass","");
                                                sharedPreferencesUtils.putString("Name","");
                                                sharedPreferencesUtils.putString("user_id","");
                                                sharedPreferencesUtils.putString("user_img","");
                                                sharedPreferencesUtils.putString("user_phone","");
                                                sharedPreferencesUtils.putString("user_email","");
                                                Toast.makeText(mSelf,"密码修改成功请重新登录...",Toast.LENGTH_SHORT).show();
                                                Intent intent2 = new Intent(mSelf, Login2Activity.class);
                                                // CLEAR_TOP removes any activities above an existing
                                                // Login2Activity in the back stack instead of
                                                // stacking a new one on top of them.
                                                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent2);
                                                ForgetNewPWActivity.this.finish();
                                                break;

                                            case "10001":
                                                Toast.makeText(mSelf,"密码修改失败",Toast.LENGTH_SHORT).show();
                                                break;

                                            default:Toast.makeText(mSelf,"未知错误",Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }catch (Exception e ){
                                        Log.i("修改密码response",response.toString());
                                        Log.i("修改密码Exception",e.toString());
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_title_back:
                // Back does not return to the previous step; it opens the login screen the same
                // way a successful change does.
                Intent intent = new Intent(mSelf, Login2Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

}
