/*
 * Shows a four-tab order screen: four child fragments sit in a ViewPager, and four text tabs above
 * it select them. A red cursor image slides under the selected tab. initViews must run before
 * initDatas, because initDatas reads the tab views and the pager that initViews looks up. The
 * inner adapter both supplies the pages and listens for page changes. On each selection it moves
 * the cursor and recolors the tabs, using the shared currentIndex, offset and pWidth fields.
 */
package com.example.haitao.fdc.ui.fragment;

import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.ui.activity.PerActivity.Oreder1;
import com.example.haitao.fdc.ui.activity.PerActivity.Oreder2;
import com.example.haitao.fdc.ui.activity.PerActivity.Oreder3;
import com.example.haitao.fdc.ui.activity.PerActivity.Oreder4;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:订单界面
 */
public class OrderFragment extends FragBase implements View.OnClickListener {

    private LinearLayout ll1;
    private FrameLayout fl;
    private TextView title;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    /**
     * Underline image whose slide animation marks the selected tab.
     */
    private ImageView cursor;
    private ViewPager vp;
    private List<TextView> mTextViews;
    private MyPagerAdapter mAdapter;
    /**
     * Tab the cursor currently sits under; it is the start point of the next slide animation.
     */
    private int currentIndex;
    private int pWidth;
    /**
     * Left margin that centers the cursor inside one quarter of the screen width.
     */
    private int offset;
    private List<FragBase> mMList;
    /**
     * Tab index requested by a click; it is 0 until a tab is clicked, so initDatas highlights the
     * first tab.
     */
    private int page;
    Oreder1 mOreder1 = new Oreder1();
    Oreder2 mOreder2 = new Oreder2();
    Oreder3 mOreder3 = new Oreder3();
    Oreder4 mOreder4 = new Oreder4();

    @Override
    public void initViews() {
        ((TextView) mRootView.findViewById(R.id.i_iti_title_tvtitle)).setText("我的订单");
        // The built-in title bar is used for its text only, so back and more are hidden.
        mRootView.findViewById(R.id.i_iti_title_ivback).setVisibility(View.GONE);
        mRootView.findViewById(R.id.i_iti_title_ivmore).setVisibility(View.GONE);

        title = mRootView.findViewById(R.id.title);
        ll1 = mRootView.findViewById(R.id.ll1);
        fl = mRootView.findViewById(R.id.fl);
        cursor = mRootView.findViewById(R.id.cursor);
        tv1 = mRootView.findViewById(R.id.tv1);
        tv2 = mRootView.findViewById(R.id.tv2);
        tv3 = mRootView.findViewById(R.id.tv3);
        tv4 = mRootView.findViewById(R.id.tv4);
        vp =mRootView.findViewById(R.id.vp);
        // Each tab routes its click to onClick, which maps it to a page index.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        mMList = new ArrayList<>();
        mMList.add(mOreder1);
        mMList.add(mOreder2);
        mMList.add(mOreder3);
        mMList.add(mOreder4);
        mTextViews = new ArrayList<>();
        mTextViews.add(tv1);
        mTextViews.add(tv2);
        mTextViews.add(tv3);
        mTextViews.add(tv4);
        // The same adapter object serves as the pager's page source and as its page-change
        // listener.
        mAdapter = new MyPagerAdapter(mFragmentManager, mMList);
        vp.setAdapter(mAdapter);
        vp.setOnPageChangeListener(mAdapter);
        LogUtil.e("订单" + page);
        mTextViews.get(page).setTextColor(-3261126);
        pWidth = BitmapFactory.decodeResource(getResources(), R.drawable.reds).getWidth();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Worked example: a 1080 px wide screen gives 270 px per tab; with a 100 px cursor, offset
        // = (270 - 100) / 2 = 85.
        offset = (screenWidth / 4 - pWidth) / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(offset, 0, 0, 0);

        cursor.setLayoutParams(params);
        // Distance between cursor positions for neighbouring tabs: 2 * 85 + 100 = 270 px, exactly
        // one quarter of the screen.
        float i = offset * 2 + pWidth;
        // Slides from the current tab's position to tab 0; currentIndex is 0 on first setup, so
        // the cursor simply stays at the left.
        TranslateAnimation animation = new TranslateAnimation(currentIndex * i, i * 0, 0, 0);
        animation.setDuration(301);
        // fillAfter keeps the cursor at the animation's end point instead of snapping back to the
        // margin position.
        animation.setFillAfter(true);
        cursor.startAnimation(animation);
    }

    /**
     * Gives the tab at position the highlight color and every other tab the plain color; the list
     * order matches the page order.
     */
    public void setTvColor(int position) {
        for (int i = 0; i < mTextViews.size(); i++) {
            if (i == position) {
                mTextViews.get(i).setTextColor(-911360);
            } else {
                mTextViews.get(i).setTextColor(-10197916);
            }
        }
    }

    /**
     * Serves the four order fragments by index and moves the cursor when the pager settles on a
     * new page.
     */
    class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {


        private List<FragBase> mList;

        public MyPagerAdapter(FragmentManager fm, List<FragBase> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            float i = offset * 2 + pWidth;
            // The animation is built from the old currentIndex before that index is updated. For
            // example, going from tab 1 to tab 3 slides from 270 to 810 px.
            TranslateAnimation animation = new TranslateAnimation(currentIndex * i, i * position, 0, 0);
            currentIndex = position;
            animation.setDuration(301);
            animation.setFillAfter(true);
            cursor.startAnimation(animation);
            setTvColor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_order;
    }

    @Override
    public void onClick(View view) {
        // Only the four tab ids set page; any other id leaves page at its last value, so the pager
        // is asked to show that same page again.
        switch (view.getId()) {
            case R.id.tv_title_back:
                break;
            case R.id.ib_information:
                GlobalParams.TO_CHAT = true;
                goToActivity(MainActivity.class);
                break;
            case R.id.tv1:
                page = 0;
                break;
            case R.id.tv2:
                page = 1;
                break;
            case R.id.tv3:
                page = 2;
                break;
            case R.id.tv4:
                page = 3;
                break;
        }
        if (page != -1) {
            // Changing the current item makes the pager call onPageSelected, which moves the
            // cursor and recolors the tabs.
            vp.setCurrentItem(page);
        }
    }
}
