/*
 * BasePager subclass that ignores the URL passed to its constructor and returns null from
 * initView, supplying no view.
 */
package com.example.haitao.fdc.pager.particulars;

import android.content.Context;
import android.view.View;

import com.example.haitao.fdc.base.BasePager;

public class TimeRadioButtonPager extends BasePager {
    public TimeRadioButtonPager(Context context, String interfaceurl) {
        super(context);
    }

    @Override
    public View initView() {
        return null;
    }
}
