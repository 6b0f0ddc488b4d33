/*
 * Settings screen that shows the local cache size, clears it after confirmation, and opens the
 * feedback, about and privacy screens. ActBase calls setRootView for the layout and initViews to
 * find the views, show the size and register listeners. The activity itself is the single click
 * listener for the five views, and onClick dispatches on the view id. The size label is read from
 * DataClassMessage at start and read again after a clear.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.text.DataClassMessage;
import com.example.haitao.fdc.ui.activity.PerActivity.FunctionActivity;

/**
 * 1.设置界面
 */

public class SetUpActivity extends ActBase implements View.OnClickListener {

    private LinearLayout tv_title_back;
    private TextView tv_title_name;
    private TextView tv_cache;
    private LinearLayout ll_eliminate;
    private RelativeLayout rl_fankui;
    private RelativeLayout ll_about;
    private RelativeLayout ll_privacy_protection;

    @Override
    public int setRootView() {
        return R.layout.set_up_activity;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {

        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("设置中心");

        tv_cache = (TextView) findViewById(R.id.tv_cache);//缓存
        ll_eliminate = (LinearLayout) findViewById(R.id.ll_eliminate);//清楚缓存功能
        rl_fankui = (RelativeLayout) findViewById(R.id.rl_fankui);//反馈
        ll_about = (RelativeLayout) findViewById(R.id.ll_about);//关于
        ll_privacy_protection = (RelativeLayout) findViewById(R.id.ll_privacy_protection);//隐私

      // Any exception from measuring the cache is printed, and the label keeps its layout text.
      try {
          tv_cache.setText(DataClassMessage.getTotalCacheSize(mSelf));
      } catch (Exception e) {
          e.printStackTrace();
      }

        // Each view registered here needs a matching case in onClick; the switch ignores an
        // unmatched id.
        tv_title_back.setOnClickListener(this);
        ll_eliminate.setOnClickListener(this);
        rl_fankui.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_privacy_protection.setOnClickListener(this);

    }

    @Override
    public void initDatas() {


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.ll_eliminate:
                // mSelf serves as the dialog context; only the positive button clears anything.
                new AlertDialog.Builder(mSelf)
                        .setTitle("系统提示")
                        .setMessage( "确定要清除本地缓存么！")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialogInterface,
                                            int i) {

                                        // Clears first and then re-measures, so the label shows
                                        // what is left rather than the old size.
                                        DataClassMessage.clearAllCache(mSelf);
                                        try {
                                            tv_cache.setText(DataClassMessage.getTotalCacheSize(mSelf));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The success toast appears even when re-measuring failed
                                        // and the label still shows the old size.
                                        Toast.makeText(SetUpActivity.this, "清除成功", Toast.LENGTH_SHORT).show();


                                    }
                                })
                        .setNegativeButton("返回",
                                new DialogInterface.OnClickListener() {
                                    // Does nothing beyond the dialog closing itself, so nothing is
                                    // cleared.
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).show();


                break;
            case R.id.rl_fankui:
                // goToActivity from ActBase opens the feedback screen; the about and privacy cases
                // below work the same way.
                goToActivity(FunctionActivity.class);
                break;
            case R.id.ll_about:
                goToActivity(AboutActivity.class);
                break;
            case R.id.ll_privacy_protection:
                goToActivity(PrivatyActivity.class);
                break;

        }
    }
}
