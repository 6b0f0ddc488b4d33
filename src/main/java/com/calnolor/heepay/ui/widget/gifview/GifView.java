/*
 * Plays an animated GIF by decoding a raw resource into a Movie and redrawing it again and again.
 * setGifImage records a start time and requests a new layout, so onMeasure sizes the view to the
 * movie's frame. Each onDraw then picks the frame from the time elapsed since that start and
 * schedules the next redraw.
 */
package com.calnolor.heepay.ui.widget.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 GIF 资源的 View（欢迎页的加载动画）
 */
public class GifView extends View {

    private Movie movie;
    /**
     * Uptime in milliseconds when the current movie was set; onDraw measures the playback position
     * from it.
     */
    private long start;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        start = SystemClock.uptimeMillis();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Ignores the parent's measure specs and uses the movie's own pixel size.
            setMeasuredDimension(movie.width(), movie.height());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int duration = movie.duration();
        // Elapsed time wraps modulo the duration so playback loops; e.g. 2500 ms elapsed on a 1000
        // ms GIF shows the frame at 500 ms. A zero duration (a still image) always shows time 0.
        movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        movie.draw(canvas, 0, 0);
        if (duration > 0) {
            // A 40 ms delay gives about 25 redraws a second; a still image is not redrawn.
            postInvalidateDelayed(40);
        }
    }
}
