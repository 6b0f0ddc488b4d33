/*
 * Shows the activity_takebackstyle layout without the base title bar; initViews and initDatas are
 * empty, so the screen has no behavior.
 */
package com.example.haitao.fdc.lookforclothnew;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;

public class TakeBackStyleActivity extends ActBase {
    @Override public boolean isUseTitle() {
        return false;
    }

    @Override public int setRootView() {
        return R.layout.activity_takebackstyle;
    }

    @Override public void initViews() {

    }

    @Override public void initDatas() {

    }
}
