/*
 * Binds three views from SettingFDCCodeActivty's layout to its fields, and clears them again, in
 * the form ButterKnife's Injector expects. inject must run after the layout is set, because each
 * lookup is required.
 */
package com.example.haitao.fdc.personinfo.ui;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class SettingFDCCodeActivty$$ViewInjector<T extends SettingFDCCodeActivty> implements ButterKnife.Injector<T> {


    /**
     * Each field is found by id in source and cast to the field's declared type. The quoted string
     * names the field in ButterKnife's error if the view is missing.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        //mrv_showcode
        target.mrv_showcode = finder.castView(finder.findRequiredView(source,
                R.id.rv_showcode, "field 'mrv_showcode'"), R.id.rv_showcode, "field 'mrv_showcode'");

        //mtv_getcode
        target.mtv_getcode = finder.castView(finder.findRequiredView(source,
                R.id.tv_getcode, "field 'mtv_getcode'"), R.id.tv_getcode,
                "field 'mtv_getcode'");

        //mbtn_finsh
        target.mbtn_finsh = finder.castView(finder.findRequiredView(source,
                R.id.btn_finsh, "field 'mbtn_finsh'"), R.id.btn_finsh, "field 'mbtn_finsh'");

    }

    /**
     * Nulls every bound field, so the target no longer holds its views after reset.
     */
    @Override
    public void reset(T target) {
        target.mrv_showcode = null;
        target.mtv_getcode = null;
        target.mbtn_finsh = null;
    }
}
