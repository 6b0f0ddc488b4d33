/*
 * ViewPager adapter backed by a caller-supplied list of fragments, one page per entry.
 */
package com.example.haitao.fdc.ui.shopadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 购物车（大样/大货）和“我的”页里的分页：按 addFrag 的顺序一页一个 Fragment。
 */
public class ShopCarAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public ShopCarAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        // The list is kept as given, so the caller and the adapter share it; changes made through
        // either show up in both.
        mFragments = fragments;
    }

    public void addFrag(Fragment fragment) {
        mFragments.add(fragment);
        // Needed so the ViewPager re-reads getCount and shows the new page.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
