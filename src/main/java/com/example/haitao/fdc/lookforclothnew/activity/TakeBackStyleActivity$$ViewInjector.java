/*
 * Binds twelve views of the take-back screen's layout onto the matching package-visible fields of
 * a TakeBackStyleActivity, and later clears them. inject looks up each view by resource id through
 * the Finder, which fails with the quoted field description when a required view is absent. It
 * then casts the view to the field's declared widget type. reset nulls the same twelve fields so
 * the activity no longer holds those views.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class TakeBackStyleActivity$$ViewInjector<T extends com.example.haitao.fdc.lookforclothnew.activity.TakeBackStyleActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls handles one field. findRequiredView resolves the id against source, and
   * castView narrows the result to the widget type, naming the field in any error so a layout
   * mismatch points to the exact binding. Every id here must exist in the view hierarchy reached
   * through source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_store_name, "field 'mtv_name'");
    target.mtv_name = (TextView) finder.castView(view, R.id.tv_store_name, "field 'mtv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mtv_address'");
    target.mtv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'mtv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mtv_time'");
    target.mtv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'mtv_time'");
    view = (View) finder.findRequiredView(source, R.id.sw_style, "field 'msw_style'");
    target.msw_style = (Switch) finder.castView(view, R.id.sw_style, "field 'msw_style'");
    view = (View) finder.findRequiredView(source, R.id.rv_selfselection, "field 'mrv_selfselection'");
    target.mrv_selfselection = (RecyclerView) finder.castView(view, R.id.rv_selfselection, "field 'mrv_selfselection'");
    view = (View) finder.findRequiredView(source, R.id.rl_backaddress, "field 'mrl_backaddress'");
    target.mrl_backaddress = (RelativeLayout) finder.castView(view, R.id.rl_backaddress, "field 'mrl_backaddress'");
    view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'mbtn_next'");
    target.mbtn_next = (Button) finder.castView(view, R.id.btn_next, "field 'mbtn_next'");
    view = (View) finder.findRequiredView(source, R.id.rl_clothaddress, "field 'mrl_clothaddress'");
    target.mrl_clothaddress = (RelativeLayout) finder.castView(view, R.id.rl_clothaddress, "field 'mrl_clothaddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_addressinfo_name, "field 'mtv_addressinfo_name'");
    target.mtv_addressinfo_name = (TextView) finder.castView(view, R.id.tv_addressinfo_name, "field 'mtv_addressinfo_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_addressinfo_address, "field 'mtv_addressinfo_address'");
    target.mtv_addressinfo_address = (TextView) finder.castView(view, R.id.tv_addressinfo_address, "field 'mtv_addressinfo_address'");
    // The two radio buttons bound last are the ones whose checked listeners set the activity's
    // give-up flag.
    view = (View) finder.findRequiredView(source, R.id.rb_back, "field 'mrb_back'");
    target.mrb_back = (RadioButton) finder.castView(view, R.id.rb_back, "field 'mrb_back'");
    view = (View) finder.findRequiredView(source, R.id.rb_giveup, "field 'mrb_giveup'");
    target.mrb_giveup = (RadioButton) finder.castView(view, R.id.rb_giveup, "field 'mrb_giveup'");
  }

  /**
   * Must mirror inject field for field; a field bound there but left out here would keep its view
   * referenced after reset.
   */
  @Override public void reset(T target) {
    target.mtv_name = null;
    target.mtv_address = null;
    target.mtv_time = null;
    target.msw_style = null;
    target.mrv_selfselection = null;
    target.mrl_backaddress = null;
    target.mbtn_next = null;
    target.mrl_clothaddress = null;
    target.mtv_addressinfo_name = null;
    target.mtv_addressinfo_address = null;
    target.mrb_back = null;
    target.mrb_giveup = null;
  }
}
