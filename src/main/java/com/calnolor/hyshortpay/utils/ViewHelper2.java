/*
 * View helpers on a lazily created singleton: visibility checks and toggles, a findViewById
 * without a cast at the call site, a measured-height overflow test, and setters that hide a
 * TextView or Button when given null text.
 */
package com.calnolor.hyshortpay.utils;

import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * 视图帮助类
 */
public class ViewHelper2 {

    private static ViewHelper2 instance;
    private ViewHelper2() {
    }

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public synchronized static ViewHelper2 getInstance() {
        if (instance == null) {
            instance = new ViewHelper2();
        }
        return instance;
    }

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public boolean isInvisible(View view) {
        return view.getVisibility() == View.INVISIBLE;
    }

    public boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    public void showView(View view) {
        if (isInvisible(view) || isGone(view)) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public void hideView(View view) {
        if (isVisible(view)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The cast is unchecked: the target type is inferred at the call site, and a mismatched type
     * throws ClassCastException there.
     */
    public <V> V findView(View view, @IdRes int resId) {
        return (V) view.findViewById(resId);
    }

    /**
     * Sums only the direct children's measured heights, ignoring padding and margins, so the
     * result holds only after a measure pass. Children of 100 and 200 in a group measured at 250
     * give true.
     */
    public boolean isContentOverflowing(ViewGroup viewGroup) {
        boolean flag = false;
        int childHeight = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            childHeight += viewGroup.getChildAt(i).getMeasuredHeight();
        }
        if (viewGroup.getMeasuredHeight() < childHeight) {
            flag = true;
        }
        return flag;
    }

    public void setTextOrHide(TextView textView, CharSequence text) {
        // Non-null text does not re-show a view that an earlier null hid.
        if (text != null) {
            textView.setText(text);
        } else {
            getInstance().hideView(textView);
        }
    }

    public void setButton(Button button, CharSequence text, View.OnClickListener listener) {
        setTextOrHide(button, text);
        // A null listener leaves any listener already set in place.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }
}
