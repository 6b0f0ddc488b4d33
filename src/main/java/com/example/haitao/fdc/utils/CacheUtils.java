/*
 * Static shortcuts for reading and writing the private "fdc_sp" preferences file.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写用户信息所在的 "fdc_sp"（与 SharedPreferencesUtils 同一个文件）
 */
public class CacheUtils {
    private static final String NAME = "fdc_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // Missing keys read as false here and as an empty string in getString, never null.
        return sp(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, and the new value can be read back at once
        // from memory.
        sp(context).edit().putString(key, value).apply();
    }
}
