/*
 * Wraps android.util.Log and System.out behind one static switch, passing tag and message through
 * unchanged. Every method does nothing while enabled is false, its starting value, so output
 * appears only after a caller sets it to true.
 */
package com.calnolor.hyshortpay.utils;

import android.util.Log;

/**
 * 统一的Log打印工具类
 */

public class Logger {

    /**
     * 日志打印开关
     */
    public static boolean enabled = false;

    /**
     * VERBOSE级别的日志打印
     */
    public static void logVerbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    /**
     * DEBUG级别的日志打印
     */
    public static void logDebug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }


    /**
     * INFO级别的日志打印
     */
    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }

    }

    /**
     * ERROR级别的日志打印
     */
    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    /**
     * 打印日志
     */
    public static void print(String message) {
        // Goes to standard output rather than through Log, so the message carries no tag or level.
        if (enabled) {
            System.out.println(message);
        }
    }
}
