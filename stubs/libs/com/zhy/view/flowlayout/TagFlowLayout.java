/*
 * Replacement for the zhy TagFlowLayout, written from the app's callers (NotesInfoActivity): a
 * FlowLayout whose children are the views its TagAdapter makes, one per tag, in order.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        addTags(adapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // The library wraps each tag in a TagView; this stub adds the adapter's view bare.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
