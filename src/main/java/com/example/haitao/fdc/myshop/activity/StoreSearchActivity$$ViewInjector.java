/*
 * Binds the store search screen's views to four fields of a StoreSearchActivity. inject looks up
 * each required view by id, casts it and assigns it, and gives the back button a debounced
 * listener that calls the target's onClick. reset nulls the same four fields.
 */
package com.example.haitao.fdc.myshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.viewlib.PowerfulEditText;
import com.example.haitao.fdc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreSearchActivity$$ViewInjector<T extends com.example.haitao.fdc.myshop.activity.StoreSearchActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The back view is found once and serves as both the field and the click source. Its
    // description names both, so a missing view reports both.
    View backView = (View)finder.findRequiredView(source, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback' and method 'onClick'");
    target.mIItiTitleIvback = ((ImageView)finder.castView(backView, R.id.i_iti_title_ivback, "field 'mIItiTitleIvback'"));
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick();
      }
    });
    // findRequiredView fails on a missing id, and castView fails on a view of the wrong type.
    target.mEtSearch = ((PowerfulEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'"));
    target.mRecyclerview = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerview'"), R.id.swipe_target, "field 'mRecyclerview'"));
    target.mSwipeToLoadLayout = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"));
  }

  @Override
  public void reset(T target)
  {
    target.mIItiTitleIvback = null;
    target.mEtSearch = null;
    target.mRecyclerview = null;
    target.mSwipeToLoadLayout = null;
  }
}
