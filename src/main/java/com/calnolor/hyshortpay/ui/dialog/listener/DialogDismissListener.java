/*
 * Notified with the request code when a dialog is cancelled instead of confirmed.
 */
package com.calnolor.hyshortpay.ui.dialog.listener;

/**
 * 对话框取消
 */
public interface DialogDismissListener {
    void onDialogCancelled(int requestCode);
}
