/*
 * Replacement for the AMap distance search result (com.amap.api.services.route), written from
 * the app's caller (SeekClothAdapter): one DistanceItem per origin of the query, in order.
 */
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> distanceResults;

    DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = distanceResults;
    }

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
