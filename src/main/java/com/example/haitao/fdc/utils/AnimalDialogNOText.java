/*
 * Shows a title-less dialog holding one image from a given layout, popping in with AnimalDialog's
 * scale animation and closing when the image is tapped.
 */
package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.haitao.fdc.R;

/**
 * 带缩放动画弹出的图片对话框（新手引导），点图片关闭
 */
public class AnimalDialogNOText {
    private final Activity mActivity;

    public AnimalDialogNOText(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param layoutId 对话框布局（含 iv_ani_img）
     * @param imageId  要显示的图片
     */
    public void show(int layoutId, int imageId) {
        final Dialog dialog = new Dialog(mActivity);
        // Must run before setContentView below, because window features can't be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, layoutId, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_ani_img);
        image.setImageResource(imageId);
        // The image is the only in-dialog control that closes it; the dialog's default back-key
        // cancel behaviour is left unchanged.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // Run after show so the view is attached when the animation starts.
        view.startAnimation(AnimalDialog.popIn());
    }
}
