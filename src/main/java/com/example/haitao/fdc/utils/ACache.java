/*
 * Per-key cache files kept in an "ACache" folder under the app cache directory; only removal is
 * implemented here.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 下
 */
public class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (!dir.exists()) {
            // Created on first use so later file operations have a directory to work in.
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    /**
     * 删除 key 对应的缓存，返回是否删掉了
     */
    public boolean remove(String key) {
        // The file name is the decimal hashCode of the key, e.g. "abc" gives file "96354"; delete
        // returns false when no such file exists.
        return new File(mCacheDir, String.valueOf(key.hashCode())).delete();
    }
}
