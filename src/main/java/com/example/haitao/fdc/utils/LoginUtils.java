/*
 * Posts the account and the password's MD5 to the login endpoint and acts on the parsed reply
 * inside the given activity.
 */
package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.widget.Toast;

import com.example.haitao.fdc.lookforclothnew.bean.GroupLoginBean1;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 账号密码登录
 */
public class LoginUtils {
    /**
     * 登录接口：username 为手机号或发财号，password 为密码的 MD5；
     * 返回 {state:200, msg, data:{user_id, token, ...}}（见 GroupLoginBean1）
     */
    public static final String LOGIN_URL = "https://api.textile-shop.example/index.php?s=ifindfabricv1/User/login";

    /**
     * 登录成功后把用户信息存入 "fdc_sp"（islogin 等，见 SharedPreferencesUtils.saveFDCUserInfo）并关闭登录页；
     * 失败时提示服务器返回的 msg
     */
    public static void getgroup(final String account, final String password, final Activity activity) {
        // Asynchronous: the method returns at once, and all outcomes are handled in the callbacks
        // below.
        OkHttpUtils.post()
                .url(LOGIN_URL)
                .addParams("username", account)
                .addParams("password", MD5Utils.md5jdk(password))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(activity, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // GetTClassByString splits the reply into success with its JSON or error
                        // with the server's message and code.
                        GetTClassByString.GetTClassByString(response, new GetTClass() {
                            @Override
                            public void success(String json) {
                                GroupLoginBean1 bean = new Gson().fromJson(json, GroupLoginBean1.class);
                                // The plain password as typed is handed on alongside the parsed
                                // bean.
                                new SharedPreferencesUtils(activity, "fdc_sp").saveFDCUserInfo(bean, account, password);
                                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                                // The activity is closed only after a successful login; on network
                                // or server errors it stays open for another try.
                                activity.finish();
                            }

                            @Override
                            public void error(String msg, int code) {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
}
