/*
 * Fragment that lists the stored user's orders with status 0 and supports pull-to-refresh.
 * getDataFromNet first fetches the server time, then the order list. Each load builds a new
 * OrdCenAdap with that time and the user id. The adapter's two delete callbacks just run the whole
 * load again. onSupportVisible empties the list after logout and reloads when logged in but
 * nothing is loaded. onRefresh waits 3 seconds through handler before ending the refresh animation
 * and reloading.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.OrdCenAdap;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.nowtimeBean;
import com.example.haitao.fdc.bean.perbean.OrderBean;
import com.example.haitao.fdc.utils.IsInternet;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Oreder1 extends FragBase implements OnRefreshListener {
    private RecyclerView mRlPrder;
    private List<OrderBean.OrdersListEntity> indentBeans;
    private OrdCenAdap adapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private String userID;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.order_1;
    }

    @Override
    public void initViews() {
        // The result is not used; loading goes ahead either way.
        IsInternet.isNetworkAvalible(mActivity);
        //第一步
        swipeRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swiperefresh);
        OtherUtils.setSmartLayout(getContext(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        mRlPrder = (RecyclerView) this.mRootView.findViewById(R.id.rl_order);
        mRlPrder.setLayoutManager(new LinearLayoutManager(mRlPrder.getContext()));//第二步
        swipeRefreshLayout.setEnableRefresh(true);//第三步，控制是否可以刷新
        swipeRefreshLayout.setEnableLoadMore(false);//控制加载更多
        getDataFromNet();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Login state decides whether to clear the list or load it.
        boolean islogin = sharedPreferencesUtils.getBoolean("islogin", false);
        if (!islogin) {
            // Clearing first updates the visible list. Setting both references to null then makes
            // the next visible-and-logged-in call reload.
            if (adapter != null && indentBeans != null) {
                indentBeans.clear();
                adapter.notifyDataSetChanged();
                adapter = null;
                indentBeans = null;
            }
        } else {
            if (adapter == null || indentBeans == null) {
                getDataFromNet();
            }
        }

    }

    /**
     * Server time from now_time, passed to each new adapter; set before the order list request is
     * sent.
     */
    private int nowTime;

    private void getDataFromNet() {
        PostFormBuilder url = OkHttpUtils.post().url("https://www.shop.example/group_user.php?act=now_time");
        url.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                nowtimeBean nowtimeBean = new Gson().fromJson(response, nowtimeBean.class);
                // The order list request is sent only after the time arrives, so every adapter
                // gets a fresh time value.
                nowTime = nowtimeBean.getTime();
                userID = sharedPreferencesUtils.getString("user_id","");
                Log.d("-=-=33", sharedPreferencesUtils.getString("user_id",""));
                OkHttpUtils.post().url("https://www.shop.example/group_user.php?act=order_list").
                        addParams("user_id", sharedPreferencesUtils.getString("user_id","")).
                        addParams("status", 0 + "").build().execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                 showToast(e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Stops the refresh indicator as soon as the list arrives.
                                swipeRefreshLayout.finishRefresh();
                                OrderBean indentBeanStatus = new Gson().fromJson(response, OrderBean.class);
                                indentBeans = indentBeanStatus.getOrders_list();
                                // A fresh adapter and layout manager replace the previous ones on
                                // every load.
                                adapter = new OrdCenAdap(indentBeans, mActivity, nowTime,userID,getActivity());
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                mRlPrder.setLayoutManager(manager);
                                mRlPrder.setAdapter(adapter);
                                // Both delete listeners ignore the position and reload everything,
                                // starting again from the server time.
                                adapter.setOnDeleteClickListener1(new OrdCenAdap.OnDeleteClickListener1() {
                                    @Override
                                    public void onDeleteClick(int position) {
                                        getDataFromNet();
                                    }
                                });
                                adapter.setOnDeleteClickListener2(new OrdCenAdap.OnDeleteClickListener2() {
                                    @Override
                                    public void onDeleteClick(int position) {
                                        getDataFromNet();
                                    }
                                });
                            }
                        }
                );

            }

            // A failed time request stops the chain, so the order list is not requested.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 延迟3秒后结束刷新并重新加载
        handler.sendEmptyMessageDelayed(0,3000);
    }

    /**
     * Only message 0 is handled; finishRefresh and the reload are posted to run on the refresh
     * layout's queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.finishRefresh();
                            getDataFromNet();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void initDatas() {

    }
}
