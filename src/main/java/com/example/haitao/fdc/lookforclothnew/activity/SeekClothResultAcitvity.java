/*
 * Shows the current user's fabric tickets in a vertical RecyclerView through
 * SeekClothResultAdapter, reloading every time the screen resumes. The request carries the owner
 * id from the stored account and the three tokens from sharedPreferencesUtils. A progress dialog
 * covers the request and is dismissed on both outcomes. Code "0" with records installs a new
 * adapter; an empty or missing list only shows a toast; any other code shows the server message.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.adapter.SeekClothResultAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothResultBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 找布结果：当前用户的找布单（FabricTicket）列表，按状态继续录入、填快递单或查看详情（SeekClothResultAdapter）
 */
public class SeekClothResultAcitvity extends ActBase {
    private RecyclerView rv_seek_result;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_seek_cloth_result;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.i_title_tvtitle)).setText("找布结果");
        findViewById(R.id.i_title_ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_seek_result = (RecyclerView) findViewById(R.id.rv_seek_result);
        // The layout manager is set once here, while the adapter is set anew on every successful
        // load.
        rv_seek_result.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onResume() {
        // onResume also runs right after the first start, so this single call covers both the
        // initial load and every return; that is why initDatas is empty.
        super.onResume();
        // 录入、支付、填快递单后回到这里时状态已变，重新加载
        getTickets();
    }

    private void getTickets() {
        showProgressDialog("加载中...");
        // The owner comes from getIFindUserInfo().getMy_id(), so an account saved by the login
        // flow must exist before this screen opens.
        OkHttpUtils.post().url("https://admin.service.example/servlet/tobject")
                .addParams("objectName", "FabricTicket")
                .addParams("action", "getList")
                .addParams("resultFormat", "7")
                .addParams("fabric_ticket_owner", sharedPreferencesUtils.getIFindUserInfo().getMy_id())
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                SeekClothResultBean bean = new Gson().fromJson(response, SeekClothResultBean.class);
                // Comparing from the literal works whatever getCode returns and treats a null code
                // as a failure.
                if ("0".equals(bean.getCode())) {
                    // An empty or missing record list keeps whatever adapter was installed
                    // earlier; only a non-empty list replaces it.
                    if (bean.getRecord() == null || bean.getRecord().isEmpty()) {
                        showToast("暂无找布订单");
                    } else {
                        // A fresh adapter is built from each successful response rather than
                        // updating the old list in place.
                        rv_seek_result.setAdapter(new SeekClothResultAdapter(mSelf, bean.getRecord()));
                    }
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }
}
