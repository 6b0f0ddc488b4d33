/*
 * Shows group-buy items in a single-column RecyclerView split into two sections, with a sticky
 * header that the second section's header pushes up while scrolling. `initDatas` shows a one-time
 * intro dialog and loads the list. Each load makes two chained POSTs: first the server time, then
 * the list. The list's outer entries are the sections, and the size of the first one is stored in
 * `mHeaderOneCount`, which `MyScrollListener` uses to find the second header. `onClick` switches
 * the sort tabs, flips each direction flag and its arrow icons, and reloads through `getDataMiao`
 * or `getDataRi`, depending on which bottom tab is checked.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.homeadapter.GroupBuyAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.HomeMiaoTuanBean;
import com.example.haitao.fdc.bean.homebean.HomeRiTuanBean;
import com.example.haitao.fdc.bean.nowtimeBean;
import com.example.haitao.fdc.ui.fragment.GroupBuyFragment;
import com.example.haitao.fdc.utils.AnimalDialog;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Base-class hooks are filled in here. `setRootView` supplies the layout, `initViews` binds the
 * views, and `initDatas` starts loading. `initDatas` reads `tvTitleName` and `miaotuanGood`, so
 * those must be bound first.
 */
public class GroupBuyActivity extends ActBase implements View.OnClickListener {

    /**
     * Direction flag for the time tab. It is flipped after every click on that tab, so clicks
     * alternate between the codes "3" and "4".
     */
    private boolean isUp;
    /**
     * Direction flag for the price tab. It is flipped after every click, so clicks alternate
     * between the codes "1" and "2".
     */
    private boolean isUp1;

    /**
     * Icons for the inactive state, restored on tabs that are not selected.
     */
    private int black_up = R.drawable.black_up;
    private int black_down = R.drawable.black_down;
    private int iconfont_shaixuan = R.drawable.iconfont_shaixuan;

    /**
     * Icons for the active state, shown on the arrow of the selected sort direction or on the
     * selected filter tab.
     */
    private int red_up = R.drawable.red_up;
    private int red_down = R.drawable.red_down;
    private int shaixuan_checked = R.drawable.shaixuan_checked;

    /**
     * Real sticky header. The scroll listener shifts its content with `scrollBy`, between 0 (fully
     * shown) and `mStickyHeadHeight` (pushed out).
     */
    private RelativeLayout mStickyHeadLayout;
    private TextView mStickyHead;
    /**
     * Measured once in `initViews`. It sets the band of Y values in which the second header pushes
     * the sticky header up.
     */
    private int mStickyHeadHeight;

    /**
     * Overlay header for the second section. It is made visible once the list has scrolled past
     * that section's header.
     */
    private RelativeLayout mFakeStickyHeadLayout;
    private TextView mFakeStickyHead;

    private RecyclerView mRecyclerView;

    private Toolbar toolbar;
    private TextView tvTitleName;

    private LinearLayout rbMostTime;
    private LinearLayout rbMostPrice;
    private LinearLayout rbMostScreen;

    private CheckedTextView tvMostTime;
    private CheckedTextView tvMostPrice;
    private CheckedTextView tvMostScreen;

    private ImageView upTime;
    private ImageView downTime;

    private ImageView upPrice;
    private ImageView downPrice;

    private ImageView shaixuan;
    private ImageView ivReturn;
    private TextView tvTitleBack;
    private FrameLayout fragmentGroup;

    private LinearLayout ll_bottom;
    private CheckedTextView miaotuanGood;
    private CheckedTextView rituanGood;
    private LinearLayout llBottom;
    private ImageView wenhao;
    /**
     * Sections from the last successful `getDataMiao` response. Index 0 holds the rows of the
     * first section.
     */
    private List<List<HomeMiaoTuanBean.TuanEntity>> homeMiaoTuanBeans;
    /**
     * Replaced on every successful load. The scroll listener reads it to find item positions.
     */
    private StaggeredGridLayoutManager mManager;
    /**
     * Row count of the first section, taken from the latest response. The second section's header
     * sits at position `mHeaderOneCount + 1`. For example, 3 rows put that header at position 4.
     * While it is 0, the first branch chain in `onScrolled` does nothing.
     */
    private int mHeaderOneCount;
    private View inflate;

