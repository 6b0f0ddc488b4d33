/*
 * Shows short toasts from any thread: on the main looper the toast is made directly, otherwise it
 * is handed to the activity's UI thread.
 */
package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

/**
 * 界面提示：可在任意线程调用的 Toast
 */
public class UIUtil {

    /**
     * 在主线程显示 Toast；从子线程调用时切到主线程
     */
    public static void showToastSafe(final Activity activity, final String text) {
        // A thread without a looper gets null from myLooper and takes the runOnUiThread branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showTestToast(Activity activity, String text) {
        showToastSafe(activity, text);
    }
}
