/*
 * Feeds a ViewPager with one ShopDetailImgsFragment per image URL. Each page gets its own URL, the
 * shared video URL, the whole URL list and its index. The page count is the image list size, or
 * zero when that list is null.
 */
package com.example.haitao.fdc.myshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.haitao.fdc.myshop.fragment.ShopDetailImgsFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailImgsFragmentAdapter extends FragmentPagerAdapter {
    private List<String> mUrls;
    private String mVideoUrl;
    private ArrayList<String> mUrlList;

    public ShopDetailImgsFragmentAdapter(FragmentManager fm, List<String> imgUrls, String videoUrl,ArrayList<String> url) {
        super(fm);
        this.mUrls = imgUrls;
        this.mVideoUrl= videoUrl;
        this.mUrlList=url;
    }

    @Override
    public Fragment getItem(int position) {
        return ShopDetailImgsFragment.newInstance(mUrls.get(position),mVideoUrl,mUrlList,position);
    }

    @Override
    public int getCount() {
        return mUrls==null?0:mUrls.size();
    }
}
