/*
 * Shows the user's orders with status 3 in a pull-to-refresh RecyclerView and lets rows be
 * deleted. A load is two chained POST requests: a server-time request whose success callback sends
 * the order-list request, whose response builds a new OrdCenAdap and attaches a delete listener to
 * it. Loads come from initViews, from onSupportVisible when logged in with no data held, and from
 * the delayed refresh handler; initDatas is empty. Logging out clears the shown list and nulls the
 * adapter and list fields, which is what triggers a reload on the next logged-in visit.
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
 * The fragment listens to its own refresh layout; onRefresh just schedules a reload 3 s later.
 */
public class Oreder4 extends FragBase implements OnRefreshListener {
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView mRlPrder;

    //携带数据
    private int nowTime;
    /**
     * Replaced with the list by every successful load; null in either field means no data held.
     */
    private OrdCenAdap adapter;
    private List<OrderBean.OrdersListEntity> indentBeans;
    /**
     * Read from the user_id preference in the time callback and passed to the adapter.
     */
    private String userID;

    @Override
    public int setRootView() {
        return R.layout.order_4;
    }

    @Override
    public void initViews() {
        IsInternet.isNetworkAvalible(mActivity);
        swipeRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swiperefresh);
        OtherUtils.setSmartLayout(getContext(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnableRefresh(true);
        // No load-more, so the list is refreshed only as a whole.
        swipeRefreshLayout.setEnableLoadMore(false);
        mRlPrder = mRootView.findViewById(R.id.rl_order);
        // Swapped for a new vertical LinearLayoutManager once a load completes.
        mRlPrder.setLayoutManager(new LinearLayoutManager(mRlPrder.getContext()));
        // The only load at setup; initDatas starts none.
        getDataFromNet();
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // islogin defaults to false, so a missing preference means logged out.
        if (!sharedPreferencesUtils.getBoolean("islogin", false)){
            if (adapter!=null&&indentBeans!=null){
                // Rows are cleared and redrawn empty first, then both fields are nulled so the
                // else branch refetches after login.
                indentBeans.clear();
                adapter.notifyDataSetChanged();
                adapter=null;
                indentBeans=null;
            }
        }else {
            // Fetches only when nothing is held; otherwise revisiting the page keeps the current
            // list.
            if(adapter==null||indentBeans==null){
                getDataFromNet();
            }
        }
    }
    /**
     * 网络请求数据
     */
    private void getDataFromNet() {
        // The list request is nested in the time request's success callback, so a failed time
        // request ends the load with nothing changed.
        OkHttpUtils.post()
                .url("https://www.fdcfabric.com/group_user.php?act=now_time")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        nowtimeBean nowtimeBean = new Gson().fromJson(response, com.example.haitao.fdc.bean.nowtimeBean.class);
                        // nowTime has to be set before the list request, since that callback
                        // passes it to the adapter.
                        nowTime = nowtimeBean.getTime();
                        userID = sharedPreferencesUtils.getString("user_id", "");
                        // Status 3 is the filter for this page; the user id comes from preferences
                        // again.
                        OkHttpUtils.post()
                                .url("https://www.fdcfabric.com/group_user.php?act=order_list")
                                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                                .addParams("status", "3")
                                .build()
                                .execute(new StringCallback() {
                                    // On failure the old list, adapter and indicator state stay as
                                    // they were.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // Closes the indicator for pull-started loads and is also
                                        // called for the other load paths.
                                        swipeRefreshLayout.finishRefresh();
                                        OrderBean indentBean = new Gson().fromJson(response, OrderBean.class);
                                        indentBeans = indentBean.getOrders_list();
                                        // Every load makes a new adapter, which is why the delete
                                        // listener is attached again just below.
                                        adapter = new OrdCenAdap(indentBeans, mActivity, nowTime, userID, getActivity());
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        mRlPrder.setLayoutManager(layoutManager);
                                        mRlPrder.setAdapter(adapter);
                                        adapter.setOnDeleteClickListener1(new OrdCenAdap.OnDeleteClickListener1() {
                                            @Override
                                            public void onDeleteClick(int i) {
                                                // This page uses removeItem with
                                                // OnDeleteClickListener1, unlike the status 1 page,
                                                // which uses the numbered-2 pair; the full notify
                                                // refreshes all rows.
                                                adapter.removeItem(i);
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
        // Message 0 goes to handler after 3000 ms, and that is when the reload starts.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    // 创建handler
    private Handler handler = new Handler() {
        // Bound to the looper of the thread creating the fragment; any message other than 0 is
        // ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the indicator before reloading, so the load runs without it; the
                        // response calls finishRefresh again.
                        swipeRefreshLayout.finishRefresh();
                        getDataFromNet();
                    }
                });
            }
        }
    };
}
