/*
 * Shows a contract screen whose scrollable tab bar is linked to a fragment pager. The base class
 * takes the layout and the title choice from these overrides. initViews makes the back arrow close
 * the screen, and initDatas binds the views and then attaches the adapter before linking the tabs.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.BorrowingCardFragmentAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;

public class BorrowingCardActivity extends ActBase {

    @InjectView(R.id.tl)
    TabLayout mTabLayout;
    @InjectView(R.id.vp)
    ViewPager mViewPager;

    @Override
    public int setRootView() {
        return R.layout.borrowing_activity;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {

        setTitleCenterText("我的合同");
        //给标题中的返回赋值
        findViewById(R.id.i_title_ivback)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((TextView) findViewById(R.id.i_title_tvtitle)).setText("我的合同");
    }

    @Override
    public void initDatas() {
        // Binding must come before the next lines, because mViewPager and mTabLayout stay null
        // until injection runs.
        ButterKnife.inject(this);
        BorrowingCardFragmentAdapter borrowingCardFragmentAdapter
                = new BorrowingCardFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(borrowingCardFragmentAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Runs after setAdapter so that the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
