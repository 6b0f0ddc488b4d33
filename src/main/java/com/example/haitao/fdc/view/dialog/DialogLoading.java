/*
 * Loading dialog with a fixed theme; its layout is inflated in onCreate, and the loader view is
 * made visible only when the style passed to the constructor is 11.
 */
package com.example.haitao.fdc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.haitao.fdc.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class DialogLoading extends Dialog {
    private Context context;
    MKLoader loading_11;
    int style;

    public DialogLoading(Context context,int style) {
        super(context, R.style.DialogLoaDing);
        this.context = context;
        this.style = style;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        loading_11 = (MKLoader) findViewById(R.id.loading_11);
        // Any other style leaves the loader at whatever visibility the layout gives it.
        if (style == 11){
            loading_11.setVisibility(View.VISIBLE);
        }
    }

}
