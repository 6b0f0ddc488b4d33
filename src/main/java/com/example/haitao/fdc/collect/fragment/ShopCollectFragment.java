/*
 * Shows a paged list of notes in a two-column staggered grid, with both pull-to-refresh and
 * load-more wired. getNoteList posts fixed parameters plus the current mPage through MyOkHttp.
 * showList parses the response into NotesListClass and, depending on the state passed through,
 * builds the adapter, replaces its data or appends to it. The adapter and layout manager do not
 * exist until a response is handled as NORMAL, so every later state depends on that first success.
 * Callbacks return early once ButterKnife.reset has nulled the layout.
 */
package com.example.haitao.fdc.collect.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.notes.adapter.NotesListRecyclerViewAdapter;
import com.example.haitao.fdc.notes.bean.NotesListClass;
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
 * 笔记收藏
 */

public class ShopCollectFragment extends FragBase implements OnRefreshListener,OnLoadMoreListener {
    private static final int NORMAL = 0;
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    private Context mContext;
    @InjectView(R.id.swipe_target)
    RecyclerView mRecyclerview;
    @InjectView(R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;

    /**
     * A 1-based page sent with every request. onRefresh resets it to 1 and onLoadMore increments
     * it before fetching; for example, two load-mores after a refresh request pages 2 and then 3.
     */
    private int mPage = 1;
    /**
     * Null until showList handles its first NORMAL response.
     */
    private NotesListRecyclerViewAdapter adapter;


    @Override
    public int setRootView() {
        return R.layout.fragment_note_collect;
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
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // No adapter is created here; showList builds it when the first response arrives.
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initDatas() {
        getNoteList(NORMAL);
    }

    private void getNoteList(final int normal) {
        // is_jsonp=0, type=2 and vend_id=1 are fixed, user_id comes from shared preferences (empty
        // when unset), and page is the current mPage.
        HashMap<String, String> map = new HashMap<>();
        map.put("is_jsonp","0");
        map.put("user_id",sharedPreferencesUtils.getString("user_id",""));
        map.put("type","2");
        map.put("vend_id","1");
        map.put("page",String.valueOf(mPage));
        MyOkHttp.getResonse(getActivity(),
                "https://api.fdcfabric.com/index.php?s=fdc/app.Store/storeDetail",
                map,
                false,
                new MyResonse() {
                    @Override
                    public void success(String response) {
                        // The response can arrive after the view is destroyed; reset has then
                        // nulled this field.
                        if (mSwipeToLoadLayout == null) {
                            return;
                        }
                        showList(response,normal);
                    }

                    @Override
                    public void failure(String error, int code) {
                        if (mSwipeToLoadLayout == null) {
                            return;
                        }
                        // mPage is not restored here, so after a failed load-more the next one
                        // asks for the page after the failed one.
                        showToast(error);
                        mSwipeToLoadLayout.finishRefresh();
                        mSwipeToLoadLayout.finishLoadMore();
                    }
                }
        );
    }

    /**
     * In the NORMAL case the adapter and layout manager are built here; REFRESH or LOADMORE
     * arriving before the first success are handled as NORMAL.
     */
    private void showList(String response,int state) {
        Gson gson = new Gson();
        // Parsing is unguarded. Malformed JSON throws JsonSyntaxException, and a null result or a
        // missing data object makes the next line throw NullPointerException.
        NotesListClass notesListClass = gson.fromJson(response, NotesListClass.class);

        final List<NotesListClass.DataBean.NoteBean> data = notesListClass.getData().getNote();

        if (adapter == null && state != NORMAL) {
            // The indicators are finished here because the NORMAL branch it falls through to never
            // finishes them.
            mSwipeToLoadLayout.finishRefresh();
            mSwipeToLoadLayout.finishLoadMore();
            state = NORMAL;
        }

        switch (state) {
            case REFRESH://下拉刷新
                // Page 1 replaces everything the adapter holds.
                adapter.setNewData(data);
                mSwipeToLoadLayout.finishRefresh();
                break;
            case LOADMORE://上拉加载更多
                // Appends this page's notes after the existing items.
                adapter.addData(data);
                mSwipeToLoadLayout.finishLoadMore();
                break;
            case NORMAL://默认进入

                // Built inside the NORMAL branch, so each NORMAL pass creates a new manager and
                // adapter and adds one more scroll listener to the same RecyclerView.
                final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                mRecyclerview.setLayoutManager(manager);
                adapter = new NotesListRecyclerViewAdapter(R.layout.item_notes, data,this);
                // Must stay before setAdapter: RecyclerView.Adapter rejects this call once an
                // observer is registered, and setAdapter registers one.
                adapter.setHasStableIds(true);//设置item固定
                mRecyclerview.setAdapter(adapter);
                adapter.setNewData(data);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads through the field, because the callback parameter shadows it; the
                        // toast shows the tapped note's id.
                        showToast("ITEM点击-------"+ShopCollectFragment.this.adapter.getData().get(position).getNote_id());
                    }

                });

                mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        manager.invalidateSpanAssignments();
                    }
                });
                break;
        }



    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page; the result then replaces the list.
        mPage = 1;
        getNoteList(REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request, so the fetch uses the next page.
        mPage++;
        getNoteList(LOADMORE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so that pending callbacks return early.
        ButterKnife.reset(this);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }
}
