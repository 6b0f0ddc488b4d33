/*
 * Shows one tab of agreement records, fetched page by page from the Agreementlist endpoint into a
 * RecyclerView inside a SmartRefreshLayout. newInstance stores a tab index, and onLazyInitView
 * maps it to a status code and starts the first request. Pulling down resets mPage to 1 and
 * pulling up advances it; both go through getDataFromNet. Its success handler passes the JSON and
 * a flag to showList, which builds the adapter, replaces its data or appends to it. mPage and
 * mState are shared by every request, so they must be set before getDataFromNet runs.
 */
package com.example.haitao.fdc.personinfo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.perbean.Awiat1Bean;
import com.example.haitao.fdc.personinfo.adapter.AlreadyListAdapter;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class AwiatFragment extends FragBase implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the tab index read back in onLazyInitView.
     */
    private static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Status code sent to the server; "0" means no agree_status filter is sent.
     */
    private String mState = "0";
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView mRlWhole;
    /**
     * 1-based page number shared by all requests; refresh resets it and load-more bumps it.
     */
    private int mPage = 1;
    private AlreadyListAdapter adapter;
    /**
     * Flags that tell showList whether to build the adapter, replace its rows or append to them.
     */
    private static final String FIRST = "0";
    private static final String REFRESH = "1";
    private static final String LOAD = "2";

    @Override
    public int setRootView() {
        return R.layout.awiat_pager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = mRootView.findViewById(R.id.swiperefresh);
        mRlWhole = mRootView.findViewById(R.id.rl_whole);
        mRlWhole.setLayoutManager(new LinearLayoutManager(mRlWhole.getContext()));
        // Applies the shared SmartRefreshLayout styling; this fragment then receives both the
        // pull-down and the pull-up callbacks.
        OtherUtils.setSmartLayout(getContext(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mPage = 1;
        String state = getArguments().getString(ARG_PAGE);
        // Tab index 0 stays "0", and index n from 1 to 6 becomes "0" followed by n+1, e.g. 1 gives
        // "02" and 6 gives "07". An index outside 0–6 leaves mState unchanged.
        switch (state) {
            case "0":
                mState = "0";
                break;
            case "1":
                mState = "02";
                break;
            case "2":
                mState = "03";
                break;
            case "3":
                mState = "04";
                break;
            case "4":
                mState = "05";
                break;
            case "5":
                mState = "06";
                break;
            case "6":
                mState = "07";
                break;
        }
        // The first load builds the adapter; REFRESH and LOAD build it if it does not exist yet.
        getDataFromNet(FIRST);
    }

    private void getDataFromNet(final String flag) {
        SoftReference<HashMap<String, String>> mapSoftReference = new SoftReference<>(new HashMap<String, String>());
        // user_id comes from shared preferences and is empty if it was never stored.
        mapSoftReference.get().put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        mapSoftReference.get().put("page", String.valueOf(mPage));
        // "0" adds no status, "02" to "06" add only agree_status, and "07" also adds order_status
        // 2; e.g. tab 6 sends agree_status=07 and order_status=2.
        if (!"0".equals(mState) && !"07".equals(mState)) {
            mapSoftReference.get().put("agree_status", mState);
        }
        if ("07".equals(mState)) {
            mapSoftReference.get().put("agree_status", mState);
            mapSoftReference.get().put("order_status", "2");
        }
        MyOkHttp.getResonse(getActivity(), "https://api.shop.example/index.php?s=fdc/app.Hsome/Agreementlist",
                mapSoftReference.get(), false, new MyResonse() {
            @Override
            public void success(String response) {
                // The flag captured at call time decides in showList how this page is merged into
                // the list.
                showList(response, flag);
            }

            @Override
            public void failure(String content, int code) {
                if (LOAD.equals(flag)) {
                    mPage--;
                }
                // Code 303 is treated as the end of the list and shows the fixed 没有更多内容 (no more
                // content) message; any other failure shows the server's text.
                if (303 == code) {
                    showToast("没有更多内容");
                } else {
                    showToast(content);
                }
                // Both indicators are stopped because the failed request may have come from either
                // gesture.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
            }
        });
        mapSoftReference.clear();
    }

    private void showList(String response, final String flag) {
        // Parses the whole response into Awiat1Bean; its data holds the rows of the requested
        // page.
        Awiat1Bean awiat1Bean = new Gson().fromJson(response, Awiat1Bean.class);
        List<Awiat1Bean.DataBean> data = awiat1Bean.getData();
        switch (adapter == null ? FIRST : flag){
            case FIRST:
                adapter = new AlreadyListAdapter(data, getActivity(), sharedPreferencesUtils.getString("user_id", ""));
                // Replaces the layout manager set in onViewCreated with an explicitly vertical,
                // non-reversed one.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                mRlWhole.setLayoutManager(linearLayoutManager);
                mRlWhole.setAdapter(adapter);
                // This branch also runs for a refresh or load-more that arrives before any adapter
                // exists, so both indicators are stopped.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
                break;
            case REFRESH:
                // A refresh asked for page 1, so the shown rows are replaced, not extended.
                adapter.setNewData(data);
                swipeRefreshLayout.finishRefresh();
                break;
            case LOAD:
                // Load-more appends the next page after the rows already shown.
                adapter.addData(data);
                swipeRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {

    }

    /**
     * The tab index travels in the arguments Bundle, which Android keeps when the fragment is
     * re-created.
     */
    public static AwiatFragment newInstance(String mState) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, mState);
        AwiatFragment fragment = new AwiatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Paging restarts from the first page before the request is sent.
        mPage = 1;
        getDataFromNet(REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and rolled back on failure, so a failed load
        // asks for the same page next time.
        mPage++;
        getDataFromNet(LOAD);
    }
}
