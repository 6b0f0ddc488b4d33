/*
 * Replacement for the swipemenulib CstViewPager, written from the app's callers (CollectActivity):
 * they use it only as a ViewPager.
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CstViewPager extends ViewPager {

    public CstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
