/*
 * Fragment with pull-to-refresh that lists faqi_list entries for the stored user, filtered by
 * posting state "3". Each load parses the reply into AppleBean1 with Gson and installs a new
 * ApplyAdapter over pin_list, tagged "3". Loads start from initDatas, every onResume, every
 * onActivityResult, and a swipe, which the handler forwards after 3000 ms. The posted triggers
 * switch the shared spinner on, and both network callbacks switch it off.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.paradapter.ApplyAdapter;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.perbean.perapplybaean.AppleBean1;
import com.example.haitao.fdc.utils.IsInternet;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Apply4 extends FragBase implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView mRlWhole;

    private ApplyAdapter adapter;

    /**
     * Holds the last parsed pin_list, replaced on every parsed response and possibly null; the
     * adapter is built on it.
     */
    private List<AppleBean1.PinListEntity> appleBean1s;                          //拼图详情数据


    //不需要标题
    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.apply_4;
    }

    @Override
    public void initViews() {
        IsInternet.isNetworkAvalible(mActivity);
        swipeRefreshLayout = (SwipeRefreshLayout)mRootView. findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.blue_light),
                getActivity().getResources().getColor(R.color.green_light),
                getActivity().getResources().getColor(R.color.orange_light),
                getActivity().getResources().getColor(R.color.red_light));

        mRlWhole =(RecyclerView) mRootView.findViewById(R.id.rl_whole);
        // Gives the list a manager before data arrives; each parsed response replaces it with a
        // new vertical one.
        mRlWhole.setLayoutManager(new LinearLayoutManager(mRlWhole.getContext()));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Queued on the UI thread rather than run inline, so the spinner shows and the list
        // reloads on every resume.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getDataFromNet();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result reloads the list, whatever its request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getDataFromNet();
            }
        });
    }
    @Override
    public void initDatas() {
        // Starts the first load with the spinner off; the callbacks switch it off in any case.
        getDataFromNet();
    }

    private void getDataFromNet() {
        // user_id defaults to "" when absent; state "3" selects this list, where Apply2 and Apply3
        // send "2" and "1".
        OkHttpUtils.post().url("https://shop.example/group_user.php?act=faqi_list")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id",""))
                .addParams("state","3")
                .build().execute(new StringCallback() {
            // On a failed request the spinner is stopped and the list is left as it was.
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // Stopped before parsing, so every early return below leaves the spinner off.
                swipeRefreshLayout.setRefreshing(false);
                // An empty or malformed body leaves the list as it is; a missing pin_list passes
                // null to the adapter.
                AppleBean1 bean;
                try {
                    bean =new Gson().fromJson(response,AppleBean1.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                appleBean1s = bean.getPin_list();
                // The adapter is rebuilt per response instead of updated; "3" matches the state
                // sent in the request.
                adapter = new ApplyAdapter(getActivity(),appleBean1s,"3");
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mRlWhole.setLayoutManager(layoutManager);
                mRlWhole.setAdapter(adapter);
            }
        });
    }
    /**
     * Bound to the Looper of the thread that constructs the fragment, so the delayed reload is
     * handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //启动刷新
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);//设置为刷新状态
                            getDataFromNet();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onRefresh() {
        // The swipe shows the spinner at once, but the load starts only 3000 ms later. Each swipe
        // adds a message, so swipes at 0 s and 1 s cause loads at 3 s and 4 s.
        handler.sendEmptyMessageDelayed(0, 3000);
    }
}
