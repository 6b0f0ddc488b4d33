/*
 * Builds android.os.Message objects for a Handler, each with the given what code and an obj
 * holding plain text, part of a ResponseInfo, the ResponseInfo itself, or an error text. Each
 * message comes from Message.obtain, which reuses instances from the global pool.
 */
package com.calnolor.hyshortpay.utils;

import android.os.Message;

import com.calnolor.hyshortpay.entity.ResponseInfo;

/**
 * 消息工厂类，用于生成Handler消息
 */

public class MessageFactory {

    /**
     * 生成一个携带文本的Message对象
     */
    public static Message obtainTextMessage(int what, String message) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = message;
        return msg;
    }

    /**
     * 生成PayResult msg
     */
    public static Message obtainPayMessage(int what, ResponseInfo info) {
        Message msg = Message.obtain();
        msg.what = what;
        // obj gets the response's message text, whereas obtainPayAltMessage below puts its data
        // there; a null info throws NullPointerException.
        msg.obj = info.getMessage();
        return msg;
    }

    /**
     * 生成PayResult msg
     */
    public static Message obtainPayAltMessage(int what, ResponseInfo info) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = info.getData();
        return msg;
    }

    /**
     * 生成一个携带实体对象的Message对象
     *
     * @param info 解析数据成功后生成的数据对象
     */
    public static Message obtainEntityMessage(int what, ResponseInfo info) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = info;
        return msg;
    }

    /**
     * 生成错误消息，异常没有描述时使用传入的错误文本
     */
    public static Message obtainErrorMessage(int what, Exception e, String error) {
        Message msg = Message.obtain();
        msg.what = what;
        // e must not be null; when its message is null, as with a bare new IOException(), the
        // caller's fallback text is used instead.
        if (e.getMessage() != null) {
            msg.obj = e.getMessage();
        } else {
            msg.obj = error;
        }
        return msg;
    }
}
