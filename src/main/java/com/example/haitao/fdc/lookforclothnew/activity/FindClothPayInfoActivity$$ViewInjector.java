/*
 * Binds the six views of the pay-info screen into the activity's fields, and clears them again.
 * inject looks up each id in source through the finder, casts the view to the field's type and
 * assigns it. reset nulls the same fields, so the activity stops holding the views.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class FindClothPayInfoActivity$$ViewInjector<T extends FindClothPayInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView is paired with castView on the same id. The quoted field name is what an
   * error reports when the view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pay, "field 'mrv_pay'");
    target.mrv_pay = (RecyclerView) finder.castView(view, R.id.rv_pay, "field 'mrv_pay'");
    view = finder.findRequiredView(source, R.id.tv_findnum, "field 'mtv_findnum'");
    target.mtv_findnum = (TextView) finder.castView(view, R.id.tv_findnum, "field 'mtv_findnum'");
    view = finder.findRequiredView(source, R.id.tv_sun, "field 'mtv_sun'");
    target.mtv_sun = (TextView) finder.castView(view, R.id.tv_sun, "field 'mtv_sun'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mtv_pay'");
    target.mtv_pay = (TextView) finder.castView(view, R.id.tv_pay, "field 'mtv_pay'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'mtv_ordernum'");
    target.mtv_ordernum = (TextView) finder.castView(view, R.id.tv_ordernum, "field 'mtv_ordernum'");
    view = finder.findRequiredView(source, R.id.tv_gopay, "field 'mtv_gopay'");
    target.mtv_gopay = (TextView) finder.castView(view, R.id.tv_gopay, "field 'mtv_gopay'");
  }

  /**
   * Clears exactly the six fields that inject sets, so adding a view means changing both methods.
   */
  @Override public void reset(T target) {
    target.mrv_pay = null;
    target.mtv_findnum = null;
    target.mtv_sun = null;
    target.mtv_pay = null;
    target.mtv_ordernum = null;
    target.mtv_gopay = null;
  }
}
