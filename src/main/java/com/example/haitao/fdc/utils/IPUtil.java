/*
 * Finds a local IPv4 address by walking the device's network interfaces.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 本机 IP（支付接口要传）
 */
public class IPUtil {

    /**
     * 第一个非回环的 IPv4 地址；没有网络时为 "127.0.0.1"
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when there are no interfaces, hence the check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first address in enumeration order that is IPv4 and not loopback wins;
                    // IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Also returned after a SocketException, so callers always get a non-null address string.
        return "127.0.0.1";
    }
}
