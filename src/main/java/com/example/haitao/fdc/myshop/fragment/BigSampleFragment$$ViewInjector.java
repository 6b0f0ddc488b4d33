/*
 * Binds each view field of a BigSampleFragment to the view with the matching id under source, and
 * clears those fields again. inject looks up every id with findRequiredView, which stops with an
 * error naming the quoted field when the layout lacks that id, and then casts the view to the
 * field's type. reset sets the same seventeen fields to null, so the fragment holds no views once
 * its view is gone.
 */
package com.example.haitao.fdc.myshop.fragment;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

/**
 * Typed on T extends BigSampleFragment, so it binds that fragment and any subclass; the fragment
 * reaches it through ButterKnife.inject in initViews.
 */
public class BigSampleFragment$$ViewInjector<T extends BigSampleFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field is set on its own; if an id is missing, the lookup stops the method, and only the
   * fields above it have been set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mWebview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvId = finder.castView(finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'"), R.id.tv_id, "field 'mTvId'");
    target.mTvSource = finder.castView(finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'"), R.id.tv_source, "field 'mTvSource'");
    target.mTvElement = finder.castView(finder.findRequiredView(source, R.id.tv_element, "field 'mTvElement'"), R.id.tv_element, "field 'mTvElement'");
    target.mTvKezhong = finder.castView(finder.findRequiredView(source, R.id.tv_kezhong, "field 'mTvKezhong'"), R.id.tv_kezhong, "field 'mTvKezhong'");
    target.mTvGongyi = finder.castView(finder.findRequiredView(source, R.id.tv_gongyi, "field 'mTvGongyi'"), R.id.tv_gongyi, "field 'mTvGongyi'");
    target.mTvFukuan = finder.castView(finder.findRequiredView(source, R.id.tv_fukuan, "field 'mTvFukuan'"), R.id.tv_fukuan, "field 'mTvFukuan'");
    target.mTvZhigan = finder.castView(finder.findRequiredView(source, R.id.tv_zhigan, "field 'mTvZhigan'"), R.id.tv_zhigan, "field 'mTvZhigan'");
    target.mTvShazhi = finder.castView(finder.findRequiredView(source, R.id.tv_shazhi, "field 'mTvShazhi'"), R.id.tv_shazhi, "field 'mTvShazhi'");
    target.mTvDensity = finder.castView(finder.findRequiredView(source, R.id.tv_density, "field 'mTvDensity'"), R.id.tv_density, "field 'mTvDensity'");
    target.mTvTuan = finder.castView(finder.findRequiredView(source, R.id.tv_tuan, "field 'mTvTuan'"), R.id.tv_tuan, "field 'mTvTuan'");
    // mIvShop is cast to an ImageView, unlike the TextView fields around it.
    target.mIvShop = finder.castView(finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'"), R.id.iv_shop, "field 'mIvShop'");
    target.mTvStoreName = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'"), R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStore = finder.castView(finder.findRequiredView(source, R.id.tv_store, "field 'mTvStore'"), R.id.tv_store, "field 'mTvStore'");
    target.mTvStoreId = finder.castView(finder.findRequiredView(source, R.id.tv_store_id, "field 'mTvStoreId'"), R.id.tv_store_id, "field 'mTvStoreId'");
    target.mtv_rangforsimple = finder.castView(finder.findRequiredView(source, R.id.tv_rangforsimple, "field 'mtv_rangforsimple'"), R.id.tv_rangforsimple, "field 'mtv_rangforsimple'");
  }

  /**
   * Called through ButterKnife.reset in the fragment's onDestroyView; the price thread keeps its
   * own reference to the price view, so clearing mtv_rangforsimple here does not affect it.
   */
  @Override public void reset(T target) {
    target.mWebview = null;
    target.mTvTitle = null;
    target.mTvId = null;
    target.mTvSource = null;
    target.mTvElement = null;
    target.mTvKezhong = null;
    target.mTvGongyi = null;
    target.mTvFukuan = null;
    target.mTvZhigan = null;
    target.mTvShazhi = null;
    target.mTvDensity = null;
    target.mTvTuan = null;
    target.mIvShop = null;
    target.mTvStoreName = null;
    target.mTvStore = null;
    target.mTvStoreId = null;
    target.mtv_rangforsimple = null;
  }
}
