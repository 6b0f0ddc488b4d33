/*
 * Shows a paged list of group-buy items fetched by POST, with pull-to-refresh and load-more
 * through SmartRefreshLayout, and a tab row above it. initViews wires the tabs and starts the
 * first NORMAL request. initDatas registers the refresh and load-more listeners and adds
 * GroupBuyFragment into the container that the third tab shows. getDataFromNet parses each reply
 * into HomeListViewBean and, by state, either builds the adapter or edits the shared
 * priceGoodsBeans list in place. The page counter is shared: the sort tabs and refresh reset it to
 * 1, load-more raises it, and failed loads lower it again.
 */
package com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity;

import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.mosttimeadapter.MostPositiveZhengJiaAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.newhomebean.HomeListViewBean;
import com.example.haitao.fdc.ui.fragment.GroupBuyFragment;
import com.example.haitao.fdc.utils.CustomProgressDialog;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GroupBuyZhengJiaActivity extends ActBase implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * State codes passed to getDataFromNet that say how a reply is applied to the list; onError
     * also uses them to pick which indicator to finish.
     */
    private static final int NORMAL = 0x00;
    private static final int REFRESH = 0x01;
    private static final int LOADMORE = 0x02;
    private SmartRefreshLayout swipeToLoadLayout;
    private LinearLayout rbMostTime;
    private CheckedTextView tvMostTime;
    private ImageView upTime;
    private ImageView downTime;
    private LinearLayout rbMostPrice;
    private CheckedTextView tvMostPrice;
    private ImageView upPrice;
    private ImageView downPrice;
    private LinearLayout rbMostScreen;
    private CheckedTextView tvMostScreen;
    private ImageView shaixuan;
    private RecyclerView swipe_target;
    private List<HomeListViewBean.TuanEntity> priceGoodsBeans;
    private SweetAlertDialog mLoadingDialog;
    /**
     * Each flag flips on every click of its own tab. Starting from false, the first time-tab click
     * takes the else branch (down arrow red), then isUp becomes true, so the second click turns
     * the up arrow red.
     */
    private boolean isUp, isUp1;     //设置按钮的点击状态
    /**
     * 请稍后正在加载的dialog
     */
    private Dialog progressDialog;
    /**
     * 加载失败，是否重试的dialog
     */
    private Dialog promptDialog;
    private String user_id;
    /**
     * Drawable ids kept in fields so the tab handlers can reset icons to black and mark the active
     * arrow or filter icon.
     */
    private int black_up = R.drawable.black_up;
    private int black_down = R.drawable.black_down;
    private int iconfont_shaixuan = R.drawable.iconfont_shaixuan;
    private int red_up = R.drawable.red_up;
    private int red_down = R.drawable.red_down;
    private int shaixuan_checked = R.drawable.shaixuan_checked;
    /**
     * 1-based page number sent as "number". onRefresh and the sort tabs reset it and onLoadMore
     * raises it.
     */
    int page = 1;
    private MostPositiveZhengJiaAdapter positiveAdapter;
    private FrameLayout fragmentGroup;
    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_group_buy_zhengjia;
    }

    @Override
    public void initViews() {
        setTitleCenterText("精品面料");
        setTitleLeftLis(this);

        // An empty string is the default when no user_id is stored; the value is handed to the
        // adapter when it is built.
        user_id = sharedPreferencesUtils.getString("user_id", "");
        //获取View
        rbMostTime = (LinearLayout) findViewById(R.id.ll_most_time);
        rbMostPrice = (LinearLayout) findViewById(R.id.ll_most_price);
        rbMostScreen = (LinearLayout) findViewById(R.id.ll_most_screen);
        tvMostTime = (CheckedTextView) findViewById(R.id.tv_most_time);
        tvMostPrice = (CheckedTextView) findViewById(R.id.tv_most_price);
        tvMostScreen = (CheckedTextView) findViewById(R.id.tv_most_screen);
        upTime = (ImageView) findViewById(R.id.up_time);
        downTime = (ImageView) findViewById(R.id.down_time);
        upPrice = (ImageView) findViewById(R.id.up_price);
        downPrice = (ImageView) findViewById(R.id.down_price);
        shaixuan = (ImageView) findViewById(R.id.shaixuan);

        swipeToLoadLayout = (SmartRefreshLayout) findViewById(R.id.swipeToLoadLayout);
        swipe_target = (RecyclerView) findViewById(R.id.swipe_target);
        fragmentGroup = (FrameLayout) findViewById(R.id.fragment_group);
        fragmentGroup = (FrameLayout) findViewById(R.id.fragment_group);
        //给view设置上拉加载，下拉刷新
        OtherUtils.setSmartLayout(this, swipeToLoadLayout);

        //初始化预览监听点击
        rbMostTime.setOnClickListener(this);
        rbMostPrice.setOnClickListener(this);
        rbMostScreen.setOnClickListener(this);

        //设置最热被选中
        tvMostTime.setChecked(true);
        // The filter container stays hidden until the third tab is chosen.
        fragmentGroup.setVisibility(View.GONE);
        //联网获取数据
        getDataFromNet("4", NORMAL);
        //给recyclerView设置布局管理器
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager1);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        swipe_target.setLayoutManager(manager);
        progressDialog = CustomProgressDialog.getProgressDialogFramAni(mSelf, "请稍后,正在加载...");
        // The retry button closes the prompt, shows the loading dialog and runs initDatas again;
        // cancel only closes the prompt.
        promptDialog = CustomProgressDialog.getPromptDialog(mSelf, "加载失败,是否重试？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomProgressDialog.dismissDialog(promptDialog);
                progressDialog.show();
                initDatas();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消
                CustomProgressDialog.dismissDialog(promptDialog);
            }
        });

    }

    /**
     * The request reads page when it is called, so each caller sets or changes page first.
     */
    private void getDataFromNet(String sort, final int state) {
        //联网请求数据
        OkHttpUtils.post()
                .url("https://www.fabricshop.example/group_user.php?act=zheng_lie")
                .addParams("number", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more undoes its page++, so the next pull asks for the same
                        // page again. For example, a failure while requesting page 3 sets page
                        // back to 2, and the next onLoadMore requests 3. Other states only stop
                        // the refresh header.
                        if (state == LOADMORE) {
                            page--;
                            swipeToLoadLayout.finishLoadMore();
                        } else {
                            swipeToLoadLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        HomeListViewBean bean = gson.fromJson(response, HomeListViewBean.class);
                        // State picks how the reply is used. NORMAL builds a new adapter, REFRESH
                        // and LOADMORE notify the existing one. Before any adapter exists, a
                        // refresh is built like NORMAL and a load-more is dropped.
                        int mode = state;
                        if (positiveAdapter == null && state == REFRESH) {
                            mode = NORMAL;
                        } else if (positiveAdapter == null && state == LOADMORE) {
                            page--;
                            swipeToLoadLayout.finishLoadMore();
                            return;
                        }
                        switch (mode) {
                            case NORMAL:
                                //获得数据
                                priceGoodsBeans = bean.getTuan();
                                //创建适配器填充数据
                                positiveAdapter = new MostPositiveZhengJiaAdapter(GroupBuyZhengJiaActivity.this, priceGoodsBeans,user_id);
                                //把适配器添加给RecyclerView
                                swipe_target.setAdapter(positiveAdapter);
                                //刷新结束
                                swipeToLoadLayout.finishRefresh();
                                break;
                            case REFRESH:
                                // Clearing and refilling the list keeps the same list object that
                                // the adapter was given.
                                priceGoodsBeans.clear();
                                priceGoodsBeans.addAll(bean.getTuan());
                                positiveAdapter.notifyDataSetChanged();
                                //结束刷新
                                swipeToLoadLayout.finishRefresh();
                                break;
                            case LOADMORE:
                                // An empty page ends loading with a toast and leaves the list
                                // unchanged. The page counter stays raised: if page 5 comes back
                                // empty, the next load-more asks for 6.
                                if (bean.getTuan().size() == 0) {
                                    Toast.makeText(GroupBuyZhengJiaActivity.this, "已加载全部...", Toast.LENGTH_SHORT).show();
                                    //结束加载
                                    swipeToLoadLayout.finishLoadMore();
                                    return;
                                }
                                priceGoodsBeans.addAll(bean.getTuan());
                                positiveAdapter.notifyDataSetChanged();
                                //结束加载
                                swipeToLoadLayout.finishLoadMore();
                                break;
                        }
                    }
                });
    }

    @Override
    public void initDatas() {

        //添加fragment
        addFrag(R.id.fragment_group, new GroupBuyFragment(), "GroupBuyFragment");
        //设置刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        //加载
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached because initViews registers this activity through setTitleLeftLis(this).
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.ll_most_time:
                // The time tab resets the price and filter icons and the filter background, checks
                // its own text and hides the filter container. It then sets page to 1 and reloads
                // with NORMAL, so a new adapter replaces the current list.
                rbMostScreen.setBackgroundColor(Color.parseColor("#FAFAFA"));
                //重置价格和筛选图标
                upPrice.setImageResource(black_up);
                downPrice.setImageResource(black_down);
                shaixuan.setImageResource(iconfont_shaixuan);
                //热门升序&降序
                tvMostTime.setChecked(true);
                tvMostPrice.setChecked(false);
                tvMostScreen.setChecked(false);
                fragmentGroup.setVisibility(View.GONE);
                page = 1;
                if (isUp) {
                    //点击后升序
                    upTime.setImageResource(red_up);
                    downTime.setImageResource(black_down);
                    //最热升序集合
                    getDataFromNet("4", NORMAL);

                } else {
                    //点击后降序
                    upTime.setImageResource(black_up);
                    downTime.setImageResource(red_down);
                    //最热降序集合
                    getDataFromNet("3", NORMAL);

                }
                isUp = !isUp;
                break;
            // The price tab follows the same pattern. isUp1 is independent of isUp, so switching
            // tabs does not reset the other tab's alternation.
            case R.id.ll_most_price:
                rbMostScreen.setBackgroundColor(Color.parseColor("#FAFAFA"));
                //重置热门和筛选图标
                upTime.setImageResource(black_up);
                downTime.setImageResource(black_down);
                shaixuan.setImageResource(iconfont_shaixuan);
                //价格升序&降序
                tvMostTime.setChecked(false);
                tvMostPrice.setChecked(true);
                tvMostScreen.setChecked(false);
                fragmentGroup.setVisibility(View.GONE);
                page = 1;
                if (isUp1) {
                    //点击后升序
                    upPrice.setImageResource(red_up);
                    downPrice.setImageResource(black_down);
                    //价格升序集合
                    getDataFromNet("2", NORMAL);
                } else {
                    //点击后降序
                    upPrice.setImageResource(black_up);
                    downPrice.setImageResource(red_down);
                    //价格降序集合
                    getDataFromNet("1", NORMAL);
                }
                isUp1 = !isUp1;
                break;

            // The filter tab sends no request. It only highlights itself and shows the fragment
            // container, and leaves page and the list as they are.
            case R.id.ll_most_screen:
                rbMostScreen.setBackgroundColor(Color.parseColor("#EFEFF4"));

                upTime.setImageResource(black_up);
                downTime.setImageResource(black_down);
                upPrice.setImageResource(black_up);
                downPrice.setImageResource(black_down);

                tvMostTime.setChecked(false);
                tvMostPrice.setChecked(false);
                tvMostScreen.setChecked(true);
                fragmentGroup.setVisibility(View.VISIBLE);
                shaixuan.setImageResource(shaixuan_checked);
                break;

        }
    }

    /*添加刷新加载框*/
    @Override
    public void showProgressDialog(String loadMsg) {
        // Each call creates a new dialog and replaces the reference, so dismissProgressDialog
        // reaches only the most recent one.
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(loadMsg);
        mLoadingDialog.show();

    }

    @Override
    public void dismissProgressDialog() {
        // The null check covers a dismiss before any dialog has been shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // If no adapter exists yet, getDataFromNet handles this REFRESH as NORMAL.
        page = 1;
        getDataFromNet("4", REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is raised before the request so that the request carries the next page. Errors, and
        // replies that arrive before any adapter exists, lower it again.
        page++;
        getDataFromNet("4", LOADMORE);
    }
}
