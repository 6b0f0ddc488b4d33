/*
 * Supplies the three pages of the inspection order list: each position gets a new
 * InspectionOrderFragment built from its index, and the titles array fixes both the page count and
 * the tab labels.
 */
package com.example.haitao.fdc.order.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.haitao.fdc.order.InspectionOrderFragment;

public class InspectionOrderFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Titles by position are all, awaiting payment and paid; adding an entry here adds a page.
     */
    private static final String[] mTitle = new String[]{"全部", "待支付", "已支付"};


    public InspectionOrderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    //获取每一个Fragment
    @Override
    public Fragment getItem(int position) {
        return InspectionOrderFragment.newInstance(position);
    }

    //获取fragment数量
    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
