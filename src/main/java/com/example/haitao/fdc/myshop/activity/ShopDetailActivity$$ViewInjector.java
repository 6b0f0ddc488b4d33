/*
 * Binds ShopDetailActivity's view fields to layout views and routes their clicks. inject looks up
 * each id in source through the Finder, casts the view to the field's declared type and stores it
 * on the target. The back, share, store, collect, cart and buy controls also get a debouncing
 * listener that forwards to target.onClick(v). reset sets those fields back to null. inject must
 * run once the activity's layout exists, and any id absent from it makes inject throw.
 */
package com.example.haitao.fdc.myshop.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

/**
 * The type parameter T lets the same injector serve ShopDetailActivity subclasses. The target
 * fields assigned below must stay non-private in the activity for these direct assignments to
 * compile.
 */
public class ShopDetailActivity$$ViewInjector<T extends ShopDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * The lookups are independent, so their order only decides which missing view is reported
     * first. The shared local view is reused for each clickable control, so its listener attaches
     * to the same object that was cast into the field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws IllegalStateException with the quoted description if the id is
        // absent, and castView throws if the view is not of the expected class, so the layout must
        // hold a TabLayout with id tabs.
        target.mTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
        target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        // The img id is bound as a ViewPager, not an ImageView, so the layout element under that
        // id must be a ViewPager or the cast fails.
        target.mImg = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'mImg'"), R.id.img, "field 'mImg'");
        view = (View) finder.findRequiredView(source, R.id.iv_scroll_one_back1, "field 'mIvScrollOneBack1' and method 'onClick'");
        target.mIvScrollOneBack1 = (ImageView) finder.castView(view, R.id.iv_scroll_one_back1, "field 'mIvScrollOneBack1'");
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by a post to the main thread, so a fast double tap, even across two
        // controls, reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                // Every clickable control funnels into the same onClick, so the activity must tell
                // them apart by v.getId().
                target.onClick(v);
            }
        });
        // The field named Share1 is bound to iv_more1 and Share2 to iv_more; renaming either id
        // must keep this pairing.
        view = (View) finder.findRequiredView(source, R.id.iv_more1, "field 'mIvScrollOneShare1' and method 'onClick'");
        target.mIvScrollOneShare1 = (ImageView) finder.castView(view, R.id.iv_more1, "field 'mIvScrollOneShare1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        target.mRlScrollOneTitle1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_scroll_one_title1, "field 'mRlScrollOneTitle1'"), R.id.rl_scroll_one_title1, "field 'mRlScrollOneTitle1'");
        view = (View) finder.findRequiredView(source, R.id.iv_scroll_one_back2, "field 'mIvScrollOneBack2' and method 'onClick'");
        target.mIvScrollOneBack2 = (ImageView) finder.castView(view, R.id.iv_scroll_one_back2, "field 'mIvScrollOneBack2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'mIvScrollOneShare2' and method 'onClick'");
        target.mIvScrollOneShare2 = (ImageView) finder.castView(view, R.id.iv_more, "field 'mIvScrollOneShare2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        target.mRlScrollOneTitle2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_scroll_one_title2, "field 'mRlScrollOneTitle2'"), R.id.rl_scroll_one_title2, "field 'mRlScrollOneTitle2'");
        target.mCollapseToolbar = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapseToolbar, "field 'mCollapseToolbar'"), R.id.collapseToolbar, "field 'mCollapseToolbar'");
        target.mAppbar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'mAppbar'"), R.id.appbar, "field 'mAppbar'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        // The view id is bound as a CoordinatorLayout, so that layout element must be one for the
        // cast to succeed.
        target.mView = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.view, "field 'mView'"), R.id.view, "field 'mView'");
        target.mHeadTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_tabs, "field 'mHeadTabs'"), R.id.head_tabs, "field 'mHeadTabs'");
        view = (View) finder.findRequiredView(source, R.id.btn_store, "field 'mBtnStore' and method 'onClick'");
        target.mBtnStore = (Button) finder.castView(view, R.id.btn_store, "field 'mBtnStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_collect, "field 'mBtnCollect' and method 'onClick'");
        // btn_collect is cast to CheckBox but still handled by onClick; a CheckBox toggles its
        // checked state before its click listener runs, so onClick reads the new state.
        target.mBtnCollect = (CheckBox) finder.castView(view, R.id.btn_collect, "field 'mBtnCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_shopcar, "field 'mTvShopcar' and method 'onClick'");
        target.mTvShopcar = (TextView) finder.castView(view, R.id.tv_shopcar, "field 'mTvShopcar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClick'");
        target.mTvBuy = (TextView) finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // Two cart icons, iv_buycart1 and iv_buycart, are bound separately and both forward to
        // onClick.
        view = (View) finder.findRequiredView(source, R.id.iv_buycart1, "field 'miv_buycart1' and method 'onClick'");
        target.miv_buycart1 = (ImageView) finder.castView(view, R.id.iv_buycart1, "field 'miv_buycart1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_buycart, "field 'miv_buycart' and method 'onClick'");
        target.miv_buycart = (ImageView) finder.castView(view, R.id.iv_buycart, "field 'miv_buycart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets each bound field to null so the target stops referencing its views, while the click
     * listeners set in inject stay on the views themselves. After this the fields must not be used
     * until inject runs again.
     */
    @Override public void reset(T target) {
        target.mTabs = null;
        target.mViewpager = null;
        target.mImg = null;
        target.mIvScrollOneBack1 = null;
        target.mIvScrollOneShare1 = null;
        target.mRlScrollOneTitle1 = null;
        target.mIvScrollOneBack2 = null;
        target.mIvScrollOneShare2 = null;
        target.mRlScrollOneTitle2 = null;
        target.mCollapseToolbar = null;
        target.mAppbar = null;
        target.mToolbar = null;
        target.mView = null;
        target.mHeadTabs = null;
        target.mBtnStore = null;
        target.mBtnCollect = null;
        target.mTvShopcar = null;
        target.mTvBuy = null;
        target.miv_buycart1 = null;
        target.miv_buycart = null;
    }
}
