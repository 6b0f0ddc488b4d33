/*
 * Shows a seller's store page: a header filled from a store-detail request, a collect toggle, a
 * share action and two tabbed fragments for notes and goods. initViews binds views, reads storeid
 * from the intent and builds the pager before initDatas fetches the store. Only a successful
 * response sets mStore and enables the details button, and the collect, share and back paths all
 * read that shared state. Collect state lives in three places: mStore's collect value, opera (the
 * operation sent on the next toggle) and the icon. Every path that changes one of them updates all
 * three.
 */
package com.example.haitao.fdc.myshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.myshop.bean.ShopInfoClass;
import com.example.haitao.fdc.myshop.fragment.GoodFragment;
import com.example.haitao.fdc.myshop.fragment.NoteFragment;
import com.example.haitao.fdc.utils.BarUtils;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.SharpUtils;
import com.google.gson.Gson;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：卖家信息活动
 */
public class StoreDetailActivity extends ActBase {

    @InjectView(R.id.iv_shop)
    ImageView mIvShop;
    @InjectView(R.id.tv_store_name)
    TextView mTvName;
    @InjectView(R.id.iv_collect)
    ImageView mIvCollect;
    @InjectView(R.id.tv_store_id)
    TextView mTvShopName;
    @InjectView(R.id.tv_id)
    TextView mTvId;
    @InjectView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @InjectView(R.id.tabs)
    TabLayout mTabs;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.btn_seeinfo)
    Button mBtnSee;
    @InjectView(R.id.i_iti_title_ivback)
    ImageView mIItiTitleIvback;
    @InjectView(R.id.i_iti_title_tvtitle)
    TextView mIItiTitleTvtitle;
    @InjectView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @InjectView(R.id.i_iti_title_ivmore)
    ImageView mIItiTitleIvmore;
    /**
     * Store id from the launching intent; it goes to both fragments, to the detail request as
     * vend_id and to the web page, and is null if the extra is absent.
     */
    private String storeid;
    private List<Fragment> mFragmentList;
    /**
     * Tab labels indexed by pager position, so their order must match mFragmentList: notes at 0,
     * goods at 1.
     */
    String[] title = {"笔记", "商品"};
    private int page = 0;
    private Fragment mNoteFragment = new NoteFragment();
    private Fragment mGoodFragment = new GoodFragment();
    /**
     * Set in showShopInfo and setCollect to "2" when the store's collect value is 0 and to "1"
     * otherwise.
     */
    private String opera;
    /**
     * Null until the detail request succeeds; setCollect and the share action check for that, and
     * back falls back to 0.
     */
    private ShopInfoClass.DataBean mStore;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        // Must come after inject, since attaching the click listener there makes the button
        // clickable; it stays disabled until the detail request succeeds.
        mBtnSee.setClickable(false);
        storeid = getIntent().getStringExtra("storeid");
        BarUtils.setStatusBarColor(this, Color.parseColor("#FF6994F4"), 0);
        initFragment();
        setupViewPage();
    }

    private void initFragment() {
        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(mNoteFragment);
        mFragmentList.add(mGoodFragment);
        // One Bundle instance is shared as the arguments of both fragments, carrying storeid under
        // the key storeid.
        Bundle bundle = new Bundle();
        bundle.putString("storeid", storeid);
        mNoteFragment.setArguments(bundle);
        mGoodFragment.setArguments(bundle);
    }

    private void setupViewPage() {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments alive when switching tabs.
        mViewpager.setOffscreenPageLimit(3);
        mTabs.setupWithViewPager(mViewpager); //将TabLayout和ViewPager关联起来。
        mViewpager.setCurrentItem(page);

    }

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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key code 4 is acted on, through back(); the superclass handling is never invoked
        // for any key.
        if (keyCode == 4) {
            back();
        }
        return false;
    }

    @Override
    public void initDatas() {
        HashMap<String, String> map = new HashMap<>();
        // A user who never logged in sends an empty user_id, so the request still runs for
        // anonymous viewers.
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("vend_id", storeid);
        MyOkHttp.getResonse(this, "https://api.store.example/index.php?s=fdc/app.Store/detail_store", map, false, new MyResonse() {
            @Override
            public void success(String response) {
                // Enabling the details button only here means a failed request leaves it
                // unclickable.
                mBtnSee.setClickable(true);
                showShopInfo(response);
            }

            @Override
            public void failure(String msg, int statuscode) {
                showToast(msg);
            }
        });
    }

    private void showShopInfo(String response) {
        // Parses the whole response and keeps its data object; the shop name is shown in both the
        // title bar and mTvShopName.
        mStore = new Gson().fromJson(response, ShopInfoClass.class).getData();
        ShopInfoClass.DataBean.VendBean vend = mStore.getVend();
        mIItiTitleTvtitle.setText(vend.getVend_shop_name());
        mTvName.setText(vend.getVend_name());
        mTvShopName.setText(vend.getVend_shop_name());
        mTvId.setText("店铺ID:".concat(vend.getStoreid()));
        GlideUtils.LoadCircleImage(getApplicationContext(), vend.getVend_logo(), mIvShop);
        // Example: collect 0 gives opera "2" and the store_collected icon; collect 1 gives opera
        // "1" and the store_collect icon.
        if (mStore.getCollect() == 0) {
            opera = "2";
            mIvCollect.setImageResource(R.drawable.store_collected);
        } else {
            opera = "1";
            mIvCollect.setImageResource(R.drawable.store_collect);
        }
        // With no description the details button is hidden and fixed placeholder text is shown.
        if (!TextUtils.isEmpty(vend.getVend_desc())) {
            mTvIntroduce.setText(vend.getVend_desc());
        } else {
            mBtnSee.setVisibility(View.GONE);
            mTvIntroduce.setText("未填写");
        }
    }

    public void back() {
        // Returns result code 9000 with islike set to the current collect value, or 0 when the
        // store never loaded.
        setResult(9000, new SoftReference<>(new Intent().putExtra("islike", mStore == null ? 0 : mStore.getCollect())).get());
        finish();
    }

    @OnClick({R.id.iv_collect, R.id.i_iti_title_ivback, R.id.i_iti_title_ivmore, R.id.btn_seeinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_seeinfo:
                startActivity(new SoftReference<>(new Intent().setClass(getApplicationContext(), StoreWebActivity.class).putExtra("vend_id", storeid)).get());
                break;
            case R.id.iv_collect:
                // Logged-out users are sent to the login screen instead of toggling.
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    setCollect();
                } else {
                    showToast("请先登录");
                    goToActivity(Login2Activity.class);
                }
                break;
            case R.id.i_iti_title_ivback:
                back();
                break;
            case R.id.i_iti_title_ivmore:
                ShopInfoClass.DataBean.VendBean vend = mStore == null ? null : mStore.getVend();
                // Shares only once the store has loaded with a non-empty shop name; the link is
                // built from the numeric vend_id, not from storeid.
                if (mStore != null && vend != null && vend.getVend_shop_name().length() > 0) {
                    SharpUtils.Sharp(this.getApplicationContext(), vend.getVend_shop_name(), vend.getVend_desc(), vend.getVend_logo(), "https://www.store.example/group_user.php?act=store_home&vend_id=".concat(String.valueOf(vend.getVend_id())), "1");
                }
                break;
        }
    }

    /**
     * Applies a collect value supplied from outside: 1 gives opera "1" and anything else gives
     * "2", while only 0 gives the store_collected icon; mStore must already be loaded.
     */
    public void isLikeStore(int isLike) {
        opera = isLike == 1 ? "1" : "2";
        mIvCollect.setImageResource(isLike == 0 ? R.drawable.store_collected : R.drawable.store_collect);
        mStore.setCollect(isLike);
    }

    /**
     * Does nothing before the store loads; otherwise it sends the current opera for this store's
     * vend_id.
     */
    private void setCollect() {
        if (mStore == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("collect_id", String.valueOf(mStore.getVend().getVend_id()));
        map.put("rec_type", "3");
        map.put("opera", opera);
        MyOkHttp.getResonse(this, "https://api.store.example/index.php?s=fdc/app.Store/collection", map, false, new MyResonse() {
            @Override
            public void success(String object) {
                // On success the local state flips without reading the response: collect 0 becomes
                // 1 with opera "1", and any other value becomes 0 with opera "2", matching the
                // mapping in showShopInfo.
                if (mStore.getCollect() == 0) {
                    mStore.setCollect(1);
                    opera = "1";
                    mIvCollect.setImageResource(R.drawable.store_collect);
                } else {
                    mStore.setCollect(0);
                    opera = "2";
                    mIvCollect.setImageResource(R.drawable.store_collected);
                }
            }

            @Override
            public void failure(String msg, int statuscode) {
                // On failure nothing changes, so the next tap sends the same opera again.
                showToastCenter(msg);
            }
        });
    }

}
