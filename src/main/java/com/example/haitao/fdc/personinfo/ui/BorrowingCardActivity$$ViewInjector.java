/*
 * Fills the activity's tab bar and pager fields from the views with ids tl and vp, throwing an
 * error that quotes the field name when either view is missing from the source. Reset sets both
 * fields back to null.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class BorrowingCardActivity$$ViewInjector<T extends BorrowingCardActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tl, "field 'mTabLayout'"), R.id.tl, "field 'mTabLayout'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'"), R.id.vp, "field 'mViewPager'");
    }

    @Override
    public void reset(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
