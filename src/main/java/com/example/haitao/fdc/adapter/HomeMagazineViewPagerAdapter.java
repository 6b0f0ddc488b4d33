/*
 * Pager adapter that builds one HomeMagazineFragment per magazine entry, in list order, creating
 * each fragment when the pager asks for it.
 */
package com.example.haitao.fdc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.haitao.fdc.bean.homebean.ZaZhiLieBean;
import com.example.haitao.fdc.ui.fragment.HomeMagazineFragment;

import java.util.List;

/**
 * 首页杂志画廊：每本杂志一页 HomeMagazineFragment。
 */
public class HomeMagazineViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so its size at call time decides getCount; changing the list
     * means the pager must be notified.
     */
    private final List<ZaZhiLieBean.InfoBean> mMagazines;

    public HomeMagazineViewPagerAdapter(FragmentManager fm, List<ZaZhiLieBean.InfoBean> magazines) {
        super(fm);
        mMagazines = magazines;
    }

    @Override
    public Fragment getItem(int position) {
        return HomeMagazineFragment.newInstance(mMagazines.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return mMagazines == null ? 0 : mMagazines.size();
    }
}
