/*
 * Plain stand-in for the bingoogolapple camera scanning view (cn.bingoogolapple.qrcode.core):
 * the camera is a device and is not rebuilt. The camera and spotting calls of the app's caller
 * (MipcaActivityCapture) do nothing, so the delegate hears of no camera scan; ZXingView decodes
 * an image file handed to it.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QRCodeView extends RelativeLayout {
    private final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Does nothing here, unlike the library, which opens the camera and starts its preview.
     */
    public void startCamera() {
    }

    public void stopCamera() {
    }

    /**
     * Also empty here; in the library this starts decoding camera frames.
     */
    public void startSpotAndShowRect() {
    }

    public void stopSpot() {
    }

    public void onDestroy() {
        mDelegate = null;
    }
}
