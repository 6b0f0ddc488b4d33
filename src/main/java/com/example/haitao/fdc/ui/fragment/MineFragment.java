/*
 * Builds the account page: a header with the stored avatar and phone, three collection counts,
 * order and service shortcuts, and a two-tab pager with notes and fabric pages. Lifecycle
 * callbacks read login fields from shared preferences. They then send two requests: one for the
 * goods, store and note counts, and one for a state number that picks which of three badges shows.
 * One click listener sends every tap to the login screen until the stored flag is true; after that
 * it opens the matching screen or switches the pager page.
 */
package com.example.haitao.fdc.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.perbean.CollectionBean;
import com.example.haitao.fdc.bean.perbean.LogingRZBean;
import com.example.haitao.fdc.collect.activity.CollectActivity;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.notes.bean.HomeNotesInfoClass;
import com.example.haitao.fdc.order.InspectionOrderListActivity;
import com.example.haitao.fdc.personinfo.ui.BorrowingCardActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.activity.PersonalDataActivity;
import com.example.haitao.fdc.ui.fragment.shopfragment.DaYangFragment;
import com.example.haitao.fdc.ui.shopadapter.ShopCarAdapter;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * initview must have cached the views before initViews, onResume, the request callbacks or onClick
 * run, since all of them touch those fields directly.
 */
