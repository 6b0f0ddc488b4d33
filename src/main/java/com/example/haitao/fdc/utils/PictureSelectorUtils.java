package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Overloads fill in defaults and funnel into four full methods: gallery and camera, each for an
 * Activity or a Fragment. When no request code is given, PictureConfig.CHOOSE_REQUEST is used.
 */
public class PictureSelectorUtils {

    /**
     * 图库选择
     *
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity) {
        PictureSelectForGallery(activity, 1);
    }

    /**
     *
     * @param crop 是否裁剪
     * @param activity
     */
    public static void PictureSelectForGallery(boolean crop, Activity activity){
        // Crop variant: one image only, no compression, camera entry shown, and cropping at the
        // 3:1 ratio set in the full Activity method.
        PictureSelectForGallery(activity, 1, 1, false, crop, true, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图库选择
     *
     * @param requestCode
     * @param activity
     */
    public static void PictureSelectForGallery(int requestCode, Activity activity) {
        // Argument order decides what the int means: (int, Activity) is a request code, while
        // (Activity, int) is a maximum selection count.
        PictureSelectForGallery(activity, 1, requestCode);
    }

    /**
     * 图库选择
     *
     * @param compress
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity, boolean compress) {
        // Only compression is chosen here; selection stays at exactly one image.
        PictureSelectForGallery(activity, 1, 1, compress, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity, int maxSelectNum) {
        PictureSelectForGallery(activity, maxSelectNum, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param requestCode
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity, int maxSelectNum, int requestCode) {
        // The minimum selection defaults to 1.
        PictureSelectForGallery(activity, maxSelectNum, 1, requestCode);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param requestCode
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity, int maxSelectNum, int minSelectNum, int requestCode) {
        // Compression is on unless the caller uses an overload that takes the flag.
        PictureSelectForGallery(activity, maxSelectNum, minSelectNum, true, requestCode);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param compress
     * @param requestCode
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity, int maxSelectNum, int minSelectNum, boolean compress, int requestCode) {
        // The camera entry inside the gallery is shown by default.
        PictureSelectForGallery(activity, maxSelectNum, minSelectNum, true, compress, requestCode);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param isCamera
     * @param compress
     * @param requestCode
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity, int maxSelectNum, int minSelectNum, boolean isCamera, boolean compress, int requestCode) {
        // Cropping is off here; of the shorter overloads, only (boolean, Activity) turns it on.
        PictureSelectForGallery(activity, maxSelectNum, minSelectNum, isCamera, false, compress, requestCode);
    }


    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param isCamera
     * @param compress
     * @param requestCode
     * @param enableCrop
     * @param activity
     */
    public static void PictureSelectForGallery(Activity activity, int maxSelectNum, int minSelectNum, boolean isCamera, boolean enableCrop, boolean compress, int requestCode) {
        // Multiple-selection mode is used even when the maximum is 1. Cropping uses a 3:1 ratio
        // here, while the Fragment version uses 1:1. Scaling and frame dragging follow enableCrop
        // here, but not in the Fragment version.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .enablePreviewAudio(true)
                .isCamera(isCamera)
                .compress(compress)//是否压缩
                .glideOverride(100, 100)
                .withAspectRatio(3, 1)//裁剪比例
                .hideBottomControls(false)
                .enableCrop(enableCrop)
                .freeStyleCropEnabled(enableCrop)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .scaleEnabled(enableCrop)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .isDragFrame(enableCrop)
                .forResult(requestCode);
    }

    /**
     * 图库选择
     *
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment) {
        // Fragment overloads keep the Activity defaults: one image, minimum 1, request code 188.
        PictureSelectForGallery(fragment, 1);
    }

    /**
     * 图库选择
     *
     * @param requestCode
     * @param fragment
     */
    public static void PictureSelectForGallery(int requestCode, Fragment fragment) {
        // (int, Fragment) takes a request code, while (Fragment, int) takes a maximum selection
        // count.
        PictureSelectForGallery(fragment, 1, requestCode);
    }

    /**
     * 图库选择
     *
     * @param compress
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment, boolean compress) {
        PictureSelectForGallery(fragment, 1, 1, compress, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment, int maxSelectNum) {
        PictureSelectForGallery(fragment, maxSelectNum, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param requestCode
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment, int maxSelectNum, int requestCode) {
        PictureSelectForGallery(fragment, maxSelectNum, 1, requestCode);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param requestCode
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment, int maxSelectNum, int minSelectNum, int requestCode) {
        PictureSelectForGallery(fragment, maxSelectNum, minSelectNum, true, requestCode);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param compress
     * @param requestCode
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment, int maxSelectNum, int minSelectNum, boolean compress, int requestCode) {
        PictureSelectForGallery(fragment, maxSelectNum, minSelectNum, true, compress, requestCode);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param isCamera
     * @param compress
     * @param requestCode
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment, int maxSelectNum, int minSelectNum, boolean isCamera, boolean compress, int requestCode) {
        PictureSelectForGallery(fragment, maxSelectNum, minSelectNum, isCamera, false, compress, requestCode);
    }

    /**
     * 图库选择
     *
     * @param maxSelectNum
     * @param minSelectNum
     * @param isCamera
     * @param compress
     * @param requestCode
     * @param enableCrop
     * @param fragment
     */
    public static void PictureSelectForGallery(Fragment fragment, int maxSelectNum, int minSelectNum, boolean isCamera, boolean enableCrop, boolean compress, int requestCode) {
        // The crop ratio is 1:1 here. Frame dragging is always off, and scaleEnabled is not set.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .enablePreviewAudio(true)
                .isCamera(isCamera)
                .compress(compress)//是否压缩
                .glideOverride(100, 100)
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(false)
                .enableCrop(enableCrop)
                .freeStyleCropEnabled(enableCrop)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .videoMaxSecond(15)
                .videoMinSecond(10)
                .isDragFrame(false)
                .forResult(requestCode);
    }

    /**
     * 拍照
     *
     * @param activity
     */
    public static void PictureSelectForCamera(Activity activity) {
        // Camera defaults: request code 188, cropping off, compression on.
        PictureSelectForCamera(activity, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照
     *
     * @param activity
     */
    public static void PictureSelectForCamera(Activity activity,boolean crop) {
        PictureSelectForCamera(activity, crop, PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 拍照
     *
     * @param requestCode
     * @param activity
     */
    public static void PictureSelectForCamera(Activity activity, int requestCode) {
        // Cropping stays off unless a boolean is passed.
        PictureSelectForCamera(activity, false, requestCode);
    }

    /**
     * 拍照
     *
     * @param requestCode
     * @param activity
     */
    public static void PictureSelectForCamera(Activity activity, boolean enableCrop, int requestCode) {
        // Compression is always on below the four-argument overload.
        PictureSelectForCamera(activity, enableCrop, true, requestCode);
    }

    /**
     * 拍照
     *
     * @param requestCode
     * @param enableCrop
     * @param compress
     * @param activity
     */
    public static void PictureSelectForCamera(Activity activity, boolean enableCrop, boolean compress, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enableCrop(enableCrop)// 是否裁剪
                .compress(compress)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(140, 140)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(compress)// 裁剪框是否可拖拽
                .showCropFrame(compress)// 是否显示裁剪矩形边框 圆形截图时建议设为false
                .showCropGrid(compress)// 是否显示裁剪矩形网格 圆形截图时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(compress) // 裁剪是否可旋转图片
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 拍照
     *
     * @param fragment
     */
    public static void PictureSelectForCamera(Fragment fragment) {
        // Uses the same defaults as the Activity camera overloads: request code 188, cropping off,
        // compression on.
        PictureSelectForCamera(fragment, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照
     *
     * @param fragment
     */
    public static void PictureSelectForCamera(Fragment fragment,boolean crop) {
        PictureSelectForCamera(fragment, crop, PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 拍照
     *
     * @param requestCode
     * @param fragment
     */
    public static void PictureSelectForCamera(Fragment fragment, int requestCode) {
        PictureSelectForCamera(fragment, false, requestCode);
    }

    /**
     * 拍照
     *
     * @param requestCode
     * @param enableCrop
     * @param fragment
     */
    public static void PictureSelectForCamera(Fragment fragment, boolean enableCrop, int requestCode) {
        PictureSelectForCamera(fragment, enableCrop, true, requestCode);
    }

    /**
     * 拍照
     *
     * @param requestCode
     * @param enableCrop
     * @param compress
     * @param fragment
     */
    public static void PictureSelectForCamera(Fragment fragment, boolean enableCrop, boolean compress, int requestCode) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enableCrop(enableCrop)// 是否裁剪
                .compress(compress)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(140, 140)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(compress)// 裁剪框是否可拖拽
                .showCropFrame(compress)// 是否显示裁剪矩形边框 圆形截图时建议设为false
                .showCropGrid(compress)// 是否显示裁剪矩形网格 圆形截图时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(compress) // 裁剪是否可旋转图片
                .forResult(requestCode);//结果回调onActivityResult code
    }
}
