/*
 * Fragment that shows a vertical, swipe-refreshable list for the stored user id, loaded by two
 * chained POST requests: first the now_time action, whose time is kept in starttime, then the
 * wode_shoucang action with number 2. The list adapter needs both the entries and starttime, so
 * the second request is only issued from inside the first one's success callback. getDataFromNet
 * is called from initDatas, onActivityResult and, 3 seconds after a swipe, from the handler. A
 * failure at either step stops the spinner and shows nothing.
 */
package com.example.haitao.fdc.ui.fragment.minecollectfragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.paradapter.Minecollect2Adapter;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.nowtimeBean;
import com.example.haitao.fdc.bean.perbean.Minecollect2Bean;
import com.example.haitao.fdc.utils.IsInternet;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Minecollect2 extends FragBase implements SwipeRefreshLayout.OnRefreshListener {
    private Minecollect2Adapter adapter;
    private RecyclerView mRlWhole;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<Minecollect2Bean.WodeShoucangEntity> minecollect2Beans;
    /**
     * Server time from the now_time response; written by the first callback and read when the
     * nested callback builds the adapter.
     */
    private int starttime;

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
        // Bound here because every later load callback dereferences it to stop the spinner.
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
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {

            }

        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike a swipe reload, this path does not turn the spinner on before fetching.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                getDataFromNet();
            }

        });
    }

    @Override
    public void initDatas() {
        getDataFromNet();
    }

    private void getDataFromNet() {
        /*
         * 先获取接口时间
       * */
        OkHttpUtils
                .post()
                .url("https://www.shop.example/group_user.php?act=now_time")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed time request ends the whole load: the list request is never
                        // sent and no message is shown.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner is cleared as soon as the time arrives, so it is not shown
                        // while the list request runs.
                        swipeRefreshLayout.setRefreshing(false);
                        Gson gson = new Gson();
                        // A bad or empty body ends the load here without showing a toast.
                        nowtimeBean nowtimeBean;
                        try {
                            nowtimeBean = gson.fromJson(response, nowtimeBean.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        if (nowtimeBean == null) {
                            return;
                        }
                        // Set before the list request starts, so the nested callback below passes
                        // this response's time to the adapter.
                        starttime = nowtimeBean.getTime();

                        //再获取收藏列表
                        swipeRefreshLayout.setRefreshing(false);
                        // Reached only after the time parsed to a non-null bean; every earlier
                        // failure returns before this point.
                        OkHttpUtils
                                .post()
                                .url("https://www.shop.example/group_user.php?act=wode_shoucang")
                                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                                .addParams("number", 2 + "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failed list request leaves the current list and
                                        // adapter in place.
                                        swipeRefreshLayout.setRefreshing(false);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        // Logs the raw body before parsing, so a body that then
                                        // fails to parse is still recorded.
                                        LogUtil.e("收藏" + response);
                                        Gson gson = new Gson();
                                        Minecollect2Bean minecollect2Bean;
                                        try {
                                            minecollect2Bean = gson.fromJson(response, Minecollect2Bean.class);
                                        } catch (JsonSyntaxException e) {
                                            return;
                                        }
                                        // Takes the list without checking any response code; a
                                        // missing body or list leaves the current one in place.
                                        if (minecollect2Bean == null || minecollect2Bean.getWode_shoucang() == null) {
                                            return;
                                        }
                                        minecollect2Beans = minecollect2Bean.getWode_shoucang();
                                        // A new adapter and layout manager replace the old ones on
                                        // each accepted load rather than updating them in place.
                                        adapter = new Minecollect2Adapter(getActivity(), minecollect2Beans, starttime);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        mRlWhole.setLayoutManager(linearLayoutManager);
                                        mRlWhole.setAdapter(adapter);

                                    }
                                });
                        }

                });
    }

    @Override
    public void onRefresh() {
        // The reload runs as message 0 after 3000 ms; the gesture's own spinner stays on
        // meanwhile.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; only what 0 triggers a
     * reload, posted to the refresh layout so the spinner is set and the load started from its
     * queue.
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

}
