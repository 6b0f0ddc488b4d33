/*
 * Shows one tab of inspection orders as a paged list. newInstance stores the tab index as an
 * argument, onLazyInitView maps it to a request type and fetches page 1, and pull-to-refresh or
 * load-more reuse that type with a reset or advanced page counter. Every request goes through
 * getListData, whose success path hands the JSON to showList to create, replace or append adapter
 * data, and whose failure path shows a toast and stops both refresh indicators.
 */
package com.example.haitao.fdc.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.order.adapter.InspectionOrderListRecyclerViewAdapter;
import com.example.haitao.fdc.order.bean.InspectionOrderListClass;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * 验货订单列表
 */

public class InspectionOrderFragment extends FragBase implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Filled by the generated injector when ButterKnife.inject runs in initViews; both fields are
     * null before that.
     */
    @InjectView(R.id.rv_inspectionorder_list)
    RecyclerView mrv;
    @InjectView(R.id.srl_layout)
    SmartRefreshLayout msrl_layoutl;
    private static final String ARG_PAGE = "ARG_PAGE";
    private String mType;
    /**
     * One-based page counter shared by refresh and load-more; onLazyInitView and onRefresh reset
     * it to 1 and onLoadMore increments it before each request.
     */
    private int page = 1;
    /**
     * Request modes passed through getListData to showList: first load builds the adapter, refresh
     * replaces its data, load appends.
     */
    private static final String FIRST = "0";
    private static final String REFRESH = "1";
    private static final String LOAD = "2";
    private InspectionOrderListRecyclerViewAdapter recyclerViewAdapter;

    @Override
    public void initViews() {
        // Must run before the lines below, because msrl_layoutl is null until injected.
        ButterKnife.inject(this, mRootView);
        OtherUtils.setSmartLayout(getContext(), msrl_layoutl);
        msrl_layoutl.setOnRefreshListener(this);
        msrl_layoutl.setOnLoadMoreListener(this);
    }

    @Override
    public void initDatas() {

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        this.page = 1;
        // This local page shadows the field and holds the tab index string, not the page number.
        String page = getArguments().getString(ARG_PAGE);
        mType = "1";
        // With no tab argument no request is made; an index other than 0 to 2 keeps type "1".
        // Example: newInstance(2) stores "2", giving type "3".
        if (page != null && page.length() > 0) {
            // tab index -> request type
            switch (page) {
                case "0":
                    mType = "1";
                    break;
                case "1":
                    mType = "2";
                    break;
                case "2":
                    mType = "3";
                    break;
            }
            getListData(mType, FIRST);
        }
    }

    private void getListData(String type, final String isFirst) {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("page", String.valueOf(page));
        MyOkHttp.getResonse(getActivity(), "https://api.shop-backend.example/index.php?s=fdc/app.Store/inspect_order_list",
                map, false, new MyResonse() {
                    @Override
                    public void success(String response) {
                        showList(response, isFirst);
                    }

                    @Override
                    public void failure(String error, int errno) {
                        // Errno 400 is shown as "no more content"; the page counter increased by
                        // onLoadMore is rolled back so the same page is requested again.
                        if (LOAD.equals(isFirst)) {
                            // Example: load-more moves page from 2 to 3; a failure returns it to
                            // 2, so the next load-more asks for 3 again.
                            page--;
                        }
                        if (400 == errno) {
                            showToast("没有更多内容");
                        } else {
                            showToast(error);
                        }
                        // Both are stopped regardless of mode so neither the refresh nor the
                        // load-more spinner is left running after an error.
                        msrl_layoutl.finishRefresh();
                        msrl_layoutl.finishLoadMore();
                    }
                });
    }


    private void showList(String response, String isFirst) {
        // Parses the whole response with Gson; the data list is passed to the adapter as returned.
        List<InspectionOrderListClass.DataBean> data = new Gson().fromJson(response, InspectionOrderListClass.class).getData();
        // If no adapter exists yet, any mode is treated as a first load, and both indicators are
        // stopped here because the FIRST branch does not stop them. Example: a refresh finishing
        // before the first load has succeeded builds the adapter instead of calling setNewData on
        // null.
        if (recyclerViewAdapter == null) {
            isFirst = FIRST;
            msrl_layoutl.finishRefresh();
            msrl_layoutl.finishLoadMore();
        }
        switch (isFirst) {
            // Only this branch creates the adapter; any request that succeeds before the adapter
            // exists is handled here.
            case FIRST:
                recyclerViewAdapter = new InspectionOrderListRecyclerViewAdapter(data, getActivity());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置竖直方向
                mrv.setLayoutManager(layoutManager);
                mrv.setAdapter(recyclerViewAdapter);
                break;
            case REFRESH:
                recyclerViewAdapter.setNewData(data);
                msrl_layoutl.finishRefresh();
                break;
            case LOAD:
                recyclerViewAdapter.addData(data);
                msrl_layoutl.finishLoadMore();
                break;
        }
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_inspectionorderlist;
    }

    /**
     * page is the zero-based tab index, stored as a String because onLazyInitView switches on
     * string values.
     */
    public static InspectionOrderFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PAGE, String.valueOf(page));
        InspectionOrderFragment fragment = new InspectionOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // showList then replaces the adapter data instead of appending, so any later pages loaded
        // before are dropped.
        page = 1;
        getListData(mType, REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // With page at 1 after a first load, the first load-more requests page 2.
        page++;
        getListData(mType, LOAD);
    }
}
