/*
 * Plain stand-in for the AMap location marker style (com.amap.api.maps.model): the map is a
 * renderer and is not rebuilt, so the style only keeps the type the app's caller
 * (SeekClothMapActivity) gives it.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int mType;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }
}
