/*
 * Result callback: success gets the raw response string, error gets a message and a code.
 */
package com.example.haitao.fdc.utils;

public interface GetTClass {
    void success(String tClass);
    void error(String msg,int code);
}
