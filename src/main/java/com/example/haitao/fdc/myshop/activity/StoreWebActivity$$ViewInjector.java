/*
 * Binds the eight view fields of StoreWebActivity to views found by id in the given source, and
 * clears them again. inject must run before any of those fields is read, and reset sets every one
 * of them back to null.
 */
package com.example.haitao.fdc.myshop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class StoreWebActivity$$ViewInjector<T extends StoreWebActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * instead of leaving a null field; the quoted text only names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback' and method 'onClick'");
    target.mIItiTitleIvback = finder.castView(view, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback'");
    // Only the back icon gets a listener. The debouncing wrapper drops taps that come too quickly
    // after one another and passes the rest to the activity's onClick, which closes the screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    target.mIItiTitleTvtitle = finder.castView(finder.findRequiredView(source, R.id.i_iti_title_tvtitle, "field 'mIItiTitleTvtitle'"), R.id.i_iti_title_tvtitle, "field 'mIItiTitleTvtitle'");
    target.mIItiTitleIvmore = finder.castView(finder.findRequiredView(source, R.id.i_iti_title_ivmore, "field 'mIItiTitleIvmore'"), R.id.i_iti_title_ivmore, "field 'mIItiTitleIvmore'");
    target.mIvShop = finder.castView(finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'"), R.id.iv_shop, "field 'mIvShop'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvName'"), R.id.tv_store_name, "field 'mTvName'");
    target.mIvCollect = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'"), R.id.iv_collect, "field 'mIvCollect'");
    target.mTvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_store_id, "field 'mTvShopName'"), R.id.tv_store_id, "field 'mTvShopName'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mIItiTitleIvback = null;
    target.mIItiTitleTvtitle = null;
    target.mIItiTitleIvmore = null;
    target.mIvShop = null;
    target.mTvName = null;
    target.mIvCollect = null;
    target.mTvShopName = null;
    target.mWebView = null;
  }
}
