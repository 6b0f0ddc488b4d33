/*
 * Hides the soft keyboard in response to touches and throttles repeated clicks. Both hide methods
 * write the one static InputMethodManager field. The click check keeps the time of the last
 * accepted click in static state, so all callers share one throttle.
 */
package com.calnolor.hyshortpay.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public class KeyboardUtils {
    private static InputMethodManager imm;
    private static long lastClickTime;

    //当需要隐藏软键盘的时候调用
    public static void hideSoftInputOnTouch(MotionEvent event, Activity ac) {
        // Acts only on the first touch of a gesture, so move and up events of the same gesture do
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (imm == null) {
                imm = (InputMethodManager) ac.getSystemService(Activity.INPUT_METHOD_SERVICE);
            }

            // Without a focused view that has a window token there is no window to close the
            // keyboard from.
            if (ac.getCurrentFocus() != null && ac.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(ac.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 为ScrollView根布局绑定收起键盘事件
     */
    public static void bindHideSoftInput(final Context context, ScrollView parent) {
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Re-fetched on every touch, which overwrites the field that hideSoftInputOnTouch
                // also caches into.
                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The context is cast to Activity, so it must be one or the touch throws
                // ClassCastException.
                View v2 = ((Activity) context).getCurrentFocus();
                if (v2 != null) {
                    imm.hideSoftInputFromWindow(v2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });

    }

    /**
     * The first call sees lastClickTime 0, so the gap is large and it returns false. A click 200
     * ms after an accepted one returns true without moving lastClickTime, so the 300 ms window
     * always counts from the last accepted click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
