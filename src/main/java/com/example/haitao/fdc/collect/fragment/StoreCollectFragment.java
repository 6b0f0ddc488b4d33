/*
 * Shows the user's collected shops in a vertical list with pull-to-refresh only. initViews binds
 * the views, builds the adapter over mDataBeanList with a linear manager, then registers the
 * refresh listener, and initDatas issues the first request. The response is first read with
 * org.json to check the code and require the wode_shoucang array, and only then mapped to
 * StoreCollectBean with Gson, so a missing key lands in the JSONException branch instead of
 * reaching the adapter. Callbacks stop early once ButterKnife.reset has cleared the layout.
 */
package com.example.haitao.fdc.collect.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.collect.adapter.StoreCollectAdapter;
import com.example.haitao.fdc.collect.bean.StoreCollectBean;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商铺收藏
 */

public class StoreCollectFragment extends FragBase implements  OnRefreshListener  {
    /**
     * Request state passed through to the callback; only NORMAL and REFRESH exist, since no
     * load-more listener is registered.
     */
    private static final int NORMAL = 0;
    private static final int REFRESH = 1;
    private Context mContext;
    /**
     * Kept in a field because the same manager instance is also handed to the adapter's
     * constructor.
     */
    private LinearLayoutManager mLinearLayoutManager;
    @InjectView(R.id.swipe_target)
    RecyclerView mRecyclerview;
    @InjectView(R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    /**
     * Reassigned on each successful load and passed to setNewData, so it is the list the adapter
     * shows.
     */
    private List<StoreCollectBean.DataBean> mDataBeanList = new ArrayList<>();
    private int mPage = 1;
    private StoreCollectAdapter adapter;


    @Override
    public int setRootView() {
        return R.layout.fragment_store_collect;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this, mRootView);
        OtherUtils.setSmartLayout(getContext(), mSwipeToLoadLayout);
        // initAdapter needs mRecyclerview, so it must follow inject.
        initAdapter();
        initListener();

    }

    private void initAdapter() {
        // mContext was stored in onAttach, which Android calls before the fragment's view is
        // created.
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        adapter = new StoreCollectAdapter(mDataBeanList, mLinearLayoutManager, mContext,getActivity());
        mRecyclerview.setAdapter(adapter);
    }

    private void initListener() {
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initDatas() {
        getDataFromNet(NORMAL);
    }

    private void getDataFromNet(final int state) {
        // Same endpoint and user_id as the collected-notes list but with number=4; the response is
        // mapped to shop entries.
        OkHttpUtils.post()
                .url("https://www.fdcfabric.com/group_user.php?act=wode_shoucang")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id",""))
                .addParams("number","4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mSwipeToLoadLayout == null) {
                            return;
                        }
                        // Only the refresh indicator is finished, because this screen has no
                        // load-more.
                        mSwipeToLoadLayout.finishRefresh();
                        showToast("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mSwipeToLoadLayout == null) {
                            return;
                        }
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            // getString and getJSONArray throw JSONException when a key is
                            // missing, which skips every branch and goes to the catch below.
                            String code = object.getString("code");
                            JSONArray array = object.getJSONArray("wode_shoucang");
                            // An empty array with code 10000 is a valid, empty result; the
                            // server's msg says so.
                            if ("10000".equals(code)){
                                Gson gson = new Gson();
                                StoreCollectBean storeCollectBean = gson.fromJson(response, StoreCollectBean.class);
                                List<StoreCollectBean.DataBean> wode_shoucang = storeCollectBean.getWode_shoucang();
                                // Checked again after Gson parsing; an empty list replaces
                                // what is on screen.
                                if (wode_shoucang!= null) {
                                    switch (state) {
                                        case REFRESH://下拉刷新
                                            // The old list is cleared before its reference is
                                            // dropped; setNewData then gives the adapter the
                                            // freshly parsed list.
                                            mDataBeanList.clear();
                                            mDataBeanList = storeCollectBean.getWode_shoucang();
                                            adapter.setNewData(mDataBeanList);
                                            mSwipeToLoadLayout.finishRefresh();
                                            break;
                                        case NORMAL://默认进入
                                            // The first load has no running indicator to finish.
                                            mDataBeanList = storeCollectBean.getWode_shoucang();
                                            adapter.setNewData(mDataBeanList);
                                            break;
                                    }
                                }
                                // Runs for either state after a success. With an empty array the
                                // server's msg is shown, after the list has already been replaced
                                // with the empty one.
                                if (array.length()==0) {
                                    showToast(object.getString("msg"));
                                }
                            }else {
                                // If msg is missing, getString throws before finishRefresh runs,
                                // and the catch below finishes the refresh and shows the generic
                                // message instead.
                                showToast(object.getString("msg"));
                                mSwipeToLoadLayout.finishRefresh();
                            }
                        } catch (JSONException e) {
                            // A parse failure stops the refresh indicator and shows a message.
                            e.printStackTrace();
                            mSwipeToLoadLayout.finishRefresh();
                            showToast("网络出错，请重试");
                        }

                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; pending callbacks then see the null layout and return early.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        // Reloads the whole list in REFRESH state, replacing what is shown.
        getDataFromNet(REFRESH);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }
}
