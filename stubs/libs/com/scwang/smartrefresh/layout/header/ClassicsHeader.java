/*
 * Stands in for ClassicsHeader of the SmartRefreshLayout library (com.scwang.smartrefresh.layout),
 * which no registry serves: a small replacement written from the app's callers.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * 经典下拉刷新头。
 */
public class ClassicsHeader extends InternalClassics {

    public ClassicsHeader(Context context) {
        super(context, "下拉可以刷新", "释放立即刷新", "正在刷新...");
    }
}
