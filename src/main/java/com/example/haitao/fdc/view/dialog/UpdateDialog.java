/*
 * Shows the version number from the given InfoEntity and offers two buttons. Both dismiss; the
 * confirm button then asks the system to view this package's page in a store app.
 */
package com.example.haitao.fdc.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.GenXingBean;

/**
 * 版本更新对话框：立即更新打开应用市场的本应用页面，以后再说关闭
 */
public class UpdateDialog extends Dialog {
    private final Activity mActivity;
    private final GenXingBean.InfoEntity mInfo;

    public UpdateDialog(Activity activity, GenXingBean.InfoEntity info) {
        super(activity);
        mActivity = activity;
        mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ((TextView) findViewById(R.id.tv_update_content)).setText("发现新版本（" + mInfo.getNumber() + "），是否更新？");
        findViewById(R.id.btn_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is gone whether or not a store can be opened.
                dismiss();
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + mActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // With no app handling the market scheme, startActivity throws
                    // ActivityNotFoundException; this toast reports it instead of crashing.
                    Toast.makeText(mActivity, "未找到应用市场", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
