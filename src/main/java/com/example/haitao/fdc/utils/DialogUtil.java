/*
 * Builds a two-button AlertDialog, shows it at once, and sends each button click to the matching
 * DialogCallBack method.
 */
package com.example.haitao.fdc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * 显示对话框：积极按钮显示 no 文字并回调 no，消极按钮显示 ok 文字并回调 ok
     */
    public static void showAlert(Context context, String title,
                                 String message, String ok, String no, boolean cancel,
                                 final DialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title becomes an empty string, while a null message is simply not set.
        if(null == title)
            builder.setTitle("");
        else
            builder.setTitle(title);
        if(null != message)
            builder.setMessage(message);
        // When cancel is false, the back key does not dismiss the dialog, so the user must press a
        // button.
        builder.setCancelable(cancel);
        builder.setPositiveButton(no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.no(dialog);
            }
        });
        builder.setNegativeButton(ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.ok(dialog);
            }
        });
        // show() creates and displays the dialog in one call; callBack is only invoked later, when
        // a button is clicked.
        builder.show();
    }
}
