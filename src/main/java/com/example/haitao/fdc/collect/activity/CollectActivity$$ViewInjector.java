/*
 * Binds the six header, tab and pager view fields of CollectActivity to views looked up by id in
 * the given source, and clears them again. inject fetches each view through ButterKnife's
 * required-view lookup and casts it to the field's declared type. reset sets the same six fields
 * back to null so the activity no longer holds its views.
 */
package com.example.haitao.fdc.collect.activity;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

public class CollectActivity$$ViewInjector<T extends CollectActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here. The quoted field
   * name is only the label used in that failure's message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mIItiTitleIvback = finder.castView(finder.findRequiredView(source, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback'"), R.id.i_iti_title_ivback, "field 'mIItiTitleIvback'");
    target.mIItiTitleTvtitle = finder.castView(finder.findRequiredView(source, R.id.i_iti_title_tvtitle, "field 'mIItiTitleTvtitle'"), R.id.i_iti_title_tvtitle, "field 'mIItiTitleTvtitle'");
    target.mIItiTitleIvmore = finder.castView(finder.findRequiredView(source, R.id.i_iti_title_ivmore, "field 'mIItiTitleIvmore'"), R.id.i_iti_title_ivmore, "field 'mIItiTitleIvmore'");
    target.mRlHeader = finder.castView(finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'"), R.id.rl_header, "field 'mRlHeader'");
    target.mTabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void reset(T target) {
    target.mIItiTitleIvback = null;
    target.mIItiTitleTvtitle = null;
    target.mIItiTitleIvmore = null;
    target.mRlHeader = null;
    target.mTabs = null;
    target.mViewpager = null;
  }
}
