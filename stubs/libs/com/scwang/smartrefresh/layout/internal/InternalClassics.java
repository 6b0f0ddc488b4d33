/*
 * Part of the small replacement of the SmartRefreshLayout library
 * (com.scwang.smartrefresh.layout), which no registry serves; written from the app's callers.
 * The shared body of the classic header and footer: a line of text and a spinner.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class InternalClassics extends RelativeLayout {

    public static final int PULLING = 0;
    public static final int RELEASE = 1;
    public static final int WORKING = 2;

    protected final ProgressBar mProgress;
    private final TextView mTitle;
    private final String[] mTexts;

    /**
     * @param texts the words shown while pulling, when releasing would start, and while working
     */
    protected InternalClassics(Context context, String... texts) {
        super(context);
        mTexts = texts;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mProgress = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        row.addView(mProgress, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextColor(0xff666666);
        row.addView(mTitle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
        setState(PULLING);
    }

    public void setState(int state) {
        mTitle.setText(mTexts[state]);
        // Nothing is shown beside the text while pulling, unlike the library's classic header and
        // footer, which show an arrow there.
        mProgress.setVisibility(state == WORKING ? View.VISIBLE : View.GONE);
    }
}
