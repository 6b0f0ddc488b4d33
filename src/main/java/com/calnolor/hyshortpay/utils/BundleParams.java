/*
 * Lazy singleton wrapping Bundle getters so that a null Bundle gives a default value instead of a
 * NullPointerException.
 */
package com.calnolor.hyshortpay.utils;

import android.os.Bundle;

/**
 * 读取 Bundle 参数，Bundle 为空时返回 null 或 0
 */
public class BundleParams {

    private static BundleParams instance;

    public static synchronized BundleParams getInstance() {
        if (instance == null) {
            instance = new BundleParams();
        }
        return instance;
    }

    public String getString(Bundle bundle, String key) {
        // A missing key also gives null, from Bundle.getString.
        return bundle == null ? null : bundle.getString(key);
    }

    /** 值不是 int（例如字符串）时读作 0 */
    public int getInt(Bundle bundle, String key) {
        // A missing key also reads as 0, so a stored 0 cannot be told apart from an absent key.
        return bundle == null ? 0 : bundle.getInt(key);
    }

    public CharSequence getCharSequence(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getCharSequence(key);
    }
}
