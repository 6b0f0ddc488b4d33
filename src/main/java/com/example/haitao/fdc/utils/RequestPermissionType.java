/*
 * Holds the request code used when asking for the phone-call permission.
 */
package com.example.haitao.fdc.utils;

public interface RequestPermissionType {
    //调用电话
    int REQUEST_CODE_ASK_CALL_PHONE = 100;

}
