/*
 * Loads and shows the current user's invoice request history. On start, initDatas posts the stored
 * token and user_id to the history endpoint, and a pull on the SwipeRefreshLayout repeats the same
 * request. A reply with state 200 is parsed by Gson and its data list is shown through a new
 * BillHistoryAdapter. Network failures and other states end in a toast. Each callback stops both
 * the loading dialog and the refresh spinner.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.adapter.BillHistoryAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.BillHistoryBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开票历史
 */
public class BillHistroyActivity extends ActBase {

    @InjectView(R.id.recyclerview_good)
    RecyclerView mRecyclerview;
    @InjectView(R.id.sw)
    SwipeRefreshLayout mSw;

    private SweetAlertDialog mLoadingDialog;
    /**
     * Last parsed reply. Only its data list is used.
     */
    private BillHistoryBean billHistoryBean;
    /**
     * Rows handed to the adapter. It is replaced by the list from each successful reply.
     */
    private List<BillHistoryBean.DataBean> record = new ArrayList<>();
    private BillHistoryAdapter adapter;
    //定义三种加载方式
    private static final int NORMAL = 0;
    /**
     * NORMAL is passed by initDatas and REFRESH by the pull listener.
     */
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        setTitleCenterText("开票历史");
        // Pull-to-refresh reloads the full history; the spinner is stopped once the request ends.
        mSw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataFromNet(REFRESH);
            }
        });
    }

    @Override
    public void initDatas() {
        // The first load uses NORMAL mode, and like every request it opens the loading dialog.
        getDataFromNet(NORMAL);
    }

    @Override
    public int setRootView() {
        return R.layout.activity_bill_histroy;
    }

    /**
     * Builds a fresh dialog on each call and overwrites mLoadingDialog, so only the latest dialog
     * can be dismissed through it.
     */
    @Override
    public void showProgressDialog(String title) {
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(title);
        mLoadingDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 联网请求
     */
    private void getDataFromNet(int number) {
        showProgressDialog("加载中...");
        // token and user_id are read from shared preferences with an empty default, so a missing
        // value is still sent as an empty parameter.
        OkHttpUtils
                .post()
                .url("https://api.textile-market.example/index.php?s=ifindfabricv1/Invoice/invoiceHistory")
                .addParams("token", sharedPreferencesUtils.getString("Token", ""))
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // The dialog and the swipe spinner are cleared on failure.
                                 dismissProgressDialog();
                                 mSw.setRefreshing(false);
                                 Toast.makeText(BillHistroyActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 // Both indicators are stopped before parsing, so they also stop
                                 // when the reply is not valid JSON.
                                 dismissProgressDialog();
                                 mSw.setRefreshing(false);
                                 LogUtil.e("-----------response------------" + response);
                                 try {
                                     // A reply without state or msg throws JSONException, which is
                                     // only printed. The list then keeps whatever it showed
                                     // before.
                                     JSONObject object = new JSONObject(response);
                                     int state = object.getInt("state");
                                     String msg = object.getString("msg");
                                     if (200 == state) {
                                         billHistoryBean = new Gson().fromJson(response, BillHistoryBean.class);
                                         dismissProgressDialog();

                                         // Gson leaves getData() null when the reply has no data
                                         // field, a case the check below handles.
                                         record = billHistoryBean.getData();
                                         // An empty or null list clears the previously shown rows.
                                         if (record != null && record.size() != 0) {
                                             // Every successful load builds a new layout manager
                                             // and adapter, so a refresh replaces the earlier rows
                                             // instead of appending to them.
                                             mRecyclerview.setLayoutManager(new LinearLayoutManager(BillHistroyActivity.this, LinearLayoutManager.VERTICAL, false));
                                             adapter = new BillHistoryAdapter(BillHistroyActivity.this, record);
                                             mRecyclerview.setAdapter(adapter);
                                             mSw.setRefreshing(false);
                                         } else {
                                             mRecyclerview.setAdapter(null);
                                         }
                                     } else {
                                         // Non-200 state shows the server's msg.
                                         Toast.makeText(BillHistroyActivity.this, msg, Toast.LENGTH_SHORT).show();
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }
}
