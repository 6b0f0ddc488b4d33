/*
 * A TextView with only the three standard constructors, each passing straight to TextView, so it
 * behaves like TextView and can be inflated from XML.
 */
package com.calnolor.hyshortpay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * SDK 页面里显示商品、银行和提示文字的 TextView
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
