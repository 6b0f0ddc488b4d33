/*
 * Small replacement for the AMap distance search (com.amap.api.services.route), written from the
 * app's caller (SeekClothAdapter). The route service is not rebuilt: the distance is the
 * straight-line (great-circle) distance from each origin to the destination, whatever the
 * query's type. The answer goes to the listener later on the main thread, so the listener may
 * be set after the request; the points are read when the request is made.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    /** Error codes handed to the listener. */
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NO_POINTS = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener mListener;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins;
        private LatLonPoint destination;
        private int type;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The context is ignored, and no network client is set up here.
     */
    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        mListener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final List<DistanceItem> items = new ArrayList<>();
        LatLonPoint to = query.destination;
        if (query.origins != null && to != null) {
            for (LatLonPoint from : query.origins) {
                float[] metres = new float[1];
                Location.distanceBetween(from.getLatitude(), from.getLongitude(),
                        to.getLatitude(), to.getLongitude(), metres);
                items.add(new DistanceItem(metres[0]));
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onDistanceSearched(new DistanceResult(items),
                            items.isEmpty() ? CODE_NO_POINTS : CODE_SUCCESS);
                }
            }
        });
    }
}
