/*
 * Plain stand-in for the AMap map's UI settings (com.amap.api.maps): the map is a renderer and is
 * not rebuilt, so there is no location button to show; the setting is only kept.
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean mMyLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        // Only stores the flag; AMap's UiSettings shows or hides the map's location button.
        mMyLocationButtonEnabled = enabled;
    }
}
