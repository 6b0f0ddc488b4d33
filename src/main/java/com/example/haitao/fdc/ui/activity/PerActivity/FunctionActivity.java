/*
 * Sends user feedback. initViews looks up the views, sets the title text, and keeps type in step
 * with the checked radio button; the back row finishes the activity and submit calls donext.
 * donext posts the stored user_id, type, the message text and the device model. A 10000 reply
 * shows the server message and closes the screen, while any other code shows the message and keeps
 * the screen open.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.os.Build;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.DefaultBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FunctionActivity extends ActBase implements View.OnClickListener {
    private LinearLayout tv_title_back;
    private TextView tv_title_name;
    private Button btn_submit;
    private RadioGroup rg_all_fp;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;
    private EditText edittext_message;
    /**
     * Feedback category sent as feed_type. It stays 1 until the radio group reports a change, so
     * submitting without touching the group sends 1.
     */
    private int type = 1;

    @Override
    public void initViews() {
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("意见反馈");
        btn_submit = (Button) findViewById(R.id.btn_submit);
        rg_all_fp = (RadioGroup) findViewById(R.id.rg_all_fp);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
        radioButton4 = (RadioButton) findViewById(R.id.radioButton4);
        edittext_message = (EditText) findViewById(R.id.edittext_message);
        tv_title_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Maps radioButton1 to radioButton4 onto types 1 to 4. Any other id leaves type unchanged.
        rg_all_fp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton1:
                        type = 1;
                        break;
                    case R.id.radioButton2:
                        type = 2;
                        break;
                    case R.id.radioButton3:
                        type = 3;
                        break;
                    case R.id.radioButton4:
                        type = 4;
                        break;
                }
            }
        });

    }

    @Override
    public void initDatas() {

    }

    @Override
    public int setRootView() {
        return R.layout.activity_function;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_submit:
                donext();
                break;
        }
    }

    /**
     * The outer try catches anything thrown while building or starting the request and shows 参数错误.
     * Errors after that point arrive in the callback instead.
     */
    private void donext() {
        try {
            OkHttpUtils
                    .post()
                    .url("https://www.app-host.example/group_user.php?act=feedback")
                    .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                    .addParams("feed_type", type + "")
                    .addParams("feed_content", edittext_message.getText().toString())
                    .addParams("feed_models", Build.MODEL)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure logs the exception and keeps the screen open, so
                            // the user can submit again.
                            Log.i("Exception", e.toString());
                            Toast.makeText(FunctionActivity.this,
                                    "请求错误", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                DefaultBean bean = new Gson().fromJson(
                                        response, DefaultBean.class);
                                // A null code throws here and the catch below handles it as a data
                                // error.
                                switch (bean.getCode()) {
                                    case "10000":
                                        Toast.makeText(FunctionActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                        // Only code 10000 closes the screen. Any other code shows
                                        // bean.getMsg() and keeps the typed text.
                                        finish();
                                        break;
                                    default:
                                        Toast.makeText(FunctionActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Exception e) {
                                // A parsing failure logs both the exception and the raw response.
                                Log.i("Exception", e.toString());
                                Log.i("response", response.toString());
                                Toast.makeText(FunctionActivity.this, "数据错误",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            Log.i("Exception", e.toString());
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();

        }
    }
}
