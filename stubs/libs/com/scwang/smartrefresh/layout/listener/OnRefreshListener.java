/*
 * Stands in for OnRefreshListener of the SmartRefreshLayout library
 * (com.scwang.smartrefresh.layout), which no registry serves: a small replacement written from
 * the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called on the main thread when the header is pulled down and released, or on autoRefresh. */
    void onRefresh(RefreshLayout refreshLayout);
}
