/*
 * In-app browser: initViews sets up the WebView and the title, initDatas loads the "menuurl" extra
 * or shows a toast when it is empty, and the back key steps through the WebView history before
 * leaving the screen.
 */
package com.example.haitao.fdc.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;

/**
 * 网页页面：加载 "menuurl" 传来的地址（文章、协议、报告、合同等），
 * 标题取 "webname"，没有时用网页自己的标题。
 */
public class WebActivity extends ActBase {
    private WebView mWebView;

    @Override
    public int setRootView() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        //链接在本页面内打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation inside this
                // screen instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        final String webname = getIntent().getStringExtra("webname");
        // A non-empty "webname" title wins; only when it is null or empty does each page's own
        // title replace it, updating as the user navigates.
        setTitleCenterText(webname == null ? "" : webname);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(webname)) {
                    setTitleCenterText(title);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        String url = getIntent().getStringExtra("menuurl");
        if (TextUtils.isEmpty(url)) {
            showToast("链接地址有误");
            return;
        }
        mWebView.loadUrl(url);
    }

    //返回键先让WebView返回上一页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after following two links, back goes to the first page, a second back to the
        // start page, and the next back reaches the default handling and closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
