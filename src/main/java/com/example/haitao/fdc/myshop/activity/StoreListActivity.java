/*
 * Shows a paged list of stores fetched from the network, inside a pull-to-refresh and load-more
 * layout. The shared fields mPage, mDataBeanList and mPosition carry state between the refresh and
 * load-more callbacks, the network callback and onActivityResult. Submitting the search box opens
 * StoreSearchActivity with the typed text. Tapping a row opens StoreDetailActivity for a result,
 * and the returned like flag updates that row. While the soft keyboard is showing, a foreground
 * layer dims the screen.
 */
package com.example.haitao.fdc.myshop.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.viewlib.PowerfulEditText;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.myshop.adapter.StoreListAdapter;
import com.example.haitao.fdc.myshop.bean.StoreListBean;
import com.example.haitao.fdc.utils.KeyboardChangeListener;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StoreListActivity extends ActBase implements OnRefreshListener, OnLoadMoreListener {
    @InjectView(R.id.swipe_target)
    RecyclerView mRecyclerview;
    @InjectView(R.id.swipeToLoadLayout)
    SmartRefreshLayout mSwipeToLoadLayout;
    @InjectView(R.id.i_iti_title_ivback)
    ImageView mIItiTitleIvback;
    @InjectView(R.id.et_search)
    PowerfulEditText mEtSearch;
    @InjectView(R.id.ll_root)
    LinearLayout mRoot;
    @InjectView(R.id.fl_forDark)
    FrameLayout mFrameLayout;
    /**
     * mDataBeanList starts as an empty list given to the adapter. A NORMAL or REFRESH response
     * replaces it with the response's list, and setNewData hands that same list to the adapter.
     */
    private StoreListAdapter adapter;
    private List<StoreListBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * mPage is the 1-based page number sent as "page" with each request.
     */
    private int mPage = 1;
    /**
     * mPosition holds the row tapped last, so onActivityResult knows which item to update.
     */
    private int mPosition;
    /**
     * NORMAL, REFRESH and LOADMORE are passed to getDataFromNet as its state. The state decides
     * how a successful response is merged and whether a failure rolls mPage back.
     */
    private static final int NORMAL=0;
    private static final int REFRESH=1;
    private static final int LOADMORE=2;
    private KeyboardChangeListener keyboardChangeListener;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_store_list;
    }

    @Override
    public void initViews() {
        // This must run first, because every line after it uses the injected views.
        ButterKnife.inject(this);
        OtherUtils.setSmartLayout(this, mSwipeToLoadLayout);
        //初始默认不变暗
        if (mFrameLayout.getForeground() != null) {
            mFrameLayout.getForeground().setAlpha(0);
        }
        keyboardChangeListener = new KeyboardChangeListener(this);
        // initAdapter must come before initListener, which registers a click listener on the
        // adapter.
        initAdapter();
        initListener();
    }

    private void initListener() {
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    // Alpha 127 out of 255 gives a roughly half-dark overlay while the keyboard is
                    // up.
                    mFrameLayout.getForeground().setAlpha(127);
                } else {
                    mFrameLayout.getForeground().setAlpha(0);
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or to a hardware Enter key. Enter arrives
                // as ACTION_DOWN and then ACTION_UP. The DOWN event is consumed without acting, so
                // only the UP event launches the search and one press opens one screen. A send
                // action with a null event launches at once.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    // StoreSearchActivity reads the "search" extra and queries it on start when it
                    // is non-empty.
                    startActivity(new Intent(StoreListActivity.this, StoreSearchActivity.class).putExtra("search", getEditTextString(mEtSearch)));
                    return true;
                }
                // Any other action returns false, so the editor's default handling still applies.
                return false;
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                StoreListBean.DataBean item = (StoreListBean.DataBean) adapter.getItem(position);
                // The store's vend_id is sent as a string "storeid" extra. The request code 10000
                // is not checked when the result comes back.
                startActivityForResult(new Intent(getApplicationContext(), StoreDetailActivity.class).putExtra("storeid", String.valueOf(item.getVend_id())), 10000);
            }
        });
    }

    private void initAdapter() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the initial empty list and the shared preferences helper.
        adapter = new StoreListAdapter(mDataBeanList, sharedPreferencesUtils);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Posts the stored user_id, or "" when none is stored, together with the current mPage. The
     * state then picks how a successful response is merged into the list.
     */
    private void getDataFromNet(final int state) {
        OkHttpUtils.post().url("https://api.store-service.example/index.php?s=fdc/app.Store/storeList")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("page", String.valueOf(mPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only load-more rolls the page back, because only onLoadMore raised it. For
                // example, a failed request for page 3 sets mPage back to 2, and the next
                // load-more asks for page 3 again.
                if (LOADMORE == state) {
                    mPage--;
                }
                // Both finish calls are made because this callback does not know which gesture
                // started the request.
                mSwipeToLoadLayout.finishRefresh();
                mSwipeToLoadLayout.finishLoadMore();
                showToast("网络出错，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole body is parsed into a StoreListBean. State 200 is treated as success.
                StoreListBean bean = new Gson().fromJson(response, StoreListBean.class);
                if (200 == bean.getState()) {
                    switch (state) {
                        case NORMAL:
                            mDataBeanList = bean.getData();
                            adapter.setNewData(mDataBeanList);
                            break;
                        case REFRESH:
                            // The old list, which the adapter still holds, is emptied before the
                            // field switches to the new page-1 data.
                            mDataBeanList.clear();
                            mDataBeanList = bean.getData();
                            adapter.setNewData(mDataBeanList);
                            mSwipeToLoadLayout.finishRefresh();
                            break;
                        case LOADMORE:
                            // Appends to the list the adapter already holds. For example, 10 rows
                            // plus a 10-item page gives 20 rows.
                            mDataBeanList.addAll(bean.getData());
                            adapter.setNewData(mDataBeanList);
                            mSwipeToLoadLayout.finishLoadMore();
                            break;
                    }
                } else {
                    // 400 is read as "no more pages"; mPage was increased by onLoadMore and is
                    // put back, so the next load-more asks for the same page again.
                    if (LOADMORE == state) {
                        mPage--;
                    }
                    if (400 == bean.getState()) {
                        showToast("没有更多内容");
                    } else {
                        // Any other state shows the server's own message.
                        showToast(bean.getMsg());
                    }
                    mSwipeToLoadLayout.finishRefresh();
                    mSwipeToLoadLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // The first load uses NORMAL with mPage at 1.
        getDataFromNet(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only result code 9000 with data is handled. The "islike" extra defaults to 1 when it is
        // missing.
        if (null != data && 9000 == resultCode) {
            // An empty or shrunk list leaves the position out of range, so nothing is updated then.
            if (mDataBeanList != null && mPosition < mDataBeanList.size()) {
                int islike = data.getIntExtra("islike", 1);
                mDataBeanList.get(mPosition).setCollect(islike);
                adapter.notifyItemChanged(mPosition);
            }
        }
    }

    @OnClick({R.id.i_iti_title_ivback})
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes later load-more requests continue from page 2.
        mPage = 1;
        getDataFromNet(REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increased before the request; a failed page is put back so the next load-more retries it.
        mPage++;
        getDataFromNet(LOADMORE);
    }

    @Override
    protected void onDestroy() {
        // The keyboard listener is released before the base class tears the activity down.
        keyboardChangeListener.destroy();
        super.onDestroy();
    }
}
