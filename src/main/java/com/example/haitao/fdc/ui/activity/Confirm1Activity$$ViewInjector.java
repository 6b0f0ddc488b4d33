/*
 * Binds the confirmation screen's views to the matching fields of the target activity by resource
 * id, and sends clicks from six of them (the two address layouts, the invoice layout, the pavilion
 * and submit buttons and the back icon) to the target's single onclick method. Each field is bound
 * only after its view has been found and cast to the field's type. Reset sets every field that
 * inject assigns back to null.
 */
package com.example.haitao.fdc.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

/**
 * Generic over T so that the same binding code serves the activity and any subclass of it.
 */
public class Confirm1Activity$$ViewInjector<T extends Confirm1Activity> implements ButterKnife.Injector<T> {
    /**
     * Finds each view in source through finder and writes it into target, in layout order; a view
     * that is bound both as a field and for clicks is found once and reused for both steps.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The description string only feeds the message ButterKnife reports when a required id is
        // absent from the layout.
        View view = (View) finder.findRequiredView(source, R.id.rl_no_dizhi, "field 'mrl_no_address' and method 'onclick'");
        // The cast checks that the found view is a RelativeLayout and names the field if it is
        // not.
        target.mrl_no_address = (RelativeLayout) finder.castView(view, R.id.rl_no_dizhi, "field 'mrl_no_address'");
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_yes_shouhuo, "field 'mrl_address' and method 'onclick'");
        target.mrl_address = (RelativeLayout) finder.castView(view, R.id.rl_yes_shouhuo, "field 'mrl_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Display-only fields are found and cast in a single expression because no listener needs
        // the view afterwards.
        target.mtv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shouhuo_name, "field 'mtv_name'"), R.id.tv_shouhuo_name, "field 'mtv_name'");
        target.mtv_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shouhuo_dizhi, "field 'mtv_address'"), R.id.tv_shouhuo_dizhi, "field 'mtv_address'");
        target.mtv_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shouhuo_phone, "field 'mtv_phone'"), R.id.tv_shouhuo_phone, "field 'mtv_phone'");
        // The no-invoice layout is bound as a field but gets no click listener, unlike the invoice
        // layout below it.
        target.mrl_no_invoice = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_kaipiao, "field 'mrl_no_invoice'"), R.id.rl_no_kaipiao, "field 'mrl_no_invoice'");
        view = (View) finder.findRequiredView(source, R.id.rl_yes_fapiao, "field 'mrl_invoice' and method 'onclick'");
        target.mrl_invoice = (RelativeLayout) finder.castView(view, R.id.rl_yes_fapiao, "field 'mrl_invoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mtv_invoice_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fapiao_leixin, "field 'mtv_invoice_type'"), R.id.tv_fapiao_leixin, "field 'mtv_invoice_type'");
        target.mtv_confirm_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm_title, "field 'mtv_confirm_title'"), R.id.tv_confirm_title, "field 'mtv_confirm_title'");
        target.recycle_confirm = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_goods, "field 'recycle_confirm'"), R.id.rv_goods, "field 'recycle_confirm'");
        target.mgoods_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_count, "field 'mgoods_count'"), R.id.goods_count, "field 'mgoods_count'");
        target.tv_confirm_activity_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm_price, "field 'tv_confirm_activity_price'"), R.id.tv_confirm_price, "field 'tv_confirm_activity_price'");
        // The pavilion choice and submit buttons share the onclick handler, which tells them apart
        // by view id.
        view = (View) finder.findRequiredView(source, R.id.tv_choice, "field 'tv_choice' and method 'onclick'");
        target.tv_choice = (TextView) finder.castView(view, R.id.tv_choice, "field 'tv_choice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onclick'");
        target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The title text is bound as a field; the back icon after it is bound only for clicks and
        // has no field.
        target.mtvtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.i_title_tvtitle, "field 'mtvtitle'"), R.id.i_title_tvtitle, "field 'mtvtitle'");
        ((View) finder.findRequiredView(source, R.id.i_title_ivback, "method 'onclick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners set in inject stay on their views.
     */
    public void reset(T target) {
        target.mrl_no_address = null;
        target.mrl_address = null;
        target.mtv_name = null;
        target.mtv_address = null;
        target.mtv_phone = null;
        target.mrl_no_invoice = null;
        target.mrl_invoice = null;
        target.mtv_invoice_type = null;
        target.mtv_confirm_title = null;
        target.recycle_confirm = null;
        target.mgoods_count = null;
        target.tv_confirm_activity_price = null;
        target.tv_choice = null;
        target.tv_submit = null;
        target.mtvtitle = null;
    }
}
