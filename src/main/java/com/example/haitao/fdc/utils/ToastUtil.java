/*
 * Shows non-null text as a short toast through App.mInstance and returns the same text unchanged.
 */
package com.example.haitao.fdc.utils;

import android.widget.Toast;

import com.example.haitao.fdc.App;

public class ToastUtil{
    public static String To(String text){
        if (text != null){
            Toast.makeText(App.mInstance,text,Toast.LENGTH_SHORT).show();
        }
        return text;
    }
}
