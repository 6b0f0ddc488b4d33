/*
 * Replacement for the AMap search point (com.amap.api.services.core), written from the app's
 * callers (SeekClothMapActivity, SeekClothAdapter): a latitude and longitude in degrees.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
