/*
 * Replacement for PictureSelector's LocalMedia (com.luck.picture.lib.entity), written from the
 * app's callers: one picked image. The callers read the file path of the image to upload or
 * decode from getCompressPath().
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * This always holds the picked file's path, while the library fills the compress path only
     * after compression has run.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
