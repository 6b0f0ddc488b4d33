/*
 * Plain stand-in for the share service's DeviceHelper (com.mob.tools.utils): the app's callers
 * (OrdCenAdap, InspectionOrderListRecyclerViewAdapter) only take the application Context from it.
 */
package com.mob.tools.utils;

import android.content.Context;

public final class DeviceHelper {

    private DeviceHelper() {
    }

    /** The running application, as Android's ActivityThread knows it; null if it cannot be read. */
    public static Context getApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
