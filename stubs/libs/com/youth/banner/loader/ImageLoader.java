/*
 * Replacement for the youth Banner's ImageLoader (com.youth.banner.loader), written from the
 * app's callers (BannerAdapter): Banner hands each page's image path and ImageView to it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
