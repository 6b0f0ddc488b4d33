package com.calnolor.hyshortpay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 行是 SlideView 的列表：触摸先交给按下的那一行左右滑动，列表自己照常处理点击和上下滚动
 */
public class ListViewCompat extends ListView {

    private SlideView focusedItem;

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
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            View item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            focusedItem = item instanceof SlideView ? (SlideView) item : null;
        }
        if (focusedItem != null) {
            focusedItem.onRequireTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
