/*
 * Started service that uploads a user's profile: it reads a map of fields from the intent's "info"
 * extra, starts an image upload through OssUtils for each picture field whose value is a path in
 * the device's DCIM folder, then posts the map as form fields to the saveMessage API. Each
 * successful image upload writes the value its callback returns back into the same map under the
 * same key. Binding is not offered, since onBind returns null, and the "flag" entry decides
 * whether the authorization letter picture is checked but is removed before posting.
 */
package com.example.haitao.fdc.personinfo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.example.haitao.fdc.utils.OssUtils;
import com.example.haitao.fdc.utils.uploadCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class UpPersonInfoService extends Service {
    public UpPersonInfoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request runs one full upload with that request's intent; the result is the
        // base Service return value.
        upInfo(intent);
        return super.onStartCommand(intent, flags, startId);
    }
    //当该Service上绑定的所有客户端都断开的时候调用
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

   /*
   * 上传个人信息执行的耗时操作
   * */
    private void upInfo(Intent intent) {
        // A missing extra gives null and the next line throws NullPointerException; a Serializable
        // that is not a HashMap throws ClassCastException here.
        final HashMap<String, String> info = (HashMap<String, String>) intent.getSerializableExtra("info");//接收intent内的数据
        final String flag = info.get("flag");
        //检测是否修改了图片，本地图片先上传
        final String vendLicensePic = info.get("vend_license_pic");//营业执照
        // A value counts as a new local picture only when it is longer than three characters and
        // contains the DCIM path; any other value is left in the map as given.
        if (vendLicensePic != null&& vendLicensePic.length()>3&& vendLicensePic.contains("/storage/emulated/0/DCIM/")){
            File file =new File(vendLicensePic);
            OssUtils.uploadImg(file, new uploadCallBack() {
                @Override
                public void success(String img) {
                    info.put("vend_license_pic",img);
                }
                @Override
                public void failure(String msg) {
                }
            });
        }
        final String userPhoto = info.get("user_photo");//图片信息
        if (userPhoto != null&&userPhoto.length()>3&& userPhoto.contains("/storage/emulated/0/DCIM/")){
            File file =new File(userPhoto);
            OssUtils.uploadImg(file, new uploadCallBack() {
                @Override
                public void success(String img) {
                    info.put("user_photo",img);
                }
                @Override
                public void failure(String msg) {

                }
            });
        }
        final String signaturePic = info.get("signature_pic");//签名信息
        // Same test as for the other pictures, except that the length threshold is two.
        if (signaturePic != null&&signaturePic.length()>2&& signaturePic.contains("/storage/emulated/0/DCIM/")){
            File file =new File(signaturePic);
            OssUtils.uploadImg(file, new uploadCallBack() {
                @Override
                public void success(String img) {
                    info.put("signature_pic",img);
                }
                @Override
                public void failure(String msg) {
                }
            });
        }
        // Only flag "1" adds the authorization letter upload; with any other flag, or none, its
        // value stays as given.
        if ("1".equals(flag)) {
            final String authorizePic = info.get("authorize_pic");//委托授权书
            if (authorizePic != null&&authorizePic.length()>3&& authorizePic.contains("/storage/emulated/0/DCIM/")){
                File file =new File(authorizePic);
                OssUtils.uploadImg(file, new uploadCallBack() {
                    @Override
                    public void success(String img) {
                        info.put("authorize_pic",img);
                    }
                    @Override
                    public void failure(String msg) {
                    }
                });
            }
        }
        //flag不随信息上传
        info.remove("flag");
        // The intent is passed along only so the error callback can hand it to onUnbind.
        upLoadInfo(info,intent);
        info.clear();
    }
    /**
     * 上传信息
     * @param info
     */
    private void upLoadInfo(final HashMap<String, String> info, final Intent intent) {
        try {
            // Every entry still in the map becomes one form parameter of the POST.
            PostFormBuilder params = OkHttpUtils.post().url("https://api.shop.example/index.php?s=apiv1/User/saveMessage").params(info);
            params.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the handler runs onUnbind and onDestroy itself and
                    // empties the map.
                    onUnbind(intent);
                    info.clear();
                    onDestroy();
                }
                @Override
                public void onResponse(String response, int id) {
                    // The response body is not read; any answer just empties the map.
                    info.clear();

                }
            });
        }catch (Exception e){

        }
    }
}
