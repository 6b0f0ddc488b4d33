/*
 * Replacement for the zhy TagAdapter, written from the app's callers (NotesInfoActivity): holds
 * the tags; TagFlowLayout asks getView for one child per tag.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the zhy TagAdapter, this stub has no notifyDataChanged or selection hook.
 */
public abstract class TagAdapter<T> {
    private final List<T> mData;

    public TagAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    int getCount() {
        return mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
