/*
 * Fragment that fetches one list from the wode_shoucang action for the stored user id, with number
 * set to "0", and shows it in a vertical RecyclerView under a SwipeRefreshLayout. getDataFromNet
 * is the only loader and is called from initDatas, onResume, onActivityResult and, 3 seconds after
 * a swipe, from the handler. Each callback turns the spinner off first, and a body fills the list
 * only when its code equals "10000". onDestroy clears the handler so a queued swipe reload cannot
 * run later.
 */
package com.example.haitao.fdc.ui.fragment.minecollectfragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.paradapter.Minecollect1Adapter;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.perbean.Minecollect1Bean;
import com.example.haitao.fdc.utils.IsInternet;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Minecollect1 extends FragBase implements SwipeRefreshLayout.OnRefreshListener {
    private Minecollect1Adapter adapter;
    private RecyclerView mRlWhole;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<Minecollect1Bean.WodeShoucangEntity> minecollect1Beans;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.apply_1;
    }

    @Override
    public void initViews() {
        IsInternet.isNetworkAvalible(mActivity);
        // Bound here because onResume, onActivityResult, the handler and both network callbacks
        // dereference it later.
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                getActivity().getResources().getColor(R.color.blue_light),
                getActivity().getResources().getColor(R.color.green_light),
                getActivity().getResources().getColor(R.color.orange_light),
                getActivity().getResources().getColor(R.color.red_light));
        mRlWhole = (RecyclerView) mRootView.findViewById(R.id.rl_whole);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRlWhole.getContext());//默认竖直方向的
        mRlWhole.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers turning on the spinner and starting the reload to the view's queue on the
        // UI thread, instead of running them inside onResume.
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
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result triggers the same full reload, whatever its request or result
        // code.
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
        getDataFromNet();
    }

    private void getDataFromNet() {
        //收藏接口
        OkHttpUtils
                .post()
                .url("https://www.shop.example/group_user.php?act=wode_shoucang")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("number", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        showToast("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A malformed body, or a null bean from Gson, throws inside this try and
                        // ends in the catch, which shows a no-data toast instead of crashing.
                        try {
                            Gson gson = new Gson();
                            Minecollect1Bean minecollect1Bean = gson.fromJson(response, Minecollect1Bean.class);
                            // Only the code string "10000" fills the list; any other code leaves
                            // the current list unchanged and shows no message.
                            if ("10000".equals(minecollect1Bean.getCode())) {
                                minecollect1Beans = minecollect1Bean.getWode_shoucang();
                                // Each accepted load installs a new adapter and layout manager
                                // instead of updating the old ones, so the list mirrors exactly
                                // the latest response.
                                adapter = new Minecollect1Adapter(getActivity(),
                                        minecollect1Beans);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                mRlWhole.setLayoutManager(linearLayoutManager);
                                mRlWhole.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                            Log.i("Exception",e.toString());
                        }

                    }
                });

    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner; the reload itself is queued as message 0
        // and runs 3000 ms later.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment; only what 0 is handled.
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
                            swipeRefreshLayout.setRefreshing(true);
                            getDataFromNet();
                        }

                    });
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so a reload queued by a swipe
        // in the last 3 seconds does not run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
