/*
 * Stands in for RefreshLayout of the SmartRefreshLayout library (com.scwang.smartrefresh.layout),
 * which no registry serves: a small replacement written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh / load-more listeners. The app calls nothing on it: it
 * finishes through its own SmartRefreshLayout field.
 */
public interface RefreshLayout {
}
