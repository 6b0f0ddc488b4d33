/*
 * Callback for a confirmed dialog, passing the request code and a Bundle with what was entered.
 */
package com.calnolor.hyshortpay.ui.dialog.listener;

import android.os.Bundle;

/**
 * 对话框确认后把输入结果交给宿主
 */
public interface DialogCallback {
    void onDialogResult(int requestCode, Bundle result);
}
