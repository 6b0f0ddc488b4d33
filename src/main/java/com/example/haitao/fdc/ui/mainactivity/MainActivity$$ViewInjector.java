/*
 * Binds MainActivity's drawer and home frame fields to views found by id in the source, with
 * findRequiredView failing when one is absent, and clears both fields on reset.
 */
package com.example.haitao.fdc.ui.mainactivity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the finder reports if the view is missing.
        view = finder.findRequiredView(source, R.id.dl_rootview, "field 'mdl_rootview'");
        target.mdl_rootview = finder.castView(view, R.id.dl_rootview, "field 'mdl_rootview'");
        view = finder.findRequiredView(source, R.id.fl_home, "field 'mfl_home'");
        target.mfl_home = finder.castView(view, R.id.fl_home, "field 'mfl_home'");
    }

    @Override
    public void reset(T target) {
        // Sets the injected fields back to null so the activity holds no view references after
        // reset.
        target.mdl_rootview = null;
        target.mfl_home = null;
    }

}
