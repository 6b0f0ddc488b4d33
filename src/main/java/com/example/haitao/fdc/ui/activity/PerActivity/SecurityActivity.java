/*
 * Account security screen that shows the user's phone number and a masked email, and lets them
 * leave, change the password, or change the phone or email. Cached values from
 * sharedPreferencesUtils are drawn first in initViews. SetUp then posts the user_id to the set_up
 * endpoint and, on success, writes fresh values back to both the preferences and the views. Phone
 * and email edits are started for a result so that onActivityResult can run SetUp again and show
 * the change, while the password path leaves this screen.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.SetUpBean;
import com.example.haitao.fdc.ui.activity.updatepassword.PhoneGetCodeActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SecurityActivity extends ActBase implements View.OnClickListener{

    private TextView tv_email;
    private TextView security_phone;
    /**
     * Latest phone and email, first read from preferences and then overwritten by each successful
     * SetUp response; email holds the masked form once it has been displayed.
     */
    String phone;
    String email;
    private RelativeLayout rl_modify_pw;
    private RelativeLayout rl_modify_phone;
    private RelativeLayout rl_modify_email;
    private LinearLayout tv_title_back;
    private TextView tv_title_name;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activty_security;
    }

    @Override
    public void initViews() {
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("账户安全");
        tv_email = (TextView) findViewById(R.id.tv_email);
        security_phone = (TextView) findViewById(R.id.security_phone);
        rl_modify_pw = (RelativeLayout) findViewById(R.id.rl_modify_pw);
        rl_modify_phone = (RelativeLayout) findViewById(R.id.rl_modify_phone);
        rl_modify_email = (RelativeLayout) findViewById(R.id.rl_modify_email);
        // The empty defaults mean the phone text stays blank and the email hint is left untouched
        // until the network reply arrives.
        phone = sharedPreferencesUtils.getString("user_phone","");
        email = sharedPreferencesUtils.getString("user_email","");
        // SetUp is asynchronous, so the lines below still show the cached values and the callback
        // replaces them later.
        SetUp();
        security_phone.setText(phone);
        if(email != null && email.length() > 0){
            // Keeps the first three characters, inserts four asterisks and resumes at index 10,
            // hiding characters 3 to 9. A 15-character address gives its first 3 characters, ****,
            // then its last 5. An 8-character one gives min(10, 8) = 8, which leaves only the
            // first 3 plus ****.
            email = email.substring(0,3)+"****"+email.substring(Math.min(10,email.length()));
            // The masked email is set as a hint, not as text.
            tv_email.setHint(email);
        }

        tv_title_back.setOnClickListener(this);
        rl_modify_pw.setOnClickListener(this);
        rl_modify_phone.setOnClickListener(this);
        rl_modify_email.setOnClickListener(this);
    }

    @Override
    public void initDatas() {

    }



    /**
     * Requests the current phone and email for the stored user_id. Both catch blocks are empty, so
     * any exception thrown while parsing or updating silently stops the refresh at that point.
     */
    private void SetUp() {
        try {
            OkHttpUtils.post()
                    .url("https://www.shop-api.example/group_user.php?act=set_up")
                    .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(mSelf, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                SetUpBean setUpBean = new Gson().fromJson(response, SetUpBean.class);
                                // 10000 is the only code treated as success; any other code leaves
                                // preferences and views unchanged.
                                if (setUpBean.getCode() == 10000) {
                                    // Persisted so the next opening of this screen shows these
                                    // values before its own request returns.
                                    sharedPreferencesUtils.putString("user_email",setUpBean.getInfo().getEmail());
                                    sharedPreferencesUtils.putString("user_phone",setUpBean.getInfo().getMobile_phone());
                                    phone = setUpBean.getInfo().getMobile_phone();
                                    email = setUpBean.getInfo().getEmail();

                                    security_phone.setText(phone);
                                    Boolean b = setUpBean.getInfo().getEmail() != null;
                                    Boolean c = setUpBean.getInfo().getEmail().length() > 0;
                                    // The masked hint is refreshed only when the server returned a
                                    // non-empty email; otherwise the previous hint stays.
                                    if (b & c) {
                                        email = email.substring(0,3)+"****"+email.substring(Math.min(10,email.length()));
                                        tv_email.setHint(email);
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SetUp();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.rl_modify_pw:
                // PhoneGetCodeActivity receives type "1" in the bundle, and this screen finishes
                // right after, so no result comes back here.
                Bundle b = new Bundle();
                b.putString("type", "1");
                goToActivity(PhoneGetCodeActivity.class, b);
                finish();
                break;
            case R.id.rl_modify_phone:
                // Request code 0 is shared by both edit screens, and onActivityResult does not
                // tell them apart.
                startActivityForResult(new Intent(this, NewPhoneActivity.class), 0);
                break;
            case R.id.rl_modify_email:
                startActivityForResult(new Intent(this, ChangeEmailActivity.class), 0);
                break;
        }
    }

}
