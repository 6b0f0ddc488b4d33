/*
 * Fragment that inflates whole_fragment and returns false from isUseTitle; its initViews and
 * initDatas are empty, so it binds no views and loads nothing.
 */
package com.example.haitao.fdc.ui.fragment.minecollectfragment;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;

//全部
public class WholeFragment extends FragBase {

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.whole_fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {


    }
}
