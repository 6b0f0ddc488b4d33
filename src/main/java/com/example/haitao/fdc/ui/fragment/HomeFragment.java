/*
 * Builds the home screen: a two-column staggered list of notes under a header that holds an image
 * banner, a magazine pager and two three-column item grids. initViews looks up the views and
 * registers listeners, and initDatas then sends five independent requests whose callbacks each
 * fill one header part or the notes list. The notes list is paged through the shared mPage and
 * mList, and a flag string picks whether a response replaces the rows (first load,
 * pull-to-refresh) or appends to them (load-more). Tapping a note opens its detail for a result,
 * and onActivityResult writes the returned like and read counts back into the tapped row.
 */
package com.example.haitao.fdc.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.BannerAdapter;
import com.example.haitao.fdc.adapter.HomeMagazineViewPagerAdapter;
import com.example.haitao.fdc.adapter.MipcaActivityCapture;
import com.example.haitao.fdc.adapter.homeadapter.HomeHotAdapter;
import com.example.haitao.fdc.adapter.homeadapter.SpacesItemDecoration;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.homebean.HomeNewsBean;
import com.example.haitao.fdc.bean.homebean.ZaZhiLieBean;
import com.example.haitao.fdc.bean.newhomebean.HomeViewPagerBean;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreListActivity;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.notes.adapter.HomeNotesListRecyclerViewAdapter;
import com.example.haitao.fdc.notes.bean.HomeNotesInfoClass;
import com.example.haitao.fdc.ui.activity.QRActivity;
import com.example.haitao.fdc.ui.activity.SousuoActivity;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.NotesListActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity.GroupBuyZhengJiaActivity;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.JsonUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.view.HomeMagazinePageAnimation;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 首页的Fragment
 */
