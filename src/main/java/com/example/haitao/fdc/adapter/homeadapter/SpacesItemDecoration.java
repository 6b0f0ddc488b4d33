/*
 * Item decoration that insets every item by the same pixel amount on all four sides.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格/瀑布流条目之间的间距：每个条目四周各留 space（px）。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own inset, so the gap between two items is twice
        // space: 10 px gives 20 px between items but 10 px at the list edges.
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
