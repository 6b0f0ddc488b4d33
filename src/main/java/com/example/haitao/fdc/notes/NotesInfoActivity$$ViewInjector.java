/*
 * Binds the note detail screen's views to the fields of a NotesInfoActivity and wires six of them
 * to its onClick, as ButterKnife's injector for that class. inject looks each view up by id in
 * source, casts it to its field's type and stores it on target. reset later nulls the same eleven
 * fields. Every lookup is required, so a layout missing any of these ids makes inject fail rather
 * than leave a field null.
 */
package com.example.haitao.fdc.notes;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type bound T lets this injector serve NotesInfoActivity or a subclass, with target typed as
 * that class.
 */
public class NotesInfoActivity$$ViewInjector<T extends NotesInfoActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so each listener must be attached right after its
    // own lookup, before view is reassigned.
    View view;
    // The third argument is only text for the error raised when the id is missing; it names the
    // field and method this view serves.
    view = finder.findRequiredView(source, R.id.ib_collect, "field 'mib_collect' and method 'onClick'");
    target.mib_collect = finder.castView(view, R.id.ib_collect, "field 'mib_collect'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ib_givetolike, "field 'mib_givetolike' and method 'onClick'");
    target.mib_givetolike = finder.castView(view, R.id.ib_givetolike, "field 'mib_givetolike'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // btn_allgoods gets no listener here; the activity attaches one itself, and only when the note
    // has goods.
    view = finder.findRequiredView(source, R.id.btn_allgoods, "field 'mbtn_allgoods'");
    target.mbtn_allgoods = finder.castView(view, R.id.btn_allgoods, "field 'mbtn_allgoods'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'miv_title' and method 'onClick'");
    target.miv_title = finder.castView(view, R.id.iv_title, "field 'miv_title'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mtv_company' and method 'onClick'");
    target.mtv_company = finder.castView(view, R.id.tv_company, "field 'mtv_company'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mtv_name' and method 'onClick'");
    target.mtv_name = finder.castView(view, R.id.tv_store_name, "field 'mtv_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ib_collent_company, "field 'mib_collent_company' and method 'onClick'");
    target.mib_collent_company = finder.castView(view, R.id.ib_collent_company, "field 'mib_collent_company'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These four views only display data and get no listener.
    view = finder.findRequiredView(source, R.id.tv_notes_title, "field 'mtv_notes_title'");
    target.mtv_notes_title = finder.castView(view, R.id.tv_notes_title, "field 'mtv_notes_title'");
    view = finder.findRequiredView(source, R.id.tv_readnum, "field 'mtv_readnum'");
    target.mtv_readnum = finder.castView(view, R.id.tv_readnum, "field 'mtv_readnum'");
    view = finder.findRequiredView(source, R.id.tfl_layout, "field 'mtfl_layout'");
    target.mtfl_layout = finder.castView(view, R.id.tfl_layout, "field 'mtfl_layout'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mwebview'");
    target.mwebview = finder.castView(view, R.id.webview, "field 'mwebview'");
  }

  /**
   * Clears every field that inject set, so the activity holds no view references after unbinding;
   * the listeners stay on the views themselves.
   */
  @Override
  public void reset(T target) {
    target.mib_collect = null;
    target.mib_givetolike = null;
    target.mbtn_allgoods = null;
    target.miv_title = null;
    target.mtv_company = null;
    target.mtv_name = null;
    target.mib_collent_company = null;
    target.mtv_notes_title = null;
    target.mtv_readnum = null;
    target.mtfl_layout = null;
    target.mwebview = null;
  }
}
