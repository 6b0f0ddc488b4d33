/*
 * Drives the About screen. setRootView names the layout, initViews binds the version label and
 * title and routes four taps through onClick: back, rating and version check, plus a feedback row
 * whose case does nothing. The version check posts to the server and parses the reply with Gson
 * into GenXingBean. It compares the server's number with the installed version code and either
 * opens an UpdateDialog sized to the screen or reports that the app is current. The loading dialog
 * is kept in one field that showProgressDialog fills and dismissProgressDialog closes.
 */
package com.example.haitao.fdc.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.GenXingBean;
import com.example.haitao.fdc.ui.activity.PerActivity.FunctionActivity;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.SystemUtil;
import com.example.haitao.fdc.view.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AboutActivity extends ActBase implements View.OnClickListener {
    private LinearLayout tv_title_back;
    private TextView tv_title_name;
    private RelativeLayout rl_kf_fk;
    private RelativeLayout rl_pingfen;
    private RelativeLayout rl_gengxing;
    private TextView tv_ban_ben;
    private SweetAlertDialog mLoadingDialog;
    @Override
    public void initViews() {
        tv_ban_ben=findViewById(R.id.tv_ban_ben);
        tv_title_back=findViewById(R.id.tv_title_back);
        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText("关于");
        rl_kf_fk=findViewById(R.id.rl_kf_fk);
        rl_pingfen=findViewById(R.id.rl_pingfen);
        rl_gengxing=findViewById(R.id.rl_gengxing);
        // The label shows the installed version name, so a name of "2.1" reads "当前版本： V2.1".
        tv_ban_ben.setText("当前版本： V"+SystemUtil.getVersionName(mSelf));
        tv_title_back.setOnClickListener(this);
        rl_kf_fk.setOnClickListener(this);
        rl_pingfen.setOnClickListener(this);
        rl_gengxing.setOnClickListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public int setRootView() {
        return R.layout.about_activity;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void showProgressDialog(String msg) {
        // Each call builds a new dialog and replaces the field, so dismissProgressDialog closes
        // only the one shown last.
        mLoadingDialog = new SweetAlertDialog(mSelf, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(msg);
        mLoadingDialog.show();
    }


    @Override
    public void dismissProgressDialog() {
        // The null check covers a dismiss that comes before any dialog was shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_back:
             finish();
                break;
            case R.id.rl_kf_fk:

                break;
            case R.id.rl_pingfen:
            goToActivity(FunctionActivity.class);
                break;
            case R.id.rl_gengxing:/*检测版本*/
                checkVersion();
                break;
        }
    }

    /*检测版本*/
    private void checkVersion() {
        // This try covers only exceptions thrown while building and sending the request, shown as
        // "参数错误". Network failures arrive in onError, which shows nothing.
        try {
            OkHttpUtils
                    .post()
                    .url("https://www.store.example/group_user.php?act=now_version")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            {
                                try {
                                    LogUtil.e("---112"+response);
                                    // Malformed JSON, a missing info object or a number that is
                                    // not an integer all land in the catch below and show "数据错误".
                                    GenXingBean genXingBean = new Gson().fromJson(response, GenXingBean.class);
                                    GenXingBean.InfoEntity info = genXingBean.getInfo();
                                    // A server number of "12" against an installed version code of
                                    // 11 opens the update dialog. Equal or lower codes show the
                                    // up-to-date toast.
                                    if (Integer.parseInt(info.getNumber()) > SystemUtil.getVersionCode(mSelf)) {//需要更新
                                        upadateApp1(info);
                                    } else {
                                        Toast.makeText(AboutActivity.this.mSelf, "已是最新版本", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.i("response", response.toString());
                                    Log.i("Exception", e.toString());
                                    Toast.makeText(AboutActivity.this.mSelf,"数据错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Log.i("Exception", e.toString());
            Toast.makeText(mSelf,"参数错误",Toast.LENGTH_SHORT).show();
        }
    }

    /*显示升级对话框*/
  private void upadateApp1(final GenXingBean.InfoEntity info) {
    LogUtil.e("333333");
      UpdateDialog dialog = new UpdateDialog(mSelf, info);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window dialogWindow = dialog.getWindow();
      // A fully transparent window background lets the dialog's own layout set its visible shape.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
      dialog.show();
      //获取当前Activity所在的窗体
      Display d =AboutActivity.this.getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
      // The dialog is sized against the current display, so a 1080 by 1920 screen gives a dialog
      // of 864 by 1152 pixels.
      p.width = (int) (d.getWidth() * 0.8);
      p.height = (int) (d.getHeight() * 0.6);
      p.dimAmount = 0.7f;      //设置黑暗度
      dialogWindow.setAttributes(p);
  }
}
