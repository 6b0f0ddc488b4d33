/*
 * Reports whether any network is connected. Construction also replaces the process-wide default
 * HTTPS hostname verifier with one that forwards to the verifier in place at that moment. Because
 * that default is static on HttpsURLConnection, the change reaches every later HttpsURLConnection
 * in the process that does not set its own verifier.
 */
package com.calnolor.hyshortpay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Proxy;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 网络帮助类
 *
 */
public class NetworkHelper {

    private Context context;

    private int connectTimeout = 30000;
    private int readTimeout = 30000;

    private Proxy proxy = null;

    public NetworkHelper(Context context) {
        this.context = context;
        // Runs on each construction, so a second instance wraps the first one's wrapper; the
        // decision still ends at the verifier captured by the first instance.
        installHostnameVerifier();
    }

    /**
     * 检查网络连接状态，这里无论是什么连接都行
     *
     * @return boolean true 话表示网络可用 false 表示网络不可用
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);// 获取网络服务
        if (null != cm) {// 为空则认为无网络
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (null != info) {
                // Returns true at the first entry in state CONNECTED; a null service, a null array
                // or no connected entry gives false.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置HTTPS默认的主机名校验器，校验交给系统默认实现
     */
    private void installHostnameVerifier() {
        // Captured before the default is replaced, so the wrapper delegates to the earlier
        // verifier rather than to itself.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession session) {
                return defaultVerifier.verify(hostname, session);
            }

        };
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
    }

}
