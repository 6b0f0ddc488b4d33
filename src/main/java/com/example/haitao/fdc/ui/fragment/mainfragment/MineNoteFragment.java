/*
 * Loads the current user's notes page by page from a remote endpoint and shows them in a
 * two-column staggered grid. Each request carries a mode string (first load, refresh or load more)
 * so the response handler knows whether to replace or append. mPage tracks the last page asked
 * for. mList mirrors the shown items so that a tap can turn a position into a note id. Tapping a
 * note opens its detail screen for a result.
 */
package com.example.haitao.fdc.ui.fragment.mainfragment;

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
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineNoteFragment extends FragBase implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Mode strings passed through the request to showNotesList; they are compared with equals and
     * used as switch labels.
     */
    private static final String FIRST = "0";
    private static final String REFRESH = "1";
    private static final String LOADING = "2";
    private HomeNotesListRecyclerViewAdapter adapter;
    private RecyclerView mRlNotes;
    /**
     * Page number of the most recent request, starting at 1; load-more raises it before
     * requesting.
     */
    private int mPage = 1;
    private List<HomeNotesInfoClass.DataBean> mList = new ArrayList<>();
    /**
     * Position of the last tapped note, saved when its detail screen is opened.
     */
    private int mPosition;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.mine_note_fragment;
    }

    @Override
    public void initViews() {

        mRlNotes = mRootView.findViewById(R.id.rl_notes);
        adapter = new HomeNotesListRecyclerViewAdapter(this, new ArrayList<HomeNotesInfoClass.DataBean>(), sharedPreferencesUtils);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the grid from shifting items between columns to fill gaps after
        // changes.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRlNotes.setLayoutManager(mLayoutManager);
        // No item animator until the first data arrives, so the initial fill is not animated.
        mRlNotes.setItemAnimator(null);
        adapter.setHasStableIds(true);
        mRlNotes.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
        getHomeNotesList(String.valueOf(mPage), FIRST);
    }

    /**
     * 获取笔记的列表
     *
     * @param page
     */
    private void getHomeNotesList(String page, final String isFirst) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        // The user id comes from preferences and falls back to an empty string when none is
        // stored.
        params.put("user_id", sharedPreferencesUtils.getString("user_id", ""));

        String url = "https://api.notes-shop.example/index.php?s=fdc/app.Store/page_note_list";

        // The response arrives through the MyResonse callback; the mode string is captured so
        // success and failure can act on it.
        MyOkHttp.getResonse(getActivity(), url, params, false, new MyResonse() {
            @Override
            public void success(String msg) {
                showNotesList(msg, isFirst);
            }

            @Override
            public void failure(String msg, int code) {
                // Code 400 is treated as the end of the list. A failed load-more steps mPage back,
                // so the next load-more asks for the same page again.
                if (LOADING.equals(isFirst) && mPage > 1) {
                    mPage--;
                }
                if (400 == code) {
                    showToast("没有更多内容");
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * @param msg   返回的数据
     * @param isRef 加载方式：首次、刷新或加载更多
     */
    private void showNotesList(String msg, String isRef) {
        // The JSON body is parsed into HomeNotesInfoClass and only its data list is used.
        HomeNotesInfoClass homeNotesInfoClass = new Gson().fromJson(msg, HomeNotesInfoClass.class);
        List<HomeNotesInfoClass.DataBean> data = homeNotesInfoClass.getData();
        switch (isRef) {
            case FIRST:
                mList = data;
                adapter.setNewData(data);
                // Item animation and the click listener are set up only on the first load, so
                // refreshes do not register them again.
                mRlNotes.setItemAnimator(new DefaultItemAnimator());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mPosition = position;
                        // The note id is read from mList at the tapped position, so mList must
                        // stay in step with the adapter's data.
                        SoftReference<Intent> intent = new SoftReference<>(new Intent(getContext(), NotesInfoActivity.class).putExtra("noteid",
                                String.valueOf(mList.get(position).getNote_id())));
                        // Request code 10000 identifies the note detail screen's result.
                        startActivityForResult(intent.get(), 10000);
                    }
                });
                break;
            case REFRESH:
                mList = data;
                adapter.setNewData(data);
                break;
            case LOADING:
                // Load more appends the new page to mList, and the whole list is then handed to
                // the adapter again.
                mList.addAll(data);
                adapter.setNewData(mList);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts over from page 1, and its result replaces the list.
        mPage = 1;
        getHomeNotesList(String.valueOf(mPage), REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Trace: after the first load mPage is 1. A load-more asks for page 2; if that fails, the
        // failure handler sets mPage back to 1.
        mPage++;
        getHomeNotesList(String.valueOf(mPage), LOADING);
    }

}
