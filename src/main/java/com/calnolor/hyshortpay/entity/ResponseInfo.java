/*
 * Immutable gateway reply holding an error flag, a code, a message and an untyped payload. data is
 * an Object, so the caller must cast it to the entity it expects.
 */
package com.calnolor.hyshortpay.entity;

/**
 * 支付网关的应答：失败标记、返回码、失败提示和成功时的数据实体。
 * SDK 各调用处在 hasError() 为 true 时走失败分支，成功时再从 getData() 取实体。
 */
public class ResponseInfo {

    private boolean error;
    private int code;
    private String message;
    private Object data;

    public ResponseInfo(boolean error, int code, String message, Object data) {
        this.error = error;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean hasError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so this log text depends on that entity's
        // toString.
        return "ResponseInfo{error=" + error + ", code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
