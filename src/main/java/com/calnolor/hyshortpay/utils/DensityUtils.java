/*
 * Converts between dp, sp and pixels using the screen density. dip2px adds 0.5 before truncating
 * so it rounds; e.g. 10 dp at density 1.5 gives 15 px. px2sp returns an unrounded float.
 */
package com.calnolor.hyshortpay.utils;

import android.content.Context;

/**
 * dp、sp 与像素换算
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
