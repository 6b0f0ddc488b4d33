/*
 * Shows the detail page for one item whose id arrives as the "ActId" intent extra, and lets a
 * logged-in user collect it, add it to the cart or buy it. Loading is a chain of asynchronous
 * requests: ObtainXQ fetches the server time, then the item details, and then calls ObtainXQHD for
 * the grid of goods tied to the image currently shown in the pager. The network callbacks fill
 * fields such as zaZhiNewBeans, image, EndTime and mCount. Click handlers and popups read those
 * fields later, so the buy buttons stay disabled until the details have loaded. Page changes in
 * the pager re-run ObtainXQHD, which rebuilds both the goods grid and the page-picker popup.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.homeadapter.XuanHaoZZRecycle;
import com.example.haitao.fdc.adapter.homeadapter.ZaZhiVPAdapter1;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.AddShopBean;
import com.example.haitao.fdc.bean.homebean.CollectBean;
import com.example.haitao.fdc.bean.homebean.ZaZhiLBNewBean;
import com.example.haitao.fdc.bean.homebean.ZaZhiNewBean;
import com.example.haitao.fdc.bean.nowtimeBean;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Most fields start empty and are filled by network callbacks, not by initViews. Code that runs
 * from a tap must only be reachable after the matching response has arrived.
 */
public class ZaZhiXQActivity1 extends ActBase implements View.OnClickListener {
    /**
     * Created in the details callback and null before it. The page-picker tap handler calls
     * notifyDataSetChanged on it, and that popup only exists after the details load.
     */
    public ZaZhiVPAdapter1 VPadapter;
    /**
     * The "ActId" extra. It is sent as codeId for details and grid, as collect_id for collecting,
     * and as goods_id when buying now.
     */
    private String bid;
    /**
     * Null until a details reply with code "10000" arrives. ObtainXQHD, both purchase sheets and
     * the page picker all dereference it.
     */
    private ZaZhiNewBean.InfoBean zaZhiNewBeans;
    private List<ZaZhiNewBean.InfoBean.ImgInfoBean> image;
    private TextView tvGridCode, tv_number1, tv_number2, good_biaoti, tv_lkb_leixing, tv_lkb_baohan, tv_lkb_price, tv_lkb_pay, tv_lkb_goshop;
    private ImageView back, gengduo, iv_kefu, iv_gouwuche;
    private CheckBox btn_collect;
    private ViewPager vp;
    private GridView gv_home;
    /**
     * Server time from the first request, in the same units as the item's end_time, since the two
     * are subtracted.
     */
    private long starttime;
    /**
     * starttime minus end_time, so a negative value means the end time is still ahead. It stays 0
     * before loading, and 0 fails the "< 0" checks in onClick.
     */
    private long EndTime;
    /**
     * Page index used to seed the page picker. It is set to 1 when details load and updated by the
     * pager callback.
     */
    private int Num;
    private RecyclerView rv_tm_juanhao;
    private XuanHaoZZRecycle mAdapter;
    public int Posnum;
    /**
     * Id of the image whose goods are shown. It starts as the first image's id and is replaced on
     * each page change; ObtainXQHD sends it as "id".
     */
    public String mCount;
    /**
     * Replaced with a new window on every tap of the more-menu icon.
     */
    private PopupWindow tipWindow;
    private View contentView;
    private String urlPhone, umengTitle, umengName;
    private RelativeLayout rl_pop;
    /**
     * Rebuilt on every ObtainXQHD reply. rl_pop only gets its listener in that same reply, so
     * showPopWindow never runs before this is assigned.
     */
    private PopupWindow mPopupWindow;
    private String PosId;

