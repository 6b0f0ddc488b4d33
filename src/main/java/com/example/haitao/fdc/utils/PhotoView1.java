/*
 * Plain PhotoView subclass; having only a Context constructor, it cannot be inflated from XML.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图浏览页（PhotoViewPager / PhotoViewPager1）每页一张的可缩放图片，基于 photoview 库的 PhotoView。
 */
public class PhotoView1 extends PhotoView {

    public PhotoView1(Context context) {
        super(context);
    }
}
