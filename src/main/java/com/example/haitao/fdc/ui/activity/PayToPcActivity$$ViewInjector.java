/*
 * Binds PayToPcActivity's two title views for ButterKnife. inject looks up each required id in
 * source and casts it into the target field, and reset sets both fields back to null.
 */
package com.example.haitao.fdc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class PayToPcActivity$$ViewInjector<T extends PayToPcActivity>  implements ButterKnife.Injector<T>{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, so the layout must contain both title ids.
        target.mivback = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.i_title_ivback, "field 'mivback'"), R.id.i_title_ivback, "field 'mivback'");
        target.mtvtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.i_title_tvtitle, "field 'mtvtitle'"), R.id.i_title_tvtitle, "field 'mtvtitle'");
    }

    @Override
    public void reset(T target) {
        target.mivback = null;
        target.mtvtitle = null;
    }


}
