/*
 * Wraps ViewPropertyAnimator for fade and horizontal slide effects. The hide methods set GONE only
 * in the end action, so the view keeps its place in the layout until the animation ends. The show
 * methods make the view VISIBLE first and animate from a fixed start value.
 */
package com.calnolor.hyshortpay.utils;

import android.view.View;

/**
 * 列表项按钮的显示/隐藏动画
 */
public class AnimationHelper {

    /** 淡出后隐藏 */
    public void hideView(final View view, int duration, int delay) {
        view.animate().alpha(0f).setDuration(duration).setStartDelay(delay).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }

    /** 显示后淡入 */
    public void showView(View view, int duration, int delay) {
        // Alpha goes to 0 before showing, so the view does not flash at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay);
    }

    /** 从右侧滑入 */
    public void animateIn(View view, long duration, long delay) {
        // Starts one view width to the right; a view not yet laid out has width 0, so no slide is
        // seen.
        view.setTranslationX(view.getWidth());
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0f).setDuration(duration).setStartDelay(delay);
    }

    /** 向右滑出后隐藏 */
    public void animateOut(final View view, long duration, long delay) {
        view.animate().translationX(view.getWidth()).setDuration(duration).setStartDelay(delay).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
