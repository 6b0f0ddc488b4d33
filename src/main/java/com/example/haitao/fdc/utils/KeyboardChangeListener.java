package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：比较界面根布局的高度与可见区域的底边，
 * 差值超过根布局高度的 1/4 视为键盘弹出。用完调用 destroy() 解除监听。
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The activity's content view, whose view tree observer the listener is registered with.
     */
    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    /**
     * The last reported state, so that the callback fires only on a change, not on every layout
     * pass.
     */
    private boolean mShowing;

    public interface KeyBoardListener {
        /**
         * @param isShow         键盘是否弹出
         * @param keyboardHeight 键盘高度（px），收起时为 0
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        // Registered straight away in the constructor, so destroy must be called later to remove
        // it.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        View root = mContentView.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Root height minus the bottom of the visible frame, clamped at 0: a root of 1920 px with
        // a visible bottom of 1100 gives 820.
        int keyboardHeight = Math.max(0, root.getHeight() - visible.bottom);
        // A gap above a quarter of the root height counts as a keyboard: 820 > 480 does, while a
        // 120 px gap from a navigation bar does not.
        boolean show = keyboardHeight > root.getHeight() / 4;
        if (show != mShowing) {
            mShowing = show;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }

    public void destroy() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mKeyBoardListener = null;
    }
}
