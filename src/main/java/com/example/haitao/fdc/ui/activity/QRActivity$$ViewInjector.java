/*
 * Binds the six view fields of QRActivity to views in its layout and clears them again. inject
 * looks up each id in the source with a required lookup, labelled with the field name for its
 * error text. It casts each view to the field's type before storing it. reset sets the same six
 * fields to null, so the activity keeps no view references after it.
 */
package com.example.haitao.fdc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

/**
 * Auto-generated
 */
public class QRActivity$$ViewInjector<T extends com.example.haitao.fdc.ui.activity.QRActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
    target.mIvQr = finder.castView(view, R.id.iv_qr, "field 'mIvQr'");
    view = finder.findRequiredView(source, R.id.i_title_ivback, "field 'miv_back'");
    target.miv_back = finder.castView(view, R.id.i_title_ivback, "field 'miv_back'");
    view = finder.findRequiredView(source, R.id.i_title_tvtitle, "field 'mtv_title'");
    target.mtv_title = finder.castView(view, R.id.i_title_tvtitle, "field 'mtv_title'");
    view = finder.findRequiredView(source, R.id.i_title_tvmore, "field 'mtv_more'");
    target.mtv_more = finder.castView(view, R.id.i_title_tvmore, "field 'mtv_more'");
    view = finder.findRequiredView(source, R.id.tv_map, "field 'mtv_map'");
    target.mtv_map = finder.castView(view, R.id.tv_map, "field 'mtv_map'");
    view = finder.findRequiredView(source, R.id.iv_noorder, "field 'mtv_noorder'");
    target.mtv_noorder = finder.castView(view, R.id.iv_noorder, "field 'mtv_noorder'");
  }

  /**
   * Must null exactly the fields that inject sets; a field added to one method needs adding to the
   * other too.
   */
  @Override public void reset(T target) {
    target.mIvQr = null;
    target.miv_back = null;
    target.mtv_title = null;
    target.mtv_more = null;
    target.mtv_map = null;
    target.mtv_noorder = null;
  }
}
