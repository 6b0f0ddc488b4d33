/*
 * Callback that reports either a selected image path or a failure message.
 */
package com.example.haitao.fdc.utils;

public interface GetSelectImageCallBack {
    /**
     * 取得选择好的图片
     */
    void getImg(String path);

    void getFaiure(String msg);
}
