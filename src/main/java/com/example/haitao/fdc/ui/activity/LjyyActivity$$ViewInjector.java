/*
 * Connects LjyyActivity's seventeen TextView fields to the views of its layout. inject finds each
 * view by id in source, casts it to TextView and stores it in the matching field of target. reset
 * sets the same seventeen fields back to null. Each pair of lines uses one id, and its description
 * string names the field it fills; that string is what appears in the error when a lookup or cast
 * fails.
 */
package com.example.haitao.fdc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class LjyyActivity$$ViewInjector<T extends LjyyActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is not found, so every
        // one of these views has to exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = (TextView) finder.castView(view, R.id.txt_name, "field 'txt_name'");
        view = finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'");
        target.txt_phone = (TextView) finder.castView(view, R.id.txt_phone, "field 'txt_phone'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
        target.txt_address = (TextView) finder.castView(view, R.id.txt_address, "field 'txt_address'");
        // btn_time and btn_ljyy are typed as TextView, so this cast also succeeds when the layout
        // uses a Button or any other TextView subclass.
        view = finder.findRequiredView(source, R.id.btn_time, "field 'btn_time'");
        target.btn_time = (TextView) finder.castView(view, R.id.btn_time, "field 'btn_time'");
        view = finder.findRequiredView(source, R.id.btn_ljyy, "field 'btn_ljyy'");
        target.btn_ljyy = (TextView) finder.castView(view, R.id.btn_ljyy, "field 'btn_ljyy'");
        // The ten city entries tv_city_1 to tv_city_10 follow. The activity attaches a click
        // listener to each one, so each must be found here.
        view = finder.findRequiredView(source, R.id.tv_city_1, "field 'tv_city_1'");
        target.tv_city_1 = (TextView) finder.castView(view, R.id.tv_city_1, "field 'tv_city_1'");
        view = finder.findRequiredView(source, R.id.tv_city_2, "field 'tv_city_2'");
        target.tv_city_2 = (TextView) finder.castView(view, R.id.tv_city_2, "field 'tv_city_2'");
        view = finder.findRequiredView(source, R.id.tv_city_3, "field 'tv_city_3'");
        target.tv_city_3 = (TextView) finder.castView(view, R.id.tv_city_3, "field 'tv_city_3'");
        view = finder.findRequiredView(source, R.id.tv_city_4, "field 'tv_city_4'");
        target.tv_city_4 = (TextView) finder.castView(view, R.id.tv_city_4, "field 'tv_city_4'");
        view = finder.findRequiredView(source, R.id.tv_city_5, "field 'tv_city_5'");
        target.tv_city_5 = (TextView) finder.castView(view, R.id.tv_city_5, "field 'tv_city_5'");
        view = finder.findRequiredView(source, R.id.tv_city_6, "field 'tv_city_6'");
        target.tv_city_6 = (TextView) finder.castView(view, R.id.tv_city_6, "field 'tv_city_6'");
        view = finder.findRequiredView(source, R.id.tv_city_7, "field 'tv_city_7'");
        target.tv_city_7 = (TextView) finder.castView(view, R.id.tv_city_7, "field 'tv_city_7'");
        view = finder.findRequiredView(source, R.id.tv_city_8, "field 'tv_city_8'");
        target.tv_city_8 = (TextView) finder.castView(view, R.id.tv_city_8, "field 'tv_city_8'");
        view = finder.findRequiredView(source, R.id.tv_city_9, "field 'tv_city_9'");
        target.tv_city_9 = (TextView) finder.castView(view, R.id.tv_city_9, "field 'tv_city_9'");
        view = finder.findRequiredView(source, R.id.tv_city_10, "field 'tv_city_10'");
        target.tv_city_10 = (TextView) finder.castView(view, R.id.tv_city_10, "field 'tv_city_10'");
        // The two position choices, whose backgrounds the activity swaps when either is tapped.
        view = finder.findRequiredView(source, R.id.tv_details_1, "field 'tv_details_1'");
        target.tv_details_1 = (TextView) finder.castView(view, R.id.tv_details_1, "field 'tv_details_1'");
        view = finder.findRequiredView(source, R.id.tv_details_2, "field 'tv_details_2'");
        target.tv_details_2 = (TextView) finder.castView(view, R.id.tv_details_2, "field 'tv_details_2'");
    }

    /**
     * Drops the references so the views are no longer held after reset; a field left out here
     * would keep its view.
     */
    @Override public void reset(T target) {
        target.txt_name = null;
        target.txt_phone = null;
        target.txt_address = null;
        target.btn_time = null;
        target.btn_ljyy = null;
        target.tv_city_1 = null;
        target.tv_city_2 = null;
        target.tv_city_3 = null;
        target.tv_city_4 = null;
        target.tv_city_5 = null;
        target.tv_city_6 = null;
        target.tv_city_7 = null;
        target.tv_city_8 = null;
        target.tv_city_9 = null;
        target.tv_city_10 = null;
        target.tv_details_1 = null;
        target.tv_details_2 = null;
    }
}
