/*
 * Binds the four views of SeekClothListqsActivity to its fields and wires up its clicks. inject
 * looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. For the two action buttons it also attaches a debouncing listener that forwards the tap
 * to onViewClicked. reset sets the same four fields back to null so the target no longer holds the
 * views.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class SeekClothListqsActivity$$ViewInjector<T extends com.example.haitao.fdc.lookforclothnew.activity.SeekClothListqsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_keep_on_add, "field 'tvKeepOnAdd' and method 'onViewClicked'");
    target.tvKeepOnAdd = (TextView) finder.castView(view, R.id.tv_keep_on_add, "field 'tvKeepOnAdd'");
    // Both buttons share one handler, onViewClicked, which tells them apart by the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = (TextView) finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_number, "field 'tvAddNumber'");
    target.tvAddNumber = (TextView) finder.castView(view, R.id.tv_add_number, "field 'tvAddNumber'");
    view = finder.findRequiredView(source, R.id.rv_seek_cloth_list, "field 'rvSeekClothList'");
    target.rvSeekClothList = (RecyclerView) finder.castView(view, R.id.rv_seek_cloth_list, "field 'rvSeekClothList'");
  }

  @Override public void reset(T target) {
    target.tvKeepOnAdd = null;
    target.tvNextStep = null;
    target.tvAddNumber = null;
    target.rvSeekClothList = null;
  }
}
