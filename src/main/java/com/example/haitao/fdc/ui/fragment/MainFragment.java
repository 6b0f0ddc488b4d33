/*
 * Hosts four child fragments in one container and switches between them from a radio group. On the
 * first lazy init it creates the four children and loads them all into fl_main, with the first one
 * shown. After restoration it instead finds the existing children by class and works out which one
 * is visible. Clicks then show the tapped tab's child and hide the current one, and mShowFragment
 * tracks the index of the visible child.
 */
package com.example.haitao.fdc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.ui.fragment.shopfragment.DaYangFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends FragBase{

    /**
     * These are indices into mFragments, and each one pairs with one radio button in onclick.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    private SupportFragment[] mFragments = new SupportFragment[4];

    @InjectView(R.id.rg_main)
    RadioGroup rgmain;


    @InjectView(R.id.rb_main_myorder)
    RadioButton myOrder;
    @InjectView(R.id.rb_main_order)
    RadioButton myShopCart;
    @InjectView(R.id.rb_main_menu)
    RadioButton myMenu;
    @InjectView(R.id.rb_main_home)
    RadioButton myHome;




    /**
     * Index of the visible child. It starts at FIRST, the child that loadMultipleRootFragment
     * shows.
     */
    private int mShowFragment = 0;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {
        ButterKnife.inject( this,mRootView);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A HomeFragment already among the children means the container was restored, so the
        // existing children are reused instead of being created again.
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = new HomeFragment();
            mFragments[SECOND] = new MenuFragment();
            mFragments[THIRD] = DaYangFragment.newInstance(0);
            mFragments[FOUR] = MineFragment.newInstance(0);
            // Adds all four children to fl_main in one step, shows the one at index FIRST and
            // leaves the others hidden.
            loadMultipleRootFragment(R.id.fl_main, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOUR]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(MenuFragment.class);
            mFragments[THIRD] = findChildFragment(DaYangFragment.class);
            mFragments[FOUR] = findChildFragment(MineFragment.class);
            // The restored fragments keep their shown/hidden state, so pick up the one on screen.
            for (int i = 0; i < mFragments.length; i++) {
                // A child that was not found is null and is skipped. If several are visible, the
                // last one in array order wins.
                if (mFragments[i] != null && !mFragments[i].isHidden()) {
                    mShowFragment = i;
                }
            }
        }

    }

    @Override
    public void initDatas() {
    }

    @OnClick({R.id.rb_main_home,R.id.rb_main_menu,R.id.rb_main_order,R.id.rb_main_myorder})
    public void onclick(View view)
    {
        // Each case swaps children only when the tapped tab differs from the shown one. For
        // example, tapping menu while home is shown passes mFragments[1] and mFragments[0], then
        // sets mShowFragment to 1. Tapping the shown tab again does nothing.
        switch (view.getId()) {
            case R.id.rb_main_home:
                if (mShowFragment != FIRST) {
                    showHideFragment(mFragments[FIRST], mFragments[mShowFragment]);
                    mShowFragment = FIRST;
                }
                break;
            case R.id.rb_main_menu:
                if (SECOND != mShowFragment) {
                    showHideFragment(mFragments[SECOND], mFragments[mShowFragment]);
                    mShowFragment = SECOND;
                }

                break;
            case R.id.rb_main_order:
                if (THIRD != mShowFragment) {
                    showHideFragment(mFragments[THIRD], mFragments[mShowFragment]);
                    mShowFragment = THIRD;
                }
                break;
            case R.id.rb_main_myorder:
                if (FOUR != mShowFragment) {
                    showHideFragment(mFragments[FOUR], mFragments[mShowFragment]);
                    mShowFragment = FOUR;
                }
                break;
        }
    }



    @Override
    public int setRootView() {
        return R.layout.fragment_main;
    }
    /**
     * Starts targetFragment from this fragment rather than from a child, so it opens at
     * MainFragment's level and not inside fl_main.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
