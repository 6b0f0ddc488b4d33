/*
 * Replacement for PictureSelector's PictureMimeType (com.luck.picture.lib.config), written from
 * the app's callers (PictureSelectorUtils): the kind of media to pick. Only images are picked.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }
}
