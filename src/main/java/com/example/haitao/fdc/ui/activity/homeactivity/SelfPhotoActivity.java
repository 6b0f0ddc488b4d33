/*
 * Runs a full-screen portrait camera preview on a SurfaceView and takes one photo on a button or
 * hardware camera key press. It saves that photo rotated as a JPEG file and returns the file's
 * path to the caller. SurfaceCallback drives the camera's lifetime: it opens the camera when the
 * surface is created, sizes picture, preview and view through setCameraParams when the surface
 * changes, and releases the camera when the surface is destroyed. The takingPicture flag is shared
 * by both triggers, the picture callback and surface teardown, and it lets only one capture be in
 * flight. saveToSDCard writes the file, sets the result and finishes the activity.
 */
package com.example.haitao.fdc.ui.activity.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 类名：SelfPhotoActivity
 * 描述：自定义相机相关类
 */
public class SelfPhotoActivity extends Activity {
    public static final int CAMERA_RESULT = 22;
    private static String filename;
    private SurfaceView surfaceView;

    private Camera camera;

    private Parameters parameters = null;
    Bundle bundle = null;
    private View layout;
    private RelativeLayout recyclerview;
    private ImageView iv_image_photo;
    private SurfaceView surfaceView1;

    private SurfaceHolder holder1 = null;
    private int mScreenWidth;
    private int mScreenHeight;
    private File jpgFile;
    private File fileFolder;
    /**
     * Set when a capture starts and cleared only on a failed save or on surface destruction, since
     * a successful save finishes the activity.
     */
    private boolean takingPicture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
        setContentView(R.layout.self_photo_activty);
        surfaceView1 = (SurfaceView) findViewById(R.id.surfaceView1);
        // Screen size is read before the callback is registered because surfaceChanged passes
        // these fields to setCameraParams.
        getScreenMetrix(this);
        surfaceView1.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置SurfaceView的Push类型
        surfaceView1.getHolder().setFixedSize(100, 1000);//设置surfaceview的大小,预览大小设置的宽高，是经过旋转之后的
        surfaceView1.getHolder().setKeepScreenOn(true);// 屏幕常亮
        surfaceView1.getHolder().addCallback(new SurfaceCallback());//为SurfaceView的句柄添加一个回调函数
    }

    //获取屏幕信息
    private void getScreenMetrix(Context context) {
        WindowManager WM = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
    }
    //循环遍历支持的分辨率，拿到合适的分辨率
    private Size getProperSize(List<Size> pictureSizes, float screenRatio) {
        // Returns the first size whose width/height ratio equals screenRatio exactly, else the
        // first exact 4:3 size, else null. Ratios are compared as floats, so near values do not
        // match; e.g. for 1920/1080, a 1920x1080 size matches, 1280x768 does not, and 1600x1200 is
        // taken as the 4:3 fallback.
        Size result = null;
        for (Size size : pictureSizes) {
            float currentRatio = ((float) size.width) / size.height;
            if (currentRatio - screenRatio == 0) {
                result = size;
                break;
            }
        }

        if (null == result) {
            for (Size size : pictureSizes) {
                float curRatio = ((float) size.width) / size.height;
                if (curRatio == 4f / 3) {// 默认w:h = 4:3
                    result = size;
                    break;
                }
            }
        }

        return result;
    }
    // 进行设置
    private void setCameraParams(Camera camera, int width, int height){
        // width and height are portrait screen pixels while camera sizes are listed landscape, so
        // the ratio is height over width; e.g. a 1080x1920 screen gives 1.778, which matches a
        // 1920x1080 camera size.
        Parameters parameters = camera.getParameters();
        List<Size> pictureSizes = parameters.getSupportedPictureSizes();
        for(Size size : pictureSizes){
        }
        float previewRatio = (float)height / (float) width;
        // 如果没有找到合适的，则使用默认的
        Size fitPicSize = getProperSize(pictureSizes, previewRatio);
        if (null == fitPicSize){
            // With no matching or 4:3 size, the camera's current picture size is kept.
            fitPicSize = parameters.getPictureSize();
        }
        float rate = (float)(fitPicSize.height)/ (float) (fitPicSize.width);
        parameters.setPictureSize(fitPicSize.width, fitPicSize.height);
        int layout_height = height;
        // The view takes the picture's aspect turned upright: full screen height, and width =
        // height * picture height / picture width, e.g. 1920 * 1080 / 1920 = 1080.
        int layout_width = (int)(layout_height * rate);
        this.surfaceView1.setLayoutParams(new RelativeLayout.LayoutParams(layout_width, layout_height));
        List<Size> previewlist = parameters.getSupportedPreviewSizes();

        for(Size size : previewlist){
        }
        Size preSize = getProperSize(previewlist,previewRatio);
        // If no preview size fits, the camera keeps its current preview size.
        if (null != preSize) {
            parameters.setPreviewSize(preSize.width, preSize.height);
        }
        parameters.setJpegQuality(100);
        // Continuous-picture focus is set only when the device lists it, because setParameters
        // rejects unsupported values.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.cancelAutoFocus();
        // The orientation is fixed at 90 here, replacing the value that getPreviewDegree set in
        // surfaceCreated, since surfaceChanged runs after it.
        camera.setDisplayOrientation(90);
        // None of the setters above affect the camera until the Parameters object is passed to
        // this call.
        camera.setParameters(parameters);
    }

    // 获取SurfaceView的句柄,设置对SurfaceView的回调函数,
    //守护一个SurfaceView，在它被创建和销毁时分别回调下面两个方法：
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {// 打开摄像头
            try {
                // If opening or binding the preview throws, the camera is released and left null,
                // so surfaceChanged and both capture triggers skip it.
                camera = Camera.open();// 打开硬件摄像头，这里导包得时候一定要注意是android.hardware.Camera
                camera.setPreviewDisplay(holder);// 通过surfaceview显示取景画面
                camera.setDisplayOrientation(getPreviewDegree(SelfPhotoActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }

        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                return;
            }
            // The callback's own width and height are not used; sizing uses the screen metrics
            // taken in onCreate.
            setCameraParams(camera, mScreenWidth, mScreenHeight);
            camera.startPreview();// 开始预览
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera != null) {// 如果camera不为null ，释放摄像头
                camera.release();
                camera = null;
                // Clearing the flag here lets a capture start again once a new surface is created.
                takingPicture = false;
            }
        }
    }

    //这段代码需要写在你的Activity里，计算镜头的旋转角度
    //注意：需要根据Activity的转向支持与否而进行调整，下面的代码没有考虑Activity旋转180度的情形
    // 竖屏的时候进行相应的角度的选择
    public static int getPreviewDegree(Activity activity) {
        // 获得手机的方向
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        // Maps display rotation to preview rotation: ROTATION_0 gives 90, ROTATION_90 gives 0,
        // ROTATION_180 gives 270 and ROTATION_270 gives 180; any other value gives 0.
        int degree = 0;
        // 根据手机的方向计算相机预览画面应该选择的角度
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
            default: break;
        }
        return degree;
    }

    public void btnOnclick(View view) {
        // Only the takepicture view starts a capture, and only when a camera is open and no
        // earlier capture is still pending.
        if (camera != null && !takingPicture && view.getId() == R.id.takepicture) {//当点击拍摄按钮的时候
            takingPicture = true;
            camera.takePicture(null, null, new MyPictureCallback());// 进行拍照
        }
    }

    // 拍摄后进行回调处理
    private final class MyPictureCallback implements PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                bundle = new Bundle();
                bundle.putByteArray("bytes", data);//将图片字节数据保存在bundle当中，实现数据交换
                saveToSDCard(data);// 保存图片到sd卡中
            } catch (Exception e) {
                e.printStackTrace();
                // On a save failure the flag is cleared and the preview restarted, because the
                // preview stops after takePicture and the user can try again.
                takingPicture = false;
                camera.startPreview();
            }
        }
    }


    public void saveToSDCard(byte[] data) throws IOException {
        Date ddate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The file name is the local time to the second plus .jpg, so files sort by capture time.
        filename = format.format(ddate) + ".jpg";
        fileFolder = new File(Environment.getExternalStorageDirectory()
                + "/FDC/");
        if (!fileFolder.exists()) {// 如果目录不存在，则创建一个目录
            fileFolder.mkdir();
        }
        jpgFile = new File(fileFolder, filename);
        FileOutputStream outputStream = new FileOutputStream(jpgFile); // 文件输出流
        // The camera JPEG is decoded, turned 90 degrees clockwise to match the portrait preview
        // and re-encoded at quality 85, so the saved file holds new bytes, not the camera's own.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap1.compress(Bitmap.CompressFormat.JPEG, 85, out);
        outputStream.write(out.toByteArray());
        outputStream.close();// 关闭输出流
        LogUtil.e("jpgFile.getPath()--->"+jpgFile.getPath());
        Intent intent=new Intent();
        intent.putExtra("pic_uri",jpgFile.getPath());
        // The caller reads result code TAKEPIC_SUCC and the "pic_uri" extra, a file system path.
        setResult(GlobalParams.TAKEPIC_SUCC,intent);
        // Finishing right after setResult means one successful capture ends the screen.
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {// 按下照相键拍照
        // getRepeatCount() == 0 reacts only to the first key-down of a held key, and the event is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_CAMERA && camera != null && !takingPicture && event.getRepeatCount() == 0) {
            takingPicture = true;
            camera.takePicture(null, null, new MyPictureCallback());
        }
        return super.onKeyDown(keyCode, event);
    }

}
