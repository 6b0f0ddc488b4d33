/*
 * Plain stand-in for the AMap map view (com.amap.api.maps): the map is a renderer and is not
 * rebuilt, so this view draws no map. It holds the AMap the app's caller (SeekClothMapActivity)
 * sets up; the lifecycle calls are accepted, and onDestroy stops the location updates.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap mMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new AMap(context);
    }

    /**
     * Empty here; the library's MapView needs this call to create its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mMap.setMyLocationEnabled(false);
    }

    public AMap getMap() {
        return mMap;
    }
}
