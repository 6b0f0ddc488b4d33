/*
 * Fragment that inflates a layout holding a notes RecyclerView and looks the list up in initViews.
 * It has no title bar of its own. It declares click, refresh and load-more callbacks, but their
 * bodies, and the data loading that initDatas calls, contain no statements.
 */
package com.example.haitao.fdc.ui.fragment.mainfragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MineFrabacFragment extends FragBase implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView mRlNotes;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.mine_frabac_fragment;
    }

    @Override
    public void initViews() {

        // The list view is only looked up here; no layout manager or adapter is attached to it in
        // this class.
        mRlNotes = mRootView.findViewById(R.id.rl_notes);
    }

    @Override
    public void initDatas() {
        getData();
    }

    private void getData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
