/*
 * Fragment that inflates tuan_fragment and returns false from isUseTitle; its initViews and
 * initDatas are empty, so it binds no views and loads nothing.
 */
package com.example.haitao.fdc.ui.fragment.minecollectfragment;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;

//拼团
public class TuanFragment extends FragBase {
    @Override
    public int setRootView() {
        return R.layout.tuan_fragment;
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
