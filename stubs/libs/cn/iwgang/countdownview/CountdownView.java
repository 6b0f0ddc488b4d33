/*
 * Replacement for the iwgang CountdownView, written from the app's callers (AlreadyListAdapter,
 * OrdCenAdap): start(ms) shows the time left as HH:mm:ss and counts it down in real time until
 * it reaches zero; stop() halts it where it is; allShowZero() shows 00:00:00.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    /** SystemClock.elapsedRealtime() at which the time left reaches zero. */
    private long mEndAt;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    /**
     * Countdown attributes in attrs are ignored here; the library reads them to choose the units
     * and suffixes it draws, while this always shows HH:mm:ss.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allShowZero();
    }

    public void start(long millis) {
        stop();
        mEndAt = SystemClock.elapsedRealtime() + millis;
        update();
    }

    public void stop() {
        removeCallbacks(mTick);
    }

    public void allShowZero() {
        setText(format(0));
    }

    private void update() {
        long left = mEndAt - SystemClock.elapsedRealtime();
        if (left <= 0) {
            stop();
            allShowZero();
            return;
        }
        setText(format(left));
        // Next tick when the shown second changes.
        long toNextSecond = left % 1000;
        postDelayed(mTick, toNextSecond == 0 ? 1000 : toNextSecond);
    }

    /** Whole seconds are rounded up, so 1 ms left still shows 00:00:01. */
    private static String format(long millis) {
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
