/*
 * Writes error-level log lines under a single tag; a null message is logged as the text "null".
 */
package com.example.haitao.fdc.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "fdc";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
