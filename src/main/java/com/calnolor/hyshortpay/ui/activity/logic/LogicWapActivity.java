/*
 * Base for a screen that shows a payment web page in a WebView. readIntentExtras takes the url and
 * tokenID extras, setupWebViewClient keeps link clicks inside the same WebView, and the back key
 * steps back through the page history before the activity's own back handling. A subclass must
 * assign webView before calling the setup methods, and before the user can press back.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;

/**
 * 基础层 - 网页支付（WAP）页面
 * 封装 WebView 的基本配置、读取 URL、处理返回键
 */
public abstract class LogicWapActivity extends BaseActivity {
    protected WebView webView;
    protected WebSettings webSettings;
    protected String url;
    protected String tokenId2;

    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    protected void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link into the same view and returning true keeps navigation inside
                // the app instead of passing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    protected void setupChromeClient() {
        // Both callbacks only call super, so titles and progress get nothing beyond the default
        // client's behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, url and tokenId2 keep their current values, which are null on a new
        // activity.
        if (extras != null) {
            url = extras.getString("url");
            tokenId2 = extras.getString("tokenID");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back returns to the previous page; only on the first page
        // does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
