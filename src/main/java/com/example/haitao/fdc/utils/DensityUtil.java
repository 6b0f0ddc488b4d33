/*
 * Converts dp values to pixels using the screen density.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5
        // = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dipTpx(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }
}
