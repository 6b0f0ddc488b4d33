package com.example.haitao.fdc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method opens the preferences file "app" on each call; nothing is cached.
 */
public class SpUtils {
    /**
     * 配置文件名字
     * 你可以在这里修改配置文件名
     */
    private static final String spFileName = "app";

    /**
     * 获得String类型SharedPreferences
     * @param context 上下文
     * @param key
     * @return 返回SP中key所对应的String类型value值
     */
    public static String getString(Context context, String key) {
        // Reading a key stored as another type throws ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * 获得String类型SharedPreferences
     * @param context
     * @param key
     * @param defValues 如果没存储数据则返回默认值
     * @return
     */
    public static String getString(Context context, String key, String defValues) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getString(key, defValues);
    }


    /**
     * 存储String类型数据
     * @param context 上下文
     * @param key key
     * @param values 要存储的value值
     */
    public static void putString(Context context, String key, String values) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, values);
        // commit() writes synchronously, so the caller blocks until the file is saved. putBoolean
        // uses apply() instead.
        editor.commit();
    }

    /**
     * 获取Boolean类型数据
     * @param context
     * @param key
     * @return 返回false
     */
    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * 获取Boolean类型数据
     * @param context
     * @param key
     * @param defValues 如果没有存储数据则返回默认值
     * @return
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValues) {
        // A null defValues throws NullPointerException when it is unboxed to boolean.
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValues);
    }

    /**
     * A null values throws when unboxed. The write uses apply(), so it finishes in the background.
     */
    public static void putBoolean(Context context, String key, Boolean values) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, values);
        editor.apply();
    }

    /*
     *   获取Int类型数据
     * @param context
     * @param key
     * @return 返回-1
     */
    public static int getInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A stored -1 cannot be told apart from an absent key; use the three-argument form with a
        // different default.
        return sp.getInt(key, -1);
    }

    /**
     *    * 获取Int类型数据
     * @param context
     * @param key
     * @param defValue 如果没存储数据，则返回默认值
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * 保存int类型数据
     * @param context 上下文
     * @param key
     * @param values 要保存的values值
     */
    public static void putInt(Context context, String key, int values) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, values);
        editor.commit();
    }

    /**
     *    * 获取Long类型数据
     * @param context
     * @param key
     * @return 返回-1
     */
    public static long getLong(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getLong(key, -1);
    }

    /**
     *    * 获取Long类型数据
     * @param context
     * @param key
     * @param defValue 如果没存储数据则返回默认值
     * @return
     */
    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /**
     * 保存long类型数据
     * @param context 上下文
     * @param key
     * @param values 要保存的values值
     */
    public static void putLong(Context context, String key, long values) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, values);
        editor.commit();
    }


}