public class MineFragment extends FragBase implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private TabLayout mTab;
    private ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private ImageView iv_head;
    private TextView mTvspsc;
    private TextView mTvdpsc;
    private TextView mTvbjsc;
    private TextView tv_notes_transverse;
    private TextView tv_fabrac_transverse;
    private TextView tv_name;
    private ImageView iv_peno;
    /**
     * Read from preferences on each onResume and checked by onClick. It starts false, so taps go
     * to login until it has been read as true.
     */
    private boolean islogin;
    /**
     * Argument key written by newInstance and read once in initViews to choose the starting pager
     * page.
     */
    public static final String PAGE = "page";
    public static final int PERSON_LOGIN = 203;
    /**
     * Request code passed with the settings screen launch in onClick.
     */
    public static final int PERSON_SETTING = 204;
    private ImageView iv_enterprise;
    private ImageView iv_personal;
    /**
     * Last deal_state received from the look_state request; its value (1, 0 or anything else)
     * chooses which badge is shown.
     */
    private int state;
    private RecyclerView Mrlfrag;
    private RecyclerView MRlnotes;
    private MineNotesAdapter adapter;

    @Override
    @SuppressLint("WrongViewCast")
    public void initViews() {
        // Must come first, because the adapter and tab wiring below use mTab and mViewPager.
        initview();
        // Pager order is notes at index 0 and fabric at index 1, the order the tabs are added in.
        ShopCarAdapter mShopCarAdapter = new ShopCarAdapter(mFragments, getChildFragmentManager());
        mShopCarAdapter.addFrag(new NotesFragment());
        mShopCarAdapter.addFrag(new FabricFragment());
        // Needs the arguments bundle that newInstance sets; a fragment created without it has no
        // bundle to read here.
        int page = getArguments().getInt(PAGE);
        mViewPager.setAdapter(mShopCarAdapter);
        mTab.addTab(mTab.newTab().setText("笔记"));
        mTab.addTab(mTab.newTab().setText("面料"));
        //设置tab和滑动的页面绑定
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));
        //设置tab中的监听
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Only 1 opens the fabric page; 0 or any other value leaves the pager on notes at index 0.
        if (page == 1) {
            mViewPager.setCurrentItem(1);
        }

    }


    /**
     * Builds a MineFragment with the given index stored under PAGE.
     */
    public static MineFragment newInstance(int Index) {
        Bundle bundle = new Bundle();
        // For example, newInstance(1) makes initViews open the fabric page; any other index opens
        // notes.
        bundle.putInt(PAGE,Index);
        MineFragment ClothingMaterialsFragment = new MineFragment();
        ClothingMaterialsFragment.setArguments(bundle);
        return ClothingMaterialsFragment;
    }

    private void initview() {
        mTab = (TabLayout) mRootView.findViewById(R.id.tl_shopcar_tab);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.vp_shopcar_list);
        mRootView.findViewById(R.id.iv_setting).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_head).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_name).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_commodity_collection).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_store_collection).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_otes_collection).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_all_order).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_signed_order).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_no_pay_order).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_delivered_order).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_no_paid).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_yes_pay).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_no_signed).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_yes_signed).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_zhaobu_new).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_notess).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_fabrac).setOnClickListener(this);
        mTvspsc = (TextView) mRootView.findViewById(R.id.tv_spsc);
        mTvdpsc = (TextView) mRootView.findViewById(R.id.tv_dpsc);
        mTvbjsc = (TextView) mRootView.findViewById(R.id.tv_bjsc);
        iv_head = (ImageView) mRootView.findViewById(R.id.iv_head);
        tv_notes_transverse = (TextView) mRootView.findViewById(R.id.tv_notes_transverse);
        tv_fabrac_transverse = (TextView) mRootView.findViewById(R.id.tv_fabrac_transverse);
        // The fabric indicator starts hidden; the rl_notess and rl_fabrac clicks swap it with the
        // notes indicator.
        tv_fabrac_transverse.setVisibility(View.GONE);
        tv_name = (TextView) mRootView.findViewById(R.id.tv_name);
        iv_enterprise = (ImageView) mRootView.findViewById(R.id.iv_enterprise);
        iv_personal = (ImageView) mRootView.findViewById(R.id.iv_personal);
        iv_peno = (ImageView) mRootView.findViewById(R.id.iv_peno);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared TO_CHAT flag every time this page becomes visible again.
        if(GlobalParams.TO_CHAT){
            GlobalParams.TO_CHAT = false;
        }
        // Loads the stored "user_img" address as a circular avatar, with the mine drawable as both
        // placeholder and error image.
        GlideUtils.LoadCircleImage(getActivity(), sharedPreferencesUtils.getString("user_img",""), iv_head, R.drawable.mine, R.drawable.mine);
        islogin = sharedPreferencesUtils.getBoolean("islogin", false);
        String user_phone = sharedPreferencesUtils.getString("user_phone", "");
        // Only a non-empty stored phone switches to the signed-in header. The enterprise badge set
        // here is provisional until the GetLoging reply picks the badge from state.
        if (!TextUtils.isEmpty(user_phone) && user_phone.length() != 0) {
            tv_name.setText("" + user_phone);
            iv_enterprise.setVisibility(View.VISIBLE);
            iv_personal.setVisibility(View.GONE);
            iv_peno.setVisibility(View.GONE);
            GetCollection();
            GetLoging();
        } else {
            // With no phone, shows the not-logged-in label, resets the avatar, hides all three
            // badges and blanks the counts, so values from an earlier account do not remain.
            tv_name.setText( "未登录");
            iv_head.setImageResource(R.drawable.mine);
            iv_peno.setVisibility(View.GONE);
            iv_enterprise.setVisibility(View.GONE);
            iv_personal.setVisibility(View.GONE);
            mTvspsc.setText("");
            mTvdpsc.setText("");
            mTvbjsc.setText("");

        }
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }
    @Override
    public void initDatas() {
        // Requests the collection counts, the badge state and the first notes page each time data
        // is initialised.
        GetCollection();
        GetLoging();
        getHomeNotesList();
        GetFabric();
        GetNotes();
    }

    private void GetNotes() {

    }

    private void GetFabric() {

    }

    private void GetCollection() {
        HashMap<String, String> map = new HashMap<>();
        // If no user id is stored, an empty string is sent as user_id.
        String user_id = sharedPreferencesUtils.getString("user_id", "");
        map.put("user_id", user_id);
        MyOkHttp.getResonse(getActivity(), "https://api.cloth-market.example/index.php?s=fdc/app.Store/Count_shoucang", map, false, new MyResonse() {
            @Override
            public void success(String json) {
                // The reply fills the goods, store and note counts; a failure leaves whatever text
                // was already shown.
                CollectionBean collectionBean = new Gson().fromJson(json, CollectionBean.class);
                CollectionBean.DataBean data = collectionBean.getData();
                mTvspsc.setText(data.getGoods() + "");
                mTvdpsc.setText(data.getStore() + "");
                mTvbjsc.setText(data.getNote() + "");
            }

            @Override
            public void failure(String message, int code) {

            }
        });
    }

    private void GetLoging() {
        HashMap<String, String> map = new HashMap<>();
        String user_id = sharedPreferencesUtils.getString("user_id", "");
        map.put("user_id", user_id);
        MyOkHttp.getResonse(getActivity(), "https://api.cloth-market.example/index.php?s=fdc/app.Store/look_state", map, false, new MyResonse() {
            @Override
            public void success(String json) {
                LogingRZBean logingRZBean = new Gson().fromJson(json, LogingRZBean.class);
                LogingRZBean.DataBean data = logingRZBean.getData();
                // Exactly one badge is visible after each reply. A state of 1 shows iv_personal, 0
                // shows iv_peno, and any other value, such as 2, shows iv_enterprise.
                state = data.getDeal_state();
                if (state == 1) {
                    iv_personal.setVisibility(View.VISIBLE);
                    iv_enterprise.setVisibility(View.GONE);
                    iv_peno.setVisibility(View.GONE);
                } else if (state == 0) {
                    iv_personal.setVisibility(View.GONE);
                    iv_peno.setVisibility(View.VISIBLE);
                    iv_enterprise.setVisibility(View.GONE);
                } else {
                    iv_personal.setVisibility(View.GONE);
                    iv_peno.setVisibility(View.GONE);
                    iv_enterprise.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(String message, int code) {

            }
        });
    }
    private void getHomeNotesList() {
        HashMap<String, String> map = new HashMap<>();
        // Asks for page 1 only, with the stored user id.
        map.put("page","1");
        map.put("user_id",sharedPreferencesUtils.getString("user_id",""));
        MyOkHttp.getResonse(getActivity(),"https://api.cloth-market.example/index.php?s=fdc/app.Store/page_note_list",map,false, new MyResonse() {
            @Override
            public void success(String json) {
                HomeNotesInfoClass bean = new Gson().fromJson(json, HomeNotesInfoClass.class);
                List<HomeNotesInfoClass.DataBean> dataBeen = bean.getData();
            }

            @Override
            public void failure(String message, int code) {
                // A 400 reply shows the no-more-content toast; any other failure shows the
                // server's message.
                if(400 == code){
                    showToast("没有更多内容");
                }else {
                    showToast(message);
                }
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the counts and badge on every start, whether or not a phone is stored.
        // onResume makes the same calls only when a phone is stored.
        GetCollection();
        GetLoging();
    }

    @Override
    public int setRootView() {
        return R.layout.mine_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Until islogin is true, every registered view, including the two tab headers, opens the
        // login screen instead of its own action.
        if (!islogin) {
            goToActivity(Login2Activity.class);
        } else {
            SoftReference<Intent> rel = new SoftReference<>(new Intent());
            switch (id) {
                case R.id.ll_zhaobu_new:
                    // Shows a one-button alert; both its ok and no callbacks only dismiss it.
                    DialogUtil.showAlert(getActivity(), "",
                            "升级中,您可在微信搜索小程序版'发大财找布'",
                            "确定", "", false, new DialogCallBack() {
                                @Override
                                public void ok(DialogInterface di) {
                                    di.dismiss();
                                }

                                @Override
                                public void no(DialogInterface di) {
                                    di.dismiss();
                                }
                            });
                    break;
                case R.id.ll_yes_signed:
                    goToActivity(BorrowingCardActivity.class);
                    break;
                case R.id.ll_no_signed:
                    goToActivity(BorrowingCardActivity.class);
                    break;
                case R.id.ll_yes_pay:
                    goToActivity(InspectionOrderListActivity.class);
                    break;
                case R.id.ll_no_paid:
                    goToActivity(InspectionOrderListActivity.class);
                    break;
                case R.id.ll_delivered_order:
                    // The page extra sets PerOrDerActivity's starting page: 3 here, 2 for
                    // ll_no_pay_order, 1 for ll_signed_order and 0 for ll_all_order.
                    rel.get().setClass(getActivity(), PerOrDerActivity.class).putExtra("page", 3);
                    startActivity(rel.get());
                    break;
                case R.id.ll_no_pay_order:
                    rel.get().setClass(getActivity(), PerOrDerActivity.class).putExtra("page", 2);
                    startActivity(rel.get());
                    break;
                case R.id.ll_signed_order:
                    rel.get().setClass(getActivity(), PerOrDerActivity.class).putExtra("page", 1);
                    startActivity(rel.get());
                    break;
                case R.id.ll_all_order:
                    rel.get().setClass(getActivity(), PerOrDerActivity.class).putExtra("page", 0);
                    startActivity(rel.get());
                    break;
                case R.id.ll_commodity_collection:
                    goToActivity(CollectActivity.class);
                    break;
                case R.id.ll_store_collection:
                    goToActivity(CollectActivity.class);
                    break;
                case R.id.ll_otes_collection:
                    goToActivity(CollectActivity.class);
                    break;
                case R.id.iv_setting:
                    rel.get().setClass(getActivity(), PersonalDataActivity.class);
                    // Started for a result under PERSON_SETTING (204).
                    startActivityForResult(rel.get(), PERSON_SETTING);
                    break;
                case R.id.rl_notess:
                    // Shows the notes indicator and hides the fabric one, then pages to index 0;
                    // the page listener then selects the matching tab.
                    tv_fabrac_transverse.setVisibility(View.GONE);
                    tv_notes_transverse.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.rl_fabrac:
                    tv_fabrac_transverse.setVisibility(View.VISIBLE);
                    tv_notes_transverse.setVisibility(View.GONE);
                    mViewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }
}
