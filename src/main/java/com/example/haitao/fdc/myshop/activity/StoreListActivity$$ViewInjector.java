/*
 * Binds the store list screen's views to the fields of a StoreListActivity. inject looks up each
 * required view by id in the source, casts it to the field's type and assigns it to the target,
 * and wires the back button to the target's onClick. reset sets the same six fields back to null.
 * inject has to run before the activity touches any of these fields.
 */
package com.example.haitao.fdc.myshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.viewlib.PowerfulEditText;
import com.example.haitao.fdc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreListActivity$$ViewInjector<T extends com.example.haitao.fdc.myshop.activity.StoreListActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails when the id is not in the layout, and castView fails when the view's
    // type differs from the field's type; the description string names the field in either error.
    target.mRecyclerview = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerview'"), R.id.swipe_target, "field 'mRecyclerview'"));
    target.mSwipeToLoadLayout = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"));
    // The back view is looked up once and used twice: for the field and for the click listener.
    // Its description names both the field and the method, so a missing view reports both.
    View backView = (View)finder.findRequiredView(source, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback' and method 'onClick'");
    target.mIItiTitleIvback = ((ImageView)finder.castView(backView, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback'"));
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls onClick once.
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick();
      }
    });
    target.mEtSearch = ((PowerfulEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'"));
    target.mRoot = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_root, "field 'mRoot'"), R.id.ll_root, "field 'mRoot'"));
    target.mFrameLayout = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_forDark, "field 'mFrameLayout'"), R.id.fl_forDark, "field 'mFrameLayout'"));
  }

  @Override
  public void reset(T target)
  {
    // Each field set in inject is cleared here, so no view stays referenced after reset.
    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
    target.mIItiTitleIvback = null;
    target.mEtSearch = null;
    target.mRoot = null;
    target.mFrameLayout = null;
  }
}
