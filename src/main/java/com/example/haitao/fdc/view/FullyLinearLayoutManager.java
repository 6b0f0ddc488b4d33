/*
 * Adds nothing to LinearLayoutManager. The Context constructor leaves it vertical and not
 * reversed.
 */
package com.example.haitao.fdc.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在 ScrollView 里的 RecyclerView 用的 LinearLayoutManager：列表随内容撑开，显示全部条目。
 * 父布局不限高度时，LinearLayoutManager 的自动测量本身就会排下每一条，所以这里不用再改测量。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
