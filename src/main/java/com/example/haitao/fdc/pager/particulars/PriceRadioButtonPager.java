/*
 * BasePager subclass whose initView returns null, so it supplies no page view of its own.
 */
package com.example.haitao.fdc.pager.particulars;

import android.content.Context;
import android.view.View;

import com.example.haitao.fdc.base.BasePager;

public class PriceRadioButtonPager extends BasePager {
    public PriceRadioButtonPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        return null;
    }
}
