/*
 * Plain stand-in for the AMap map controller (com.amap.api.maps): the map is a renderer and is
 * not rebuilt. It keeps the settings the app's caller (SeekClothMapActivity) gives it. With
 * "my location" on, each location fix that Android's LocationManager reports goes to the
 * OnMyLocationChangeListener; no fix comes without location permission or a provider.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private final Context mContext;
    private final UiSettings mUiSettings = new UiSettings();
    private MyLocationStyle mMyLocationStyle;
    private OnMyLocationChangeListener mListener;
    private LocationListener mUpdates;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    AMap(Context context) {
        mContext = context;
    }

    /**
     * Only stored here; the library draws the my-location marker in this style.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** Read at each fix, so it may be set after location is turned on. */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (enabled && mUpdates == null) {
            mUpdates = new LocationListener() {
                public void onLocationChanged(Location location) {
                    if (mListener != null) {
                        mListener.onMyLocationChange(location);
                    }
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : manager.getProviders(true)) {
                try {
                    // Fixes come straight from Android's providers in their raw WGS-84
                    // coordinates, while the library's own location source gives GCJ-02
                    // coordinates in China.
                    manager.requestLocationUpdates(provider, 1000, 0, mUpdates, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission or no such provider: no fixes from it.
                }
            }
        } else if (!enabled && mUpdates != null) {
            manager.removeUpdates(mUpdates);
            mUpdates = null;
        }
    }
}
