/*
 * Uploads one image in three steps. It reads the whole file into a byte array, Base64-encodes it
 * with no line breaks, and posts the name and data as form fields. The JSON reply then decides the
 * outcome: state 200 hands data.url to uploadCallBack.success. A read error, network error, other
 * state or malformed reply each lead to failure with a message, and each path ends in one
 * callback.
 */
package com.example.haitao.fdc.utils;

import android.util.Base64;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Call;

/**
 * 图片上传。经由 okhttputils 以表单 POST 发到后台的上传接口（fdc.server 设置对这里同样有效）：
 * <pre>
 * POST {UPLOAD_URL}  (application/x-www-form-urlencoded)
 *   file_name = 文件名（含扩展名）
 *   file_data = 文件内容，Base64（无换行）
 * 返回 {"state":200,"msg":"…","data":{"url":"&lt;保存后图片的完整网址&gt;"}}；
 * state 不是 200 时 msg 为错误信息。
 * </pre>
 * 成功时把 data.url 交给 success，否则调用 failure，均在主线程。
 */
public class OssUtils {
    /** 后台的图片上传接口；主机名同其他接口一样只是占位，由 fdc.server 指向本机 */
    public static final String UPLOAD_URL = "https://api.clothmarket.example/upload/image";

    public static void uploadImg(File file, final uploadCallBack callBack) {
        // The buffer is sized from file.length() cast to int, so the whole file must fit in one
        // array. A missing file reports length 0 and then fails at open.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the loop keeps filling from off until the
            // buffer is full or the stream ends.
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            // Open or read errors report failure and return before any request is sent.
            callBack.failure("图片读取失败");
            return;
        }
        com.zhy.http.okhttp.OkHttpUtils.post().url(UPLOAD_URL)
                .addParams("file_name", file.getName())
                .addParams("file_data", Base64.encodeToString(bytes, Base64.NO_WRAP))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.failure("图片上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optInt yields 0 when state is missing or not numeric, so such
                            // replies take the failure branch.
                            if (object.optInt("state") == 200) {
                                // A missing data object or url throws JSONException, which the
                                // catch below turns into failure.
                                callBack.success(object.getJSONObject("data").getString("url"));
                            } else {
                                callBack.failure(object.optString("msg", "图片上传失败"));
                            }
                        } catch (JSONException e) {
                            callBack.failure("图片上传失败");
                        }
                    }
                });
    }
}
