/*
 * Binds the views with ids videoplayer and img into the fragment's mVideoPlayer and mImg fields on
 * inject, and sets both to null on reset. ButterKnife.inject and ButterKnife.reset in
 * ShopDetailImgsFragment drive it.
 */
package com.example.haitao.fdc.myshop.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.example.haitao.fdc.R;

public class ShopDetailImgsFragment$$ViewInjector<T extends ShopDetailImgsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the injection if the layout lacks this id; the label names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'mVideoPlayer'");
    target.mVideoPlayer = (JZVideoPlayerStandard) finder.castView(view, R.id.videoplayer, "field 'mVideoPlayer'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = (ImageView) finder.castView(view, R.id.img, "field 'mImg'");
  }

  @Override public void reset(T target) {
    target.mVideoPlayer = null;
    target.mImg = null;
  }
}
