/*
 * Shows a two-tab booking screen whose tabs and ViewPager stay in step. initViews injects the
 * views, adds the tabs and gives the pager a LaiguanAdapter sized to the tab count. It then links
 * the two both ways: swipes select tabs and taps move pages. After layout, setIndicator reaches
 * into the TabLayout by reflection to give each tab equal width with side margins. A RESULT_OK
 * arriving in onActivityResult swaps in a new adapter and moves to the second tab.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.pageradapter.LaiguanAdapter;
import com.example.haitao.fdc.base.ActBase;

import java.lang.reflect.Field;

public class LaiguanActivity extends ActBase {
    @InjectView(R.id.tab_layout)
    TabLayout tab_layout;
    @InjectView(R.id.pager)
    ViewPager pager;
    /**
     * Static, so one adapter instance is shared by every LaiguanActivity instance; initViews and
     * onActivityResult both replace it.
     */
    private static LaiguanAdapter adapter;
    Context context;
    @Override
    public void initViews() {
        // Must run before any use of tab_layout or pager, which stay null until injection.
        ButterKnife.inject(this);
        context=this;
        setTitleCenterText("来馆预约");
        setTitleLeftLis(new View.OnClickListener(){//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab order fixes page positions: 0 is "未预约" (not yet booked) and 1 is "已预约" (booked), the
        // page onActivityResult jumps to.
        tab_layout.addTab(tab_layout.newTab().setText("未预约"));
        tab_layout.addTab(tab_layout.newTab().setText("已预约"));
        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);//自适应宽度

        // The page count comes from the tabs, so adding a tab above also adds a page.
        adapter = new LaiguanAdapter(getSupportFragmentManager(), tab_layout.getTabCount());
        pager.setAdapter(adapter);
        // Swiping the pager selects the matching tab; the OnTabSelectedListener below does the
        // reverse.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));

        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posted so setIndicator runs after the TabLayout has been attached and laid out with its
        // tab views in place.
        tab_layout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tab_layout,60,60);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is what LjyyActivity sets after a successful booking; any other result leaves
        // the current pages as they are.
        if(resultCode == Activity.RESULT_OK){
            adapter=null;
            // A new adapter makes the pager build its pages again, so they reload their contents.
            adapter = new LaiguanAdapter(getSupportFragmentManager(), tab_layout.getTabCount());
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
            tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Lands on position 1, the "已预约" tab.
            pager.setCurrentItem(1);

        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public int setRootView() {
        return R.layout.activity_laiguan;
    }




    /**
     * 通过反射修改下划线的宽
     * @param leftDip 左边距
     * @param rightDip 右边距
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private field slidingTabIndicator of the support TabLayout (28.0.0), so this
        // depends on that field name in the library.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dip to pixels with the system display density: for example, 60 dip at a density
        // of 2.0 gives 120 px for each side.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs. The margins then
            // narrow each tab view, and with it the indicator drawn under it, by left plus right
            // pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
