/*
 * Shows a paged notes feed in a two-column staggered grid with a load-more footer. initDatas asks
 * for page 1 in first-load mode, and onLoadMore advances mPage and asks again in loading mode. The
 * mode string passes through the response callback to showNotesList, which either replaces the
 * rows or appends to them. mList holds the rows the adapter shows, so an item tap can look up that
 * note's id and open its detail screen.
 */
package com.example.haitao.fdc.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.notes.adapter.HomeNotesListRecyclerViewAdapter;
import com.example.haitao.fdc.notes.bean.HomeNotesInfoClass;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesFragment extends FragBase implements View.OnClickListener, OnLoadMoreListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout msrl_layout;
    private HomeNotesListRecyclerViewAdapter adapter;
    /**
     * Number of the most recently requested page; starts at 1 for the first load.
     */
    private int mPage = 1;
    /**
     * FIRST, REFRESH and LOADING are mode tags. They are matched in the switch of showNotesList
     * and with equals in the failure callback.
     */
    private static final String FIRST = "0";
    private static final String REFRESH = "1";
    private static final String LOADING = "2";
    /**
     * Position of the last tapped note, stored when the detail screen is opened.
     */
    private int mPosition;
    /**
     * After a first or refresh load this is the same list object given to the adapter; load-more
     * appends to it and hands it over again.
     */
    private List<HomeNotesInfoClass.DataBean> mList = new ArrayList<>();


    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_noteslist);
        msrl_layout = (SmartRefreshLayout) mRootView.findViewById(R.id.srl_layout);
        // The adapter starts empty and is filled only when the first response arrives.
        adapter = new HomeNotesListRecyclerViewAdapter(this, new ArrayList(), sharedPreferencesUtils);
        // 设置为瀑布流的布局管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the grid does not shift items between columns on its own; the
        // scroll listener below reassigns spans instead.
        manager.setGapStrategy(0);
        mRecyclerView.setLayoutManager(manager);
        //禁止动画
        mRecyclerView.setItemAnimator(null);
        // 保证item稳定性
        adapter.setHasStableIds(true);
        // 设置适配器
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll-state change recomputes span assignments so the two columns can
                // rebalance.
                manager.invalidateSpanAssignments();
            }
        });
        OtherUtils.setSmartLayout(getContext(),msrl_layout);
        msrl_layout.setOnLoadMoreListener(this);
        // The click listener is attached once when the views are created, so note items respond
        // to taps whichever request fills the list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("--------444");
                mPosition = position;
                // The note id is sent as a string under "noteid" and the screen is started with
                // request code 10000; the position indexes mList, which must match the adapter's
                // rows.
                SoftReference<Intent> intent = new SoftReference<>(new Intent(getContext(), NotesInfoActivity.class).putExtra("noteid",String.valueOf(mList.get(position).getNote_id())));
                startActivityForResult(intent.get(),10000);
            }
        });
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public int setRootView() {
        return R.layout.notes_fragment;
    }

    @Override
    public void initDatas() {
        LogUtil.e("--------000");
        getHomeNotesList(String.valueOf(mPage),FIRST);
    }
    private void getHomeNotesList(final String page, final String isFirst) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("user_id",sharedPreferencesUtils.getString("user_id",""));
        MyOkHttp.getResonse(getActivity(),"https://api.cloth-market.example/index.php?s=fdc/app.Store/page_note_list",map,false, new MyResonse() {
            @Override
            public void success(String json) {
                LogUtil.e("--------111");
                showNotesList(json,isFirst);
            }

            @Override
            public void failure(String message, int code) {
                // Both spinners are closed whichever mode failed.
                msrl_layout.finishLoadMore();
                msrl_layout.finishRefresh();
                // Outside refresh mode, mPage is set one below the failed page. A failed page 3
                // leaves 2, and a failed first load of page 1 leaves 0, so the next load-more asks
                // for page 1 again.
                if (!REFRESH.equals(isFirst)) {
                    mPage = Integer.parseInt(page) - 1;
                }
                // A 400 reply shows the no-more-content toast; other failures show the server's
                // message.
                if(400 == code){
                    showToast("没有更多内容");
                }else {
                    showToast(message);
                }
            }
        });
    }

    private void showNotesList(String json, final String isFirst) {
        HomeNotesInfoClass bean = new Gson().fromJson(json, HomeNotesInfoClass.class);
        final List<HomeNotesInfoClass.DataBean> dataBeen = bean.getData();
        LogUtil.e("--------222");
        switch (isFirst){
            case FIRST:
                LogUtil.e("--------333");
                // A first load replaces the rows and turns item animation back on for later
                // changes.
                mList = dataBeen;
                adapter.setNewData(dataBeen);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                LogUtil.e("--------555");
                break;
            case REFRESH:
                // Refresh mode replaces the rows and closes the refresh spinner.
                mList = dataBeen;
                adapter.setNewData(dataBeen);
                msrl_layout.finishRefresh();
                break;
            case LOADING:
                // Appends the new page to mList and passes the same list to setNewData, so 10
                // shown rows plus a 10-row page gives 20.
                mList.addAll(dataBeen);
                adapter.setNewData(mList);
                msrl_layout.finishLoadMore();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // mPage is advanced before the request and is rolled back on failure, so a failed page
        // is requested again on the next load-more.
        mPage++;
        getHomeNotesList(String.valueOf(mPage),LOADING);
        // The load-more spinner is ended by the response callbacks.
    }
}
