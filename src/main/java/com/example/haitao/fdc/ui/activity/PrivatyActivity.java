/*
 * Shows the privacy-protection page under ActBase's shared title bar, titled "隐私保护", and closes
 * when the title back view is tapped.
 */
package com.example.haitao.fdc.ui.activity;

import android.view.View;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;

//隐私保护
public class PrivatyActivity extends ActBase implements View.OnClickListener {
    @Override
    public int setRootView() {
        return R.layout.privaty_activity;
    }

    @Override
    public void initViews() {
        setTitleCenterText("隐私保护");
        setTitleLeftLis(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean isUseTitle() {
        return true;
    }
    @Override
    public void onClick(View v) {
        // Only the title back view is handled. Other ids do nothing.
        switch (v.getId()){
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
