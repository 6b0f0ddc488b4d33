/*
 * Lets the banner widget load each slide through GlideUtils, turning the given path object into a
 * string with String.valueOf.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.haitao.fdc.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
    GlideUtils.LoadImage(context, String.valueOf(path),imageView);
    }
}
