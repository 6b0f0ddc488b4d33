/*
 * Personal info screen: shows the certification state, the submitted profile and the per_number
 * code, and opens PersonAddInfoActivity with extras chosen by the shown state. initViews first
 * paints the state from the isModfit extra, then every onResume reloads it through getState and
 * the profile through getInfo, so the server value overwrites the extra. getInfo fills
 * identityType and the three part states that onClick copies into the intent, so a press before
 * getInfo answers sends their defaults. A code chosen in SettingFDCCodeActivty comes back through
 * onActivityResult and is saved by setFDCCode.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.personinfo.adapter.PersonInfoAdapter;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.bean.PersonInfoClass;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 个人信息：认证状态、已提交的资料和发财号。
 * 按认证状态打开 PersonAddInfoActivity 去认证或修改资料；没有发财号时可到 SettingFDCCodeActivty 选一个。
 * "isModfit"（调用方按 deal_state 给出）："0" 未认证，"1" 企业认证被驳回，"2" 已认证或审核中，没有则取服务器的状态。
 */
public class PersonInfoActivity extends ActBase implements View.OnClickListener {
    /**
     * Only results carrying this request code are treated as a chosen per_number.
     */
    private static final int REQUEST_FDCCODE = 1001;
    private TextView tv_state;
    private TextView tv_fdccode;
    private RecyclerView rv_personinfo;
    private Button btn_certification;
    /**
     * 认证状态 deal_state，-1 为未知
     */
    private int deal_state = -1;
    /**
     * 身份类型：2 个人，3 企业，4 个体经商户
     */
    private String identityType;
    /**
     * Part review states, sent only with a rejected enterprise resubmission; they start at "3" and
     * optString also falls back to "3" when a key is missing.
     */
    private String aptitude_state = "3";
    private String money_state = "3";
    private String empower_state = "3";

    @Override
    public int setRootView() {
        return R.layout.activity_personinfo;
    }

