/*
 * Turns raw AppBarLayout offsets into three states and reports only changes of state.
 */
package com.example.haitao.fdc.utils;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 的展开/折叠状态监听：只在状态变化时回调 onStateChanged。
 * 完全展开为 EXPANDED，完全折叠为 COLLAPSED，介于两者之间为 IDLE。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first offset of 0 reports EXPANDED, while a first offset partway
     * through reports nothing.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
