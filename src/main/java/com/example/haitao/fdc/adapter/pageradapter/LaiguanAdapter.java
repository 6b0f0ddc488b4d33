/*
 * Supplies a two-page tab pager: position 0 builds a new Lg_wyy_fragment, position 1 a new
 * Lg_yyy_fragment, and the page count comes from the constructor argument.
 */
package com.example.haitao.fdc.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.haitao.fdc.ui.fragment.pagerfragment.Lg_wyy_fragment;
import com.example.haitao.fdc.ui.fragment.pagerfragment.Lg_yyy_fragment;

public class LaiguanAdapter extends FragmentPagerAdapter {

    /**
     * Reported as the page count, but getItem builds pages only for positions 0 and 1, so any
     * count above 2 reaches the null default branch.
     */
    int mNumOfTabs;

    public LaiguanAdapter(FragmentManager fm, int mNumOfTabs) {
        super(fm);
        this.mNumOfTabs = mNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Lg_wyy_fragment tab1 = new Lg_wyy_fragment();
                return tab1;
            case 1:
                Lg_yyy_fragment tab2 = new Lg_yyy_fragment();
                return tab2;
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
