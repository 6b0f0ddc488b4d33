/*
 * Screening panel fragment with no data of its own: it only hosts the view built by
 * ScreenRadioButtonPager inside the fl_screen container.
 */
package com.example.haitao.fdc.ui.fragment;

import android.widget.FrameLayout;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.pager.particulars.ScreenRadioButtonPager;

/**
 * 团购 / 精品面料列表上方“筛选”标签打开的筛选面板，内容为 ScreenRadioButtonPager（价格、克重筛选项，取自 search_info）
 */
public class GroupBuyFragment extends FragBase {

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_group_buy;
    }

    @Override
    public void initViews() {
        FrameLayout fl_screen = (FrameLayout) mRootView.findViewById(R.id.fl_screen);
        // The pager view is built once, when the fragment's views are created; initDatas loads
        // nothing.
        fl_screen.addView(new ScreenRadioButtonPager(getActivity()).initView());
    }

    @Override
    public void initDatas() {

    }
}
