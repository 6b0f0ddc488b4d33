/*
 * Shows an online-banking payment page in a WebView. onCreate inflates the layout and finds the
 * WebView, then initListeners reads the intent extras, sets up the title bar and configures the
 * WebView. The settings turn JavaScript and automatic window opening on, turn zoom and multiple
 * windows off, and enable a wide viewport, overview mode and database storage. It then installs
 * the inherited web and chrome clients and loads url.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.ui.activity.logic.LogicWapActivity;
import com.calnolor.hyshortpay.utils.ActivityBinder;

/**
 * 类说明 网银支付
 */
public class ShortPayWapActivity extends LogicWapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_wap);
        ActivityBinder.bind(this);
        initView();
        initData();
        initListeners();
    }

    @Override
    protected void initView() {
        this.webView = (WebView) findViewById(R.id.webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initListeners() {
        // The extras are read first, ahead of the loadUrl call at the end.
        readIntentExtras();
        // Setup title bar
        this.setupTitleBar(true, this.getResources().getString(R.string.online_banking_payment), -1);
        // Getting web view settings
        webSettings = this.webView.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(false);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        // 让WebView能够识别可伸缩的网页
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        // 设置是否支持多窗口
        webSettings.setSupportMultipleWindows(false);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);//启用或禁用
        // Both clients are installed before loadUrl, so the first page load already goes through
        // them.
        this.setupWebViewClient();
        this.setupChromeClient();
        this.webView.loadUrl(url);
    }

    @Override
    protected void initData() {
    }

}
