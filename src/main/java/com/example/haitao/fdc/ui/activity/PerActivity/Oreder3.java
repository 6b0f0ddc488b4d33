/*
 * Shows the user's orders with status 2 in a pull-to-refresh RecyclerView. A load chains two POST
 * requests. The first gets a server time, and its success callback sends the order-list request,
 * whose response builds a new OrdCenAdap from the list, that time and the stored user id. Loads
 * start from initViews, from onSupportVisible when logged in with nothing held, and from the
 * delayed refresh handler; initDatas does nothing. Unlike the status 1 and 3 pages, no delete
 * listener is attached to the adapter.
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
 * Acts as its own pull-to-refresh listener; a pull only schedules a delayed reload.
 */
public class Oreder3 extends FragBase implements OnRefreshListener {
    private RecyclerView mRlPrder;
    private SmartRefreshLayout swipeRefreshLayout;

    //携带数据
    private int nowTime;
    /**
     * Set together with indentBeans by each successful load and nulled together on logout; either
     * being null makes onSupportVisible reload.
     */
    private OrdCenAdap adapter;
    private List<OrderBean.OrdersListEntity> indentBeans;
    /**
     * Copied from the user_id preference when the time response arrives, for the adapter's use.
     */
    private String userID;


    @Override
    public int setRootView() {
        return R.layout.order_3;
    }

    @Override
    public void initViews() {
        IsInternet.isNetworkAvalible(mActivity);
        swipeRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swiperefresh);
        OtherUtils.setSmartLayout(getContext(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnableRefresh(true);
        // Load-more is off, so a reload always replaces the whole list.
        swipeRefreshLayout.setEnableLoadMore(false);
        mRlPrder = mRootView.findViewById(R.id.rl_order);
        // Replaced by a new vertical LinearLayoutManager when each load finishes.
        mRlPrder.setLayoutManager(new LinearLayoutManager(mRlPrder.getContext()));
        // The only load started at setup, since initDatas is empty.
        getDataFromNet();
    }

    @Override
    public void initDatas() {

    }
    @Override
    public  void onSupportVisible(){
        super.onSupportVisible();
        // Without an islogin preference the user is treated as logged out.
        if (!sharedPreferencesUtils.getBoolean("islogin", false)){
            if (adapter!=null&&indentBeans!=null){
                // Clearing and notifying first removes the visible rows; nulling both fields
                // afterwards makes the next logged-in visit reload.
                indentBeans.clear();
                adapter.notifyDataSetChanged();
                adapter=null;
                indentBeans=null;
            }
        }else {
            // Only reloads when no list is held, so returning to this page keeps what was loaded.
            if(adapter==null||indentBeans==null){
                getDataFromNet();
            }
        }
    }

    /**
     * 网络请求数据
     */
    private void getDataFromNet() {
        // The order request is sent only after the time request succeeds; if the first one fails,
        // neither list nor adapter changes.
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
                        // Stored before the second request starts so its callback can hand the
                        // time to the adapter.
                        nowTime = nowtimeBean.getTime();
                        userID = sharedPreferencesUtils.getString("user_id", "");
                        // Status 2 selects the orders this page lists; the user id is read again
                        // from preferences here.
                        OkHttpUtils.post()
                                .url("https://www.fdcfabric.com/group_user.php?act=order_list")
                                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                                .addParams("status", "2")
                                .build()
                                .execute(new StringCallback() {
                                    // A failed list request changes nothing, including the refresh
                                    // indicator.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // Ends the pull-down indicator whichever path started the
                                        // load.
                                        swipeRefreshLayout.finishRefresh();
                                        OrderBean indentBean = new Gson().fromJson(response, OrderBean.class);
                                        indentBeans = indentBean.getOrders_list();
                                        // A new adapter replaces the old one on every load; no
                                        // delete listener is set for this page.
                                        adapter = new OrdCenAdap(indentBeans, mActivity, nowTime, userID, getActivity());
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        mRlPrder.setLayoutManager(layoutManager);
                                        mRlPrder.setAdapter(adapter);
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
        // The reload runs 3000 ms later via handler, keyed by message 0.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    // 创建handler
    private Handler handler = new Handler() {
        // The handler belongs to the looper of the thread that built the fragment and reacts only
        // to message 0.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The indicator closes before the reload starts, and the load's response
                        // calls finishRefresh again when it arrives.
                        swipeRefreshLayout.finishRefresh();
                        getDataFromNet();
                    }
                });
            }
        }
    };
}
