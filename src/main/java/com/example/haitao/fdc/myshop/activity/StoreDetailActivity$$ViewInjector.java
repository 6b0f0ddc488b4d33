/*
 * Binds the views of the store detail screen to the fields of a StoreDetailActivity and connects
 * its clickable views back to it. inject looks up each required view by id in source, casts it to
 * the field's type and stores it on target. For the four views that also handle clicks, the found
 * view is held in a local so that the same instance gets a listener forwarding to target.onClick.
 * reset later drops every field reference.
 */
package com.example.haitao.fdc.myshop.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class StoreDetailActivity$$ViewInjector<T extends com.example.haitao.fdc.myshop.activity.StoreDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: if an id is absent from source or the view has another type, the
     * Finder fails with the quoted description, so a layout that drops one of these ids breaks the
     * screen here at injection time.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mIvShop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'"), R.id.iv_shop, "field 'mIvShop'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvName'"), R.id.tv_store_name, "field 'mTvName'");
        // The description names both the field and onClick because one view serves both; the
        // listener below is attached to the same object stored in the field.
        view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
        target.mIvCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
        // The debouncing listener collapses rapid repeated taps into one doClick, and setting a
        // listener also marks the view clickable, which is why the activity can only disable
        // mBtnSee after injection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvShopName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_id, "field 'mTvShopName'"), R.id.tv_store_id, "field 'mTvShopName'");
        target.mTvId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'"), R.id.tv_id, "field 'mTvId'");
        target.mTvIntroduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'"), R.id.tv_introduce, "field 'mTvIntroduce'");
        target.mTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
        target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        view = (View) finder.findRequiredView(source, R.id.btn_seeinfo, "field 'mBtnSee' and method 'onClick'");
        target.mBtnSee = (Button) finder.castView(view, R.id.btn_seeinfo, "field 'mBtnSee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback' and method 'onClick'");
        target.mIItiTitleIvback = (ImageView) finder.castView(view, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIItiTitleTvtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.i_iti_title_tvtitle, "field 'mIItiTitleTvtitle'"), R.id.i_iti_title_tvtitle, "field 'mIItiTitleTvtitle'");
        target.mRlHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'"), R.id.rl_header, "field 'mRlHeader'");
        view = (View) finder.findRequiredView(source, R.id.i_iti_title_ivmore, "field 'mIItiTitleIvmore' and method 'onClick'");
        target.mIItiTitleIvmore = (ImageView) finder.castView(view, R.id.i_iti_title_ivmore, "field 'mIItiTitleIvmore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only field references are cleared; the click listeners set in inject stay on the views and
     * still point at target.
     */
    @Override public void reset(T target) {
        target.mIvShop = null;
        target.mTvName = null;
        target.mIvCollect = null;
        target.mTvShopName = null;
        target.mTvId = null;
        target.mTvIntroduce = null;
        target.mTabs = null;
        target.mViewpager = null;
        target.mBtnSee = null;
        target.mIItiTitleIvback = null;
        target.mIItiTitleTvtitle = null;
        target.mRlHeader = null;
        target.mIItiTitleIvmore = null;
    }
}
