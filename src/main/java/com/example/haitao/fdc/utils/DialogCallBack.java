/*
 * Two-method callback that DialogUtil.showAlert calls, passing the clicked dialog.
 */
package com.example.haitao.fdc.utils;

import android.content.DialogInterface;

public interface DialogCallBack {
    void ok(DialogInterface dialog);

    void no(DialogInterface dialog);
}
