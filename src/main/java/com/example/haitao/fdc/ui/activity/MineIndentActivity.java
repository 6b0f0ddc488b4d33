/*
 * Shows a list in a RecyclerView inside a SmartRefreshLayout, with the loading done by
 * MinIndActPresenter. The presenter is given this activity as its view. Through the interface
 * methods it can reach the RecyclerView, dismiss the progress dialog, show the retry prompt and
 * end a refresh. initDatas shows the progress dialog and asks the presenter for data. A
 * pull-to-refresh sets the refreshing flag before asking again, and stopRefresh clears it.
 * Load-more fetches nothing and just ends after a second.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.presenter.MinIndActPresenter;
import com.example.haitao.fdc.ui.activity.IView.IMineIndentActivityView;
import com.example.haitao.fdc.utils.CustomProgressDialog;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.UIUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MineIndentActivity extends ActBase implements View.OnClickListener ,IMineIndentActivityView,OnRefreshListener,OnLoadMoreListener{

    private SmartRefreshLayout swipeToLoadLayout;
    private RecyclerView rvMineIndent;
    private Dialog progressDialog,promptDialog;
    private MinIndActPresenter presenter;
    /** a pull-to-refresh is waiting for the presenter's answer */
    private boolean refreshing;

    @Override
    public int setRootView() {
        return R.layout.mine_inder_activity;
    }

    @Override
    public void initViews() {
        setTitleLeftLis(this);
        setTitleRightLis(this);
        swipeToLoadLayout = (SmartRefreshLayout) findViewById(R.id.swipeToLoadLayout);
        rvMineIndent = (RecyclerView) findViewById(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMineIndent.setLayoutManager(linearLayoutManager);
        OtherUtils.setSmartLayout(this,swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        progressDialog = CustomProgressDialog.getProgressDialogFramAni(mSelf,"请稍后,正在加载...");
        // Retry hides the prompt and runs the whole initDatas load again; the second button only
        // hides the prompt.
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
                CustomProgressDialog.dismissDialog(promptDialog);
            }
        });
    }

    @Override
    public void initDatas() {
        progressDialog.show();
        // Created once, so a retry from the prompt reuses the same presenter; onRefresh relies on
        // initDatas having run first.
        if (presenter == null) {
            presenter = new MinIndActPresenter(this);
        }
        presenter.getRVData();
    }

    @Override
    public RecyclerView getRecyView() {
        return rvMineIndent;
    }

    @Override
    public void disMisProDialog() {
        CustomProgressDialog.dismissDialog(progressDialog);
    }

    @Override
    public void showFaiDialog() {
        promptDialog.show();
    }

    @Override
    public void stopRefresh(boolean flag) {
        // flag is the refresh outcome, shown as a toast before the spinner stops.
        if (flag) {
            UIUtil.showToastSafe(this,"刷新成功");
        }else {
            UIUtil.showToastSafe(this,"刷新失败");
        }
        // Cleared before finishRefresh, so isRefreshing is false again for whatever load comes
        // next.
        refreshing = false;
        swipeToLoadLayout.finishRefresh();
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void onClick(View v) {
        // Both handled ids close the screen; only ib_information also sets GlobalParams.TO_CHAT
        // first. Other ids do nothing.
        switch (v.getId()) {
            case R.id.ib_information:
                GlobalParams.TO_CHAT = true;
                finish();
                break;
            case R.id.tv_title_back:
                finish();
                break;
            default:

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the request, so isRefreshing stays true while this refresh is pending.
        refreshing = true;
        presenter.getRVData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No further pages are fetched: after a 1000 ms delay on this thread's Looper, load-more
        // ends with a "no more" toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.finishLoadMore();
                UIUtil.showTestToast(mSelf, "没有更多了");
            }
        }, 1000);
    }
}