public class HomeFragment extends FragBase implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Drives onRefresh and onLoadMore; its spinners are finished by those handlers and again by
     * the notes callbacks.
     */
    private SmartRefreshLayout msrl_layout;
    private RecyclerView mRecyclerView;
    private HomeNotesListRecyclerViewAdapter adapter;
    /**
     * Page number of the notes list last requested; starts at 1, is reset to 1 by onRefresh and is
     * incremented by onLoadMore before each request.
     */
    private int mPage = 1;
    /**
     * Mode flags passed to getHomeNotesList and matched in showNotesList's switch; the three
     * values must stay distinct because the switch compares strings with equals.
     */
    private static final String FIRST = "0";
    private static final String REFRESH = "1";
    private static final String LOADING = "2";
    private Banner mbanner_first;
    private ViewPager mvp_magazine;
    private RecyclerView mRl_hot;
    private RecyclerView Rl_News;

    /**
     * Reassigned by both getHotData and getNewsData, so it ends up holding the adapter of
     * whichever of the two responses arrived last.
     */
    public HomeHotAdapter mHomeHotAdapter;

    /**
     * Holds the hot items parsed in getHotData; getNewsData parses into a local variable of the
     * same name instead.
     */
    private HomeNewsBean homeNewsBean;

    /**
     * Request callbacks started by initDatas write into views that are looked up here, so these
     * fields must be set before any response arrives.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        mRootView.findViewById(R.id.rl_search).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_diaoyan).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_search).setOnClickListener(this);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_noteslist);
        msrl_layout = (SmartRefreshLayout) mRootView.findViewById(R.id.srl_layout);
        // Starts with an empty list; rows arrive later through setNewData in showNotesList.
        adapter = new HomeNotesListRecyclerViewAdapter(this, new ArrayList<>(), sharedPreferencesUtils);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        /**
         * 解决瀑布流第一排出现的黑边：
         * GapStrategy 设置为 GAP_HANDLING_NONE，
         * 并在滚动监听的 onScrollStateChanged() 中调用 invalidateSpanAssignments()
         */
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item animations are off for the initial fill; showNotesList switches the default
        // animator on once the first page is in.
        mRecyclerView.setItemAnimator(null);

        //获取头部布局并设置到adpter
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        // Inflated with the list's parent only to resolve layout params (attachToRoot false), so
        // the adapter alone owns this view as its header.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.header_home, (ViewGroup) mRecyclerView.getParent(), false);
        mbanner_first = view1.findViewById(R.id.banner_first);
        mvp_magazine = view1.findViewById(R.id.vp_magazine);
		// The header takes adapter position 0, so note rows start at adapter position 1, which is
		// why onActivityResult notifies mPosition + 1.
		adapter.addHeaderView(view1);
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);

        view1.findViewById(R.id.tv_findflow).setOnClickListener(this);
        view1.findViewById(R.id.tv_boutique).setOnClickListener(this);
        view1.findViewById(R.id.tv_note).setOnClickListener(this);
        view1.findViewById(R.id.tv_store).setOnClickListener(this);
        view1.findViewById(R.id.ll_News).setOnClickListener(this);
        view1.findViewById(R.id.ll_Hot).setOnClickListener(this);

        // The hot and news grids get their layout manager and adapter only when their responses
        // arrive; until then they stay empty.
        mRl_hot = ((RecyclerView) view1.findViewById(R.id.rl_hot));
        Rl_News = ((RecyclerView) view1.findViewById(R.id.Rl_News));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();    //防止第一行到顶部有空白
            }
        });
        OtherUtils.setSmartLayout(getContext(), msrl_layout);
        msrl_layout.setOnRefreshListener(this);
        msrl_layout.setOnLoadMoreListener(this);
    }


    /**
     * The five requests run independently and may finish in any order; each callback touches only
     * its own views, apart from the shared mHomeHotAdapter field.
     */
    @Override
    public void initDatas() {
        //顶部轮播图数据的加载
        getFirstBannerData();
        //下面杂志的轮播数据的加载
        getmagazineData();
        //加载下面的热门数据
        getHotData();
        //加载下面的新闻数据
        getNewsData();
        //记录列表的加载
        getHomeNotesList(String.valueOf(mPage), FIRST);
    }

    /**
     * 加载下面的热门数据
     *
     */
    private void getHotData() {
        // Asks the same endpoint as getNewsData with type "2", three items from page 1; errors are
        // ignored, so the hot grid just stays empty.
        OkHttpUtils.post()
                .url("https://api.shopapp.example/index.php?s=fdc/app.Store/New_Arrivals")
                .addParams("type", "2")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("num", "3")
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        homeNewsBean = new Gson().fromJson(response, HomeNewsBean.class);

                        // Three columns match the three requested items, giving a single row.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        mRl_hot.setLayoutManager(gridLayoutManager);
                        mRl_hot .addItemDecoration(new SpacesItemDecoration(2));
                        mHomeHotAdapter = new HomeHotAdapter(getActivity(), homeNewsBean);
                        mRl_hot .setAdapter(mHomeHotAdapter);
                    }
                });
    }

    /**
     * 加载下面的新闻数据
     */
    private void getNewsData() {
        // Same request as getHotData except type "1"; the result fills the news grid instead of
        // the hot grid.
        OkHttpUtils.post()
                .url("https://api.shopapp.example/index.php?s=fdc/app.Store/New_Arrivals")
                .addParams("type", "1")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("num", "3")
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("------------"+response);
                        HomeNewsBean homeNewsBean = new Gson().fromJson(response, HomeNewsBean.class);

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        Rl_News.setLayoutManager(gridLayoutManager);
                        Rl_News .addItemDecoration(new SpacesItemDecoration(2));
                        // Overwrites the hot adapter reference with the news adapter.
                        mHomeHotAdapter = new HomeHotAdapter(getActivity(), homeNewsBean);
                        Rl_News .setAdapter(mHomeHotAdapter);
                    }
                });
    }

    /**
     * 首页的记录列表的加载
     *
     * @param page
     * @param isFirst
     */
    private void getHomeNotesList(String page, String isFirst) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page);
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));


        MyOkHttp.getResonse(getActivity(), "https://api.shopapp.example/index.php?s=fdc/app.Store/page_note_list", map, false, new MyResonse() {
            @Override
            public void success(String response) {
                showNotesList(response, isFirst);
            }

            @Override
            public void failure(String error, int status) {
                // Both spinners are stopped because this callback does not know which mode started
                // the request; status 400 is shown as a "no more content" message, and any other
                // status shows the server's error text.
                msrl_layout.finishLoadMore();
                msrl_layout.finishRefresh();
                if (400 == status) {
                    showToast("没有更多内容");
                } else {
                    showToast(error);
                }


            }
        });
    }

    /**
     * Rows currently shown, indexed like the click positions; FIRST and REFRESH replace this
     * reference with the response list, and LOADING appends to it.
     */
    private List<HomeNotesInfoClass.DataBean> mList = new ArrayList<>();


    /**
     * 刷新首页列表界面
     *
     * @param response
     */
    private void showNotesList(String response, String flag) {
        HomeNotesInfoClass infoClass = new Gson().fromJson(response, HomeNotesInfoClass.class);
        List<HomeNotesInfoClass.DataBean> data = infoClass.getData();

        switch (flag) {

            // Only the first load installs the click listener; the listener reads mList when
            // tapped, so it sees the rows of later refreshes and appends.
            case FIRST:
                mList = data;
                adapter.setNewData(data);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mPosition = position;
                        // The Intent is wrapped in a SoftReference and read straight back; request
                        // code 10000 is sent, but onActivityResult checks only the result code.
                        SoftReference<Intent> intentSCT = new SoftReference<>(new Intent(getContext(), NotesInfoActivity.class)
                                .putExtra("noteid", String.valueOf(mList.get(position).getNote_id())));
                        startActivityForResult(intentSCT.get(), 10000);
                    }
                });
                break;
            case REFRESH:

                mList = data;
                adapter.setNewData(data);
                msrl_layout.finishRefresh();
                break;
            case LOADING:

                // Appends the new page; for example, ten rows from page 1 plus ten from page 2
                // give twenty rows, and setNewData then rebinds all of them.
                mList.addAll(data);
                //setNewData = 会刷新全部item
                adapter.setNewData(mList);

                msrl_layout.finishLoadMore();
                break;
        }

    }

    /**
     * 加载首页杂志原来的数据
     */
    private void getmagazineData() {
        // Sends an empty parameter map; the parsed magazine list goes to showMagazineInfo.
        HashMap<String, String> map = new HashMap<String, String>();
        MyOkHttp.getResonseForOld(getActivity(), "https://www.shopapp.example/group_user.php?act=fdcfabric_magazine", map, new MyResonse() {
            @Override
            public void success(String response) {
                ZaZhiLieBean zaZhiLieBean = JsonUtils.getBean(response, ZaZhiLieBean.class);
                List<ZaZhiLieBean.InfoBean> info = zaZhiLieBean.getInfo();
                showMagazineInfo(info);
            }

            @Override
            public void failure(String error, int status) {
                showToast(error);

            }
        });
    }


    /**
     * ZaZhiLieBean
     *
     * @param magazineList
     */
    public void showMagazineInfo(List<ZaZhiLieBean.InfoBean> magazineList) {
        int size = magazineList.size();
        List<ZaZhiLieBean.InfoBean> newMagazineList = magazineList;
        if (size > 5) {
            newMagazineList = magazineList.subList(0, 5);
        }
        mvp_magazine.setPageMargin(30);
        HomeMagazineViewPagerAdapter myVPAdapter = new HomeMagazineViewPagerAdapter(getChildFragmentManager(), newMagazineList);
        mvp_magazine.setAdapter(myVPAdapter);
        // Keeps three pages on each side of the current page alive, which is enough for all five
        // pages.
        mvp_magazine.setOffscreenPageLimit(3);
        // false keeps the normal drawing order while HomeMagazinePageAnimation transforms each
        // page as it scrolls.
        mvp_magazine.setPageTransformer(false, new HomeMagazinePageAnimation());
        if (size > 3) {
            mvp_magazine.setCurrentItem(1);
        }
    }

    /**
     * 加载顶部 轮播图数据
     */
    private void getFirstBannerData() {
        HashMap<String, String> map = new HashMap<String, String>();
        MyOkHttp.getResonseForOld(getActivity(), "https://www.shopapp.example/group_user.php?act=app_picture", map, new MyResonse() {
            @Override
            public void success(String response) {
                HomeViewPagerBean homeViewPagerBean = new Gson().fromJson(response, HomeViewPagerBean.class);
                List<HomeViewPagerBean.PictureListEntity> picture_list = homeViewPagerBean.getPicture_list();
                showFirstBanner(picture_list);
                mbanner_first.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(String error, int status) {
                mbanner_first.setVisibility(View.GONE);
                showToast(error);

            }
        });
    }

    /**
     * @param mList 轮播图片的数据集合
     */
    private void showFirstBanner(final List<HomeViewPagerBean.PictureListEntity> mList) {


        List<String> bannerList = new ArrayList<>();
        for (HomeViewPagerBean.PictureListEntity info : mList) {
            bannerList.add(info.getApp_picture());
        }
        mbanner_first.setImageLoader(new BannerAdapter());
        mbanner_first.setImages(bannerList);
        mbanner_first.start();
        mbanner_first.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                HomeViewPagerBean.PictureListEntity pictureListEntity = mList.get(position);
                String ulrType = pictureListEntity.getUrl_type();
                SoftReference<Intent> intentSCT = new SoftReference<>(new Intent());
                // An entry without url_type ignores the click.
                if (ulrType == null) {
                    return;
                }
                switch (ulrType) {
                    // Goods entries: status 2 shows the entry's message; status 1 opens goods
                    // detail only when rec_type is "7"; any other status or rec_type does nothing.
                    case "1"://商品
                        int status = pictureListEntity.getStatus();
                        if (2 == status) {

                            showToast(pictureListEntity.getMsg());

                            return;
                        }

                        if (1 == status) {
                            HomeViewPagerBean.PictureListEntity.GoodsInfoEntity goodsInfo = pictureListEntity.getGoods_info();
                            String rec_type = goodsInfo.getRec_type();
                            String goodId = goodsInfo.getGoods_id();
                            // Maps rec_type to an internal kind: "7" becomes 0 (goods detail) and
                            // anything else becomes -1, which the following switch ignores.
                            int goodsType = -1;
                            switch (rec_type) {
                                case "7"://商品
                                    goodsType = 0;
                                    break;

                                default:
                                    goodsType = -1;
                                    break;
                            }
                            switch (goodsType) {
                                case 0://商品详情
                                    getContext().startActivity(new SoftReference<>(new Intent(getContext(), ShopDetailActivity.class).putExtra("goodsId", goodId)).get());
                                    break;
                                default:

                                    break;
                            }

                        }

                        break;
                    // Article entries open WebActivity with the entry's url passed as "menuurl";
                    // brand entries ("3") and unknown types do nothing.
                    case "2"://文章
                        String msg = pictureListEntity.getUrl();
                        getContext().startActivity(intentSCT.get().setClass(getContext(), WebActivity.class).putExtra("menuurl", msg));
                        break;
                    case "3"://品牌
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Supplies FragBase with the layout id for this screen.
     */
    @Override
    public int setRootView() {
        return R.layout.home_fragment;
    }


    @Override
    public boolean isUseTitle() {
        return false;
    }


    /**
     * Handles clicks on the top bar and on the header shortcuts by view id; ll_News and ll_Hot are
     * registered but match no case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                SoftReference<Intent> intentSCT = new SoftReference<>(new Intent(getActivity(), MipcaActivityCapture.class));
                startActivity(intentSCT.get());
                break;
            case R.id.ll_diaoyan:
                // Without the "islogin" flag set in preferences, the user is sent to
                // Login2Activity instead.
                if (!sharedPreferencesUtils.getBoolean("islogin", false)) {
                    goToActivity(Login2Activity.class);
                    return;
                }

                //调研
                SoftReference<Intent> intentSCT2 = new SoftReference<>(new Intent(getActivity(), QRActivity.class));
                startActivity(intentSCT2.get());

                break;
            case R.id.rl_search:
                SoftReference<Intent> intentSCT3 = new SoftReference<>(new Intent(getActivity(), SousuoActivity.class));
                startActivity(intentSCT3.get());
                break;
            case R.id.tv_findflow:
                if (!sharedPreferencesUtils.getBoolean("islogin", false)) {
                    goToActivity(Login2Activity.class);
                    return;
                }
                // Shows a one-button notice; both callbacks only dismiss the dialog.
                DialogUtil.showAlert(getContext(), "", "升级中,您可在微信搜索小程序版'发大财找布'", "确定", "", false, new DialogCallBack() {
                    @Override
                    public void ok(DialogInterface mDialog) {
                        mDialog.dismiss();
                    }

                    @Override
                    public void no(DialogInterface mDialog) {
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_boutique:
                SoftReference<Intent> intentSCT5 = new SoftReference<>(new Intent(getContext(), GroupBuyZhengJiaActivity.class));
                startActivity(intentSCT5.get());
                break;
            case R.id.tv_note:
                SoftReference<Intent> intentSCT6 = new SoftReference<>(new Intent(getActivity(), NotesListActivity.class));
                startActivity(intentSCT6.get());
                break;
            case R.id.tv_store:
                SoftReference<Intent> intentSCT7 = new SoftReference<>(new Intent(getActivity(), StoreListActivity.class));
                startActivity(intentSCT7.get());
                break;
        }
    }

    /**
     * Resets to page 1 and reloads the banner, the magazines and the notes in REFRESH mode; the
     * hot and news grids are not reloaded. The spinner is finished at once here as well as later
     * in showNotesList.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        mPage = 1;
        getFirstBannerData();
        //下面杂志的轮播数据的加载
        getmagazineData();
        getHomeNotesList(String.valueOf(mPage), REFRESH);
        msrl_layout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more asks for page 2.
        mPage += 1;

        getHomeNotesList(String.valueOf(mPage), LOADING);
        msrl_layout.finishLoadMore();
    }


    private int mPosition;

    /**
     * Only result code 9000 with data applies. mPosition is the row from the last note click; any
     * extra that is missing falls back to the row's current value, and the adapter is notified at
     * mPosition + 1 to skip the header.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        if (9000 == resultCode) {

            if (null == mList) return;

            int islike = data.getIntExtra("islike", mList.get(mPosition).getIs_praise());

            int likenum = data.getIntExtra("likenum", mList.get(mPosition).getPraiseNum());
            int readnum = data.getIntExtra("readnum", mList.get(mPosition).getRedNum());

            mList.get(mPosition).setIs_praise(islike);
            mList.get(mPosition).setPraiseNum(likenum);
            mList.get(mPosition).setRedNum(readnum);
            adapter.notifyItemChanged(mPosition + 1);//存在头部数据
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the notes list when the fragment is destroyed.
        if (null != mList) mList.clear();
    }
}