    /** 团购列表适配器 */
    private GroupBuyAdapter mAdapter;
    /**
     * Server time from the `now_time` request. It is passed to every new adapter, which receives
     * the value fetched just before its list.
     */
    private int starttime;
    private Dialog dialog;
    /**
     * Only the dialog created last is kept here, so `dismissProgressDialog` can close only that
     * one.
     */
    private SweetAlertDialog mLoadingDialog;
    /**
     * Sections from the last successful `getDataRi` response.
     */
    private List<List<HomeRiTuanBean.TuanEntity>> datas;
    private SharedPreferences.Editor editor;
    /**
     * Preference file and key that record whether the intro dialog has been shown.
     */
    private SharedPreferences preferences;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_group_buy;
    }

    @Override
    public void initViews() {
        setTitleCenterText("团购商品");
        mStickyHeadLayout = (RelativeLayout) findViewById(R.id.rl_sticky_head);
        mStickyHead = findViewById(R.id.tv_sticky_head);
        mStickyHead.setText("正在热卖");
        // `measure(0, 0)` passes unspecified specs, so the text view gets a measured height before
        // any layout pass has run.
        mStickyHead.measure(0, 0);
        mStickyHeadHeight = mStickyHead.getMeasuredHeight();

        mFakeStickyHeadLayout = (RelativeLayout) findViewById(R.id.rl_sticky_head_fake);
        mFakeStickyHead = findViewById(R.id.tv_fake_sticky_head);
        // The overlay header gets no initial visibility here, so it keeps the visibility set in
        // the layout until the first scroll event.
        mFakeStickyHead.setText("即将开始");

        mRecyclerView = findViewById(R.id.viewpager_group_tuan);
        // This listener needs `mManager` and `mHeaderOneCount`, which are set only after a
        // successful list response.
        mRecyclerView.addOnScrollListener(new MyScrollListener());

        tvTitleName = findViewById(R.id.tv_title_name);
        ivReturn = findViewById(R.id.iv_return);
        tvTitleBack = findViewById(R.id.tv_title_back);
        wenhao = findViewById(R.id.wenhao);
        toolbar = findViewById(R.id.toolbar);
        rbMostTime = findViewById(R.id.ll_most_time);
        rbMostPrice = findViewById(R.id.ll_most_price);
        rbMostScreen = findViewById(R.id.ll_most_screen);
        tvMostTime = findViewById(R.id.tv_most_time);
        tvMostPrice = findViewById(R.id.tv_most_price);
        tvMostScreen = findViewById(R.id.tv_most_screen);
        ll_bottom = findViewById(R.id.ll_bottom);
        upTime = findViewById(R.id.up_time);
        downTime = findViewById(R.id.down_time);
        upPrice = findViewById(R.id.up_price);
        downPrice = findViewById(R.id.down_price);
        shaixuan = findViewById(R.id.shaixuan);
        fragmentGroup = findViewById(R.id.fragment_group);
        miaotuanGood = findViewById(R.id.miaotuan_good);
        rituanGood = findViewById(R.id.rituan_good);
        llBottom = findViewById(R.id.ll_bottom);

        wenhao.setOnClickListener(this);
        rbMostTime.setOnClickListener(this);
        rbMostPrice.setOnClickListener(this);
        rbMostScreen.setOnClickListener(this);
        miaotuanGood.setOnClickListener(this);
        rituanGood.setOnClickListener(this);
        tvTitleName.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        tvTitleBack.setOnClickListener(this);
        // The time tab starts selected, matching the code "4" used by the first load in
        // `initDatas`.
        tvMostTime.setChecked(true);
        // The filter fragment is added in `initDatas` but stays hidden until the filter tab is
        // clicked.
        fragmentGroup.setVisibility(View.GONE);
    }

  /**
   * Shows the intro dialog only on the first visit. The preference defaults to true when it has
   * never been written. After the dialog is shown it is set to false, so later visits skip the
   * dialog. `apply` writes to disk asynchronously.
   */
  public void firstIn() {
      preferences = getSharedPreferences("TuanFirstIn", MODE_PRIVATE);
      boolean first = preferences.getBoolean("TuanFirstIn", true);
      if (first) {
          AnimalDialog build = new AnimalDialog(this);
          build.show(R.layout.dialog_ani, R.string.htmlFormattedText, "团购说明");
          editor = preferences.edit();
          editor.putBoolean("TuanFirstIn", false);
          editor.apply();
      }
  }


    /**
     * Load runs only when the "miaotuan" tab is checked in its initial state. Otherwise the list
     * stays empty until a tab is clicked.
     */
    @Override
    public void initDatas() {
        tvTitleName.setText("团购商品");
        firstIn();
        if (miaotuanGood.isChecked()) {
            showProgressDialog("加载中...");
            getDataMiao("4");
        }
        // The fragment is added to the container that `initViews` has already set to GONE.
        addFrag(R.id.fragment_group, new GroupBuyFragment(),"GroupBuyFragment");
    }

    /**
     * Drives the two header views from the position of the second section's header. Between Y 0
     * and `mStickyHeadHeight`, the real header is pushed up by the scroll distance. Above Y 0, the
     * overlay is shown. After the first visible position passes the second header, the overlay
     * stays visible.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Set on the first scroll event inside the push band and cleared once the header falls
         * back below it. This makes the first step into the band move by exactly 1 pixel.
         */
        boolean isFirstIn;
        private View header;

        /**
         * Only index 0 is read. With the single span set in the responses, it is the first visible
         * adapter position.
         */
        int[] mVisiblePosition = new int[2];

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mManager.findFirstVisibleItemPositions(mVisiblePosition);
            // Null whenever the second header is not laid out, which makes every header-based
            // branch below skip.
            header = mManager.findViewByPosition(mHeaderOneCount + 1);

            // Push band. For example, with a height of 40 and the header at Y 25, the real header
            // is shifted by `dy`. Scrolling down 5 pixels moves it 5 pixels further up.
            if (mHeaderOneCount != 0 && null != header && ViewHelper.getY(header) > 0 && ViewHelper.getY(header) < mStickyHeadHeight) {
                if (!isFirstIn) {
                    isFirstIn = true;
                    dy = 1;
                }

                mStickyHeadLayout.scrollBy(0, dy);
                mFakeStickyHeadLayout.setVisibility(View.INVISIBLE);
                // Scrolling back up can drive the offset below zero. This clamp returns it to 0,
                // so the header never moves downward.
                if (mStickyHeadLayout.getScrollY() < 0) {
                    mStickyHeadLayout.scrollBy(0, -mStickyHeadLayout.getScrollY());
                }
            } else if (mHeaderOneCount != 0 && null != header && ViewHelper.getY(header) <= 0) {
                // The second header has reached or passed the top, so the overlay takes its place.
                mFakeStickyHeadLayout.setVisibility(View.VISIBLE);
            } else if (mHeaderOneCount != 0 && null != header && ViewHelper.getY(header) >= mStickyHeadHeight) {
                // The header is below the band, so the next entry into the band gets the 1-pixel
                // first step again.
                isFirstIn = false;
            }

            // Snap rules for fast scrolls that jump over the band. Scrolling down past it pushes
            // the real header fully out. The `else if` groups as (scrolling up with the header
            // below the band) OR (list back at position 0); either case resets the offset to 0.
            if (null != header && dy > 0 && mStickyHeadLayout.getScrollY() != mStickyHeadHeight && ViewHelper.getY(header) < 0) {
                mStickyHeadLayout.scrollBy(0, mStickyHeadHeight - mStickyHeadLayout.getScrollY());
            } else if (null != header && dy < 0 && mStickyHeadLayout.getScrollY() > 0 && ViewHelper.getY(header) > mStickyHeadHeight || mStickyHeadLayout.getScrollY() > 0 && mVisiblePosition[0] == 0) {
                // Scrolling by the negative of the current offset returns it to exactly 0.
                mStickyHeadLayout.scrollBy(0, -mStickyHeadLayout.getScrollY());
            }

            // Position check that does not depend on `header` being laid out. Once the first
            // visible item is past the second header, for example position 5 with 3 first-section
            // rows, the overlay is shown.
            if (mVisiblePosition[0] > mHeaderOneCount + 1 && mFakeStickyHeadLayout.getVisibility() == View.INVISIBLE) {
                mFakeStickyHeadLayout.setVisibility(View.VISIBLE);
            } else if (mVisiblePosition[0] < mHeaderOneCount + 1 && mFakeStickyHeadLayout.getVisibility() == View.VISIBLE) {
                // Before the second header's position, the overlay is hidden. The visibility
                // checks avoid setting the value again when it has not changed.
                mFakeStickyHeadLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
     /**
      * Loads the "miaotuan" list. It first fetches the server time into `starttime`, then starts
      * the `tuan_lie2` request only from that response, so the adapter always gets the freshly
      * fetched time.
      */
     private void getDataMiao(final String pricePaixu) {
        try {
            OkHttpUtils
                    .post()
                    .url("https://www.tuanshop.example/group_user.php?act=now_time")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            nowtimeBean nowtimeBean = gson.fromJson(response, nowtimeBean.class);
                            // Stored in the field and not passed along, so the nested callback
                            // below reads whatever value `starttime` holds when it runs.
                            starttime = nowtimeBean.getTime();

                            OkHttpUtils
                                    .post()
                                    .url("https://www.tuanshop.example/group_user.php?act=tuan_lie2")
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {


                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            HomeMiaoTuanBean miaoTuanBeans = new Gson().fromJson(response, HomeMiaoTuanBean.class);
                                            String code = miaoTuanBeans.getCode();
                                            // "10000" is the success code. Any other code,
                                            // including a null one, takes the else branch and
                                            // shows the server message.
                                            if ("10000".equals(code)) {
                                    homeMiaoTuanBeans = miaoTuanBeans.getTuan();
                                    // The first inner list counts the rows in the first section,
                                    // and that count places the second header for the scroll
                                    // listener. An empty outer list has no sections to show, so
                                    // the list is left as it is.
                                    if (homeMiaoTuanBeans.isEmpty()) {
                                        dismissProgressDialog();
                                        return;
                                    }
                                    // Read before the adapter is set, so the scroll listener sees
                                    // the row count that matches the new list.
                                    mHeaderOneCount = homeMiaoTuanBeans.get(0).size();
                                                //拿到数据之后 dialog消失
                                    dismissProgressDialog();
                                                // A new manager with one vertical span is created on
                                                // each load. This fixes `mVisiblePosition[0]` as the
                                                // first visible position.
                                                mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(mManager);
                                    mAdapter = new GroupBuyAdapter(GroupBuyActivity.this, homeMiaoTuanBeans, starttime);
                                    mRecyclerView.setAdapter(mAdapter);
                                            } else {
                                                dismissProgressDialog();
                                                String msg = miaoTuanBeans.getMsg();
                                                // Concatenating with "" turns a null message into
                                                // the text "null" instead of failing.
                                                Toast.makeText(GroupBuyActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });


                        }
                    });

        } catch (Exception e) {
            dialogLoading.dismiss();
            Toast.makeText(mSelf, "服务器发生错误,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same two-step flow as `getDataMiao`, but for the "rituan" list from `tuan_lie`. Its sections
     * are stored in `datas`.
     */
    private void getDataRi(final String pricePaixu ) {
        try {
            OkHttpUtils
                    .post()
                    .url("https://www.tuanshop.example/group_user.php?act=now_time")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            nowtimeBean nowtimeBean = gson.fromJson(response, nowtimeBean.class);
                            // Stored in the field and read again by the nested callback below.
                            starttime = nowtimeBean.getTime();
                            OkHttpUtils
                                    .post()
                                    .url("https://www.tuanshop.example/group_user.php?act=tuan_lie")
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {


                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            HomeRiTuanBean riTuanBeans = new Gson().fromJson(response, HomeRiTuanBean.class);
                                            String code = riTuanBeans.getCode();
                                            if ("10000".equals(code)) {
                                    // The row count and the empty check below both use this parsed
                                    // list.
                                    datas = riTuanBeans.getTuan();
                                    // mHeaderOneCount is updated for rituan data as well; the
                                    // adapter shows the same two sections as for miaotuan.
                                    if (datas.isEmpty()) {
                                        dismissProgressDialog();
                                        return;
                                    }
                                    mHeaderOneCount = datas.get(0).size();
                                    dismissProgressDialog();
                                                mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(mManager);
                                    // The adapter's list comes from parsing the same response a
                                    // second time, as `HomeMiaoTuanBean`.
                                    mRecyclerView.setAdapter(new GroupBuyAdapter(GroupBuyActivity.this, new Gson().fromJson(response, HomeMiaoTuanBean.class).getTuan(), starttime));
                            } else {
                                                dismissProgressDialog();
                                                String msg = riTuanBeans.getMsg();
                                                Toast.makeText(GroupBuyActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                                        }
                                    });
                        }
                    });
                 } catch (Exception e) {
                       dialogLoading.dismiss();
                       Toast.makeText(mSelf, "服务器发生了错误", Toast.LENGTH_SHORT).show();
                }
    }

    /**
     * Dispatches by view id. Tab clicks reset the icons and checked states of the other tabs
     * before reloading. Only the "rituan" tab shows the progress dialog before its request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This case has no `break`, so execution continues into the next case and calls
            // `finish` again.
            case R.id.tv_title_back:
                finish();
            case R.id.iv_return:
                finish();
                break;
            // Price sort. With `isUp1` false, the first click shows the red down arrow and
            // requests code "1". The next click shows the red up arrow and requests "2". The list
            // reloads from whichever bottom tab is checked.
            case R.id.ll_most_price:
                ll_bottom.setVisibility(View.VISIBLE);
                rbMostScreen.setBackgroundColor(Color.parseColor("#FAFAFA"));
                upTime.setImageResource(black_up);
                downTime.setImageResource(black_down);
                shaixuan.setImageResource(iconfont_shaixuan);
                tvMostTime.setChecked(false);
                tvMostPrice.setChecked(true);
                tvMostScreen.setChecked(false);
                fragmentGroup.setVisibility(View.GONE);
                if (isUp1) {
                    upPrice.setImageResource(red_up);
                    downPrice.setImageResource(black_down);
                    if (miaotuanGood.isChecked()) {
                        getDataMiao("2");
                    } else {
                        getDataRi("2");
                    }
                } else {
                    upPrice.setImageResource(black_up);
                    downPrice.setImageResource(red_down);
                    if (miaotuanGood.isChecked()) {
                        getDataMiao("1");
                    } else {

                        getDataRi("1");
                    }
                }
                // Flipped after the request starts, so the next click chooses the opposite
                // direction.
                isUp1 = !isUp1;
                break;
            // Filter tab. It hides the bottom tab bar, shows the filter fragment, and resets both
            // arrow pairs to inactive. No request is made.
            case R.id.ll_most_screen:
                ll_bottom.setVisibility(View.GONE);
                rbMostScreen.setBackgroundColor(Color.parseColor("#EFEFF4"));
                upTime.setImageResource(black_up);
                downTime.setImageResource(black_down);
                upPrice.setImageResource(black_up);
                downPrice.setImageResource(black_down);
                tvMostTime.setChecked(false);
                tvMostPrice.setChecked(false);
                tvMostScreen.setChecked(true);
                fragmentGroup.setVisibility(View.VISIBLE);
                shaixuan.setImageResource(shaixuan_checked);
                break;
            // Time sort. This works like the price tab, with codes "3" (down, first click) and "4"
            // (up).
            case R.id.ll_most_time:
                ll_bottom.setVisibility(View.VISIBLE);
                rbMostScreen.setBackgroundColor(Color.parseColor("#FAFAFA"));
                upPrice.setImageResource(black_up);
                downPrice.setImageResource(black_down);
                shaixuan.setImageResource(iconfont_shaixuan);
                tvMostTime.setChecked(true);
                tvMostPrice.setChecked(false);
                tvMostScreen.setChecked(false);
                fragmentGroup.setVisibility(View.GONE);
                if (isUp) {
                    upTime.setImageResource(red_up);
                    downTime.setImageResource(black_down);
                    if (miaotuanGood.isChecked()) {
                        getDataMiao("4");
                    } else {
                        getDataRi("4");
                    }
                } else {
                    upTime.setImageResource(black_up);
                    downTime.setImageResource(red_down);
                    if (miaotuanGood.isChecked()) {
                        getDataMiao("3");
                    } else {
                        getDataRi("3");

                    }
                }
                // Starts false even though the first load used code "4", so the first click on
                // this tab requests "3".
                isUp = !isUp;
                break;
            case R.id.miaotuan_good://秒团
                miaotuanGood.setChecked(true);
                rituanGood.setChecked(false);
                // This reload does not open the progress dialog. `dismissProgressDialog` then does
                // nothing, because its guard finds no showing dialog.
                getDataMiao("4");
                break;
            case R.id.rituan_good://日团
                miaotuanGood.setChecked(false);
                rituanGood.setChecked(true);
                // A new dialog is created here, and `getDataRi` dismisses it on every path that
                // gets a list response.
                showProgressDialog("加载中...");
                getDataRi("4");
                break;
            // The title and the question-mark icon both reopen the same intro dialog that
            // `firstIn` shows on the first visit.
            case R.id.tv_title_name:
                AnimalDialog build1 = new AnimalDialog(this);
                build1.show( R.layout.dialog_ani, R.string.htmlFormattedText, "团购说明");
                break;
            case R.id.wenhao:
                AnimalDialog build = new AnimalDialog(this);
                build.show( R.layout.dialog_ani, R.string.htmlFormattedText, "团购说明");
                break;
            default:
                break;
        }
    }


    /**
     * 显示进度条
     * @param text 提示文字
     */
    @Override
    public void showProgressDialog(String text) {
        // Each call builds a new dialog and overwrites the field.
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(text);
        mLoadingDialog.show();
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void dismissProgressDialog() {
        // Both checks make this a no-op when no dialog was created or it is already closed. This
        // lets response handlers call it whether or not a dialog was opened.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();

        }
    }
}
