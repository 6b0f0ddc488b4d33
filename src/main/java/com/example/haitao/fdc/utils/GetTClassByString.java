/*
 * Parses a JSON response string, compares its status field with a success value, and calls
 * GetTClass. On a match, success receives the unchanged JSON string; otherwise error receives the
 * server message and numeric code. The three methods differ in the status field name, the success
 * value and the message key.
 */
package com.example.haitao.fdc.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTClassByString {

    /**
     * 解析自己的json得到T类
     */
    public static void GetTClassByString(String json,GetTClass callBack) {
        // Success means state is 200. If the JSON is malformed or lacks state, error() is called
        // with code -1.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("state");
            if (200 == code) {
                callBack.success(json);
            } else {
                callBack.error(jsonObject.getString("msg"),code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.error(e.getMessage(), -1);
        }
    }

    /**
     * 解析旧接口返回的json得到T类
     */
    public static void GetResultForOld(String json,GetTClass callBack) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Here code is read as a string and compared with "10000"; only JSONException is
            // caught, so a non-numeric code would throw NumberFormatException out of
            // Integer.valueOf below.
            String code = jsonObject.getString("code");
            if ("10000".equals(code)) {
                callBack.success(json);
            } else {
                // For example, {"code":"10002","msg":"x"} calls error("x", 10002); if msg is
                // missing, getString throws and the catch reports code -1 instead.
                callBack.error(jsonObject.getString("msg"),Integer.valueOf(code));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.error(e.getMessage(), -1);
        }
    }

    /**
     * 解析Findcloth添加到我的衣橱时
     */
    public static void GetResultForFindCloh(String json,GetTClass callBack) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Success here is code "0", and the message key is "message" rather than "msg".
            String code = jsonObject.getString("code");
            if ("0".equals(code)) {
                callBack.success(json);
            } else {
                callBack.error(jsonObject.getString("message"),Integer.valueOf(code));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.error(e.getMessage(), -1);
        }
    }
}
