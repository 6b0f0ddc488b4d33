/*
 * Shows one status-filtered list of the user's orders in a pull-to-refresh RecyclerView. Each load
 * is two chained POST requests: the first fetches a server time, and only its success callback
 * sends the second, which asks for the order list with status 1. The second callback then builds a
 * fresh OrdCenAdap from the list, that time and the stored user id. initViews, initDatas,
 * onSupportVisible and the delayed refresh handler all go through getDataFromNet. The adapter and
 * list fields double as a "data held" flag: they are nulled on logout and checked before
 * reloading.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.OrdCenAdap;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.nowtimeBean;
import com.example.haitao.fdc.bean.perbean.OrderBean;
import com.example.haitao.fdc.utils.IsInternet;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The fragment is its own refresh listener; a pull does not load at once but schedules a delayed
 * reload through handler.
 */
public class Oreder2 extends FragBase implements OnRefreshListener {
    private RecyclerView mRlPrder;
    private SmartRefreshLayout swipeRefreshLayout;

    //携带数据
    private int nowTime;
    /**
     * Adapter and list are replaced together by each successful load; onSupportVisible treats
     * either being null as no data held.
     */
    private OrdCenAdap adapter;
    private List<OrderBean.OrdersListEntity> indentBeans;
    /**
     * Taken from the user_id preference when the time response arrives and passed to the adapter;
     * the order request reads the preference again on its own.
     */
    private String userID;

    @Override
    public int setRootView() {
        return R.layout.order_2;
    }

    @Override
    public void initViews() {
        IsInternet.isNetworkAvalible(mActivity);
        swipeRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swiperefresh);
        OtherUtils.setSmartLayout(getContext(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        mRlPrder = mRootView.findViewById(R.id.rl_order);
        // This manager is swapped for a new vertical LinearLayoutManager each time a load
        // completes.
        mRlPrder.setLayoutManager(new LinearLayoutManager(mRlPrder.getContext()));
        swipeRefreshLayout.setEnableRefresh(true);
        // With load-more off, the list is only ever replaced as a whole by a reload, never
        // appended to.
        swipeRefreshLayout.setEnableLoadMore(false);
        getDataFromNet();
    }

    @Override
    public void initDatas() {
        // Starts a load of its own in addition to the one from initViews; each finished load
        // builds its own adapter, so the last response to arrive is what stays on screen.
        getDataFromNet();
    }
    @Override
    public  void onSupportVisible(){
        super.onSupportVisible();
        // A missing islogin preference counts as logged out.
        if (!sharedPreferencesUtils.getBoolean("islogin", false)){
            if (adapter!=null&&indentBeans!=null){
                // The list is emptied before the notify so the shown rows disappear; both fields
                // are then nulled so the else branch reloads after the next login.
                indentBeans.clear();
                adapter.notifyDataSetChanged();
                adapter=null;
                indentBeans=null;
            }
        }else {
            // Reloads only when nothing is held, so coming back to this page while logged in keeps
            // the current list without a request.
            if(adapter==null||indentBeans==null){
                getDataFromNet();
            }
        }
    }

    /**
     * 网络请求数据
     */
    private void getDataFromNet() {
        // A failed time request ends the chain, and no order request is sent.
        OkHttpUtils.post()
                .url("https://www.fdcfabric.com/group_user.php?act=now_time")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // nowTime must be set here, before the order request goes out, because the
                        // order callback passes it to the adapter.
                        nowtimeBean nowtimeBean = new Gson().fromJson(response, com.example.haitao.fdc.bean.nowtimeBean.class);
                        nowTime = nowtimeBean.getTime();
                        userID = sharedPreferencesUtils.getString("user_id", "");
                        // The status parameter is the only thing that differs between this page's
                        // request and those of the other order pages shown, which send 2 and 3.
                        OkHttpUtils.post()
                                .url("https://www.fdcfabric.com/group_user.php?act=order_list")
                                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                                .addParams("status", "1")
                                .build()
                                .execute(new StringCallback() {
                                    // A failed list request leaves the previous list, adapter and
                                    // refresh indicator as they were.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // Closes the pull-down indicator when data arrives; it is
                                        // also called for loads started by initViews or
                                        // onSupportVisible.
                                        swipeRefreshLayout.finishRefresh();
                                        OrderBean indentBean = new Gson().fromJson(response, OrderBean.class);
                                        indentBeans = indentBean.getOrders_list();
                                        // A new adapter is built per load, so the delete listener
                                        // below must be attached again each time.
                                        adapter = new OrdCenAdap(indentBeans, mActivity, nowTime, userID, getActivity());
                                        LogUtil.e("GTR" + indentBeans);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        mRlPrder.setLayoutManager(layoutManager);
                                        mRlPrder.setAdapter(adapter);
                                        adapter.setOnDeleteClickListener2(new OrdCenAdap.OnDeleteClickListener2() {
                                            @Override
                                            public void onDeleteClick(int i) {
                                                // This page deletes through removeItem2, paired with
                                                // OnDeleteClickListener2; the full notify then
                                                // redraws every row.
                                                adapter.removeItem2(i);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                    }
                });
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Message 0 is posted with a 3000 ms delay; handler does the actual reload.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    // 创建handler
    private Handler handler = new Handler() {
        // The no-argument Handler runs on the looper of the thread that creates the fragment; only
        // message 0 does anything.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The indicator is closed first, 3 s after the pull, so the reload then
                        // runs with no indicator; its response calls finishRefresh again.
                        swipeRefreshLayout.finishRefresh();
                        getDataFromNet();
                    }
                });
            }
        }
    };
}
