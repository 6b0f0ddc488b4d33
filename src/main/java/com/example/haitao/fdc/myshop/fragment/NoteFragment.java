/*
 * Shows a store's notes as a two-column staggered grid with pull-to-refresh and load-more paging.
 * initDatas, onRefresh and onLoadMore all go through getNoteList, which posts the store id and
 * current page. On success, showList either replaces or extends the list depending on the request
 * type. Tapping a note opens NotesInfoActivity for a result. On result code 9000, onActivityResult
 * copies the like, count and read values back into the tapped item and tells the host activity
 * whether the store is liked.
 */
package com.example.haitao.fdc.myshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.myshop.adapter.ShopNotesListRecyclerViewAdapter;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.notes.bean.ShopNotesListClass;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoteFragment extends FragBase implements
        OnRefreshListener,
        OnLoadMoreListener {
    /**
     * After a NORMAL load this is the same list object the adapter shows. After a REFRESH the
     * adapter holds the response list and this holds a copy of its items, until a LOADMORE hands
     * this list back to the adapter.
     */
    private List<ShopNotesListClass.DataBean.NoteBean> data = new ArrayList<>();
    /**
     * Index of the last tapped item, read back in onActivityResult to know which row to update.
     */
    private int mPosition;
    private ShopNotesListRecyclerViewAdapter adapter;
    /**
     * 1-based page sent to the server; reset to 1 on refresh and advanced before each load-more.
     */
    private int mPage = 1;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSwipeToLoadLayout;
    /**
     * Request types passed through getNoteList to showList, choosing how the response is merged
     * into the list.
     */
    private static final int NORMAL = 0;
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_note;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {
        mRecyclerview = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.swipeToLoadLayout);
        // Two columns, vertical; with gap handling off, spans are recomputed by hand in the scroll
        // listener below.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerview.setLayoutManager(manager);
        adapter = new ShopNotesListRecyclerViewAdapter(R.layout.item_notes, data,this);
        adapter.setHasStableIds(true);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reassigns spans on every scroll state change so items that changed height do not
                // leave holes between the two columns.
                manager.invalidateSpanAssignments();
            }
        });
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // The note id goes out as a string extra "noteid"; request code 10000 marks this
                // launch, though onActivityResult only checks the result code.
                SoftReference softReference = new SoftReference(new Intent(getContext(), NotesInfoActivity.class).putExtra("noteid",String.valueOf(data.get(position).getNote_id())));
                startActivityForResult((Intent) softReference.get(), 10000);
            }
        });
        OtherUtils.setSmartLayout(getContext(), mSwipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initDatas() {
        getNoteList(NORMAL);
    }

    /**
     * 获取商铺美拍列表
     */
    private void getNoteList(final int type) {
        // Requires a "storeid" argument; without arguments getArguments() returns null and this
        // line throws.
        String storeid = getArguments().getString("storeid");
        HashMap<String, String> map = new HashMap<>();
        map.put("is_jsonp", "0");
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("type", "2");
        map.put("vend_id", storeid);
        // mPage is read as set by the caller, so onRefresh and onLoadMore must update it before
        // calling.
        map.put("page", String.valueOf(mPage));
        MyOkHttp.getResonse(getActivity(), "https://api.textilemart.example/index.php?s=fdc/app.Store/shop_or_note_list", map, false, new MyResonse() {
            @Override
            public void success(String response) {
                showList(response, type);
            }

            @Override
            public void failure(String errorInfo, int id) {
                // Both animations are stopped because this callback is shared by refresh and
                // load-more and either may be running.
                mSwipeToLoadLayout.finishRefresh();
                mSwipeToLoadLayout.finishLoadMore();
                if (type == LOADMORE) {
                    mPage--;
                }
                // Error id 400 is shown as the end-of-list message instead of the server's error
                // text.
                if (id == 400) {
                    showToast("没有更多内容");
                } else {
                    showToast(errorInfo);
                }
            }
        });
    }

    /**
     * 展示列表
     */
    private void showList(String response, int type) {
        Gson gson = new Gson();
        ShopNotesListClass shopNotesListClass = gson.fromJson(response, ShopNotesListClass.class);
        List<ShopNotesListClass.DataBean.NoteBean> note = shopNotesListClass.getData().getNote();
        switch (type) {
            case NORMAL:
                // The list reference is replaced, so data and the adapter then share one list.
                data = note;
                adapter.setNewData(note);
                break;
            case REFRESH:
                // The adapter takes the new list first; data is then cleared and refilled, so for
                // example 20 returned notes end up both in the adapter and in data.
                adapter.setNewData(note);
                data.clear();
                data.addAll(note);
                mSwipeToLoadLayout.finishRefresh();
                break;
            case LOADMORE:
                // mPage was already advanced in onLoadMore. If a load-more request fails, it is
                // stepped back and the next attempt requests the same page again.
                data.addAll(note);
                adapter.setNewData(data);
                mSwipeToLoadLayout.finishLoadMore();
                break;

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns from NotesInfoActivity without an intent, for example on back, are ignored.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            // Each extra falls back to the item's current value, so a missing extra leaves that
            // field unchanged; a missing "islikestore" defaults to 1.
            case 9000:
                if (this.data != null) {
                    int islike = data.getIntExtra("islike", this.data.get(mPosition).getIs_praise());
                    int likenum = data.getIntExtra("likenum", this.data.get(mPosition).getPraise());
                    int readnum = data.getIntExtra("readnum", this.data.get(mPosition).getStatistical());
                    int islikestore = data.getIntExtra("islikestore", 1);
                    ((StoreDetailActivity) getActivity()).isLikeStore(islikestore);
                    this.data.get(mPosition).setIs_praise(islike);
                    this.data.get(mPosition).setPraise(likenum);
                    this.data.get(mPosition).setStatistical(readnum);
                    // Only the tapped row is rebound, so the scroll position and the other cells
                    // are kept.
                    adapter.notifyItemChanged(mPosition);
                }


                break;
        }

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resets to the first page; showList then replaces the list contents.
        mPage = 1;
        getNoteList(REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advanced before the request; failure() steps it back, so a retry asks for the same page.
        mPage++;
        getNoteList(LOADMORE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (data != null) {
            data.clear();
        }

    }
}
