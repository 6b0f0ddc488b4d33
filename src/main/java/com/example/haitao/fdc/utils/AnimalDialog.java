/*
 * Builds and shows a title-less dialog from a given layout, filling a title and an HTML-formatted
 * body and closing on the OK button. The scale-in animation it plays is shared with
 * AnimalDialogNOText.
 */
package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.example.haitao.fdc.R;

/**
 * 带缩放动画弹出的说明对话框：标题 + 一段 HTML 文字 + 确定按钮
 */
public class AnimalDialog {
    private final Activity mActivity;

    public AnimalDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param layoutId 对话框布局（含 tv_ani_title、tv_ani_content、tv_ani_ok）
     * @param textId   正文（HTML 格式的字符串资源）
     * @param title    标题
     */
    public void show(int layoutId, int textId, String title) {
        final Dialog dialog = new Dialog(mActivity);
        // Has to come before setContentView, because window features can't be changed once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, layoutId, null);
        ((TextView) view.findViewById(R.id.tv_ani_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_ani_content)).setText(Html.fromHtml(mActivity.getString(textId)));
        view.findViewById(R.id.tv_ani_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // Started after show so the view is already attached to the dialog window when the
        // animation runs.
        view.startAnimation(popIn());
    }

    /**
     * Grows the view from 30% to full size around its centre over 300 ms; package-private so
     * AnimalDialogNOText can reuse it.
     */
    static ScaleAnimation popIn() {
        ScaleAnimation animation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }
}
