/*
 * Reads QR and bar codes from the camera or from a picked gallery image, then either returns the
 * text to the caller or looks it up as a product. initViews asks for the camera permission and
 * wires the scanner view, whose delegate is this activity. onStart opens the preview with decoding
 * limited to the scan box, and onStop and onDestroy release the camera and the view. A decode
 * reaches onScanQRCodeSuccess: with a non-empty flag extra the text goes back as an activity
 * result, otherwise it is posted to the server and the reply picks the product detail screen or a
 * plain result screen. Gallery images come back through onActivityResult and are decoded over the
 * whole picture.
 */
package com.example.haitao.fdc.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.ui.activity.ScanResultActivity;
import com.example.haitao.fdc.ui.activity.ShopCarActivity;
import com.example.haitao.fdc.utils.PictureSelectorUtils;
import com.example.haitao.fdc.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MipcaActivityCapture extends ActBase implements View.OnClickListener, QRCodeView.Delegate {
    private ZXingView mZXingView;
    /**
     * Equal to Activity.RESULT_OK, which is -1, so a caller checking for RESULT_OK receives the
     * scanned text.
     */
    public static final int RESULTCODE = -1;

    @Override
    protected void onStart() {
        super.onStart();
        /*
         * 打开预览
         */
        mZXingView.startCamera();
        // Spotting starts each time the activity comes to the foreground, which also resumes it
        // after a scan stopped it.
        mZXingView.startSpotAndShowRect();
        /*
         * 只识别扫描框内的区域
         */
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts on every returned result, whatever the request, since a successful
        // scan stops it.
        mZXingView.startSpotAndShowRect();
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, through its compressed file path.
            String picturePath = localMediaList.get(0).getCompressPath(); //压缩后路径
            if (picturePath != null && picturePath.length() > 0) {
                // Whole-image decoding is turned on because the picture does not match the
                // on-screen scan box; it goes back to box-only after a product lookup succeeds.
                mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
                mZXingView.decodeQRCode(picturePath);
            }
        }
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the activity stops, and onStart opens it again.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_capture;
    }

    @Override
    public void initViews() {
        // The permission request goes out before onStart opens the camera; its outcome is handed
        // to PermissionGen in onRequestPermissionsResult.
        getPremission();
        RadioButton homeButton = (RadioButton) findViewById(R.id.rb_main_home);
        RadioButton shopCar = (RadioButton) findViewById(R.id.rb_main_menu);
        mZXingView = (ZXingView) findViewById(R.id.viewfinder_view);
        ImageView imageView = (ImageView) findViewById(R.id.i_title_ivback);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /*
         * 设置代理
         */
        mZXingView.setDelegate(this);
        // Both bottom buttons route their clicks to onClick below.
        homeButton.setOnClickListener(this);
        shopCar.setOnClickListener(this);
        ((TextView) findViewById(R.id.i_title_tvtitle)).setText("扫一扫");
        TextView viewById = (TextView) findViewById(R.id.i_title_tvmore);
        // The title bar's right-hand text opens the gallery picker through onClick.
        viewById.setText("相册");
        viewById.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
    }

    /*
     * 解析的数据 链接到 shoppingDetail
     */
    private void getDataFromNet(final String url) {
        // The outer catch covers failures while building or sending the request; problems with the
        // reply are handled in the callbacks.
        try {
            OkHttpUtils
                    .post()
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure only shows a retry toast; spotting stays stopped
                            // until onStart or onActivityResult starts it again.
                            ToastUtil.To("网络访问失败 请稍后重试");
                        }

                        @Override
                        public void onResponse(String s, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                // With code "10000", the reply's group_goods_detail field holds a
                                // JSON object as a string, which is parsed a second time to read
                                // goods_id for the detail screen.
                                if ("10000".equals(code)) {
                                    Intent intent = new Intent(MipcaActivityCapture.this, ShopDetailActivity.class);
                                    String jsonArray = jsonObject.getString("group_goods_detail");
                                    JSONObject jsonObject1 = new JSONObject(jsonArray);
                                    String goods_id = jsonObject1.getString("goods_id");
                                    intent.putExtra("goodsId", goods_id);
                                    startActivity(intent);
                                    // Box-only decoding is restored in case a gallery decode had
                                    // turned it off.
                                    mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                                } else {
                                    // Any other code shows a toast and hands the full lookup URL,
                                    // scanned text included, to ScanResultActivity.
                                    ToastUtil.To("暂时没有收录该商品");
                                    Intent intent = new Intent(MipcaActivityCapture.this, ScanResultActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                // A reply that is not the expected JSON only prints a stack trace;
                                // the user sees nothing.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(this, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.i_title_tvmore: //从相册选择
                // The picker helper gets true and this activity; the pick comes back in
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelectorUtils.PictureSelectForGallery(true, this);
                break;
            case R.id.rb_main_menu:
                Intent intent = new Intent(this, ShopCarActivity.class);
                startActivity(intent);
                // The scanner finishes after opening the cart, so going back from the cart does
                // not return here.
                finish();
                break;
            default:
                break;
        }
    }

    /***
     * 获取权限为了获取扫码
     */
    private void getPremission() {
        // The camera permission is requested with request code 1 only when it is not already
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //如果没有相机权限  弹出弹框提示
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //这里需要 permissiongen的支持

        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 重写成功回调
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty result counts as a failure: a toast is shown and spotting keeps running.
        if (result != null && result.length() > 0) {
            // Spotting stops so one code is not handled twice; onStart or onActivityResult starts
            // it again.
            mZXingView.stopSpot();
            String flag = getIntent().getStringExtra("flag");
            // With a non-empty flag extra the text is put under the key info and the activity
            // finishes with RESULTCODE.
            if (flag != null && flag.length() != 0) {
                SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent());
                Bundle bundle = new Bundle();
                bundle.putString("info", result);
                intentSoftReference.get().putExtras(bundle);
                setResult(RESULTCODE, intentSoftReference.get());
                finish();
            } else {
                // Without a flag, the scanned text is appended to the lookup URL as the goods_name
                // query value.
                String url = "https://www.shop.example/group_user.php?act=fabric_code&goods_name=" + result;
                getDataFromNet(url);
            }
            // The 200 millisecond vibration runs in both branches, after the text is returned or
            // the lookup is sent.
            vibrate();
        } else {
            showToast("未识别到条形码信息");
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        //不做处理

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
