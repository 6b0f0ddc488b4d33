/*
 * Binds LaiguanActivity's tab strip and pager to its layout: inject looks each view up by id in
 * source, casts it and stores it in target's field, and reset sets both fields back to null.
 */
package com.example.haitao.fdc.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class LaiguanActivity$$ViewInjector<T extends LaiguanActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent, so the
        // layout must contain both views.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
        target.tab_layout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override public void reset(T target) {
        target.tab_layout = null;
        target.pager = null;
    }
}
