/*
 * Replacement for PictureSelector's PictureConfig (com.luck.picture.lib.config), written from
 * the app's callers (MipcaActivityCapture, PictureSelectorUtils): the request code the app's
 * selector helpers use by default, and the multiple-choice selection mode.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
