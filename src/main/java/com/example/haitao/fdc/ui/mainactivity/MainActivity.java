/*
 * Main screen with a drawer whose icons open the profile, settings, order and inspection screens
 * once the user is logged in, and otherwise send the user to login. Login state is reread from
 * shared preferences on each resume. The profile target depends on a certification state that
 * getCertificationState fills from a server request. Pressing back either closes the drawer or
 * needs a second press within two seconds to exit.
 */
package com.example.haitao.fdc.ui.mainactivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.order.InspectionOrderListActivity;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.activity.PersonalDataActivity;
import com.example.haitao.fdc.ui.fragment.MainFragment;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends ActBase implements View.OnClickListener {


    @InjectView(R.id.fl_home)
    FrameLayout mfl_home;
    @InjectView(R.id.dl_rootview)
    DrawerLayout mdl_rootview;
    private TextView mtv_phone;
    /**
     * Reread in onResume; while it is false, onClick sends every click to login.
     */
    private boolean islogin;
    private MenuItem mMenu;
    private ImageView miv_title;
    /**
     * Certification state set by getCertificationState; it stays 0 until that request succeeds,
     * which routes the profile icon to the case 0 branch.
     */
    private int deal_state;

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        Resources res = super.getResources();
        // Builds a default Configuration and applies it to the activity resources, replacing
        // current values such as the user font scale with defaults.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        Intent intent = getIntent();
        intent.getSerializableExtra("serinfo");
        OtherUtils.checkVersion(this);
        //申请权限
        OtherUtils.getPermiss(this, 102, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Loads the root fragment only when none of that class is found, so a restored instance
        // does not get a duplicate.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_home, MainFragment.newInstance());
        }
        setListener();
        //确保图片目录存在
        String path = Environment.getExternalStorageDirectory() + "/FDC/";
        // The timestamped file is only used to locate its parent: nothing is written to it here,
        // and only the /FDC/ directory is created if it is absent.
        String name = String.valueOf(new Date().getTime()) + ".jpg";
        File file = new File(path, name);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }


    @Override
    public void initDatas() {

    }

    @Override
    public int setRootView() {
        return R.layout.activity_newhome;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    private void setListener() {
        // Each of these five ids must exist in the activity layout, because a null result from
        // findViewById would throw here.
        for (int id : new int[]{R.id.iv_title, R.id.iv_setting, R.id.iv_findclothresult, R.id.iv_orderlist, R.id.iv_inspectionorder}) {
            findViewById(id).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When the user is not logged in, every icon leads to login instead and the id is ignored.
        if (!islogin) {
            goToActivity(Login2Activity.class);
        } else {
            SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent());

            switch (id) {
                case R.id.iv_title:
                    // Mapping: 0 passes isModfit "0", 1 to 3 pass "2", 4 passes "1", 5 passes no
                    // extra, and any other value starts nothing.
                    switch (deal_state) {
                        case 0:
                            mdl_rootview.closeDrawer(GravityCompat.START);
                            intentSoftReference.get().setClass(getApplicationContext(), PersonInfoActivity.class);
                            startActivity(intentSoftReference.get().putExtra("isModfit", "0"));
                            break;

                        case 1:
                        case 2:
                        case 3:
                            startActivity(new SoftReference<>(new Intent(getApplicationContext(), PersonInfoActivity.class).putExtra("isModfit", "2")).get());
                            break;


                        case 4:
                            startActivity(new SoftReference<>(new Intent(getApplicationContext(), PersonInfoActivity.class).putExtra("isModfit", "1")).get());
                            break;


                        case 5:
                            startActivity(new SoftReference<>(new Intent(getApplicationContext(), PersonInfoActivity.class)).get());
                            break;
                    }
                    break;
                case R.id.iv_setting:
                    intentSoftReference.get().setClass(getApplicationContext(), PersonalDataActivity.class);
                    // Request code 204 identifies the result coming back from
                    // PersonalDataActivity.
                    startActivityForResult(intentSoftReference.get(), 204);
                    break;
                case R.id.iv_findclothresult:
                    // Only a confirm label is given, and both callbacks just dismiss the dialog.
                    DialogUtil.showAlert(MainActivity.this, "", "升级中,您可在微信搜索小程序版'示例商城'", "确定", "", false, new DialogCallBack() {
                        @Override
                        public void ok(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void no(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });

                    break;
                case R.id.iv_orderlist:
                    intentSoftReference.get().setClass(getApplicationContext(), PerOrDerActivity.class).putExtra("page", 0);
                    startActivity(intentSoftReference.get());
                    break;
                case R.id.iv_inspectionorder:
                    goToActivity(InspectionOrderListActivity.class);

                    break;

            }
        }

        //点击后自动关闭侧边栏
        mdl_rootview.closeDrawer(Gravity.LEFT);
    }

    /**
     * Set by the first back press; while it is true, the next back press reaches the default
     * handling.
     */
    private boolean flag = false;
    private Handler handler = new Handler();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press with the drawer closed sets flag and is consumed. A second press
        // within 2000 ms finds flag true and falls through to super, which by default finishes the
        // activity. With the drawer open, back only closes it and does not set flag.
        if ((!flag) && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mdl_rootview.isDrawerOpen(Gravity.LEFT)) {
                mdl_rootview.closeDrawer(Gravity.LEFT);
            } else {
                flag = true;
                Toast toast = Toast.makeText(this, "再次点击退出应用", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Clears flag after 2000 ms, so a later back press shows the toast again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flag = false;
                    }
                }, 2000);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume so that a login completed in another activity is seen on return.
        islogin = sharedPreferencesUtils.getBoolean("islogin", false);
    }

    private void getCertificationState() {
        String url = "https://api.shopcar.example/index.php?s=fdc/app.Store/look_state";
        Map<String, String> map = new HashMap<>();
        // An absent user_id is sent as an empty string.
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));

        MyOkHttp.getResonse(MainActivity.this, url, map, false, new MyResonse() {
            @Override
            public void success(String resblock) {
                // Maps the response JSON onto PersonCertificationStateClass, whose data supplies
                // the menu title text and the deal_state read by onClick.
                PersonCertificationStateClass personCertificationStateClass = new Gson().fromJson(resblock, PersonCertificationStateClass.class);
                PersonCertificationStateClass.DataBean data = personCertificationStateClass.getData();
                mMenu.setTitle("身份认证    " + data.getMsg());
                deal_state = data.getDeal_state();

            }

            @Override
            public void failure(String error, int code) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending flag reset so the posted Runnable does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

    }
}