    @Override
    public void initViews() {
        setTitleCenterText("个人信息");
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_fdccode = (TextView) findViewById(R.id.tv_fdccode);
        rv_personinfo = (RecyclerView) findViewById(R.id.rv_personinfo);
        btn_certification = (Button) findViewById(R.id.btn_certification);
        rv_personinfo.setLayoutManager(new LinearLayoutManager(this));
        btn_certification.setOnClickListener(this);
        findViewById(R.id.ll_fdccode).setOnClickListener(this);
        String isModfit = getIntent().getStringExtra("isModfit");
        // Maps the extra onto showState codes: "0" to 0, "1" to 4, "2" to 1; anything else,
        // including no extra, gives -1, which hides the button until getState answers.
        if ("0".equals(isModfit)) {
            showState(0);
        } else if ("1".equals(isModfit)) {
            showState(4);
        } else if ("2".equals(isModfit)) {
            showState(1);
        } else {
            showState(-1);
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从认证资料页回来时刷新
        tv_fdccode.setText(sharedPreferencesUtils.getString("per_number", ""));
        getState();
        getInfo();
    }

    /**
     * Caches and repaints deal_state through showState first; a non-empty msg then overwrites the
     * label showState set, so the two steps must stay in this order.
     */
    private void getState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        MyOkHttp.getResonse(this, "https://api.shop.example/index.php?s=fdc/app.Store/look_state", map, false, new MyResonse() {
            @Override
            public void success(String json) {
                PersonCertificationStateClass.DataBean data = new Gson().fromJson(json, PersonCertificationStateClass.class).getData();
                sharedPreferencesUtils.putString("deal_state", String.valueOf(data.getDeal_state()));
                showState(data.getDeal_state());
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

    /**
     * 按认证状态显示状态文字和按钮
     */
    private void showState(int state) {
        // deal_state is stored before the views change so onClick picks extras for the state
        // actually shown; the button is made visible first and only case 3 and default hide it
        // again.
        deal_state = state;
        btn_certification.setVisibility(View.VISIBLE);
        // Example: 4 or 5 shows the failed label with a modify button, 3 shows the review label
        // with no button, and -1 or any unlisted value blanks the label and hides the button.
        switch (state) {
            case 0:
                tv_state.setText("未认证");
                btn_certification.setText("去认证");
                break;
            case 1:
            case 2:
                tv_state.setText("已认证");
                btn_certification.setText("修改信息");
                break;
            case 3:
                tv_state.setText("审核中");
                btn_certification.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                tv_state.setText("认证未通过");
                btn_certification.setText("修改认证信息");
                break;
            default:
                tv_state.setText("");
                btn_certification.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 已提交的资料；各部分的审核状态（aptitude_state、money_state、empower_state，3 为驳回）随资料一起返回
     */
    private void getInfo() {
        OkHttpUtils.post().url("https://api.textilehub.example/index.php?s=ifindfabricv1/User/selectMessage")
                .addParams("token", sharedPreferencesUtils.getString("Token", ""))
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a toast appears; the list and part states keep their
                // previous values.
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("state");
                    // Only these three codes are read as carrying data; other codes leave the
                    // screen unchanged, and a missing state key throws JSONException, which is
                    // only printed.
                    if (200 == state || 305 == state || 303 == state) {
                        aptitude_state = jsonObject.optString("aptitude_state", "3");
                        money_state = jsonObject.optString("money_state", "3");
                        empower_state = jsonObject.optString("empower_state", "3");
                        List<PersonInfoClass.DataBean> data = new Gson().fromJson(response, PersonInfoClass.class).getData();
                        // Every row is scanned: with several matches the last one wins, and with
                        // none identityType keeps its earlier value.
                        for (PersonInfoClass.DataBean bean : data) {
                            if ("身份类型".equals(bean.getKeyStr())) {
                                identityType = bean.getValueStr();
                            }
                        }
                        rv_personinfo.setAdapter(new PersonInfoAdapter(mSelf, data));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_certification:
                Intent intent = new Intent(this, PersonAddInfoActivity.class);
                // 1 or 2 opens edit mode with the known identity type, 4 sends a rejected
                // enterprise resubmission with type "3" and the three part states, 5 sets only
                // isPersionModfit, and 0 adds no extras.
                switch (deal_state) {
                    case 1:
                    case 2:
                        intent.putExtra("isModfit", "2").putExtra("type", identityType);
                        break;
                    case 4:
                        intent.putExtra("isModfit", "1").putExtra("type", "3")
                                .putExtra("aptitude_state", aptitude_state)
                                .putExtra("money_state", money_state)
                                .putExtra("empower_state", empower_state);
                        break;
                    case 5:
                        intent.putExtra("isPersionModfit", "1");
                        break;
                }
                startActivity(intent);
                break;
            case R.id.ll_fdccode:
                // The picker opens only while no code is stored, so once per_number is set a tap
                // does nothing. type is "3" only when identityType is "3", and "2" otherwise,
                // including while it is still null.
                if (TextUtils.isEmpty(sharedPreferencesUtils.getString("per_number", ""))) {
                    // 企业为 8 位，其他 6 位
                    startActivityForResult(new Intent(this, SettingFDCCodeActivty.class)
                            .putExtra("type", "3".equals(identityType) ? "3" : "2"), REQUEST_FDCCODE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results with no intent are ignored.
        if (requestCode == REQUEST_FDCCODE && resultCode == RESULT_OK && data != null) {
            setFDCCode(data.getStringExtra("code"));
        }
    }

    /**
     * 保存选好的发财号
     */
    private void setFDCCode(final String code) {
        // The code is cached and shown only after the server accepts it, so a failure leaves both
        // preferences and the view unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("token", sharedPreferencesUtils.getString("Token", ""));
        map.put("per_number", code);
        MyOkHttp.getResonse(this, "https://api.textilehub.example/index.php?s=ifindfabricv1/User/setPerNumber", map, false, new MyResonse() {
            @Override
            public void success(String json) {
                sharedPreferencesUtils.putString("per_number", code);
                tv_fdccode.setText(code);
                showToast("设置成功");
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });
    }
}
