/*
 * Shows a loading screen while the SDK starts. initListeners creates the message handler, reads
 * the intent extras, shows the animated loading GIF unless hidden is set, and calls
 * apiService.init. onResume then calls loadOrderInfo, so on a first start it runs after init, and
 * it runs again every time the screen returns to the foreground.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calnolor.heepay.ui.widget.gifview.GifView;
import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.ui.activity.logic.LogicWelcomeActivity;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.ToastUtils;

/**
 * 类说明 启动界面
 */
public class ShortPayWelcomeActivity extends LogicWelcomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_welcome);
        ActivityBinder.bind(this);
        // 初始化布局
        initView();
        // 绑定监听器
        initData();
        // 绑定数据
        initListeners();
    }

    @Override
    protected void initView() {
        this.loadingLayout = (LinearLayout) findViewById(R.id.llWelcome);
        this.loadingGif = (GifView) findViewById(R.id.gvLoad);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        this.handler = new MessageHandler(this);
        this.readIntentExtras();
        // When hidden is true, the GIF is never set and the loading layout keeps the visibility it
        // has in the layout file.
        if (this.hidden == false) {
            this.loadingGif.setGifImage(R.drawable.heepay_git_loding); // 动态条
            this.loadingLayout.setVisibility(View.VISIBLE);
        }
        apiService.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call sits in onResume rather than onCreate, so returning to this screen fetches the
        // order info again.
        this.loadOrderInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭Toast窗口
        ToastUtils.cancel();
    }

}
