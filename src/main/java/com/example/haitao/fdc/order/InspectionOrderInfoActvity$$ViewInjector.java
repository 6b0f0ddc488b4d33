/*
 * Binds the activity's 27 view fields to views looked up in its layout, and clears them again.
 * inject resolves each id through ButterKnife's Finder and stores the cast result on the target,
 * and reset nulls the same fields. ButterKnife.inject(this) in the activity's initViews reaches
 * this class through its name, so every field in the activity stays null until then. The fields
 * and ids here have to match the activity's @InjectView declarations one for one, or the activity
 * sees unbound views.
 */
package com.example.haitao.fdc.order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

/**
 * T is bound to InspectionOrderInfoActvity so the code can assign straight to its package-private
 * fields without reflection.
 */
public class InspectionOrderInfoActvity$$ViewInjector<T extends InspectionOrderInfoActvity> implements ButterKnife.Injector<T> {
  /**
   * source is whatever ButterKnife was asked to search, here the activity itself, and finder
   * decides how ids are looked up in it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from the inflated layout, and the
    // quoted field name goes into that error message, so a missing view is reported against this
    // field rather than showing up later as a null.
    view = finder.findRequiredView(source, R.id.i_title_ivback, "field 'mivback'");
    // castView casts to the field's declared type, ImageView here, and reports the same field name
    // if the view found has a different class.
    target.mivback = finder.castView(view, R.id.i_title_ivback, "field 'mivback'");
    view = finder.findRequiredView(source, R.id.i_title_tvtitle, "field 'mtvtitle'");
    target.mtvtitle = finder.castView(view, R.id.i_title_tvtitle, "field 'mtvtitle'");
    view = finder.findRequiredView(source, R.id.tv_title_state, "field 'mtv_state'");
    target.mtv_state = finder.castView(view, R.id.tv_title_state, "field 'mtv_state'");
    view = finder.findRequiredView(source, R.id.tv_stateandtime, "field 'mtv_stateandtime'");
    target.mtv_stateandtime = finder.castView(view, R.id.tv_stateandtime, "field 'mtv_stateandtime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mtv_address'");
    target.mtv_address = finder.castView(view, R.id.tv_address, "field 'mtv_address'");
    // The product image is the only ImageView after the back arrow; every other field up to the
    // buttons is a TextView, so castView's target type changes with each field.
    view = finder.findRequiredView(source, R.id.iv_good, "field 'miv_good'");
    target.miv_good = finder.castView(view, R.id.iv_good, "field 'miv_good'");
    view = finder.findRequiredView(source, R.id.tv_goodname, "field 'mtv_goodname'");
    target.mtv_goodname = finder.castView(view, R.id.tv_goodname, "field 'mtv_goodname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mtv_price'");
    target.mtv_price = finder.castView(view, R.id.tv_price, "field 'mtv_price'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mtv_id'");
    target.mtv_id = finder.castView(view, R.id.tv_id, "field 'mtv_id'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mtv_num'");
    target.mtv_num = finder.castView(view, R.id.tv_num, "field 'mtv_num'");
    view = finder.findRequiredView(source, R.id.tv_sumprice, "field 'mtv_sumprice'");
    target.mtv_sumprice = finder.castView(view, R.id.tv_sumprice, "field 'mtv_sumprice'");
    view = finder.findRequiredView(source, R.id.tv_contract_id, "field 'mtv_contract_id'");
    target.mtv_contract_id = finder.castView(view, R.id.tv_contract_id, "field 'mtv_contract_id'");
    view = finder.findRequiredView(source, R.id.tv_contract_signed_time, "field 'mtv_contract_signed_time'");
    target.mtv_contract_signed_time = finder.castView(view, R.id.tv_contract_signed_time, "field 'mtv_contract_signed_time'");
    view = finder.findRequiredView(source, R.id.tv_contract_effect_time, "field 'mtv_contract_effect_time'");
    target.mtv_contract_effect_time = finder.castView(view, R.id.tv_contract_effect_time, "field 'mtv_contract_effect_time'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mtv_order_id'");
    target.mtv_order_id = finder.castView(view, R.id.tv_order_id, "field 'mtv_order_id'");
    view = finder.findRequiredView(source, R.id.tv_order_signed_time, "field 'mtv_order_signed_time'");
    target.mtv_order_signed_time = finder.castView(view, R.id.tv_order_signed_time, "field 'mtv_order_signed_time'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'mtv_order_pay_time'");
    target.mtv_order_pay_time = finder.castView(view, R.id.tv_order_pay_time, "field 'mtv_order_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'mtv_invoice_type'");
    target.mtv_invoice_type = finder.castView(view, R.id.tv_invoice_type, "field 'mtv_invoice_type'");
    view = finder.findRequiredView(source, R.id.tv_invoice_title_type, "field 'mtv_invoice_title_type'");
    target.mtv_invoice_title_type = finder.castView(view, R.id.tv_invoice_title_type, "field 'mtv_invoice_title_type'");
    view = finder.findRequiredView(source, R.id.tv_invoice_name, "field 'mtv_invoice_name'");
    target.mtv_invoice_name = finder.castView(view, R.id.tv_invoice_name, "field 'mtv_invoice_name'");
    view = finder.findRequiredView(source, R.id.tv_invoice_id, "field 'mtv_invoice_id'");
    target.mtv_invoice_id = finder.castView(view, R.id.tv_invoice_id, "field 'mtv_invoice_id'");
    view = finder.findRequiredView(source, R.id.tv_logistics_company, "field 'mtv_logistics_company'");
    target.mtv_logistics_company = finder.castView(view, R.id.tv_logistics_company, "field 'mtv_logistics_company'");
    view = finder.findRequiredView(source, R.id.tv_send_good_time, "field 'mtv_send_good_time'");
    target.mtv_send_good_time = finder.castView(view, R.id.tv_send_good_time, "field 'mtv_send_good_time'");
    view = finder.findRequiredView(source, R.id.tv_get_good_time, "field 'mtv_get_good_time'");
    target.mtv_get_good_time = finder.castView(view, R.id.tv_get_good_time, "field 'mtv_get_good_time'");
    // The three bottom Buttons are bound like the text fields; the activity sets their visibility
    // and click listeners only after data arrives.
    view = finder.findRequiredView(source, R.id.btn_look_pay, "field 'mbtn_look_pay'");
    target.mbtn_look_pay = finder.castView(view, R.id.btn_look_pay, "field 'mbtn_look_pay'");
    view = finder.findRequiredView(source, R.id.btn_look_contract, "field 'mbtn_look_contract'");
    target.mbtn_look_contract = finder.castView(view, R.id.btn_look_contract, "field 'mbtn_look_contract'");
    view = finder.findRequiredView(source, R.id.btn_look_report, "field 'mbtn_look_report'");
    target.mbtn_look_report = finder.castView(view, R.id.btn_look_report, "field 'mbtn_look_report'");
  }

  /**
   * reset nulls exactly the fields inject assigned, in the same order, so nothing keeps a view
   * reference after it runs; a field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mivback = null;
    target.mtvtitle = null;
    target.mtv_state = null;
    target.mtv_stateandtime = null;
    target.mtv_address = null;
    target.miv_good = null;
    target.mtv_goodname = null;
    target.mtv_price = null;
    target.mtv_id = null;
    target.mtv_num = null;
    target.mtv_sumprice = null;
    target.mtv_contract_id = null;
    target.mtv_contract_signed_time = null;
    target.mtv_contract_effect_time = null;
    target.mtv_order_id = null;
    target.mtv_order_signed_time = null;
    target.mtv_order_pay_time = null;
    target.mtv_invoice_type = null;
    target.mtv_invoice_title_type = null;
    target.mtv_invoice_name = null;
    target.mtv_invoice_id = null;
    target.mtv_logistics_company = null;
    target.mtv_send_good_time = null;
    target.mtv_get_good_time = null;
    target.mbtn_look_pay = null;
    target.mbtn_look_contract = null;
    target.mbtn_look_report = null;
  }
}
