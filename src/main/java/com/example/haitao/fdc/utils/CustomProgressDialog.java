/*
 * Factory methods for a loading dialog and a two-button prompt dialog, both created unshown and
 * not dismissed by touches outside, plus a null-safe dismiss helper.
 */
package com.example.haitao.fdc.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.haitao.fdc.R;

/**
 * 加载中对话框和加载失败提示对话框
 */
public class CustomProgressDialog {
    /**
     * 供页面共用的加载对话框
     */
    public static Dialog progressDialog;

    /**
     * 带转圈动画和文字的加载对话框（未显示）
     */
    public static Dialog getProgressDialogFramAni(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.custom_progress_dialog, null);
        ((TextView) view.findViewById(R.id.tv_progress_msg)).setText(message);
        dialog.setContentView(view);
        // Outside taps don't close it, so it stays up until code dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 提示对话框（未显示）：文字 + 确定 / 取消，按钮只调用传入的监听
     */
    public static Dialog getPromptDialog(Context context, String message,
                                         View.OnClickListener okListener, View.OnClickListener cancelListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.custom_prompt_dialog, null);
        ((TextView) view.findViewById(R.id.tv_prompt_msg)).setText(message);
        // The buttons don't dismiss the dialog themselves; the listeners passed in must do it if
        // wanted.
        view.findViewById(R.id.btn_prompt_ok).setOnClickListener(okListener);
        view.findViewById(R.id.btn_prompt_cancel).setOnClickListener(cancelListener);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Does nothing for null or a dialog already hidden, so it can be called without checking state
     * first.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
