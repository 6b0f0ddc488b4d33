/*
 * GridView measured as tall as its content, so a scrolling parent shows every cell.
 */
package com.example.haitao.fdc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 放在可展开列表里的 GridView：高度撑开到显示全部格子，自己不滚动。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 keeps the size clear of the MeasureSpec mode bits. AT_MOST then lets the
        // grid take its full content height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
