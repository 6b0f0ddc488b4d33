/*
 * Hosts the order pages: a ViewPager of four fragments, four text tabs and a cursor image that
 * slides under the selected tab. initViews finds the views, wires the tab clicks and, when
 * ImmediatelyPayaActivity is the base of a running task, finishes it. initDatas then calls
 * showView, which builds the fragment and tab lists and sets MyPagerAdapter as both adapter and
 * page-change listener. It opens the page given by the "page" intent extra and places the cursor.
 * Afterwards, tab clicks only change the ViewPager item; onPageSelected moves the cursor and
 * recolours the tabs.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PerOrDerActivity extends ActBase implements View.OnClickListener {

    /**
     * Created once as field initialisers; their order in mMList fixes page indexes 0 to 3.
     */
    Oreder1 mOreder1 = new Oreder1();
    Oreder2 mOreder2 = new Oreder2();
    Oreder3 mOreder3 = new Oreder3();
    Oreder4 mOreder4 = new Oreder4();
    private TextView title;
    private LinearLayout ll1;
    private FrameLayout fl;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private ImageView cursor;
    private ViewPager vp;
    private MyPagerAdapter mAdapter;

    /**
     * Left margin that centres the cursor in the first quarter of the screen; also half the gap in
     * the per-tab step width.
     */
    private int offset;//偏移量
    private int pWidth;//小水滴的宽带
    /**
     * Page the cursor currently sits under; each animation starts from currentIndex times the step
     * width.
     */
    private int currentIndex = 0;//当前页面的编号
    /**
     * Page from the last tab click or from the intent extra.
     */
    private int page = 0;//当前页面的编号
    private int page1 = 0;
    private List<FragBase> mMList;
    private List<TextView> mTextViews;

    @Override
    public void initViews() {

        // The boolean result is not used; the call is made only for its side effect of finishing
        // the pay screen.
        isExistMainActivity(ImmediatelyPayaActivity.class);//关闭置顶页面
        title = (TextView) findViewById(R.id.title);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        fl = (FrameLayout) findViewById(R.id.fl);
        cursor = (ImageView) findViewById(R.id.cursor);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        vp = (ViewPager) findViewById(R.id.vp);
        // Only the four tabs get this listener; the back arrow has its own anonymous listener
        // below.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        findViewById(R.id.i_title_ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.i_title_tvtitle)).setText("我的订单");
    }

    /**
     * Resolves the given class to a component and compares it with the base activity of each of up
     * to 10 running tasks from getRunningTasks. Since API 21 that call returns only the caller's
     * own tasks. On the first match it finishes ImmediatelyPayaActivity.instance and returns true.
     * If the intent does not resolve, it returns false without checking tasks.
     */
    private boolean isExistMainActivity(Class<ImmediatelyPayaActivity> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context
                    .ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks
                    (10);//获取从栈顶开始往下查找的10个activity
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {//说明它已经启动了
                    flag = true;
                    // Requires the static instance field to be set whenever a task based on that
                    // activity is found.
                    ImmediatelyPayaActivity.instance.finish();
                    break;//跳出循环
                }
            }
        }
        return flag;
    }

    @Override
    public void initDatas() {
        // Must run after initViews, since showView uses the tab and pager views found there.
        showView();
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_order;
    }

    /**
     * 初始化数据
     */
    private void showView() {
        //添加的到数据源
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

        //初始化viewpager
        mAdapter = new MyPagerAdapter(mFragmentManager, mMList);
        vp.setAdapter(mAdapter);
        vp.setOnPageChangeListener(mAdapter);
        // Defaults to 0; the value must be 0 to 3 because it indexes mTextViews and the pager.
        page1 = getIntent().getIntExtra("page", 0);
        LogUtil.e("订单" + page);
        page = page1;
        vp.setCurrentItem(page1);
        // Colours only the starting tab; later changes go through setTvColor.
        mTextViews.get(page).setTextColor(0xffce3d3a);
        //获取小水滴的宽带
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.reds);
        // The bitmap is decoded only to read its width.
        pWidth = bitmap.getWidth();

        WindowManager windowManager = mSelf.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int screenWidth = metrics.widthPixels;

        // Example: 1080 px wide and a 40 px cursor give (270 - 40) / 2 = 115, so itemWidth below
        // is 115 * 2 + 40 = 270, one quarter of the screen; integer division can lose a pixel.
        offset = (screenWidth / 4 - pWidth) / 2;
        //设置留白
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(offset, 0, 0, 0);
        cursor.setLayoutParams(params);

        int itemWidth = offset * 2 + pWidth;

        // Starts from currentIndex's position and ends under the intent's page, e.g. page 2 with
        // itemWidth 270 ends at 540 px; setFillAfter keeps the cursor there.
        Animation animation = new TranslateAnimation(currentIndex * itemWidth, itemWidth * page1, 0, 0);
        //设置持续事件
        animation.setDuration(301);
        //动画结束后保持位置
        animation.setFillAfter(true);
        //执行动画
        cursor.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only set page; the ViewPager change then triggers onPageSelected, which moves
        // the cursor and recolours the tabs.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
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
            case R.id.ib_information:
                // Sets the global TO_CHAT flag before starting MainActivity, then closes this
                // screen.
                GlobalParams.TO_CHAT = true;//点客服时，跳转到主页面的消息界面
                goToActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
        if (page != -1) {
            vp.setCurrentItem(page);
        }
    }

    /**
     * 选项卡文本的颜色变化
     *
     * @param page 当前页面
     */
    public void setTvColor(int page) {
        // The tab whose index equals page gets the first colour and all others the second; a page
        // outside 0 to 3 leaves every tab in the second colour.
        for (int i = 0; i < mTextViews.size(); i++) {
            if (i == page) {
                mTextViews.get(i).setTextColor(0xfff21800);
            } else {
                mTextViews.get(i).setTextColor(0xff646464);
            }
        }
    }

    /**
     * Serves the pre-built fragments from the shared list and also reacts to page changes.
     * FragmentPagerAdapter calls getItem only for pages not already held by the FragmentManager.
     */
    class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<FragBase> mList;

        public MyPagerAdapter(FragmentManager fm, List<FragBase> list) {
            super(fm);
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        //页面滑动完成
        @Override
        public void onPageSelected(int position) {
            // Recomputed from offset and pWidth, so showView must have set them before any page
            // change.
            int itemWidth = offset * 2 + pWidth;
            // The start point uses the old currentIndex, so it must be read before currentIndex is
            // updated; e.g. moving from page 1 to 3 with itemWidth 270 slides from 270 to 810 px.
            Animation animation = new TranslateAnimation(currentIndex * itemWidth, itemWidth * position, 0, 0);
            currentIndex = position;
            animation.setDuration(301);
            animation.setFillAfter(true);
            cursor.startAnimation(animation);
            setTvColor(position);
        }

        //页面滑动中
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //页面状态改变
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
