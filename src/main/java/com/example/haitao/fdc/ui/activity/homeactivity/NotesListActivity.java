/*
 * Shows notes from a remote endpoint in a two-column staggered grid, one page per request, with
 * pull-down refresh and pull-up load-more. initDatas, onRefresh and onLoadMore each call
 * getHomeNotesList with a page number and a mode tag. The success callback hands the JSON to
 * showNotesList, where the tag decides whether the page replaces the list or is appended to it.
 * The callbacks share mPage and mList between them. Tapping a note opens NotesInfoActivity for
 * that note's id.
 */
package com.example.haitao.fdc.ui.activity.homeactivity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.notes.adapter.HomeNotesListActAdapter;
import com.example.haitao.fdc.notes.bean.HomeNotesInfoClass;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesListActivity extends ActBase implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private HomeNotesListActAdapter adapter;
    private RecyclerView swipe_target,mRecyclerView;
    private SmartRefreshLayout swipeToLoadLayout,msrl_layout;
    private ViewPager mvp_magazine;
    private Banner mbanner_first;
    /**
     * These mode tags travel with each request to its callback, so a response knows whether it
     * answers the first load, a refresh or a load-more.
     */
    private static final String REFRESH = "1";
    private static final String LOADING = "2";
    private static final String FIRST = "0";
    /**
     * This is the number of the page most recently requested, starting at 1.
     */
    private int mPage = 1;
    private int mPosition;
    /**
     * This holds the same items the adapter shows, so a tapped position can be mapped to its note
     * id.
     */
    private List<HomeNotesInfoClass.DataBean> mList=new ArrayList<>();

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_notes_list;
    }

    @Override
    public void initViews() {
        setTitleCenterText("笔记");
        setTitleLeftLis(this);

        mRecyclerView=findViewById(R.id.rv_noteslist);
        swipeToLoadLayout=findViewById(R.id.swipeToLoadLayout);


        msrl_layout=findViewById(R.id.srl_layout);
        //首页列表
        adapter = new HomeNotesListActAdapter(this, new ArrayList<HomeNotesInfoClass.DataBean>(), sharedPreferencesUtils);

        //瀑布流布局
        StaggeredGridLayoutManager staggeredGridLayoutManager=
                new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout leaves items in the columns they were first placed in
        // and does not reshuffle them when gaps appear.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Item animations stay off until the first page has been shown, where showNotesList turns
        // them on, so the first fill of the grid is not animated.
        mRecyclerView.setItemAnimator(null);
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        msrl_layout.setOnRefreshListener(this);
        msrl_layout.setOnLoadMoreListener(this);
        // The click listener is registered once with the views, so note items respond to taps
        // whichever request fills the list; it reads mList at click time, so it always sees the
        // latest page set.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                mPosition = position;
                // The note id goes to the detail screen as a string extra named "noteid". The
                // result is requested with code 10000.
                SoftReference<Intent> softReference = new SoftReference<Intent>(new Intent(NotesListActivity.this, NotesInfoActivity.class).putExtra("noteid", String.valueOf(mList.get(position).getNote_id())));
                startActivityForResult(softReference.get(), 10000);

            }
        });
    }

    @Override
    public void initDatas() {
        getHomeNotesList(String.valueOf(mPage), FIRST);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
    //获取笔记列表
    private void getHomeNotesList(String page, final String isFirst) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        // The user id is read from shared preferences and is sent as an empty string when none is
        // stored.
        params.put("user_id", sharedPreferencesUtils.getString("user_id", ""));

        MyOkHttp.getResonse(NotesListActivity.this, "https://api.notes-store.example/index.php?s=fdc/app." +
                "Store/page_note_list", params, false, new MyResonse() {
            @Override
            public void success(String response) {
                showNotesList(response, isFirst);
            }

            @Override
            public void failure(String msg, int failure_code) {
                msrl_layout.finishLoadMore();
                msrl_layout.finishRefresh();
                // A refresh always sets mPage back to 1 beforehand, so it is not adjusted here. In
                // the other modes the page counter drops by one. For example, a failed load-more
                // of page 3 leaves mPage at 2. A failed first load of page 1 leaves it at 0, so
                // the next pull-up asks for page 1.
                if (!REFRESH.equals(isFirst)) {
                    mPage = Integer.parseInt(page) - 1;
                }
                // The endpoint's 400 code is read as the end of the list, so it shows "no more
                // content" instead of the server message.
                if(400==failure_code){
                    showToast("没有更多内容");
                }else {
                    showToast(msg);
                }

            }

        });

    }

    private void showNotesList(String response, String isFirst) {
        Gson gson = new Gson();
        HomeNotesInfoClass notesInfoClass = gson.fromJson(response, HomeNotesInfoClass.class);
        List<HomeNotesInfoClass.DataBean> list = notesInfoClass.getData();

        // A String switch compares with equals, so the tag must match one of the three constants
        // exactly. Any other value leaves the list unchanged.
        switch (isFirst) {
            //首次加载
            case FIRST:
                mList=list;
                adapter.setNewData(list);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                break;
            //下拉刷新
            case REFRESH:
                mList=list;
                adapter.setNewData(list);
                msrl_layout.finishRefresh();
                break;
            //上拉加载
            case LOADING:
                // The new page is appended to the current list, and the whole combined list is
                // then passed back to the adapter.
                mList.addAll(list);
                adapter.setNewData(mList);
                msrl_layout.finishLoadMore();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage advances before the request and is stepped back on failure, so after a failed
        // page the next pull asks for the same page again.
        mPage++;
        getHomeNotesList(String.valueOf(mPage), LOADING);
        // The footer is closed by the response callbacks.
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 means the next load-more asks for page 2.
        mPage=1;
        getHomeNotesList(String.valueOf(mPage), REFRESH);
        msrl_layout.finishRefresh();
    }

}
