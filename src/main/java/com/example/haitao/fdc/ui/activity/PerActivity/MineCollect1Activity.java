/*
 * Hosts three collection-list fragments in a ViewPager, with a row of three text tabs and a
 * sliding cursor image under them. initDatas builds the fragment list and the tab list in matching
 * order, so index i of mMList belongs to index i of mTextViews. It also wires MyPagerAdapter both
 * as the pager's adapter and as its page-change listener. Tapping a tab sets the pager page, which
 * triggers onPageSelected to animate the cursor from the old index to the new one and recolour the
 * tabs. The delete button posts a clear request and, on any reply that parses, toasts its message
 * and restarts the activity to reload the lists.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.content.Intent;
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
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.perbean.perapplybaean.ClearBean;
import com.example.haitao.fdc.ui.fragment.minecollectfragment.Minecollect1;
import com.example.haitao.fdc.ui.fragment.minecollectfragment.Minecollect2;
import com.example.haitao.fdc.ui.fragment.minecollectfragment.Minecollect3;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineCollect1Activity extends ActBase implements View.OnClickListener {

    private LinearLayout tv_title_back;
    private TextView tv_delete;
    private ViewPager vp;
    private ImageView cursor;
    private LinearLayout ll1;
    private FrameLayout fl;
    private TextView title, tv1, tv2, tv3;
    /**
     * pWidth is the cursor bitmap's width, offset is its left margin inside one tab slot, and
     * currentIndex is the last selected page, used as the animation's start slot.
     */
    private int pWidth, offset, currentIndex;
    private MyPagerAdapter mAdapter;
    private List<FragBase> mMList;
    private List<TextView> mTextViews;

    /**
     * Created along with the activity; the adapter hands out these same instances rather than
     * building new ones.
     */
    Minecollect1 mMinecollect1 = new Minecollect1();
    Minecollect2 mMinecollect2 = new Minecollect2();
    Minecollect3 mMinecollect3 = new Minecollect3();

    @Override
    public boolean isUseTitle() {
        // Returning false leaves the title bar to the layout, which is why the back view is looked
        // up and wired here by id.
        return false;
        /*设置标题相关*/
    }

    @Override
    public int setRootView() {
        return R.layout.mine_collect1_activity;
        /*设置模板文件*/
    }

    @Override
    public void initViews() {


        tv_title_back = (LinearLayout) findViewById(R.id.tv_title_back);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        cursor = (ImageView) findViewById(R.id.cursor);
        title = (TextView) findViewById(R.id.title);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        fl = (FrameLayout) findViewById(R.id.fl);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        vp = (ViewPager) findViewById(R.id.vp);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv_title_back.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

    }

    @Override
    public void initDatas() {

// 增加
        mMList=new ArrayList<FragBase>();
        mMList.add(mMinecollect1);
        mMList.add(mMinecollect2);
        mMList.add(mMinecollect3);
        mTextViews=new ArrayList<TextView>();
        mTextViews.add(tv1);
        mTextViews.add(tv2);
        mTextViews.add(tv3);
        // Only the text colour is set here, so page 0's tab starts red but keeps the layout's
        // background until setTvColor first runs.
        mTextViews.get(0).setTextColor(0xffce3d3a);
        mAdapter = new MyPagerAdapter(mFragmentManager, mMList);
        vp.setAdapter(mAdapter);
        // The same adapter object serves as the page-change listener, so onPageSelected works on
        // the activity's cursor fields.
        vp.setOnPageChangeListener(mAdapter);

// 获取游标的宽
        pWidth=BitmapFactory.decodeResource(getResources(), R.drawable.s).getWidth();
        /* 获取屏幕宽度 */
        Display currentDisplay = mSelf.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currentDisplay.getMetrics(dm);
        int screenW = dm.widthPixels;

// 计算出当前的偏移位置，使滑块处于中间位置
        offset=(screenW / 3 - pWidth) / 2;
// 定义动画布局参数,主要是左边距数值的设置
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
// 设置游标的外边距
        params.setMargins(offset, 0, 0, 0);
        // The margin fixes the cursor's resting place; the animations below translate relative to
        // it.
        cursor.setLayoutParams(params);


    }

    /**
     * 定义Pager适配器
     */
    class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Holds the activity's mMList, so getCount and getItem follow that list's order.
         */
        private List<FragBase> mList;

        public MyPagerAdapter(FragmentManager fm,List<FragBase> mList) {
            super(fm);
            this.mList=mList;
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
// 获取游标移动的参数
            int currentItem=pWidth+2*offset;
// 初始化动画变量
            Animation animation=new TranslateAnimation(currentIndex*(currentItem), (currentItem)*position,
                    0, 0);
            currentIndex=position;
// 设置动画时间
            animation.setDuration(301);
// 动画结束后停留在终点
            animation.setFillAfter(true);
/* 开始执行动画 */
            cursor.startAnimation(animation);
            // The tab colours follow the page whether it was reached by a swipe or by a tab tap.
            setTvColor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
    /**
     * Restarting the activity rebuilds the fragments, so the lists reflect the cleared collection;
     * finish removes the current instance so only the new one remains.
     */
    private void refresh(){
        finish();
        startActivity(new Intent(this,MineCollect1Activity.class));
    }
    @Override
    public void onClick(View v) {
        // -1 marks clicks that do not pick a page, so the back and delete buttons leave the pager
        // alone.
        int currentItem = -1;
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv1:
                currentItem = 0;
                break;
            case R.id.tv2:
                currentItem = 1;
                break;
            case R.id.tv3:
                currentItem = 2;
                break;
            case R.id.tv_delete:
                // After postDelete, control reaches default and breaks, so currentItem stays -1.
                postDelete();
            default:
                break;
        }
        if (currentItem != -1) {
            vp.setCurrentItem(currentItem);
        }
    }
    private void postDelete() {

        // Clears the collection for the stored user_id in one request; the empty onError means a
        // failed request gives no feedback.
        OkHttpUtils.post()
                .url("https://www.shop.example/group_user.php?act=clear_my_collect")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The toast and refresh run whatever message the server returns. A body
                        // that is empty or does not parse is ignored.
                        ClearBean bean;
                        try {
                            bean=new Gson().fromJson(response,ClearBean.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (bean == null) {
                            return;
                        }
                        bean.getClear_my_collect();
                        String msg=bean.getMsg();
                        // "" + msg turns a null msg into the text "null" rather than failing.
                        Toast.makeText(mSelf, ""+msg, Toast.LENGTH_SHORT).show();
                        refresh();

                    }
                });

    }
    /**
     * 设置TextView的颜色
     *
     * @param currentIndex
     */
    public void setTvColor(int currentIndex) {
        // Index i of mTextViews matches pager page i. The selected tab gets red text on white, and
        // every other tab gets grey text on a light grey background.
        for (int i = 0; i < mTextViews.size(); i++) {
            if (i == currentIndex) {
                mTextViews.get(i).setTextColor(0xffce3d3a);
                mTextViews.get(i).setBackgroundColor(0xffffffff);

            } else {
                mTextViews.get(i).setTextColor(0xff555555);
                mTextViews.get(i).setBackgroundColor(0xfff8f8f8);

            }

        }

    }


}
