/*
 * RecyclerView measured to its full content height so an outer list does the scrolling.
 */
package com.example.haitao.fdc.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在列表条目里的 RecyclerView：高度撑开到显示全部条目，由外层列表滚动。
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replacing the parent's height spec with a huge AT_MOST bound lets the layout manager
        // measure every item instead of only the visible ones.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
