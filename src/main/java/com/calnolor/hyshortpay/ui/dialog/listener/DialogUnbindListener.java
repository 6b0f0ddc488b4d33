/*
 * Notified with the request code when the dialog's neutral unbind button is pressed.
 */
package com.calnolor.hyshortpay.ui.dialog.listener;

/**
 * 对话框中性按钮：解绑
 */
public interface DialogUnbindListener {
    void onUnbind(int requestCode);
}
