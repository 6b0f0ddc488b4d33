/*
 * Lays the row content out at full width and the holder just past its right edge, then reveals the
 * holder by scrolling the whole group left. ListViewCompat forwards touches to
 * onRequireTouchEvent, which follows the finger while moving and snaps fully open or closed on
 * release. Each state is reported to the listener. setContentView must be called before the first
 * measure, since onMeasure and onLayout use content directly.
 */
package com.calnolor.hyshortpay.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.hyshortpay.R;

/**
 * 可左滑的列表行：内容占满整行，左滑露出右侧 id 为 holder 的解绑区
 */
public class SlideView extends ViewGroup {

    /** 滑动状态：收起、滑动中、完全展开 */
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    public interface OnSlideStateChangeListener {
        void onSlideStateChanged(View v, int newState);
    }

    private View content;
    private final View holder;
    private OnSlideStateChangeListener listener;
    private float lastX;

    public SlideView(Context context) {
        super(context);
        // The holder is added first; setContentView inserts the content at index 0 so it comes
        // before the holder.
        holder = LayoutInflater.from(context).inflate(R.layout.heepay_slide_holder, this, false);
        addView(holder);
    }

    public void setContentView(View view) {
        content = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideStateChangeListener listener) {
        this.listener = listener;
    }

    /** 收起，并通知监听者 */
    public void shrink() {
        if (getScrollX() != 0) {
            scrollTo(0, 0);
            notifyState(SLIDE_STATUS_OFF);
        }
    }

    /** 复用行时直接回到收起位置 */
    public void reset() {
        // Unlike shrink, this reports no state to the listener.
        scrollTo(0, 0);
    }

    /** 由 ListViewCompat 转来的触摸 */
    void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Scroll grows as the finger moves left and is clamped to 0 through the holder
                // width; e.g. scroll 20, lastX 100 and x 70 with a 120 px holder give 50.
                int scroll = (int) Math.max(0, Math.min(holder.getWidth(), getScrollX() + lastX - x));
                scrollTo(scroll, 0);
                // Reported on every move event, even when the clamp leaves the scroll unchanged.
                notifyState(SLIDE_STATUS_START_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens if more than half the holder is showing; e.g. with a 120 px holder, 61
                // opens and 60 closes.
                boolean open = getScrollX() > holder.getWidth() / 2;
                scrollTo(open ? holder.getWidth() : 0, 0);
                notifyState(open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                break;
        }
        // Updated for every action, so ACTION_DOWN sets the starting point for the first move.
        lastX = x;
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onSlideStateChanged(this, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        // The holder takes its own width but exactly the content's height, so both line up.
        holder.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, b - t);
        // Placed just right of the visible area, so it shows only while scrollX is positive.
        holder.layout(width, 0, width + holder.getMeasuredWidth(), b - t);
    }
}
