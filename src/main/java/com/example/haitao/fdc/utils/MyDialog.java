/*
 * Bottom-docked, full-width dialog with take-photo, album and cancel actions, built through
 * Builder, which forwards each tap to a MyDialogOnclick.
 */
package com.example.haitao.fdc.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.haitao.fdc.R;

/**
 * 选图片对话框（底部）：拍照 / 从相册选择 / 取消
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public interface MyDialogOnclick {
        void takePic();

        void albumSelect();

        void cancel();
    }

    public static class Builder {
        private final Context context;
        private final boolean cancelable;
        /**
         * Read when a row is tapped, not when create runs, so whatever was set last is the one
         * called.
         */
        private MyDialogOnclick onclick;

        /**
         * @param cancelable 能否按返回键或点外面关闭
         */
        public Builder(Context context, boolean cancelable) {
            this.context = context;
            this.cancelable = cancelable;
        }

        /**
         * create 之后设置也有效：点击时才读取
         */
        public void setOnClick(MyDialogOnclick onclick) {
            this.onclick = onclick;
        }

        public MyDialog create() {
            MyDialog dialog = new MyDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(context, R.layout.my_dialog, null);
            view.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rows don't dismiss the dialog; the callbacks have to close it
                    // themselves.
                    onclick.takePic();
                }
            });
            view.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclick.albumSelect();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclick.cancel();
                }
            });
            dialog.setContentView(view);
            // The same flag governs both the back key and taps outside the dialog.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            // Applied after setContentView, so the window lies at the bottom and spans the full
            // width with the height of its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
