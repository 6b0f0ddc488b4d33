/*
 * Result callback for an image upload: the saved image's URL, or a message.
 */
package com.example.haitao.fdc.utils;

/**
 * OssUtils.uploadImg 的回调，在主线程调用：success 收到图片的网址，failure 收到错误信息。
 */
public interface uploadCallBack {
    void success(String url);

    void failure(String msg);
}
