/*
 * Account center screen. initViews binds the rows and starts an asynchronous request for the
 * user's certification state, and the reply's deal_state is kept in a field. initDatas asks for
 * camera and storage permissions, then fills the name and avatar from stored preferences. Taps are
 * routed by view id to other screens. The identity row opens PersonInfoActivity with an isModfit
 * extra chosen from deal_state. Logout removes the stored login keys and returns RESULT_OK to the
 * caller.
 */
package com.example.haitao.fdc.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.SecurityActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyDialog;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 账户中心
 */

public class PersonalDataActivity extends ActBase implements View.OnClickListener {

    private LinearLayout tv_title_back;
    private TextView tv_title_name;
    private ImageView iv_head;
    private RelativeLayout recyclerview_head,recyclerview_name,recyclerview_nickname;
    private Button btn_rutton;
    private TextView tv_username;
    private ImageView test_img;
    private MyDialog mMyDialog;
    private File photo_file;
    private String path;
    Context context = null;
    /**
     * Stays 0 until the state request succeeds. A tap on the identity row before the reply, or
     * after a failed request, is handled as state 0.
     */
    private int deal_state;

    @Override
    public int setRootView() {
        return R.layout.personal_data_activity;
    }

    @Override
    public void initViews() {
        this.context = this;
        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("账户中心");
        iv_head = (ImageView) findViewById(R.id.iv_head);
        recyclerview_head = (RelativeLayout) findViewById(R.id.recyclerview_head);
        recyclerview_name = (RelativeLayout) findViewById(R.id.recyclerview_name);
        recyclerview_nickname = (RelativeLayout) findViewById(R.id.recyclerview_nickname);
        btn_rutton = (Button) findViewById(R.id.btn_rutton);
        tv_username = (TextView) findViewById(R.id.tv_username);
        test_img = (ImageView) findViewById(R.id.test_img);
        findViewById(R.id.rl_address).setOnClickListener(this);
        findViewById(R.id.rl_identity_authentication).setOnClickListener(this);
        tv_title_back.setOnClickListener(this);
        recyclerview_head.setOnClickListener(this);
        recyclerview_name.setOnClickListener(this);
        recyclerview_nickname.setOnClickListener(this);
        btn_rutton.setOnClickListener(this);
        // The reply arrives later through the callback, so deal_state is not set yet when
        // initViews returns.
        getCertificationState();

    }

    @Override
    public void initDatas() {

        // Request code 105 identifies this camera and storage request when the permission result
        // comes back.
        PermissionGen.with(mSelf).addRequestCode(105).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();

        //获取缓存中的昵称
        tv_username.setText(sharedPreferencesUtils.getString("userName",""));

        //获取缓存中的头像
        GlideUtils.LoadCircleImage(getApplicationContext(), sharedPreferencesUtils.getString("user_img",""), iv_head);

    }


    @Override
    public boolean isUseTitle() {
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_title_back://返回
                finish();
                break;
            case R.id.recyclerview_head://个人信息
                goToActivity(PersonInfoActivity.class);
                break;
            case R.id.rl_identity_authentication:
                //按认证状态打开认证页面
                switch (deal_state) {
                    case 0:
                        startActivity(new SoftReference<Intent>(new Intent(getApplicationContext(), PersonInfoActivity.class)).get().putExtra("isModfit","0"));
                        break;
                    case 1:
                    case 2:
                        startActivity(new SoftReference<Intent>(new Intent(getApplicationContext(), PersonInfoActivity.class).putExtra("isModfit","2")).get());
                        break;
                    case 3:
                        startActivity(new SoftReference<Intent>(new Intent(getApplicationContext(), PersonInfoActivity.class)).get());
                        break;
                    case 4:
                        startActivity(new SoftReference<Intent>(new Intent(getApplicationContext(), PersonInfoActivity.class).putExtra("isModfit","1")).get());
                        break;
                    case 5:
                        startActivity(new SoftReference<Intent>(new Intent(getApplicationContext(), PersonInfoActivity.class)).get());
                        break;
                }
                break;
            case R.id.rl_address://地址管理
                goToActivity(AddressActivity.class);
                break;
            case R.id.recyclerview_name://账户与安全
                goToActivity(SecurityActivity.class);
                break;
            case R.id.recyclerview_nickname://设置
                goToActivity(SetUpActivity.class);
                break;
            // Removes eleven preference keys, shows a toast, then returns RESULT_OK so an activity
            // that started this screen for a result can react to the logout.
            case R.id.btn_rutton://退出登录
                sharedPreferencesUtils.remove("islogin");
                sharedPreferencesUtils.remove("Name");
                sharedPreferencesUtils.remove("user_id");
                sharedPreferencesUtils.remove("user_img");
                sharedPreferencesUtils.remove("user_phone");
                sharedPreferencesUtils.remove("user_email");
                sharedPreferencesUtils.remove("user_name");
                sharedPreferencesUtils.remove("deal_state");
                sharedPreferencesUtils.remove("Token");
                sharedPreferencesUtils.remove("id_number");
                sharedPreferencesUtils.remove("per_number");
                Toast.makeText(mSelf, "退出登录成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }

    }

    /**
     * 获取认证状态
     */
    private void getCertificationState() {
        // The user id comes from preferences and is an empty string if none is stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", sharedPreferencesUtils.getString("user_id","") );
        MyOkHttp.getResonse(this, "https://api.shop.example/index.php?s=fdc/app.Store/look_state", params, false, new MyResonse() {

            @Override
            public void success(String message) {
                // Gson maps the whole reply into PersonCertificationStateClass, and only
                // deal_state from its data part is kept.
                PersonCertificationStateClass personCertificationStateClass = new Gson().fromJson(message, PersonCertificationStateClass.class);
                PersonCertificationStateClass.DataBean data = personCertificationStateClass.getData();
                deal_state = data.getDeal_state();
            }

            // Failures are ignored, so deal_state keeps its earlier value.
            @Override
            public void failure(String message, int code) {

            }
        });
    }
}
