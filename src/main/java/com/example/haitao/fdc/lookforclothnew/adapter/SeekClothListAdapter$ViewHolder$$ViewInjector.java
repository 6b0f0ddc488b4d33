/*
 * Binds the nine view fields of SeekClothListAdapter.ViewHolder to their views by id through
 * ButterKnife's Injector interface, and reset clears them again. inject looks up each required
 * view in the given source, casts it to the field's type and assigns it. The field descriptions
 * passed along are used in the error message when a view is missing or has another type.
 */
package com.example.haitao.fdc.lookforclothnew.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class SeekClothListAdapter$ViewHolder$$ViewInjector<T extends SeekClothListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Reached from ButterKnife.inject in the holder's constructor; finder decides how views are
   * looked up in source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = (TextView) finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'mTvLength'");
    target.mTvLength = (TextView) finder.castView(view, R.id.tv_length, "field 'mTvLength'");
    view = finder.findRequiredView(source, R.id.tv_element, "field 'mTvElement'");
    target.mTvElement = (TextView) finder.castView(view, R.id.tv_element, "field 'mTvElement'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'mTvColor'");
    target.mTvColor = (TextView) finder.castView(view, R.id.tv_color, "field 'mTvColor'");
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = (LinearLayout) finder.castView(view, R.id.ll, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.btn_see, "field 'mBtnSee'");
    target.mBtnSee = (Button) finder.castView(view, R.id.btn_see, "field 'mBtnSee'");
    view = finder.findRequiredView(source, R.id.iv_statu, "field 'mIvStatu'");
    target.mIvStatu = (ImageView) finder.castView(view, R.id.iv_statu, "field 'mIvStatu'");
    view = finder.findRequiredView(source, R.id.iv_cloth, "field 'mIvCloth'");
    target.mIvCloth = (ImageView) finder.castView(view, R.id.iv_cloth, "field 'mIvCloth'");
  }

  /**
   * Nulls each field that inject set, so the holder no longer refers to those views.
   */
  @Override public void reset(T target) {
    target.mTvId = null;
    target.mTvPrice = null;
    target.mTvLength = null;
    target.mTvElement = null;
    target.mTvColor = null;
    target.mLl = null;
    target.mBtnSee = null;
    target.mIvStatu = null;
    target.mIvCloth = null;
  }
}
