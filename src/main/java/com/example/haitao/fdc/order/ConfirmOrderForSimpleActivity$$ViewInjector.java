/*
 * Binds the views of ConfirmOrderForSimpleActivity's layout to its fields and sends their clicks
 * to its onclick method, through ButterKnife's Injector interface. inject finds each view by
 * resource id with findRequiredView, casts it with castView to the field's declared type, and for
 * six views also sets a DebouncingOnClickListener that passes the clicked view to target.onclick.
 * reset sets the same sixteen fields back to null, so it only makes sense on a target that inject
 * has filled.
 */
package com.example.haitao.fdc.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class ConfirmOrderForSimpleActivity$$ViewInjector<T extends ConfirmOrderForSimpleActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in a fixed order, each writing straight into a package-visible field of
   * target. The description strings name the field and the method, and are used in the error when
   * an id is missing from the layout.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is kept in the shared local view, so the field cast and the listener
    // both use the same instance.
    view = (View) finder.findRequiredView(source, R.id.rl_no_dizhi, "field 'mrl_no_address' and method 'onclick'");
    target.mrl_no_address = (RelativeLayout) finder.castView(view, R.id.rl_no_dizhi, "field 'mrl_no_address'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_yes_shouhuo, "field 'mrl_address' and method 'onclick'");
    target.mrl_address = (RelativeLayout) finder.castView(view, R.id.rl_yes_shouhuo, "field 'mrl_address'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mtv_name = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_shouhuo_name, "field 'mtv_name'"), R.id.tv_shouhuo_name, "field 'mtv_name'");
    target.mtv_address = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_shouhuo_dizhi, "field 'mtv_address'"), R.id.tv_shouhuo_dizhi, "field 'mtv_address'");
    target.mtv_phone = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_shouhuo_phone, "field 'mtv_phone'"), R.id.tv_shouhuo_phone, "field 'mtv_phone'");
    // The no-invoice panel is only bound; unlike rl_yes_fapiao it gets no click listener, so
    // tapping it does nothing.
    target.mrl_no_invoice = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.rl_no_kaipiao, "field 'mrl_no_invoice'"), R.id.rl_no_kaipiao, "field 'mrl_no_invoice'");
    view = (View) finder.findRequiredView(source, R.id.rl_yes_fapiao, "field 'mrl_invoice' and method 'onclick'");
    target.mrl_invoice = (RelativeLayout) finder.castView(view, R.id.rl_yes_fapiao, "field 'mrl_invoice'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mtv_invoice_type = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_fapiao_leixin, "field 'mtv_invoice_type'"), R.id.tv_fapiao_leixin, "field 'mtv_invoice_type'");
    target.mtv_confirm_title = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_confirm_title, "field 'mtv_confirm_title'"), R.id.tv_confirm_title, "field 'mtv_confirm_title'");
    // The RecyclerView is only bound here. The activity sets its layout manager and adapter later,
    // once the server data has arrived.
    target.mrv_goods = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.rv_goods, "field 'mrv_goods'"), R.id.rv_goods, "field 'mrv_goods'");
    target.mgoods_count = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.goods_count, "field 'mgoods_count'"), R.id.goods_count, "field 'mgoods_count'");
    target.mtv_confirm_price = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_confirm_price, "field 'mtv_confirm_price'"), R.id.tv_confirm_price, "field 'mtv_confirm_price'");
    // The submit and choice buttons are bound with listeners like the panels. The activity
    // switches which of the two is visible after the pavilion screen returns.
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'mtv_submit' and method 'onclick'");
    target.mtv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mtv_submit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_choice, "field 'tv_choice' and method 'onclick'");
    target.tv_choice = (TextView) finder.castView(view, R.id.tv_choice, "field 'tv_choice'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.i_title_ivback, "field 'mivback' and method 'onclick'");
    target.mivback = (ImageView) finder.castView(view, R.id.i_title_ivback, "field 'mivback'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mtvtitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.i_title_tvtitle, "field 'mtvtitle'"), R.id.i_title_tvtitle, "field 'mtvtitle'");
  }

  /**
   * Clears only the view references; the listeners set in inject stay on the views. Any use of
   * these fields after reset throws NullPointerException.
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
    target.mrv_goods = null;
    target.mgoods_count = null;
    target.mtv_confirm_price = null;
    target.mtv_submit = null;
    target.tv_choice = null;
    target.mivback = null;
    target.mtvtitle = null;
  }
}
