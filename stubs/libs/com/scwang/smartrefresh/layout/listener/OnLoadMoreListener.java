/*
 * Stands in for OnLoadMoreListener of the SmartRefreshLayout library
 * (com.scwang.smartrefresh.layout), which no registry serves: a small replacement written from
 * the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** Called on the main thread when the footer is pulled up past the content's end and released. */
    void onLoadMore(RefreshLayout refreshLayout);
}
