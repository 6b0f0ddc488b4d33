/*
 * Plain stand-in for the bingoogolapple scan box (cn.bingoogolapple.qrcode.core): the box over
 * the camera preview belongs to the camera device, which is not rebuilt. It keeps only the
 * setting the app's caller (MipcaActivityCapture) makes; it draws nothing.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private boolean onlyDecodeScanBoxArea;

    ScanBoxView(Context context) {
        super(context);
    }

    /**
     * Only stored here; the library limits decoding to the box.
     */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }
}
