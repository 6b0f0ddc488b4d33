/*
 * Shows a vendor's store page: a header with logo, names and a back icon, and a web view filled
 * with the vendor's HTML description. initDatas takes the vendor id from the launching intent,
 * sets up the web view and posts the id to the store-detail endpoint. The success callback fills
 * the header and loads the description into the web view. The back key steps back through the web
 * view's history before it leaves the screen.
 */
package com.example.haitao.fdc.myshop.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.myshop.bean.StoreIntroInfoClass;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;

import java.util.HashMap;

public class StoreWebActivity extends ActBase {
    @InjectView(R.id.i_iti_title_ivback)
    ImageView mIItiTitleIvback;
    @InjectView(R.id.i_iti_title_tvtitle)
    TextView mIItiTitleTvtitle;
    @InjectView(R.id.i_iti_title_ivmore)
    ImageView mIItiTitleIvmore;
    @InjectView(R.id.iv_shop)
    ImageView mIvShop;
    @InjectView(R.id.tv_store_name)
    TextView mTvName;
    @InjectView(R.id.iv_collect)
    ImageView mIvCollect;
    @InjectView(R.id.tv_store_id)
    TextView mTvShopName;
    @InjectView(R.id.webview)
    WebView mWebView;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_store_web;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        mIvCollect.setVisibility(View.GONE);//把收藏按钮隐藏掉
    }

    @Override
    public void initDatas() {
        showProgressDialog("加载中...");
        String vend_id = getIntent().getStringExtra("vend_id");
        // A null or empty vend_id skips both the web view setup and the request.
        if (vend_id != null && vend_id.length() > 0) {
            initWebView();
            getStoreInfo(vend_id);
        }
    }

    private void getStoreInfo(String vend_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vend_id", vend_id);
        MyOkHttp.getResonse(this, "https://api.shop.example/index.php?s=fdc/app.Store/vend_detail", params, false, new MyResonse() {
            @Override
            public void success(String bean) {
                // The response body is parsed into StoreIntroInfoClass. Its data object supplies
                // the shop name, shown both as the title and in the store-id field, as well as the
                // vendor name and the logo URL.
                StoreIntroInfoClass storeTalkClass = new Gson().fromJson(bean, StoreIntroInfoClass.class);
                dismissProgressDialog();
                StoreIntroInfoClass.DataBean data = storeTalkClass.getData();
                mIItiTitleTvtitle.setText(data.getVend_shop_name());
                mTvName.setText(data.getVend_name());
                mTvShopName.setText(data.getVend_shop_name());
                GlideUtils.LoadCircleImage(getApplicationContext(), data.getVend_logo(), mIvShop);
                //解析商家详情并显示data.getVend_details()
                String vend_details = data.getVend_details();
                // Adding width="100%" to every img tag makes each image as wide as the web view;
                // for example <img src="a.jpg"> becomes <img width="100%" src="a.jpg">. The HTML
                // is then loaded with no base URL, so it is read as the given text and not
                // fetched.
                String s = vend_details.replace("<img", "<img width=\"100%\"");
                //调用webview的loadDataWithBaseURL方法显示html
                mWebView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            }

            @Override
            public void failure(String bean, int code) {
                dismissProgressDialog();
                showToast(bean);
            }
        });
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(true);//支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();//多窗口
        settings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it is stale, and goes to the
        // network only when no cached copy exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAppCacheEnabled(true);//启用应用缓存
        settings.setDomStorageEnabled(true);//允许DOM存储
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);//不允许访问本地文件
    }

    //返回键先让WebView返回上一页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity stays open while the web view
        // has earlier pages. Otherwise the default handling runs, which normally finishes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.i_iti_title_ivback)
    public void onClick() {
        // The header back icon closes the screen at once, without stepping through the web view
        // history.
        finish();
    }
}
