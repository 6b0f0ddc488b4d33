/*
 * Stands in for ClassicsFooter of the SmartRefreshLayout library (com.scwang.smartrefresh.layout),
 * which no registry serves: a small replacement written from the app's callers.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * 经典上拉加载尾。
 */
public class ClassicsFooter extends InternalClassics {

    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "释放立即加载", "正在加载...");
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        // Only the spinner is resized, while the library's version also resizes the arrow.
        ViewGroup.LayoutParams lp = mProgress.getLayoutParams();
        lp.width = lp.height = (int) (dp * getResources().getDisplayMetrics().density);
        mProgress.setLayoutParams(lp);
        return this;
    }
}
