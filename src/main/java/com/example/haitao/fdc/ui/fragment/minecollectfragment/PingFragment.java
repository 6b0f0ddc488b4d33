/*
 * Fragment that inflates ping_fragment and returns false from isUseTitle; its initViews and
 * initDatas are empty, so it binds no views and loads nothing.
 */
package com.example.haitao.fdc.ui.fragment.minecollectfragment;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;

//评价
public class PingFragment extends FragBase {
    @Override
    public int setRootView() {
        return R.layout.ping_fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {

    }
    @Override
    public boolean isUseTitle() {
        return false;
    }
}
