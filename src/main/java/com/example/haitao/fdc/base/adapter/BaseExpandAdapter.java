/*
 * Answers the ExpandableListView adapter methods that can be derived from positions alone.
 */
package com.example.haitao.fdc.base.adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * 描述：ExpandableListView 适配器基类，子类只需实现组数、子项数和两种 View
 */

public abstract class BaseExpandAdapter extends BaseExpandableListAdapter {

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the boxed position rather than a data object; a subclass that needs real items
        // must override this.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions and so change when items move, which is why hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child-click events are delivered.
        return true;
    }
}