    /**
     * The window feature request only takes effect if it happens before any content is set. This
     * hook has to run ahead of that, and it returns the layout id to inflate.
     */
    @Override
    public int setRootView() {
        //去除标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去电池栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.draw_newdraw;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {
        rv_tm_juanhao = findViewById(R.id.rv_tm_juanhao);
        vp = findViewById(R.id.test_image);
        gv_home = findViewById(R.id.gv_home);
        rl_pop = findViewById(R.id.rl_pop);
        tv_number1 = findViewById(R.id.tv_number1);
        tv_number2 = findViewById(R.id.tv_number2);
        good_biaoti = findViewById(R.id.good_biaoti);
        tv_lkb_leixing = findViewById(R.id.tv_lkb_leixing);
        tv_lkb_baohan = findViewById(R.id.tv_lkb_baohan);
        tv_lkb_price = findViewById(R.id.tv_lkb_price);
        tv_lkb_pay = findViewById(R.id.tv_lkb_pay);
        tv_lkb_goshop = findViewById(R.id.tv_lkb_goshop);
        back = findViewById(R.id.back);
        iv_gouwuche = findViewById(R.id.iv_gouwuche);
        gengduo = findViewById(R.id.gengduo);
        iv_kefu = findViewById(R.id.iv_kefu);
        btn_collect = findViewById(R.id.btn_collect);
        back.setOnClickListener(this);
        iv_kefu.setOnClickListener(this);
        iv_gouwuche.setOnClickListener(this);
        gengduo.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        tv_lkb_goshop.setOnClickListener(this);
        tv_lkb_pay.setOnClickListener(this);

        // A missing extra gives null here, and that null is passed on as codeId.
        bid = getIntent().getStringExtra("ActId");
        ObtainXQ(bid);

        gv_home.setFocusable(false);

        // The pager height is tied to the screen width. Example: 1080 px wide gives 1040 × 1.28 =
        // 1331.2, which is cast down to 1331 px.
        int ScreenWidth = getResources().getDisplayMetrics().widthPixels;
        double dbl_ScreenWidth = ScreenWidth - 40;
        double demo = dbl_ScreenWidth * 1.28;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) demo);
        layoutParams.addRule(RelativeLayout.BELOW);
        vp.setLayoutParams(layoutParams);

        //不可点击的背景颜色
        tv_lkb_goshop.setClickable(false);
        // Grey until the details callback enables the buttons. That callback changes the colours
        // only when the sale has not ended.
        tv_lkb_goshop.setBackgroundColor(getResources().getColor(R.color.edittext_hint_color));
        tv_lkb_pay.setClickable(false);
        tv_lkb_pay.setBackgroundColor(getResources().getColor(R.color.edittext_hint_color));
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.gengduo:
                // Login state comes from the saved "islogin" flag, which defaults to false.
                // Logged-out users are sent to Login2Activity with a toast instead.
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    startpopupWindow(v);
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_gouwuche:
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    startActivity(new Intent(mSelf, ShopCarActivity.class));
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_lkb_goshop:
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    // A negative EndTime means the end time is still ahead. The window is dimmed
                    // to half alpha before the add-to-cart sheet opens, and that sheet's dismiss
                    // listener restores full alpha.
                    if (EndTime < (long) 0) {
                        backgroundAlpha(0.5f);
                        showDanKaPopwindow();
                    } else {
                        Toast.makeText(mSelf, "该料卡包暂不支持购买", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_lkb_pay:
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    // Same gate as the cart button, but opens the buy-now sheet, which leads to
                    // Confirm1Activity.
                    if (EndTime < (long) 0) {
                        backgroundAlpha(0.5f);
                        showDanKaPopwindow1();
                    } else {
                        Toast.makeText(mSelf, "该料卡包暂不支持购买", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs two requests in sequence: server time, then details. The detail request is only sent
     * from inside the first callback, so EDtime is always subtracted from a fresh starttime.
     */
    private void ObtainXQ(final String bid) {
        // The try covers only building and enqueuing the first request. Code inside the callbacks
        // runs later, outside this try.
        try {
            OkHttpUtils.post()
                    .url("https://www.store-api.example/group_user.php?act=now_time")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    nowtimeBean beans = new Gson().fromJson(response, nowtimeBean.class);
                    starttime = beans.getTime();
                    LogUtil.e("codeId= " + bid);
                    // Nested here so it starts only after starttime has been assigned.
                    OkHttpUtils.post()
                            .url("https://www.store-api.example/group_user.php?act=fabricCodeDetails")
                            .addParams("codeId", bid)
                            .addParams("userId", sharedPreferencesUtils.getString("user_id", ""))
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(mSelf, "服务器错误，请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String json, int id) {
                            LogUtil.e("json= " + json);
                            ZaZhiNewBean zaZhiNewBean = new Gson().fromJson(json, ZaZhiNewBean.class);
                            // Only code "10000" fills the page. Any other code shows the server's
                            // msg in a toast and leaves everything else unchanged.
                            if ("10000".equals(zaZhiNewBean.getCode())) {
                                zaZhiNewBeans = zaZhiNewBean.getInfo();
                                // Reads element 0, so the reply must contain at least one image.
                                // That image's id drives the first grid request.
                                mCount = zaZhiNewBeans.getImg_info().get(0).getId();

                                String endtime = zaZhiNewBean.getInfo().getEnd_time();
                                long EDtime = Long.parseLong(endtime);
                                // Example: starttime 1700 and end_time 2000 give −300, so the
                                // buttons get their sale colours and open the sheets. An end_time
                                // of 1500 gives 200, so they stay grey and taps show the
                                // not-purchasable toast.
                                EndTime = starttime - EDtime;

                                LogUtil.e("bid = " + bid);
                                // Once loaded both buttons take taps; a pack still on sale
                                // (EndTime < 0) gets their own colours, an ended one stays grey.
                                tv_lkb_goshop.setClickable(true);
                                tv_lkb_pay.setClickable(true);
                                if (EndTime < 0) {
                                    tv_lkb_goshop.setBackgroundResource(R.color.zazhishop);
                                    tv_lkb_pay.setBackgroundResource(R.color.zazhipay);
                                }

                                // Starting page index that is passed to the first grid request and
                                // the page picker.
                                Num = 1;
                                good_biaoti.setText(zaZhiNewBeans.getCode_name());
                                tv_lkb_leixing.setText("活动类型:" + zaZhiNewBeans.getCode_type());
                                tv_lkb_baohan.setText("包含料卡:" + zaZhiNewBeans.getCode_number_type());
                                tv_lkb_price.setText("¥ " + zaZhiNewBeans.getCode_price() + "/册");
                                image = zaZhiNewBeans.getImg_info();
                                if (zaZhiNewBeans != null) {
                                    urlPhone = zaZhiNewBeans.getImg_info().get(0).getImg();
                                    umengTitle = zaZhiNewBeans.getCode_name();
                                    umengName = zaZhiNewBeans.getCode_type();
                                }

                                // Only the value 1 shows as collected; any other value unchecks.
                                if (zaZhiNewBeans.getShoucang() == 1) {
                                    btn_collect.setChecked(true);
                                } else {
                                    btn_collect.setChecked(false);
                                }
                                // Replaces the activity-wide listener. Every tap sends rec_type
                                // "1", and the checked state is then set from the server's reply
                                // in BtnCollect.
                                btn_collect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BtnCollect("1");
                                    }
                                });

                                tv_number1.setText("1");
                                // Together with the "1" above, this shows a page counter such as 1
                                // / 5. The pager adapter receives both views to update them.
                                tv_number2.setText(zaZhiNewBeans.getImg_info().size() + "");

                                VPadapter = new ZaZhiVPAdapter1(vp, mSelf, image, tv_number1, tv_number2);

                                vp.setAdapter(VPadapter);
                                // Each page change reports the new image's id and index.
                                // ObtainXQHD then reloads the grid and rebuilds the picker for
                                // that page.
                                VPadapter.setOnNumberchage(new ZaZhiVPAdapter1.OnNumberchage() {
                                    @Override
                                    public void onItemClick(String cont, int num) {
                                        mCount = cont;
                                        Num = num;

                                        ObtainXQHD(mCount, Num);
                                    }
                                });
                                ObtainXQHD(mCount, Num);

                            } else if (!"10000".equals(zaZhiNewBean.getCode())) {
                                Toast.makeText(mSelf, zaZhiNewBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            Toast.makeText(mSelf, "参数错误,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the goods for one image of this item. On success it fills gv_home and fixes the grid's
     * height. After any successful HTTP reply, whatever its code, it rebuilds the page picker and
     * rewires rl_pop to open it.
     */
    private void ObtainXQHD(String mCount, final int num) {
        try {
            OkHttpUtils.post()
                    .url("https://www.store-api.example/group_user.php?act=fabricCodeImgGoodsActivity")
                    .addParams("id", mCount)
                    .addParams("codeId", bid)
                    .addParams("userId", sharedPreferencesUtils.getString("user_id", ""))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(mSelf, "服务器错误，请稍后再试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String json1, int id) {
                    LogUtil.e("json1 = " + json1);
                    // A reply without code "10000" leaves the previous grid adapter in place.
                    ZaZhiLBNewBean spic = new Gson().fromJson(json1, ZaZhiLBNewBean.class);
                    if ("10000".equals(spic.getCode())) {
                        List<ZaZhiLBNewBean.InfoBean> code = spic.getInfo();
                        gv_home.setAdapter(new ZaZhiXQLieBiao(mSelf, code));
                        // Must run after setAdapter, because the height is measured from the
                        // adapter's own views.
                        setGridViewHeightBasedOnChildren(gv_home);
                    } else {
                        Toast.makeText(mSelf, spic.getMsg() + "", Toast.LENGTH_SHORT).show();
                    }
                    // One label per image, numbered from 1. Example: three images give [1, 2, 3].
                    ArrayList<Integer> weizhi = new ArrayList<>();
                    for (int i = 1; i <= zaZhiNewBeans.getImg_info().size(); i++) {
                        weizhi.add(i);
                    }

                    // num is the page index the picker is built around. The picker is rebuilt on
                    // every reply, so it always reflects the latest page.
                    initPopupWindow(num, weizhi);

                    // Dims the window when the picker opens; the picker's dismiss listener
                    // restores full alpha.
                    rl_pop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopWindow(v);
                            backgroundAlpha(0.5f);
                        }
                    });
                }
            });
        } catch (Exception e) {
            Toast.makeText(mSelf, "参数错误,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Grid adapter for the goods of one image. Each getView call overwrites the shared view
     * fields, so they only hold the last row built.
     */
    private class ZaZhiXQLieBiao extends BaseAdapter {
        private List<ZaZhiLBNewBean.InfoBean> code;
        private LayoutInflater layoutInflater;
        private Context context;
        private String type;
        private ZaZhiLBNewBean.InfoBean lkbDetailBeans1s;
        private TextView tv_lkb_name, tv_lkb_bh, tv_lkb_price, tv_lkb_lx;
        private ImageView masonry_item_img;
        private RelativeLayout rl_item;


        public ZaZhiXQLieBiao(Context context, List<ZaZhiLBNewBean.InfoBean> code) {
            this.context = context;
            this.code = code;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            //goods_id 为空时服务器返回 "" 而不是 null，视为没有数据
            if ("".equals(code.get(0).getGoods_id())) {
                return 0;
            } else {
                return code.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return code.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The passed-in view is ignored, so every call inflates a new row.
            view = layoutInflater.inflate(R.layout.item_grideview_layout, null);
            masonry_item_img = view.findViewById(R.id.masonry_item_img);
            tv_lkb_lx = view.findViewById(R.id.tv_lkb_lx);

            tv_lkb_name = view.findViewById(R.id.tv_lkb_name);
            tv_lkb_bh = view.findViewById(R.id.tv_lkb_bh);
            tv_lkb_price = view.findViewById(R.id.tv_lkb_price);
            rl_item = view.findViewById(R.id.rl_item);

            lkbDetailBeans1s = code.get(i);

            tv_lkb_name.setText(lkbDetailBeans1s.getGroup_title());
            tv_lkb_bh.setText(lkbDetailBeans1s.getGoods_name());
            tv_lkb_price.setText("¥" + lkbDetailBeans1s.getShop_price() + "/米");

            type = lkbDetailBeans1s.getGroup_type();
            // group_type "1" to "4" each get their own label. Any other value, including null,
            // falls through to the last branch.
            if ("1".equals(type)) {
                tv_lkb_lx.setText("日团");
            } else if ("2".equals(type)) {
                tv_lkb_lx.setText("拼单");
            } else if ("3".equals(type)) {
                tv_lkb_lx.setText("秒团");
            } else if ("4".equals(type)) {
                tv_lkb_lx.setText("特卖");
            } else {
                tv_lkb_lx.setText("正价");
            }

            GlideUtils.LoadImage(context, lkbDetailBeans1s.getGoods_img(), masonry_item_img);

            return view;
        }
    }


    //设置GirdView的高度
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int rows;
        int columns = 0;
        int horizontalBorderHeight = 0;
        Class<?> clazz = gridView.getClass();
        try {
            //利用反射，取得每行显示的个数
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            columns = (Integer) column.get(gridView);
            //利用反射，取得横向分割线高度
            Field horizontalSpacing = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            horizontalSpacing.setAccessible(true);
            horizontalBorderHeight = (Integer) horizontalSpacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断数据总数除以每行个数是否整除。不能整除代表有多余，需要加一行
        if (listAdapter.getCount() % columns > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) { //只计算每项高度*行数
            // Measures items 0 through rows − 1 with unspecified size limits, one item standing in
            // for each row.
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight() + 320; // 统计所有子项的总高度，其中320为每项额外加上的底部高度
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Example: 3 rows of 200 px items give 3 × (200 + 320) = 1560. A reflected spacing of 10
        // adds 10 × 2 = 20, for a height of 1580.
        params.height = totalHeight + horizontalBorderHeight * (rows - 1);//最后加上分割线总高度
        gridView.setLayoutParams(params);
    }


    /**
     * Drops the page picker below the anchor, shifted by half the difference between the anchor's
     * width and the screen's width. Example: a 600 px anchor on a 1080 px screen gives (600 −
     * 1080) / 2 = −240, which moves the popup left.
     */
    private void showPopWindow(View view) {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        mPopupWindow.getContentView().measure(0, 0);
        int screenWidth = outMetrics.widthPixels;
        int pjLength = (view.getWidth() - screenWidth) / 2;
        mPopupWindow.showAsDropDown(view, pjLength, 0);
    }

    /**
     * Builds the page picker as a horizontal list of image labels. Tapping a label turns the pager
     * to that page, restores full alpha and closes the popup.
     */
    private void initPopupWindow(int num, ArrayList<Integer> five) {
        final View popupView = LayoutInflater.from(mSelf).inflate(R.layout.grid_code_pop_window_listview, null);
        // This local list comes from the popup layout and shadows the activity field of the same
        // name.
        RecyclerView rv_tm_juanhao = popupView.findViewById(R.id.rv_tm_juanhao);

        // The adapter receives the shared image list, the current page and the labels from
        // ObtainXQHD.
        mAdapter = new XuanHaoZZRecycle(mSelf, image, num, five);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mSelf);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tm_juanhao.setLayoutManager(mLayoutManager);
        rv_tm_juanhao.setAdapter(mAdapter);

        // Places item num 400 px from the start edge, then sets the manager to stack from the end.
        mLayoutManager.scrollToPositionWithOffset(num, 400);
        mLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示

        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemHeng(new XuanHaoZZRecycle.OnItemClickHeng() {
            @Override
            public void onItemClick(int cont, String posId) {
                Posnum = cont;
                PosId = posId;
                // Moves the main pager to the tapped page and refreshes its adapter, so the page
                // counter views follow.
                vp.setCurrentItem(cont);
                VPadapter.notifyDataSetChanged();

                backgroundAlpha(1.0f);
                mPopupWindow.dismiss();
            }
        });


        // The last argument makes the popup focusable, so the back key can dismiss it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Pairs with the 0.5 alpha set when rl_pop opens the picker. Every dismissal path
                // restores the window.
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Bottom sheet for adding the item to the cart. It shows the price and first image from the
     * loaded details and, on confirm, posts one unit with rec_type "8" and the item's code_id. It
     * is only reachable after the details load, so zaZhiNewBeans is set.
     */
    private void showDanKaPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.liaokabao_one_card,
                null);
        //弹出框 view,宽，高
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //这两句代码是为了防止键盘弹上来挡住弹出框
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(view);
        // Outside touches do not close this sheet. It closes through the close control or through
        // the back key, which works because the sheet is focusable.
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x0000));
        //弹出框位置（父控件，对齐方式，x,y）
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //弹出框中的控件及点击事件
        LinearLayout ivClose = (LinearLayout) view.findViewById(R.id.iv_close);
        ImageView tv_details_image = (ImageView) view.findViewById(R.id.tv_details_image);
        TextView tv_details_price = (TextView) view.findViewById(R.id.tv_details_price);
        TextView tv_all_price = (TextView) view.findViewById(R.id.tv_all_price);
        TextView tv_add_shopcard = (TextView) view.findViewById(R.id.tv_add_shopcard);

        tv_details_price.setText("¥" + zaZhiNewBeans.getCode_price() + "/册");
        tv_all_price.setText("金额: " + zaZhiNewBeans.getCode_price());
        GlideUtils.LoadImage(getApplicationContext(), zaZhiNewBeans.getImg_info().get(0).getImg(), tv_details_image);

        // Any dismissal hides the keyboard and restores the full alpha set back in onClick.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideInput(mSelf, tv_lkb_pay);
                System.out.println("popWindow消失");
                backgroundAlpha(1.0f);
            }
        });

        //弹出框中的点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(mSelf, tv_lkb_pay);
                window.dismiss();
            }
        });

        //加入购物车
        tv_add_shopcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The cart request uses code_id as goods_id. The buy-now sheet uses bid
                    // instead.
                    OkHttpUtils.post().url("https://www.store-api.example/group_user.php?act=add_cart2")
                            .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                            .addParams("rec_type", "8")
                            .addParams("goods_id", zaZhiNewBeans.getCode_id())
                            .addParams("goods_number", "1")
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(mSelf, "添加购物车失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String json, int id) {
                            AddShopBean addShopBean = new Gson().fromJson(json, AddShopBean.class);
                            AddShopBean.CartGoodsEntity cart_goods = addShopBean.getCart_goods();
                            // Shows whatever text the reply carries under cart_goods, whether the
                            // add succeeded or not.
                            Toast.makeText(mSelf, cart_goods.get_$1() + "", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    Toast.makeText(mSelf, "请求出错", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same sheet layout as the cart version, but the action button is relabelled. Its tap opens
     * Confirm1Activity with order details instead of calling the server.
     */
    private void showDanKaPopwindow1() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.liaokabao_one_card,
                null);
        //弹出框 view,宽，高
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //这两句代码是为了防止键盘弹上来挡住弹出框
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setContentView(view);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x0000));
        //弹出框位置（父控件，对齐方式，x,y）
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //弹出框中的控件及点击事件
        LinearLayout ivClose = (LinearLayout) view.findViewById(R.id.iv_close);
        ImageView tv_details_image = (ImageView) view.findViewById(R.id.tv_details_image);
        TextView tv_details_price = (TextView) view.findViewById(R.id.tv_details_price);
        TextView tv_all_price = (TextView) view.findViewById(R.id.tv_all_price);
        TextView tv_add_shopcard = (TextView) view.findViewById(R.id.tv_add_shopcard);

        tv_details_price.setText("¥" + zaZhiNewBeans.getCode_price() + "/册");
        tv_all_price.setText("金额: " + zaZhiNewBeans.getCode_price() + "/元");
        tv_add_shopcard.setText("立即购买");
        GlideUtils.LoadImage(getApplicationContext(), zaZhiNewBeans.getImg_info().get(0).getImg(), tv_details_image);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideInput(mSelf, tv_lkb_pay);
                System.out.println("popWindow消失");
                backgroundAlpha(1.0f);
            }
        });

        //弹出框中的点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(mSelf, tv_lkb_pay);
                window.dismiss();
            }
        });

        tv_add_shopcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mSelf, Confirm1Activity.class);
                    // Fixed values for a single-unit order: shop_type "1", rec_type "10", quantity
                    // "1". The price comes from the loaded details, and goods_id is this page's
                    // bid.
                    intent.putExtra("shop_type", "1");
                    intent.putExtra("rec_type", "10");
                    intent.putExtra("goods_number", "1");
                    intent.putExtra("user_id", sharedPreferencesUtils.getString("user_id", ""));
                    intent.putExtra("goods_price", zaZhiNewBeans.getCode_price() + "");
                    intent.putExtra("goods_id", bid);
                    mSelf.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mSelf, "料卡包暂时无货", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard for whatever window the given view belongs to. Callers pass
     * tv_lkb_pay, which lives in the activity window, not the popup.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                0); //隐藏键盘
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Shows the more-menu tooltip with only a back-to-home entry, since sharing is hidden. It is
     * positioned in screen coordinates next to the gengduo icon.
     */
    private void startpopupWindow(View view) {
        contentView = getLayoutInflater().inflate(R.layout.popup_window_tooltip_layout, null);
        LinearLayout pop_back_home = contentView.findViewById(R.id.pop_back_home);
        LinearLayout pop_share = contentView.findViewById(R.id.pop_share);
        pop_share.setVisibility(View.GONE);


        tipWindow = new PopupWindow(this);
        // Closes the tooltip on a touch outside it. Returning false lets the popup's normal touch
        // handling continue.
        tipWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    tipWindow.dismiss();
                }
                return false;
            }
        });
        tipWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tab_pic);
        tipWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
        tipWindow.setContentView(contentView);
        int[] loc = new int[2];
        gengduo.getLocationOnScreen(loc);

        Rect anchorRect = new Rect(loc[0], loc[1], loc[0] + gengduo.getWidth(), loc[1] + gengduo.getHeight());

        // The content must be measured before showing, because its width feeds the x position
        // below.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // Example: an icon at (900, 100) sized 120 × 120 with a 300 px wide popup gives x = 960 −
        // 60 = 900 and y = 220 − 24 = 196.
        int x = (int) (anchorRect.centerX() - popupWidth / 5);
        int y = (int) (anchorRect.bottom - anchorRect.height() / 5);
        // Gravity 0 makes x and y absolute screen coordinates from the top-left.
        tipWindow.showAtLocation(gengduo, 0, x, y);

        pop_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen and closes this page.
                goToActivity(MainActivity.class);
                ZaZhiXQActivity1.this.finish();
            }
        });

        pop_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Posts a collect request for this item and sets the checkbox from the reply. A shoucang value
     * of 0 unchecks it; any other value checks it. On a network error only a toast is shown, and
     * the checkbox keeps the state its own tap gave it.
     */
    private void BtnCollect(String rec_type) {
        OkHttpUtils.post()
                .url("https://www.store-api.example/group_user.php?act=shoucang")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("collect_id", bid)
                .addParams("rec_type", rec_type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mSelf, "添加失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json, int id) {
                CollectBean collectBean = new Gson().fromJson(json, CollectBean.class);
                if (collectBean.getShoucang() == 0) {
                    Toast.makeText(mSelf, "取消收藏", Toast.LENGTH_SHORT).show();
                    btn_collect.setChecked(false);
                } else {
                    Toast.makeText(mSelf, "收藏成功", Toast.LENGTH_SHORT).show();
                    btn_collect.setChecked(true);
                }
            }
        });
    }

}
