/*
 * Opens navigation in an installed map app for a given coordinate, picked by index into mMap.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * 调起手机上的地图 App 导航到指定坐标（高德坐标系）
 */
public class MapUtils {
    /**
     * 导航选择列表，下标即 isHaveBackPack 的 which
     */
    public static String[] mMap = {"高德地图", "百度地图", "腾讯地图"};
    private static final String[] PACKAGES = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};

    /**
     * 已安装所选地图则打开导航，否则提示未安装
     */
    public static void isHaveBackPack(Context context, String longitude, String latitude, int which) {
        // which indexes both PACKAGES and mMap, so it has to be 0, 1 or 2.
        if (!isInstalled(context, PACKAGES[which])) {
            Toast.makeText(context, "您尚未安装" + mMap[which], Toast.LENGTH_SHORT).show();
            return;
        }
        String uri;
        switch (which) {
            // The first app takes lat and lon as separate query fields.
            case 0:
                uri = "androidamap://navi?sourceApplication=" + context.getPackageName()
                        + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2";
                break;
            case 1:
                // The coordinates are declared as gcj02, the system the incoming values are in.
                uri = "baidumap://map/navi?location=" + latitude + "," + longitude
                        + "&coord_type=gcj02&src=" + context.getPackageName();
                break;
            default:
                // Any index other than 0 or 1 uses this URI; the destination name is URL-encoded
                // because it isn't ASCII.
                uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode("目的地")
                        + "&tocoord=" + latitude + "," + longitude + "&referer=" + context.getPackageName();
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limits the intent to the chosen app, so no other app that handles the scheme is offered.
        intent.setPackage(PACKAGES[which]);
        // Needed when the context is not an Activity, since starting an activity from another kind
        // of context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
