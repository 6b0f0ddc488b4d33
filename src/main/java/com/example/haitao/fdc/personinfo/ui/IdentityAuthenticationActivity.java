/*
 * Result screen shown after certification data is submitted: it queries the same state endpoint
 * PersonInfoActivity uses, caches deal_state and shows the server message. The finish button
 * returns to the personal info screen. setTitleLeftLis(this) sends the title back arrow through
 * the same onClick, so both controls behave the same.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 企业认证资料提交成功后的身份认证结果页：显示当前认证状态，“完成”回到个人信息页
 */
public class IdentityAuthenticationActivity extends ActBase implements View.OnClickListener {
    private TextView tv_state;

    @Override
    public int setRootView() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    public void initViews() {
        setTitleCenterText("身份认证");
        setTitleLeftLis(this);
        tv_state = (TextView) findViewById(R.id.tv_state);
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        MyOkHttp.getResonse(this, "https://api.shop.example/index.php?s=fdc/app.Store/look_state", map, false, new MyResonse() {
            @Override
            public void success(String json) {
                PersonCertificationStateClass.DataBean data = new Gson().fromJson(json, PersonCertificationStateClass.class).getData();
                // deal_state is cached as a string even when msg is empty, so other screens
                // reading that key always see the latest value.
                sharedPreferencesUtils.putString("deal_state", String.valueOf(data.getDeal_state()));
                if (!TextUtils.isEmpty(data.getMsg())) {
                    tv_state.setText(data.getMsg());
                }
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 关掉资料填写页，回到（重新加载的）个人信息页
        Intent intent = new Intent(this, PersonInfoActivity.class);
        // CLEAR_TOP removes the screens stacked above an existing PersonInfoActivity instead of
        // adding another one on top, and that screen's onResume then reloads state and info.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
