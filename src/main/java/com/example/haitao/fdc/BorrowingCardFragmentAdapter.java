/*
 * Supplies a view pager with one AwiatFragment per tab. The page count and the page titles both
 * come from the same seven-entry array, so adding a title adds a page.
 */
package com.example.haitao.fdc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.haitao.fdc.personinfo.fragment.AwiatFragment;

public class BorrowingCardFragmentAdapter extends FragmentPagerAdapter {

    private String[] mTitle = new String[] { "全部","待他签","要我签","签约完成","生效","履行完毕","已失效"};


    public BorrowingCardFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // Each page's fragment receives its index as a string. For example, position 3 becomes
        // "3".
        return AwiatFragment.newInstance(position + "");
    }
    @Override
    public int getCount() {
        return mTitle.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
