/*
 * Stands in for SmartRefreshLayout of the SmartRefreshLayout library
 * (com.scwang.smartrefresh.layout), which no registry serves: a small replacement written from
 * the app's callers, over the framework's ViewGroup.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling down while the content is at its top shows the header and,
 * once released past the header's height, calls onRefresh; pulling up while the content is at its
 * end does the same with the footer and onLoadMore. The header or footer stays out until
 * finishRefresh / finishLoadMore (extra calls do nothing).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int mTouchSlop;
    private final int mExtraHeight;
    private InternalClassics mHeader;
    private InternalClassics mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private int mState = IDLE;
    /** How far the content is moved: down (>0) shows the header, up (<0) the footer. */
    private int mOffset;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mExtraHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    public void setRefreshHeader(ClassicsHeader header) {
        removeView(mHeader);
        mHeader = header;
        addView(header);
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        removeView(mFooter);
        mFooter = footer;
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Shows the header and calls onRefresh, as a pull would.
     *
     * @return false when refresh is off or a refresh or load is already running
     */
    public boolean autoRefresh() {
        if (mState != IDLE || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    public void finishRefresh() {
        if (mState == REFRESHING) {
            reset();
        }
    }

    public void finishLoadMore() {
        if (mState == LOADING) {
            reset();
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.setState(InternalClassics.WORKING);
        moveContent(mExtraHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        mFooter.setState(InternalClassics.WORKING);
        moveContent(-mExtraHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    private void reset() {
        mState = IDLE;
        mHeader.setState(InternalClassics.PULLING);
        mFooter.setState(InternalClassics.PULLING);
        moveContent(0);
    }

    /**
     * The offset changes in one jump and the layout is simply redone, unlike the library, which
     * scrolls the header or footer back and forth with an animation.
     */
    private void moveContent(int offset) {
        mOffset = offset;
        requestLayout();
        invalidate();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** Starts a pull when the move goes past the touch slop and the content cannot scroll that way. */
    private boolean startPull(float dy) {
        View content = content();
        if (mState != IDLE || content == null) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null
                && !content.canScrollVertically(1)) {
            // Loading more starts only after a pull past the end, unlike the library, which by
            // default also starts it when the content is scrolled to its end.
            mState = PULL_UP;
        }
        return mState != IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - mDownY);
            default:
                return mState == PULL_DOWN || mState == PULL_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startPull(dy);
                // 拖动距离减半，头/尾跟着内容移动
                if (mState == PULL_DOWN) {
                    moveContent(Math.max(0, (int) (dy / 2)));
                    mHeader.setState(mOffset >= mExtraHeight ? InternalClassics.RELEASE : InternalClassics.PULLING);
                } else if (mState == PULL_UP) {
                    moveContent(Math.min(0, (int) (dy / 2)));
                    mFooter.setState(-mOffset >= mExtraHeight ? InternalClassics.RELEASE : InternalClassics.PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == PULL_DOWN && mOffset >= mExtraHeight) {
                    startRefresh();
                } else if (mState == PULL_UP && -mOffset >= mExtraHeight) {
                    startLoadMore();
                } else if (mState == PULL_DOWN || mState == PULL_UP) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int w = getPaddingLeft() + getPaddingRight();
        int h = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w += content.getMeasuredWidth();
            h += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        int extraWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int extraHeight = MeasureSpec.makeMeasureSpec(mExtraHeight, MeasureSpec.EXACTLY);
        mHeader.measure(extraWidth, extraHeight);
        mFooter.measure(extraWidth, extraHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            int top = getPaddingTop() + mOffset;
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(),
                    top + content.getMeasuredHeight());
        }
        // 头在内容之上，尾在内容之下，超出本布局的部分被裁掉
        mHeader.layout(0, mOffset - mExtraHeight, width, mOffset);
        mFooter.layout(0, height + mOffset, width, height + mOffset + mExtraHeight);
    }
}
