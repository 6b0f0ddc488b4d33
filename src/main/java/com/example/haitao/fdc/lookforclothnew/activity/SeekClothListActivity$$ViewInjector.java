/*
 * Binds the activity's view fields to views in its layout: each field is looked up by resource id,
 * cast to the field's declared type and assigned straight into the target. It has two methods, and
 * they cover the same fifteen fields. inject fills them, and the activity triggers it through
 * ButterKnife.inject in initViews. reset sets every field back to null. The quoted field names in
 * the calls are only text for the error raised when a required view is absent.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class SeekClothListActivity$$ViewInjector<T extends SeekClothListActivity> implements ButterKnife.Injector<T> {
  /**
   * The ButterKnife Finder does the lookups inside source, which is the activity itself.
   * findRequiredView throws as soon as one id is missing, so a layout without any one of these
   * views fails here, and the fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_good, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview_good, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_push, "field 'mLlPush'");
    target.mLlPush = finder.castView(view, R.id.ll_push, "field 'mLlPush'");
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'mLlFlow'");
    target.mLlFlow = finder.castView(view, R.id.ll_flow, "field 'mLlFlow'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_pack_name, "field 'mTvPackName'");
    target.mTvPackName = finder.castView(view, R.id.tv_pack_name, "field 'mTvPackName'");
    view = finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    target.mTvDeliverTime = finder.castView(view, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    view = finder.findRequiredView(source, R.id.tv_get_time, "field 'mTvGetTime'");
    target.mTvGetTime = finder.castView(view, R.id.tv_get_time, "field 'mTvGetTime'");
    // The store-name view id feeds the field mTvName, so that field's name and its id differ.
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_store_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'mTvReceive'");
    target.mTvReceive = finder.castView(view, R.id.tv_receive, "field 'mTvReceive'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.iv_map, "field 'mIvMap'");
    target.mIvMap = finder.castView(view, R.id.iv_map, "field 'mIvMap'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'mRlStatus'");
    target.mRlStatus = finder.castView(view, R.id.rl_status, "field 'mRlStatus'");
  }

  /**
   * Nulls exactly the fifteen fields that inject sets, in the same order, so the activity no
   * longer holds view references.
   */
  @Override public void reset(T target) {
    target.mRecyclerview = null;
    target.mTvTitle = null;
    target.mLlPush = null;
    target.mLlFlow = null;
    target.mTvTitle2 = null;
    target.mTvPackName = null;
    target.mTvDeliverTime = null;
    target.mTvGetTime = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvReceive = null;
    target.mIvStatus = null;
    target.mIvMap = null;
    target.mTvStatus = null;
    target.mRlStatus = null;
  }
}
