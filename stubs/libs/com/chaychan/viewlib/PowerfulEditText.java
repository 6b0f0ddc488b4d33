/*
 * Replacement for the chaychan PowerfulEditText, written from the app's callers
 * (StoreListActivity, StoreSearchActivity): they use it only as an EditText.
 */
package com.chaychan.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Shows no clear button or password show/hide icon, unlike the library's PowerfulEditText.
 */
public class PowerfulEditText extends EditText {

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
