/*
 * Lets the user replace their stored email address. The send button is enabled only while the
 * trimmed input is not blank, and a click checks the address against a pattern before posting it
 * with the user id. On success code "10000" the new address is saved to shared preferences and the
 * screen closes. Any other code shows the server's message, and a failure shows a local error
 * toast.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class ChangeEmailActivity extends ActBase implements View.OnClickListener {

    /**
     * The injected fields are package-private because the view injector assigns them directly;
     * private fields could not be set that way.
     */
    @InjectView(R.id.ed_email)
    EditText ed_email;
    @InjectView(R.id.btn_send)
    Button btn_send;
    /**
     * The back button is looked up by hand in initViews instead of being injected.
     */
    private LinearLayout tv_title_back;
    @InjectView(R.id.tv_title_name)
    TextView tv_title_name;


    @Override
    public void initViews() {
        // Must run first, because the next lines use tv_title_name and btn_send, which stay null
        // until injection.
        ButterKnife.inject(this);
        tv_title_name.setText("更换邮箱");
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_back.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input that trims to nothing, such as "   ", greys out and disables the button.
                // Until the first edit, the button keeps whatever state the layout gives it.
                if (editable.toString().trim().length() <= 0) {
                    btn_send.setBackgroundColor(Color.rgb(204,204,204));
                    btn_send.setEnabled(false);
                } else {
                    btn_send.setBackgroundColor(Color.rgb(255,0,0));
                    btn_send.setEnabled(true);
                }
            }
        });


    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_change_email;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_send:
                if (ed_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    changemail(ed_email.getText().toString().trim());
                }else {
                    Toast.makeText(this,"请输入正确的邮箱",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /**
     * Uses the inherited loading dialog and shared preferences. The email is captured by the
     * callback, so the success branch stores exactly the address that was sent.
     */
    private void changemail(String email) {
        try {
            dialogLoading.show();
            OkHttpUtils
                    .post()
                    .url("https://www.textile-shop.example/group_user.php?act=change_mail")
                    .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                    .addParams("email", email)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialogLoading.dismiss();
                            Log.i("Exception", e.toString());
                            Toast.makeText(ChangeEmailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dialogLoading.dismiss();
                            try {
                                DefaultBean defaultBean = new Gson().fromJson(response, DefaultBean.class);
                                // A switch on a null String throws, so a body without a code falls
                                // into the catch below and shows the data-error toast.
                                switch (defaultBean.getCode()) {
                                    case "10000":
                                        // The address is saved locally only after the server
                                        // confirms it, so a refused change leaves the stored email
                                        // as it was.
                                        sharedPreferencesUtils.putString("user_email", email);
                                        Toast.makeText(ChangeEmailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                    default:
                                        Toast.makeText(ChangeEmailActivity.this, defaultBean.getMsg(), Toast.LENGTH_SHORT).show();
                                        break;
                                }

                            } catch (Exception e) {
                                Log.i("response", response.toString());
                                Log.i("Exception", e.toString());
                                Toast.makeText(ChangeEmailActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            dialogLoading.dismiss();
            Log.i("Exception", e.toString());
            Toast.makeText(this, "请求参数错误", Toast.LENGTH_SHORT).show();
        }
    }
}
