/*
 * Replacement for the AMap distance search item (com.amap.api.services.route), written from the
 * app's caller (SeekClothAdapter): the distance from one origin to the destination, in metres.
 */
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
