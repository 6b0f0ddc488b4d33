/*
 * Hosts two child pages in a ViewPager driven by a TabLayout, the first a ShopFragment and the
 * second a DaHuoFragment, and opens on the page requested through newInstance. A page-change
 * listener moves the tab when the user swipes, and a tab listener moves the pager when a tab is
 * tapped, so the two stay in step.
 */
package com.example.haitao.fdc.ui.fragment.shopfragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.ui.fragment.ShopFragment;
import com.example.haitao.fdc.ui.shopadapter.ShopCarAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大样大货fragment
 */

public class DaYangFragment extends FragBase {

    private TabLayout mTab;
    private ViewPager mViewPager;
    /**
     * Passed to ShopCarAdapter as its page list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Argument key for the initial page index; newInstance writes it and initViews reads it.
     */
    public static final String PAGE = "page";

    @Override
    public void initDatas() {

    }

    @Override
    public void initViews() {
        initview();
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // host activity.
        ShopCarAdapter adapter = new ShopCarAdapter(mFragments, getChildFragmentManager());
        ShopFragment shopFragment = new ShopFragment();
        DaHuoFragment daHuoFragment = new DaHuoFragment();
        adapter.addFrag(shopFragment);
        adapter.addFrag(daHuoFragment);
        // Requires creation through newInstance, since without arguments this bundle is null and
        // getInt cannot be called on it.
        Bundle arguments = getArguments();
        int page = arguments.getInt(PAGE);
        mViewPager.setAdapter(adapter);

        // Tab order must match the addFrag order, so tab 0 maps to the ShopFragment page and tab 1
        // to DaHuoFragment.
        mTab.addTab(mTab.newTab().setText("大样"));
        mTab.addTab(mTab.newTab().setText("大货"));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));

        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Only 1 switches pages; 0 or any other value leaves the pager on the first page. This
        // runs after both listeners are attached, so the tab selection follows the page change.
        if (page == 1) {
            mViewPager.setCurrentItem(1);
        }


    }

    private void initview() {
        mTab = (TabLayout) mRootView.findViewById(R.id.tl_shopcar_tab);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.vp_shopcar_list);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.frag_dayang_shopcar;
    }

    /**
     * For example, newInstance(1) opens on the second tab.
     */
    public static DaYangFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        DaYangFragment fragment = new DaYangFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
