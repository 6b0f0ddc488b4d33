/*
 * Shows inspection orders as three swipeable pages under a fixed tab strip, with a back icon that
 * closes the screen. setRootView supplies the layout id. initViews binds the views and wires the
 * pager to the tabs. initDatas then uses those bound fields, so it must run after initViews.
 */
package com.example.haitao.fdc.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.order.adapter.InspectionOrderFragmentAdapter;

public class InspectionOrderListActivity extends ActBase {

    /**
     * These fields are package-private because InspectionOrderListActivity$$ViewInjector assigns
     * them directly.
     */
    @InjectView(R.id.i_title_ivback)
    ImageView mivback;

    @InjectView(R.id.i_title_tvtitle)
    TextView mtvtitle;

    @InjectView(R.id.tl_state)
    TabLayout mtl_state;

    @InjectView(R.id.vp_list)
    ViewPager mvp_list;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_inspectionorderlist;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        InspectionOrderFragmentAdapter adapter = new InspectionOrderFragmentAdapter(getSupportFragmentManager());
        mvp_list.setAdapter(adapter);
        // Creates one tab per adapter page, titled by getPageTitle, and keeps the selected tab and
        // the selected page in sync.
        mtl_state.setupWithViewPager(mvp_list);
        mtl_state.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void initDatas() {
        mivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mtvtitle.setText("检验订单");
    }
}
