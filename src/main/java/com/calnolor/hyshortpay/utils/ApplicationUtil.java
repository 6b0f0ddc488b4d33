/*
 * Lazy singleton exposing the SDK version as a fixed string; getInstance is synchronized, so only
 * one instance is made.
 */
package com.calnolor.hyshortpay.utils;

/**
 * SDK 自身的版本信息；欢迎页用它和网关给出的最低版本比较
 */
public class ApplicationUtil {

    /** SDK 版本号 */
    private static final String VERSION_CODE = "1";

    private static ApplicationUtil instance;

    public static synchronized ApplicationUtil getInstance() {
        if (instance == null) {
            instance = new ApplicationUtil();
        }
        return instance;
    }

    public String getVersionCode() {
        // Returned as a String, so comparing it with the int lowest version requires parsing it
        // first.
        return VERSION_CODE;
    }
}
