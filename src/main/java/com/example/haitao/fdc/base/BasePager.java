/*
 * Abstract page that holds a Context; subclasses build and return their root view from initView.
 */
package com.example.haitao.fdc.base;

import android.content.Context;
import android.view.View;

/**
 * 描述：页面基类，子类在 initView 中生成自己的 View
 */

public abstract class BasePager {
    public Context context;

    public BasePager(Context context) {
        this.context = context;
    }

    public abstract View initView();
}
