/*
 * Shows a paged two-column grid of new fabrics fetched from the store's new-arrivals endpoint,
 * adding one page per pull-up. initDatas resets to page 1 and fetches, and onLoadMore advances the
 * page and fetches again. Both go through getFabricList, whose callback either builds a new
 * adapter for page 1 or appends the rows to the shared mBean list. mPage is the only paging state,
 * and the error path rolls it back so that a failed page is asked for again on the next pull.
 */
package com.example.haitao.fdc.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.homeadapter.HomeHotAdapter1;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.homebean.HomeNewsBean;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * “我的”页面里的面料列表：新品面料，两列，上拉加载下一页；点击进入商品详情（HomeHotAdapter1）
 */
public class FabricFragment extends FragBase implements OnLoadMoreListener {
    /**
     * Sent as the "num" form field; it is a String because addParams only accepts string values.
     */
    private static final String PAGE_SIZE = "10";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout msrl_layout;
    /**
     * Holds the list the adapter draws from; later pages are appended to its data list rather than
     * replacing it, so the adapter must keep pointing at this same object.
     */
    private HomeNewsBean mBean;
    private HomeHotAdapter1 adapter;
    /**
     * Number of the page most recently requested: reset to 1 by initDatas, raised before each
     * load-more request, lowered again on a network error.
     */
    private int mPage = 1;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.fabric_fragment;
    }

    @Override
    public void initViews() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_fabriclist);
        msrl_layout = (SmartRefreshLayout) mRootView.findViewById(R.id.srl_layout);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        OtherUtils.setSmartLayout(getContext(), msrl_layout);
        // Pull-up at the list end calls onLoadMore below.
        msrl_layout.setOnLoadMoreListener(this);
    }

    @Override
    public void initDatas() {
        mPage = 1;
        getFabricList();
    }

    private void getFabricList() {
        OkHttpUtils.post()
                .url("https://api.shopapp.example/index.php?s=fdc/app.Store/New_Arrivals")
                .addParams("type", "1")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("num", PAGE_SIZE)
                .addParams("page", String.valueOf(mPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stopped first on every path so the load-more footer never stays
                        // spinning, whatever the response.
                        msrl_layout.finishLoadMore();
                        if (mPage > 1) {
                            // Roll back so the next pull retries the failed page: if page 3 fails,
                            // mPage drops to 2 and the next onLoadMore requests 3 again. Page 1 is
                            // never lowered to 0.
                            mPage--;
                        }
                        showToast("网络访问失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        msrl_layout.finishLoadMore();
                        HomeNewsBean bean = new Gson().fromJson(response, HomeNewsBean.class);
                        // A missing or empty data list is read as the end of the list; on page 1
                        // nothing is shown and the current list stays untouched.
                        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                            if (mPage > 1) {
                                showToast("没有更多内容");
                            }
                            return;
                        }
                        // 第一页建适配器，以后的页追加到同一个列表
                        if (mBean == null || mPage == 1) {
                            mBean = bean;
                            adapter = new HomeHotAdapter1(getActivity(), mBean);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            mBean.getData().addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        getFabricList();
    }
}
