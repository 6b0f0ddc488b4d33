/*
 * Shows the "my collections" screen: a header with a back button and a title, and a tab strip that
 * drives a pager over three fragments for goods, notes and stores. initViews injects the views,
 * fills the header, builds the fragment list and then attaches the adapter. The title array and
 * mFragmentList share indices, so position i shows label title[i] over fragment i.
 */
package com.example.haitao.fdc.collect.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.collect.fragment.NoteCollectFragment;
import com.example.haitao.fdc.collect.fragment.StoreCollectFragment;
import com.example.haitao.fdc.ui.fragment.minecollectfragment.Minecollect1;
import com.mcxtzhang.swipemenulib.CstViewPager;

import java.util.ArrayList;

/**
 * 我的收藏
 */

public class CollectActivity extends ActBase {

    @InjectView(R.id.i_iti_title_ivback)
    ImageView mIItiTitleIvback;
    @InjectView(R.id.i_iti_title_tvtitle)
    TextView mIItiTitleTvtitle;
    @InjectView(R.id.i_iti_title_ivmore)
    ImageView mIItiTitleIvmore;
    @InjectView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @InjectView(R.id.tabs)
    TabLayout mTabs;
    @InjectView(R.id.viewpager)
    CstViewPager mViewpager;

    /**
     * Tab labels in the same order as mFragmentList. A fragment added without a matching label
     * here would make getPageTitle index past the end of this array.
     */
    String[] title = new String[]{"商品", "笔记", "店铺"};
    private ArrayList<Fragment> mFragmentList;//存放tab页的集合
    /**
     * The page selected first. Nothing in this class changes it, so the goods tab always opens.
     */
    private int page = 0;


    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_collect;
    }

    @Override
    public void initViews() {
        // The annotated fields stay null until this runs, so it has to come before any use of
        // them.
        ButterKnife.inject(this);
        mIItiTitleTvtitle.setText("我的收藏");
        mIItiTitleIvmore.setVisibility(View.GONE);
        // This has to run before setupViewPage, because the adapter reads mFragmentList for its
        // count and items.
        initFragment();
        setupViewPage();
        mIItiTitleIvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        Minecollect1 minecollect1 = new Minecollect1();//我的收藏里的"商品"
        NoteCollectFragment noteCollectFragment = new NoteCollectFragment();//笔记
        StoreCollectFragment storeCollectFragment = new StoreCollectFragment();

        mFragmentList.add(minecollect1);
        mFragmentList.add(noteCollectFragment);
        mFragmentList.add(storeCollectFragment);
    }

    /**
     * 初始化adapter
     */
    private void setupViewPage() {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
        // not rebuild any of them.
        mViewpager.setOffscreenPageLimit(3);
        // The tab strip takes its labels from the adapter's getPageTitle.
        mTabs.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(page);

    }

    /**
     * Serves the pager from the outer class's fragment list and title array, so the count comes
     * from the list alone.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

    }

    @Override
    public void initDatas() {

    }

}
