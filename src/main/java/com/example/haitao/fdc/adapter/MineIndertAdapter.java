/*
 * ViewPager adapter built from a list of BasePager pages and a title array; it reports two pages,
 * and because isViewFromObject returns false, no page view matches any key object.
 */
package com.example.haitao.fdc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.example.haitao.fdc.base.BasePager;

import java.util.List;

public class MineIndertAdapter extends PagerAdapter {
    private final String[] countrys;
    private final List<BasePager> datas;

    public MineIndertAdapter(List<BasePager> datas, String[] countrys) {
        this.datas = datas;
        this.countrys = countrys;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return false;
    }
}
