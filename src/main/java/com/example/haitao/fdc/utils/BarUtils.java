/*
 * Status-bar colouring that darkens a colour before applying it, on Android 5.0 and later.
 */
package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class BarUtils {

    /**
     * 设置状态栏颜色；alpha（0~255）越大颜色越暗，0 为原色。Android 5.0 以下不处理
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded: alpha 51 gives a factor of 0.8, so
        // red 200 becomes 160; alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int shaded = Color.argb(255, (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
        Window window = activity.getWindow();
        // The translucent-status flag is cleared and the draw-bar-backgrounds flag added because
        // setStatusBarColor only takes effect under those window flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(shaded);
    }
}
