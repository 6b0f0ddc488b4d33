/*
 * Hosts one DaYangFragment in the fram container, built with the number from the page extra (0
 * when absent); initDatas adds it under the tag ShopFragment.
 */
package com.example.haitao.fdc.ui.activity;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.ui.fragment.shopfragment.DaYangFragment;

public class ShopCarActivity extends ActBase {

    @Override
    public int setRootView() {
        return R.layout.activity_shop_car;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {


    }

    @Override
    public void initDatas() {
        int i = getIntent().getIntExtra("page", 0);
        addFrag(R.id.fram, DaYangFragment.newInstance(i), "ShopFragment");
    }
}
