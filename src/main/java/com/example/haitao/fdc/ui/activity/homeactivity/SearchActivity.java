/*
 * Shows paged search results for a keyword passed in the launching intent, with pull-to-refresh
 * and load-more. initDatas reads the keyword, type and title extras and fires the first request.
 * getDataFromNet posts keywords, type and the current page to the search endpoint. Its success
 * callback then builds the adapter, replaces the list contents or appends a page. The page counter
 * is shared by onRefresh, onLoadMore and the callbacks, which undo an increment when a load-more
 * result is dropped. Title-bar clicks either close the screen or open MainActivity with
 * GlobalParams.TO_CHAT set.
 */
package com.example.haitao.fdc.ui.activity.homeactivity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.homeadapter.SearchDetailsAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.SearchActBean;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.CustomProgressDialog;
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

public class SearchActivity extends ActBase implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView swipe_target;
    private SmartRefreshLayout swipeToLoadLayout;
    private RelativeLayout tl_no_tpt;
    private SearchActBean searchActBean;
    /**
     * The adapter is built on this list, and REFRESH and LOADMORE change this same instance in
     * place so that notifyDataSetChanged shows the change.
     */
    private List<SearchActBean.SearchGoodsBean> searchActBeans;
    private SearchDetailsAdapter positiveAdapter;
    private String secarch;
    /**
     * Request modes for getDataFromNet: NORMAL builds the adapter, REFRESH replaces the rows and
     * LOADMORE appends them.
     */
    private static final int NORMAL = 0;
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    /**
     * One-based page number sent as the number parameter; onRefresh resets it to 1, onLoadMore
     * increments it before its request, and the callbacks decrement it when that page is dropped.
     */
    int page = 1;
    private Dialog promptDialog;
    private String type;

    @Override
    public void initViews() {
        setTitleLeftLis(this);

        setTitleRightLis(this);

        swipe_target = (RecyclerView) findViewById(R.id.swipe_target);
        tl_no_tpt = (RelativeLayout) findViewById(R.id.tl_no_tpt);
        swipeToLoadLayout = (SmartRefreshLayout) findViewById(R.id.swipeToLoadLayout);
        OtherUtils.setSmartLayout(this, swipeToLoadLayout);
        //设置下拉刷新和上拉加载监听
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // Keyword and type are kept in fields because every later request, including refresh and
        // load-more, reads them from there.
        secarch = intent.getStringExtra("etsearch");
        type = intent.getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        // The title bar falls back to the keyword when no title extra is given.
        setTitleCenterText(title == null ? secarch : title);

        // The request is asynchronous, and the adapter only exists once its success callback has
        // run, which is why the callback checks positiveAdapter for null before handling an early
        // refresh or load-more.
        getDataFromNet("4", NORMAL);
        //设置布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(mLinearLayoutManager);

        //线性布局
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        swipe_target.setLayoutManager(layoutManager1);

        CustomProgressDialog.progressDialog = CustomProgressDialog.getProgressDialogFramAni(mSelf, "请稍后,正在加载...");
        // Retry closes this prompt, shows the shared progress dialog and reruns initDatas, which
        // reissues the NORMAL request and builds both dialogs again; cancel only closes the
        // prompt.
        promptDialog = CustomProgressDialog.getPromptDialog(mSelf, "加载失败,是否重试？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomProgressDialog.dismissDialog(promptDialog);
                        CustomProgressDialog.progressDialog.show();
                        initDatas();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomProgressDialog.dismissDialog(promptDialog);
                    }
                });
    }

    private void getDataFromNet(String type, final int state) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keywords", secarch);
        // this.type is the type extra read in initDatas, not this method's argument.
        map.put("type",this.type);
        // The page is sent as text, e.g. page 3 becomes "3".
        map.put("number", page + "");
        MyOkHttp.getResonseForOld(this, "https://www.textile-trade.example/group_user.php?act=search", map, new MyResonse() {
            @Override
            public void success(String result) {
                searchActBean = new Gson().fromJson(result, SearchActBean.class);
                // A load-more that returns before any adapter exists is discarded: the increment
                // from onLoadMore is undone, so the next load-more asks for the same page, and
                // only the loading indicator is stopped.
                if (state == LOADMORE && positiveAdapter == null) {
                    page--;
                    swipeToLoadLayout.finishLoadMore();
                    return;
                }
                // A refresh that arrives before the first load has completed is handled as NORMAL,
                // so the adapter gets created instead of clearing a list that is still null.
                switch (state == REFRESH && positiveAdapter == null ? NORMAL : state) {
                    case NORMAL:
                        //设置适配器
                        searchActBeans = searchActBean.getSearch_goods();
                        tl_no_tpt.setVisibility(View.GONE);
                        swipe_target.setVisibility(View.VISIBLE);
                        // The adapter holds searchActBeans itself, so this list must stay the same
                        // instance afterwards or later updates would not reach the view.
                        positiveAdapter = new SearchDetailsAdapter(searchActBeans);
                        swipe_target.setAdapter(positiveAdapter);
                        swipeToLoadLayout.finishRefresh();
                        break;
                    case REFRESH:
                        // Clearing and refilling keeps the instance the adapter wraps; onRefresh
                        // set page to 1, so this is the first page again.
                        searchActBeans.clear();
                        searchActBeans.addAll(searchActBean.getSearch_goods());
                        //刷新适配器
                        positiveAdapter.notifyDataSetChanged();
                        //刷新完成
                        swipeToLoadLayout.finishRefresh();
                        break;
                    case LOADMORE:
                        //判断集合是否有数据
                        if (searchActBean.getSearch_goods().size() == 0) {
                            Toast.makeText(mSelf, "已加载全部...", Toast.LENGTH_SHORT).show();
                            swipeToLoadLayout.finishLoadMore();
                        } else {
                            searchActBeans.addAll(searchActBean.getSearch_goods());
                            //刷新适配器
                            positiveAdapter.notifyDataSetChanged();
                            //加载完成
                            swipeToLoadLayout.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void failure(String error, int code) {
                swipeToLoadLayout.finishRefresh();
                swipeToLoadLayout.finishLoadMore();
                // Only load-more advanced the page, so only it is rolled back; e.g. page 2 becomes
                // 3 in onLoadMore, the request fails, and page returns to 2.
                if (state == LOADMORE) {
                    page--;
                }
                showToast(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.ib_information:
                // TO_CHAT is set before MainActivity is opened, and this screen then finishes so
                // it is not left under it.
                GlobalParams.TO_CHAT=true;
                goToActivity(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_search;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        getDataFromNet("4", REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        getDataFromNet("4", LOADMORE);
    }
}
