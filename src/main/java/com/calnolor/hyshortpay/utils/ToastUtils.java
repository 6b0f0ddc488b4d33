/*
 * Shows toasts through one eagerly created instance that keeps a single Toast. Repeated show calls
 * replace the text on screen instead of queuing new toasts, and cancel hides that Toast.
 */
package com.calnolor.hyshortpay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一管理 Toast
 */
public class ToastUtils {

    private Toast toast;

    private static ToastUtils instance = new ToastUtils();

    public static ToastUtils getInstance() {
        return instance;
    }

    public void showToast(Context context, CharSequence text) {
        if (toast == null) {
            // The Toast is built with the first context passed; later calls only change its text,
            // so their context is not used.
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void show(Context context, CharSequence text) {
        instance.showToast(context, text);
    }

    public static void cancel() {
        instance.cancelToast();
    }

    /**
     * Both one-off methods build a new Toast on each call, which the shared Toast field and cancel
     * do not track.
     */
    public void showToastResId(Context context, int resid) {
        Toast.makeText(context, context.getString(resid), Toast.LENGTH_SHORT).show();
    }

    public void showToastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
