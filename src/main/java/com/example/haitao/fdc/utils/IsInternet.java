/*
 * Reports whether the device currently has a connected network.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接检查
 */
public class IsInternet {
    /**
     * @return 当前有已连接的网络时为 true
     */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as offline.
        return info != null && info.isConnected();
    }
}
