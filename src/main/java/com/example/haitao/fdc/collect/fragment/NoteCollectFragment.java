/*
 * Shows the user's collected notes in a two-column staggered grid with pull-to-refresh. initViews
 * binds the views, configures the refresh layout and builds the adapter over mDataBeanList;
 * initDatas then posts the first request. The callback replaces or appends the adapter data
 * according to the state passed through getDataFromNet. Each callback first checks
 * mSwipeToLoadLayout for null, because ButterKnife.reset in onDestroyView clears it while a
 * request may still be pending. Tapping an item opens NotesInfoActivity with that entry's note id.
 */
package com.example.haitao.fdc.collect.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.collect.adapter.NoteCollectAdapter;
import com.example.haitao.fdc.collect.bean.NoteCollectBean;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 笔记收藏
 */

public class NoteCollectFragment extends FragBase implements OnRefreshListener {
    /**
     * Request states passed into getDataFromNet and read back in its callback to choose whether to
     * replace the list, append to it, or finish an indicator.
     */
    private static final int NORMAL = 0;
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    private Context mContext;
    @InjectView(R.id.swipe_target)
    RecyclerView mRecyclerview;
    @InjectView(R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    /**
     * Reassigned on each successful replace and handed to setNewData at the same time, so the
     * click listener's position lookup indexes the same list the adapter shows.
     */
    private List<NoteCollectBean.WodeShoucangBean> mDataBeanList = new ArrayList<>();
    private int mPage = 1;
    private boolean mIsLoadMore = true;
    private NoteCollectAdapter adapter;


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
        // Must run before any view field is used; it fills mRecyclerview and mSwipeToLoadLayout
        // through the generated injector.
        ButterKnife.inject(this, mRootView);
        OtherUtils.setSmartLayout(getContext(), mSwipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initAdapter();
    }

    private void initAdapter() {
        // Two vertical spans. With GAP_HANDLING_NONE the manager does not fix gaps by itself, so
        // the scroll listener below calls invalidateSpanAssignments on each scroll state change to
        // make it recompute span positions.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerview.setLayoutManager(manager);
        adapter = new NoteCollectAdapter(mDataBeanList);
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry's note_id goes into the "noteid" extra; String.valueOf turns a null id
                // into the text "null".
                SoftReference<Intent> reference = new SoftReference<Intent>(
                        new Intent(getContext(), NotesInfoActivity.class).putExtra("noteid", String.valueOf(mDataBeanList.get(position).getNote_id()))
                );
                startActivity(reference.get());
            }
        });
    }

    @Override
    public void initDatas() {
        getDataFromNet(NORMAL);
    }

    private void getDataFromNet(final int state) {
        // Posts user_id from shared preferences, which is an empty string when unset, and
        // number=5. No page value is sent, so NORMAL and REFRESH send the same request.
        OkHttpUtils.post()
                .url("https://www.fdcfabric.com/group_user.php?act=wode_shoucang")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id",""))
                .addParams("number","5")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The response can arrive after the view is destroyed; reset has then
                        // nulled this field, and touching the layout would throw.
                        if (mSwipeToLoadLayout == null) {
                            return;
                        }
                        // Both indicators are finished because this callback does not check which
                        // gesture started the request.
                        mSwipeToLoadLayout.finishRefresh();
                        mSwipeToLoadLayout.finishLoadMore();
                        showToast("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mSwipeToLoadLayout == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, so that case is handled before getCode.
                        NoteCollectBean noteCollectBean;
                        try {
                            noteCollectBean = gson.fromJson(response, NoteCollectBean.class);
                        } catch (JsonSyntaxException e) {
                            noteCollectBean = null;
                        }
                        // Covers both an empty body and malformed JSON, either of which would
                        // otherwise reach getCode and throw.
                        if (noteCollectBean == null) {
                            mSwipeToLoadLayout.finishRefresh();
                            mSwipeToLoadLayout.finishLoadMore();
                            showToast("网络出错，请重试");
                            return;
                        }
                        String code = noteCollectBean.getCode();
                        // Success only when the code is exactly "10000"; a null code falls to the
                        // else branch, because equals is called on the literal.
                        if ("10000".equals(code)) {
                            switch (state) {
                                case REFRESH://下拉刷新
                                    // Replaces the list reference rather than clearing the old
                                    // list, and gives the adapter that same new list.
                                    mDataBeanList = noteCollectBean.getWode_shoucang();
                                    adapter.setNewData(mDataBeanList);
                                    mSwipeToLoadLayout.finishRefresh();
                                    break;
                                case LOADMORE://上拉加载更多
                                    // Appends to the current list and hands the same list back, so
                                    // the adapter shows the old entries followed by the new ones.
                                    mDataBeanList.addAll(noteCollectBean.getWode_shoucang());
                                    adapter.setNewData(mDataBeanList);
                                    mSwipeToLoadLayout.finishLoadMore();
                                    break;
                                case NORMAL://默认进入
                                    // The first load has no running indicator, so nothing is
                                    // finished here.
                                    mDataBeanList = noteCollectBean.getWode_shoucang();
                                    adapter.setNewData(mDataBeanList);
                                    break;
                            }
                        } else {
                            mSwipeToLoadLayout.finishRefresh();
                            mSwipeToLoadLayout.finishLoadMore();
                            // The server's msg is shown for any non-success code.
                            showToast(noteCollectBean.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the page counter, then reloads in REFRESH state so the whole list is replaced.
        mPage = 1;
        getDataFromNet(REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; pending callbacks then see the null layout and return early.
        ButterKnife.reset(this);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }
}
