/*
 * Small view helpers: one reads the status bar height from the window's visible frame, the others
 * set alpha on view backgrounds or image drawables.
 */
package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

public class ExtendUtils {

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity){
        //可见区域的顶部即状态栏高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * 设置view控件的透明度
     */
    public static void setViewAlpha(int alpha, View... args){
        for(View view : args){
            // Null views are skipped, but each non-null view must have a background; alpha uses
            // Drawable's 0–255 scale.
            if(view != null) view.getBackground().setAlpha(alpha);
        }
    }

    public static void setImageAlpha(int alpha, ImageView... args){
        for(ImageView imageView : args){
            if(imageView != null) imageView.getDrawable().setAlpha(alpha);
        }
    }

}
