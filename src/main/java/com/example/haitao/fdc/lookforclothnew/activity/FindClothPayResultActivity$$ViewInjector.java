/*
 * Binds the result screen's two text views into the activity's fields by id, casting each to
 * TextView, and nulls them again in reset.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class FindClothPayResultActivity$$ViewInjector<T extends FindClothPayResultActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing view fails with the quoted field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lookorder, "field 'mtv_lookorder'");
    target.mtv_lookorder = (TextView) finder.castView(view, R.id.tv_lookorder, "field 'mtv_lookorder'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'mtv_ordernum'");
    target.mtv_ordernum = (TextView) finder.castView(view, R.id.tv_ordernum, "field 'mtv_ordernum'");
  }

  @Override public void reset(T target) {
    target.mtv_lookorder = null;
    target.mtv_ordernum = null;
  }
}
