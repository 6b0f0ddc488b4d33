/*
 * Binds each annotated view field of BigGoodragment to the view with the matching layout id inside
 * a source view, and clears those fields again. ButterKnife calls inject from
 * ButterKnife.inject(this, mRootView) in the fragment's initViews, and reset from
 * ButterKnife.reset(this) in its onDestroyView. inject finds each id through the finder, which
 * treats the view as required, and casts it to the field's declared type. reset nulls the same
 * fields, so the fragment holds no views after its view is destroyed.
 */
package com.example.haitao.fdc.myshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

/**
 * The generic bound lets a subclass of BigGoodragment reuse this injector, because only the
 * inherited package-visible fields are touched.
 */
public class BigGoodragment$$ViewInjector<T extends com.example.haitao.fdc.myshop.fragment.BigGoodragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source, and castView converts
   * the result to the field's type. The quoted description names the field, so a missing view or a
   * wrong type reports which field failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view only carries each lookup to the cast that follows it, so its value
    // never lasts beyond one field.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.rv_price, "field 'mRvPrice'");
    target.mRvPrice = finder.castView(view, R.id.rv_price, "field 'mRvPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'");
    target.mTvSource = finder.castView(view, R.id.tv_source, "field 'mTvSource'");
    view = finder.findRequiredView(source, R.id.tv_element, "field 'mTvElement'");
    target.mTvElement = finder.castView(view, R.id.tv_element, "field 'mTvElement'");
    view = finder.findRequiredView(source, R.id.tv_kezhong, "field 'mTvKezhong'");
    target.mTvKezhong = finder.castView(view, R.id.tv_kezhong, "field 'mTvKezhong'");
    view = finder.findRequiredView(source, R.id.tv_gongyi, "field 'mTvGongyi'");
    target.mTvGongyi = finder.castView(view, R.id.tv_gongyi, "field 'mTvGongyi'");
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'mTvFukuan'");
    target.mTvFukuan = finder.castView(view, R.id.tv_fukuan, "field 'mTvFukuan'");
    view = finder.findRequiredView(source, R.id.tv_zhigan, "field 'mTvZhigan'");
    target.mTvZhigan = finder.castView(view, R.id.tv_zhigan, "field 'mTvZhigan'");
    view = finder.findRequiredView(source, R.id.tv_shazhi, "field 'mTvShazhi'");
    target.mTvShazhi = finder.castView(view, R.id.tv_shazhi, "field 'mTvShazhi'");
    view = finder.findRequiredView(source, R.id.tv_density, "field 'mTvDensity'");
    target.mTvDensity = finder.castView(view, R.id.tv_density, "field 'mTvDensity'");
    view = finder.findRequiredView(source, R.id.tv_tuan, "field 'mTvTuan'");
    target.mTvTuan = finder.castView(view, R.id.tv_tuan, "field 'mTvTuan'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'");
    target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'mTvStore'");
    target.mTvStore = finder.castView(view, R.id.tv_store, "field 'mTvStore'");
    view = finder.findRequiredView(source, R.id.tv_store_id, "field 'mTvStoreId'");
    target.mTvStoreId = finder.castView(view, R.id.tv_store_id, "field 'mTvStoreId'");
    // This field is named mtv_price, not in the mTv style of the others, so the description string
    // must use that exact name.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mtv_price'");
    target.mtv_price = finder.castView(view, R.id.tv_price, "field 'mtv_price'");
  }

  /**
   * This nulls the same eighteen fields that inject assigns. A field added to inject must also be
   * added here, or its view stays referenced after reset.
   */
  @Override public void reset(T target) {
    target.mWebview = null;
    target.mRvPrice = null;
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
    target.mtv_price = null;
  }
}
