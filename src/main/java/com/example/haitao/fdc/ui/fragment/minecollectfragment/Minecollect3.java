/*
 * Fragment that loads the wode_shoucang list for the stored user id with number set to "3" and
 * shows it in a vertical RecyclerView under a SwipeRefreshLayout. getDataFromNet is the only
 * loader, called from initDatas, onResume, onActivityResult and, 3 seconds after a swipe, from the
 * handler. A response with code "10000" replaces the adapter, any other code shows the server's
 * msg as a toast, and a parse failure shows a no-data toast.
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
import com.example.haitao.fdc.adapter.paradapter.Minecollect3Adapter;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.perbean.Minecollect3Bean;
import com.example.haitao.fdc.utils.IsInternet;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Minecollect3 extends FragBase implements SwipeRefreshLayout.OnRefreshListener {
    private Minecollect3Adapter adapter;
    private RecyclerView mRlWhole;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<Minecollect3Bean.WodeShoucangEntity> minecollect3Beans;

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
        // Posting defers turning on the spinner and the reload to the view's queue on the UI
        // thread rather than running them inside onResume.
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
        // Every returned result reloads the list the same way, regardless of request or result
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
                .addParams("number", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only stops the spinner; the current list stays and no
                        // message is shown.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A malformed body or a null bean from Gson throws inside this try, so the
                        // catch shows the no-data toast and logs the exception.
                        try {
                            Gson gson = new Gson();
                            Minecollect3Bean minecollect3Bean = gson.fromJson(response, Minecollect3Bean.class);
                            if ("10000".equals(minecollect3Bean.getCode())) {
                                minecollect3Beans = minecollect3Bean.getWode_shoucang();
                                // A fresh adapter and layout manager are installed on each
                                // accepted load, so the list always mirrors the latest response.
                                adapter = new Minecollect3Adapter(getActivity(),
                                        minecollect3Beans);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                mRlWhole.setLayoutManager(linearLayoutManager);
                                mRlWhole.setAdapter(adapter);
                            } else {
                                // The string concatenation turns a null msg into the text null
                                // rather than throwing, so this toast always shows.
                                Toast.makeText(mActivity, minecollect3Bean.getMsg() + "", Toast.LENGTH_SHORT).show();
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
        // The reload is queued as message 0 and runs 3000 ms after the swipe, while the gesture's
        // spinner stays on.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it handles only what 0,
     * posting the spinner and reload to the refresh layout's queue.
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
