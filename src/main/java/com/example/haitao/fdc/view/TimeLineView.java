/*
 * Sizes itself from the node count, spacing and radii given to its setters, then draws a vertical
 * bar through all node centers with circles on top. Measuring and drawing both use the larger
 * radius as the margin above the first node and below the last, so a head larger than the other
 * nodes still fits.
 */
package com.example.haitao.fdc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 物流时间轴：竖直的一条线，线上 count 个节点，节点圆心相距 radiusDistance（px）。
 * 第一个节点（最新的物流信息）用 headRadius 画成高亮色，其余节点用 radius 画成灰色。
 */
public class TimeLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTimelineCount;
    private int mTimelineHeadRadius;
    private int mTimelineRadius;
    private int mTimelineRadiusDistance;
    private int mTimelineWidth;

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimelineCount(int timelineCount) {
        mTimelineCount = timelineCount;
        requestLayout();
    }

    public void setTimelineHeadRadius(int timelineHeadRadius) {
        mTimelineHeadRadius = timelineHeadRadius;
        requestLayout();
    }

    public void setTimelineRadius(int timelineRadius) {
        mTimelineRadius = timelineRadius;
        requestLayout();
    }

    public void setTimelineRadiusDistance(int timelineRadiusDistance) {
        mTimelineRadiusDistance = timelineRadiusDistance;
        requestLayout();
    }

    public void setTimelineWidth(int timelineWidth) {
        mTimelineWidth = timelineWidth;
        // Line width changes only the drawing, not the measured size, so a redraw is enough. The
        // other setters change size and ask for layout.
        invalidate();
    }

    private int maxRadius() {
        return Math.max(mTimelineHeadRadius, mTimelineRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int r = maxRadius();
        int w = 2 * r + getPaddingLeft() + getPaddingRight();
        int h = mTimelineCount <= 0 ? 0
                : (mTimelineCount - 1) * mTimelineRadiusDistance + 2 * r + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTimelineCount <= 0) {
            return;
        }
        int r = maxRadius();
        // Centered in the padded area, so a view laid out wider than measured keeps the axis in
        // the middle.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = getPaddingTop() + r;
        // 时间轴上的线段，从第一个节点连到最后一个节点
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        // The bar is drawn before the circles so the nodes cover its ends. With one node the bar
        // has zero height.
        canvas.drawRect(cx - mTimelineWidth / 2f, top, cx + mTimelineWidth / 2f,
                top + (mTimelineCount - 1) * mTimelineRadiusDistance, mPaint);
        for (int i = 0; i < mTimelineCount; i++) {
            float cy = top + i * mTimelineRadiusDistance;
            if (i == 0) {
                mPaint.setColor(Color.parseColor("#FF5000"));
                canvas.drawCircle(cx, cy, mTimelineHeadRadius, mPaint);
            } else {
                mPaint.setColor(Color.parseColor("#BBBBBB"));
                canvas.drawCircle(cx, cy, mTimelineRadius, mPaint);
            }
        }
    }
}
