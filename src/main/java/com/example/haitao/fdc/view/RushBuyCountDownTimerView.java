/*
 * Countdown widget that stores an end instant on the elapsedRealtime clock. Once per second it
 * redraws hours, minutes and seconds as single digits from the time still left. The display is
 * recomputed from the clock rather than decremented, so late ticks cause no drift. Detaching stops
 * the loop, and reattaching a started view resumes it at once.
 */
package com.example.haitao.fdc.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;

/**
 * 抢购倒计时控件：时、分、秒各两位（tv_hour_decade … tv_sec_unit）。
 * addTime(秒) 设置剩余时间，start() 开始每秒刷新，到 0 停止。
 */
public class RushBuyCountDownTimerView extends LinearLayout {

    private final TextView tv_hour_decade;
    private final TextView tv_hour_unit;
    private final TextView tv_min_decade;
    private final TextView tv_min_unit;
    private final TextView tv_sec_decade;
    private final TextView tv_sec_unit;
    /** 倒计时结束的时刻（elapsedRealtime） */
    private long mEnd;
    /**
     * Set by start and never cleared. It tells onAttachedToWindow whether to restart the loop.
     */
    private boolean mStarted;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            show();
            // Reposts only while time remains, so the loop ends by itself after drawing all zeros.
            if (remaining() > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_countdown_timer, this);
        tv_hour_decade = (TextView) findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) findViewById(R.id.tv_sec_unit);
        show();
    }

    /**
     * 设置剩余秒数（负数按 0 算），并立即显示
     */
    public void addTime(int seconds) {
        // elapsedRealtime is unaffected by wall-clock changes. 1000L makes the product long, so
        // large counts cannot overflow int.
        mEnd = SystemClock.elapsedRealtime() + Math.max(seconds, 0) * 1000L;
        show();
    }

    /**
     * 开始倒计时；列表复用时重复调用不会叠加计时
     */
    public void start() {
        mStarted = true;
        removeCallbacks(mTick);
        postDelayed(mTick, 1000);
    }

    private int remaining() {
        // Rounds up: with 1500 ms left it gives (1500 + 999) / 1000 = 2. It reaches 0 only once
        // the end has passed, and max clamps past ends to 0.
        return (int) Math.max(0, (mEnd - SystemClock.elapsedRealtime() + 999) / 1000);
    }

    private void show() {
        int seconds = remaining();
        int hour = seconds / 3600;
        // For 3725 s: hour 1, min 3725 % 3600 / 60 = 2, sec 5, drawn as 0 1, 0 2, 0 5.
        int min = seconds % 3600 / 60;
        int sec = seconds % 60;
        tv_hour_decade.setText(String.valueOf(hour / 10));
        tv_hour_unit.setText(String.valueOf(hour % 10));
        tv_min_decade.setText(String.valueOf(min / 10));
        tv_min_unit.setText(String.valueOf(min % 10));
        tv_sec_decade.setText(String.valueOf(sec / 10));
        tv_sec_unit.setText(String.valueOf(sec % 10));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            removeCallbacks(mTick);
            // post rather than postDelayed, so the digits catch up as soon as the view is back.
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
