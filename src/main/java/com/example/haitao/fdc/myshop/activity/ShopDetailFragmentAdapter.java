/*
 * Pages two fragments built from one ShopDetailBean and goods id: position 0 gives a
 * BigSampleFragment and position 1 a BigGoodragment. The title array fixes both the page count and
 * the tab labels.
 */
package com.example.haitao.fdc.myshop.activity;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.haitao.fdc.myshop.bean.ShopDetailBean;
import com.example.haitao.fdc.myshop.fragment.BigGoodragment;
import com.example.haitao.fdc.myshop.fragment.BigSampleFragment;

public class ShopDetailFragmentAdapter extends FragmentPagerAdapter{
    /**
     * Its length sets getCount, so adding a title without a matching branch in getItem makes that
     * page null.
     */
    private final String[] title={"购买大样","购买大货"};
    private ShopDetailBean mBean;
    private String mGoodid;
    public ShopDetailFragmentAdapter(FragmentManager fm, ShopDetailBean bean, String goodid) {
        super(fm);
        mBean=bean;
        mGoodid=goodid;
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return BigSampleFragment.newInstance(mBean, mGoodid);
        }else if(1==position){
            return BigGoodragment.newInstance(mBean,mGoodid);
        }
        // Reached only for positions above 1, which the page count of 2 keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
