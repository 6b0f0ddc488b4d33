/*
 * Keeps a static list of activities registered with bind. finishAll finishes each one not already
 * finishing and then empties the list. Both methods lock on the class, so the list cannot change
 * during the loop.
 */
package com.calnolor.hyshortpay.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录支付流程中打开的页面，支付结束或出错时一起关闭
 */
public class ActivityBinder {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized void bind(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
