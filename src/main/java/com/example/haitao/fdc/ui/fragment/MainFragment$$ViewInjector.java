/*
 * Binds MainFragment's radio group and four radio buttons to views found under the given source,
 * and sends clicks on each button through a debouncing listener to the target's single onclick
 * handler. The reset method clears the same five fields. The inject method must run before the
 * target reads those fields, and findRequiredView fails at lookup time if an id is absent.
 */
package com.example.haitao.fdc.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class MainFragment$$ViewInjector<T extends MainFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgmain'");
    target.rgmain = finder.castView(view, R.id.rg_main, "field 'rgmain'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this view.
    view = finder.findRequiredView(source, R.id.rb_main_myorder, "field 'myOrder' and method 'onclick'");
    target.myOrder = finder.castView(view, R.id.rb_main_myorder, "field 'myOrder'");
    // All four buttons share one handler, which tells them apart by view id. The debouncing
    // listener drops a click that arrives while an earlier one is still being dispatched, so a
    // fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_order, "field 'myShopCart' and method 'onclick'");
    target.myShopCart = finder.castView(view, R.id.rb_main_order, "field 'myShopCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_menu, "field 'myMenu' and method 'onclick'");
    target.myMenu = finder.castView(view, R.id.rb_main_menu, "field 'myMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_home, "field 'myHome' and method 'onclick'");
    target.myHome = finder.castView(view, R.id.rb_main_home, "field 'myHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls the five fields that inject assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override public void reset(T target) {
    target.rgmain = null;
    target.myOrder = null;
    target.myShopCart = null;
    target.myMenu = null;
    target.myHome = null;
  }
}
