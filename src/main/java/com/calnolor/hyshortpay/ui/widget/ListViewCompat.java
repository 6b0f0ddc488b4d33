/*
 * On each touch it first lets the row under the finger scroll itself, then decides whether the
 * gesture is a horizontal slide. Once it is, the list gets only cancel events until the next
 * finger down.
 */
package com.calnolor.hyshortpay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行是 SlideView 的列表：触摸先交给按下的那一行左右滑动，列表自己照常处理点击和上下滚动；
 * 把行滑动了的触摸不算点击
 */
public class ListViewCompat extends ListView {

    private SlideView focusedItem;
    private boolean sliding;
    private float downX;
    private float downY;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The row is chosen only on ACTION_DOWN, so later events of the same gesture go to
            // that row even after the finger leaves it.
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            // getChildAt takes an index among visible children, hence the offset; e.g. position 12
            // with first visible 10 is child 2.
            View item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            focusedItem = item instanceof SlideView ? (SlideView) item : null;
            sliding = false;
            downX = event.getX();
            downY = event.getY();
        }
        if (focusedItem != null) {
            // Scroll offset before forwarding, so the check below can tell whether the row
            // actually moved.
            int scrollX = focusedItem.getScrollX();
            focusedItem.onRequireTouchEvent(event);
            float dx = Math.abs(event.getX() - downX);
            float dy = Math.abs(event.getY() - downY);
            // A gesture counts as sliding only if the row scrolled, the move is more horizontal
            // than vertical, and it passed the touch slop. The |= keeps it true until the next
            // ACTION_DOWN.
            sliding |= focusedItem.getScrollX() != scrollX && dx > dy
                    && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (sliding) {
            // 列表只收到取消，不把这次滑动当成点击行
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
