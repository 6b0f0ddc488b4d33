/*
 * Fragment that inflates zj_fragment and returns false from isUseTitle; its initViews and
 * initDatas are empty, so it binds no views and loads nothing.
 */
package com.example.haitao.fdc.ui.fragment.minecollectfragment;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;

//正价
public class ZhengJiaFragmemt extends FragBase {
    @Override
    public int setRootView() {
        return R.layout.zj_fragment;
    }

    @Override
    public void initViews() {

    }
    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initDatas() {

    }
}
