/*
 * Wraps Glide loading into ImageViews with preset RequestOptions. Each Load method starts a
 * request with Glide.with(context), applies options from one of the factory methods below, and
 * loads into the view. The factories combine centerCrop, placeholder and error drawables, a size
 * override, or a circle or rounded-corner transform.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.haitao.fdc.R;

/**
 * 图片加载框架类
 */

public class GlideUtils {

    /**
     * 直接加载图片
     */
    public static void LoadImage(Context context,String url,ImageView imageView){
        Glide.with(context)
                .load(url)
                .apply(getOptions())
                .into(imageView);
    }

    /**
     * 按半屏宽度和原图宽高比计算图片的大小
     */
    public static void LoadStaggeredImage(Context context,String url,ImageView imageView,int widthBytes,int heightBytes){
        // Target width is half the screen, and height keeps the source aspect ratio. For example,
        // a 1080 screen and a 600x900 source give width 540 and height 540*900/600 = 810.
        // Multiplying before dividing keeps the ratio from truncating to 1, and a widthBytes of 0
        // throws ArithmeticException.
        int width = OtherUtils.getScreenWidth(context)/2;
        int height = width*heightBytes/widthBytes;
        Glide.with(context)
                .load(url)
                .apply(getOptionsForOver(width,height,context))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void LoadCircleImage(Context context,String url,ImageView imageView){
        Glide.with(context)
                .load(url)
                .apply(getOptionsForCircle(context))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void LoadImage(Context context,String url,ImageView imageView,int placeholder,int error){
        Glide.with(context)
                .load(url)
                .apply(getOptions(placeholder,error))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void LoadCornersImage(Context context,String url,ImageView imageView,int radius){
        Glide.with(context)
                .load(url)
                .apply(getOptionsForCorners(radius))
                .into(imageView);
    }

    /**
     * 正圆形
     */
    public static void LoadCircleImage(Context context, String url, ImageView imageView,int placeholder,int error) {
        Glide.with(context)
                .load(url)
                .apply(getOptionsForCircle(context,placeholder,error))
                .into(imageView);
    }

    /**
     * Default circle options use R.drawable.mine as both the placeholder and the error image, and
     * the CircleTransform is built with context.
     */
    public static RequestOptions getOptionsForCircle(Context context){
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.mine)
                .error(R.drawable.mine)
                .transform(new CircleTransform(context));
    }

    public static RequestOptions getOptionsForCircle(Context context,int placeholder,int error){
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .transform(new CircleTransform(context));
    }
    public static RequestOptions getOptions(int placeholder,int error){
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .error(error);
    }
    /**
     * override asks Glide for exactly this size, so centerCrop crops to the computed staggered
     * size rather than to the view's measured size.
     */
    public static RequestOptions getOptionsForOver(int width,int height,Context context){
        return new RequestOptions()
                .centerCrop()
                .override(width,height);
    }
    /**
     * There is no centerCrop here, so the ImageView's own scaleType applies; R.drawable.tab_pic
     * covers both loading and failure.
     */
    public static RequestOptions getOptions(){
        return new RequestOptions()
                .placeholder(R.drawable.tab_pic)
                .error(R.drawable.tab_pic);
    }
    public static RequestOptions getOptionsForCorners(int degrees){
        // degrees is passed to RoundedCorners as the corner radius in pixels; LoadCornersImage
        // passes its radius argument here.
        RoundedCorners roundedCorners = new RoundedCorners(degrees);
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.mine)
                .error(R.drawable.mine)
                //设置圆角
                .transform(roundedCorners);
    }
}
