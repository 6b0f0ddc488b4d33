/*
 * Shows the detail screen for one item, identified by the ActId intent extra. initDatas reads that
 * id and posts it with the stored user_id to the detail endpoint. The JSON reply is parsed with
 * Gson into LKBDetailBean and fills the header image, the text fields, the collect checkbox and a
 * two-column staggered grid of its xiangqing entries. The parsed fabric info is kept in
 * lkbDetailBeans and read by later clicks: the two bottom buttons open a bottom sheet built from
 * it, one posting an add-to-cart request and the other starting Confirm1Activity. The more, cart
 * and both purchase buttons first check the islogin flag and send logged-out users to
 * Login2Activity.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.homeadapter.LKBDetailAdapter;
import com.example.haitao.fdc.adapter.homeadapter.SpacesItemDecoration;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.AddShopBean;
import com.example.haitao.fdc.bean.homebean.CollectBean;
import com.example.haitao.fdc.bean.homebean.LKBDetailBean;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

/**
 * 料卡宝详情页面
 */
public class LKBDetailActivity extends ActBase implements View.OnClickListener {

    private ImageView vp;
    private TextView good_biaoti;
    private TextView tv_lkb_price;
    private TextView tv_lkb_time;
    private TextView tv_lkb_baohan;
    private TextView tv_lkb_leixing;
    private ImageView gengduo;
    private ImageView back;
    /**
     * Item id from the ActId extra; it is sent as act_id for the detail, as collect_id for the
     * collect toggle, in the share link, and as goods_id to Confirm1Activity.
     */
    private String act_id;
    /**
     * Entries for the staggered grid, taken from the detail's xiangqing list; the adapter is built
     * over this list.
     */
    private List<LKBDetailBean.FabricInfoEntity.XiangqingEntity> lkbDetailBeans1;
    /**
     * Set by each detail response and null until then; the purchase cases in onClick test it
     * before building a sheet that reads its price and image.
     */
    private LKBDetailBean.FabricInfoEntity lkbDetailBeans;
    private ImageView iv_gouwuche;
    private ImageView iv_kefu;
    private LinearLayout llPointGroup;
    private RecyclerView rv;
    private CheckBox btn_collect;
    private TextView tv_lkb_goshop;
    private TextView tv_lkb_pay;
    /**
     * Two fixed decimals, so 12.5 formats as 12.50; only the total in showDanKaPopwindow1 uses it.
     */
    private DecimalFormat df;

    /**
     * Binds the views and registers this activity as click listener for seven of them;
     * btn_collect's registration is replaced once the detail response arrives.
     */
    @Override
    public void initViews() {
        gengduo = ((ImageView) findViewById(R.id.gengduo));
        back = ((ImageView) findViewById(R.id.back));
        vp = ((ImageView) findViewById(R.id.vp));
        good_biaoti = ((TextView) findViewById(R.id.good_biaoti));
        tv_lkb_price = ((TextView) findViewById(R.id.tv_lkb_price));
        tv_lkb_time = ((TextView) findViewById(R.id.tv_lkb_time));
        tv_lkb_baohan = ((TextView) findViewById(R.id.tv_lkb_baohan));
        tv_lkb_leixing = ((TextView) findViewById(R.id.tv_lkb_leixing));
        iv_gouwuche = ((ImageView) findViewById(R.id.iv_gouwuche));
        iv_kefu = ((ImageView) findViewById(R.id.iv_kefu));
        llPointGroup = ((LinearLayout) findViewById(R.id.ll_point_group));
        rv = ((RecyclerView) findViewById(R.id.rv_liaokabao));
        btn_collect = ((CheckBox) findViewById(R.id.btn_collect));
        tv_lkb_goshop = ((TextView) findViewById(R.id.tv_lkb_goshop));
        tv_lkb_pay = ((TextView) findViewById(R.id.tv_lkb_pay));
        df = new DecimalFormat("0.00");
        back.setOnClickListener(this);
        gengduo.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        tv_lkb_goshop.setOnClickListener(this);
        tv_lkb_pay.setOnClickListener(this);
        iv_gouwuche.setOnClickListener(this);
        iv_kefu.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // The id must be read before the request, because getDataFromNet posts it as act_id.
        act_id = getIntent().getStringExtra("ActId");
        getDataFromNet();
    }

    /**
     * Posts act_id and the stored user_id, then fills the screen on the main thread in onResponse;
     * with no fabric_info in the reply, nothing on screen changes and lkbDetailBeans stays null.
     */
    private void getDataFromNet() {
        OkHttpUtils
                .post()
                .url("https://www.textile-mall.example/group_user.php?act=liao_xiangqing")
                .addParams("act_id", act_id)
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("得到act id = " + act_id);
                        Gson gson = new Gson();
                        // Gson maps the reply onto LKBDetailBean; the fabric_info object holds
                        // every value the screen shows.
                        LKBDetailBean detailBean = gson.fromJson(response, LKBDetailBean.class);
                        lkbDetailBeans = detailBean.getFabric_info();

                        if (lkbDetailBeans == null) {
                            LogUtil.e("=====测试 圖片空");
                        } else {
                            lkbDetailBeans1 = detailBean.getFabric_info().getXiangqing();
                            // Puts focus on the back button; together with rv being made
                            // non-focusable in RvStaggeredGridLayoutManager, this keeps focus off
                            // the grid.
                            back.setFocusableInTouchMode(true);
                            back.requestFocus();

                            if (lkbDetailBeans1 == null) {
                                LogUtil.e("=====测试 圖片空");
                            } else {
                                // The grid is built only when xiangqing is present; a null list
                                // leaves rv without an adapter while the text fields are still
                                // filled.
                                RvStaggeredGridLayoutManager();
                            }

                            if (lkbDetailBeans != null) {
                                // These three fields feed the share sheet in startpopupWindow;
                                // they stay null until a response with fabric_info has been
                                // handled.
                                urlPhone = lkbDetailBeans.getCode_img();
                                umengTitle = lkbDetailBeans.getCode_name();
                                umengName = lkbDetailBeans.getCode_type();
                            }

                            good_biaoti.setText(lkbDetailBeans.getCode_name());
                            tv_lkb_price.setText("¥" + lkbDetailBeans.getCode_price() + "/册");
                            tv_lkb_baohan.setText("包含料卡:" + lkbDetailBeans.getCode_number_type());
                            tv_lkb_time.setText("活动时间:" + lkbDetailBeans.getStart_time() + "开始");
                            tv_lkb_leixing.setText("活动类型：" + lkbDetailBeans.getCode_type());

                            GlideUtils.LoadImage(getApplicationContext(), lkbDetailBeans.getCode_img(), vp);

                            // A shoucang of 1 checks the box; any other value, 0 included,
                            // unchecks it.
                            if (lkbDetailBeans.getShoucang() == 1) {
                                btn_collect.setChecked(true);
                            } else {
                                btn_collect.setChecked(false);
                            }

                            // Replaces the listener set in initViews, so a collect tap calls
                            // BtnCollect with rec_type 1; before this runs, a tap reaches onClick
                            // and matches no case. The CheckBox toggles itself on tap, and the
                            // server reply then sets its final state.
                            btn_collect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String rec_type = "1";
                                    BtnCollect(rec_type);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Attaches an adapter over lkbDetailBeans1 and act_id, a two-column vertical staggered layout,
     * and a SpacesItemDecoration of 20.
     */
    private void RvStaggeredGridLayoutManager() {
        // Making rv non-focusable lets the focus set on back in getDataFromNet stay there.
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();
        rv.setFocusable(false);
        LKBDetailAdapter adapter = new LKBDetailAdapter(LKBDetailActivity.this, lkbDetailBeans1, act_id);
        rv.setAdapter(adapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
        rv.addItemDecoration(decoration);

    }

    /*点击收藏*/
    private void BtnCollect(String rec_type) {
        // Posts the toggle keyed by act_id as collect_id; the reply's shoucang decides the
        // checkbox: 0 unchecks it and shows one toast, any other value checks it and shows the
        // other. A network error only shows a toast, so the box keeps its self-toggled state.
        OkHttpUtils
                .post()
                .url("https://www.textile-mall.example/group_user.php?act=shoucang")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("collect_id", act_id)
                .addParams("rec_type", rec_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mSelf, "添加失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CollectBean contentBean = gson.fromJson(response, CollectBean.class);
                        // Gson fills CollectBean from the reply; its shoucang value drives both
                        // the toast and the checked state.
                        if (contentBean.getShoucang() == 0) {
                            Toast.makeText(mSelf, "取消收藏", Toast.LENGTH_SHORT).show();
                            btn_collect.setChecked(false);
                        } else {
                            Toast.makeText(mSelf, "收藏成功", Toast.LENGTH_SHORT).show();
                            btn_collect.setChecked(true);
                        }
                    }
                });
    }

    /**
     * No base-class title bar; the layout provides its own back and more buttons.
     */
    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        // Layout whose ids initViews looks up.
        return R.layout.liaokabao_activity;
    }

    /**
     * Popup for the more button; a new one is built on every tap.
     */
    private PopupWindow tipWindow;
    private View contentView;
    /**
     * Share image, title and text, copied from the detail response.
     */
    private String urlPhone;
    private String umengTitle;
    private String umengName;

    /**
     * Dispatches clicks from the views registered in initViews; ids without a case fall through
     * and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.gengduo: //更多
                // The islogin flag in the base class's sharedPreferencesUtils gates this action;
                // when it is false or absent, Login2Activity opens and a toast is shown.
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    startpopupWindow(v);
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_gouwuche:  //购物车
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {

                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_lkb_goshop: //门市購卡
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    // Breaks before dimming if the detail has not loaded, so the screen is not
                    // left at half opacity with no sheet to restore it.
                    if (lkbDetailBeans == null) {
                        break;
                    }
                    // Dims the activity window before the sheet opens; the sheet's dismiss
                    // listener sets it back to 1.0.
                    backgroundAlpha(0.5f);
                    showDanKaPopwindow();
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_lkb_pay: //立即购买
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    if (lkbDetailBeans == null) {
                        break;
                    }
                    // Same guard and dimming as the shop case, but this sheet leads to
                    // Confirm1Activity rather than the cart request.
                    backgroundAlpha(0.5f);
                    showDanKaPopwindow1();
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mSelf, "请登录后使用", Toast.LENGTH_SHORT).show();
                }
                break;
        }


    }

    /**
     * Builds the more-menu popup from popup_window_tooltip_layout, places it just under the
     * gengduo button, and wires its home and share rows.
     */
    private void startpopupWindow(View v) {
        contentView = getLayoutInflater().inflate(R.layout.popup_window_tooltip_layout, null);
        LinearLayout backHomeLayout = (LinearLayout)contentView. findViewById(R.id.pop_back_home);
        LinearLayout shareLayout = (LinearLayout)contentView.findViewById(R.id.pop_share);
        // A fresh PopupWindow on each call; earlier instances are not reused.
        tipWindow = new PopupWindow(this);
        tipWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on a touch outside the popup; returning false lets the window keep
                // handling the event.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    tipWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        //tipWindow 第三步，定义width ,height
        tipWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //tipWindow第四步，设置参数
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        // The tab_pic bitmap is decoded again on each call and used as the popup background.
        Bitmap temp_bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.tab_pic);
        tipWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), temp_bitmap));
        //第五步，布局放在popuWindow上
        tipWindow.setContentView(contentView);

        //用于定位悬浮窗要放的位置
        int[] location = new int[2];
        //获取更多按钮在屏幕中的左上角X,Y位置
        gengduo.getLocationOnScreen(location);
        // Anchor rectangle in screen pixels: gengduo at (900, 60) with size 100x100 gives (900,
        // 60, 1000, 160).
        Rect anchorRect = new  Rect(location[0], location[1], location[0] + gengduo.getWidth(), location[1]
                + gengduo.getHeight());

        // The content is measured so its width can be used in the x offset before it is shown.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int windowWidth = contentView.getMeasuredWidth();
        int windowHeight = contentView.getMeasuredHeight();

        // With centerX 950 and a measured width of 250, offsetX is 950 - 50 = 900; offsetY is 160
        // - 100/5 = 140, so the popup overlaps the lower fifth of the button.
        int offsetX = anchorRect.centerX() - windowWidth / 5;
        int offsetY =anchorRect.bottom-anchorRect.height()/5;

        //偏移量设置
        tipWindow.showAtLocation(gengduo, Gravity.NO_GRAVITY, offsetX,  offsetY);

        backHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity and finishes this screen.
                goToActivity(MainActivity.class);
                finish();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShareSDK's one-key share panel with the title, text and image stored by
                // getDataFromNet; opened before that response, those values are null.
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setTitle(umengTitle);
                oks.setText(umengName);
                oks.setImageUrl(urlPhone);
                // The comment, title URL and link all use the same share page address, with
                // rec_type 10 and this act_id.
                oks.setComment("https://www.textile-mall.example/appShare.php?&rec_type=10&act_id="+act_id);
                oks.setTitleUrl("https://www.textile-mall.example/appShare.php?&rec_type=10&act_id="+act_id);
                oks.setUrl("https://www.textile-mall.example/appShare.php?&rec_type=10&act_id="+act_id);
                oks.show(mSelf);
            }
        });

    }

    /*门店購卡dialog*/
    private void showDanKaPopwindow() {
        // Full-width bottom sheet from liaokabao_one_card; onClick calls it only after checking
        // that lkbDetailBeans is not null, because the price and image below read from it.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.liaokabao_one_card, null);

        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置软键盘随着内容布局上升
        window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setContentView(view);
        // Outside taps do not close the sheet; being focusable, it takes key events, so back
        // dismisses it.
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 在底部显示

        window.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);

        LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.iv_close);
        ImageView detailsImage = (ImageView) view.findViewById(R.id.tv_details_image);
        TextView detailsPrice = (TextView) view.findViewById(R.id.tv_details_price);
        TextView allPrice = (TextView) view.findViewById(R.id.tv_all_price);
        TextView addCartView = (TextView) view.findViewById(R.id.tv_add_shopcard);
        // Both price lines show the raw code_price here; only showDanKaPopwindow1 formats the
        // total with df.
        detailsPrice.setText("¥" + lkbDetailBeans.getCode_price() + "/册");
        allPrice.setText("金额: " + lkbDetailBeans.getCode_price());
        GlideUtils.LoadImage(getApplicationContext(), lkbDetailBeans.getCode_img(), detailsImage);

        // Runs on every dismissal, from the close row or from back: it hides the keyboard and
        // undoes the dimming from onClick.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideInput(mSelf, tv_lkb_pay);
                System.out.println("popWindow消失");
                backgroundAlpha(1.0f);
            }
        });

        // 关闭弹窗
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(mSelf, tv_lkb_pay);
                window.dismiss();

            }
        });
        //加入购物车
        addCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Adds one unit with rec_type 8, keyed by the detail's goods_id rather than
                    // act_id; the try covers only building and sending the request.
                    OkHttpUtils
                            .post()
                            .url("https://www.textile-mall.example/group_user.php?act=add_cart2")
                            .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                            .addParams("rec_type", "8")
                            .addParams("goods_id", lkbDetailBeans.getGoods_id())
                            .addParams("goods_number", "1")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(mSelf, "添加购物车失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Gson gson = new Gson();
                                    AddShopBean addShopBean = gson.fromJson(response, AddShopBean.class);
                                    // A response without cart_goods is reported as a failure; the
                                    // surrounding try only covers building the request.
                                    AddShopBean.CartGoodsEntity bean = addShopBean.getCart_goods();
                                    if (bean == null) {
                                        Toast.makeText(mSelf, "添加购物车失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Shows the server's get_$1() value as the toast text.
                                    Toast.makeText(mSelf, "" + bean.get_$1(), Toast.LENGTH_SHORT).show();

                                }
                            });

                } catch (Exception ex) {
                    Log.i("Exception", ex.toString());
                }
            }
        });

    }

    /*返回购买方式*/
    private void showDanKaPopwindow1() {
        // Same sheet layout and setup as showDanKaPopwindow, but the action button is relabelled
        // and opens Confirm1Activity instead of posting to the cart.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.liaokabao_one_card, null);

        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置软键盘随着内容布局上升
        window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setContentView(view);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 在底部显示

        window.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);

        LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.iv_close);
        ImageView detailsImage = (ImageView) view.findViewById(R.id.tv_details_image);
        TextView detailsPrice = (TextView) view.findViewById(R.id.tv_details_price);
        TextView allPrice = (TextView) view.findViewById(R.id.tv_all_price);
        TextView addCartView = (TextView) view.findViewById(R.id.tv_add_shopcard);
        detailsPrice.setText("¥" + lkbDetailBeans.getCode_price() + "/册");
        String price = lkbDetailBeans.getCode_price();
        // Formats the total to two decimals, so "12.5" shows as 12.50; a non-numeric price makes
        // parseDouble throw NumberFormatException and a null one NullPointerException, and both
        // fall back to the raw value.
        try {
            allPrice.setText("金额: " + df.format(Double.parseDouble(price)) + "/元");
        } catch (NumberFormatException | NullPointerException e) {
            allPrice.setText("金额: " + price);
        }
        addCartView.setText("立即购买");
        GlideUtils.LoadImage(getApplicationContext(), lkbDetailBeans.getCode_img(), detailsImage);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideInput(mSelf, tv_lkb_pay);
                System.out.println("popWindow消失");
                backgroundAlpha(1.0f);
            }
        });
        // 关闭弹窗
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(mSelf, tv_lkb_pay);
                window.dismiss();

            }
        });
        //跳转界面
        addCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes shop_type 1, rec_type 10, quantity 1, the user id and the unformatted
                    // price; goods_id here is act_id, whereas the cart path sends the detail's
                    // goods_id.
                    Intent intent = new Intent(mSelf, Confirm1Activity.class);
                    intent.putExtra("shop_type", "1");
                    intent.putExtra("rec_type", "10");
                    intent.putExtra("goods_number", "1");
                    intent.putExtra("user_id", sharedPreferencesUtils.getString("user_id", ""));
                    intent.putExtra("goods_price", lkbDetailBeans.getCode_price() + "");
                    intent.putExtra("goods_id", act_id);
                    mSelf.startActivity(intent);
                } catch (Exception ex) {
                    Log.i("Exception", ex.toString());
                }
            }
        });
    }


    /**
     * 强制隐藏输键盘
     *
     * @param context 上下文
     * @param view    view
     */
    private void hideInput(Context context, View view) {
        // Hides the keyboard using the given view's window token; both sheets pass tv_lkb_pay,
        // which belongs to the activity window.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);	}
    /**
     * Sets the alpha of the whole activity window: 0.5 while a sheet is open, 1.0 after it is
     * dismissed.
     */
    public void  backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);  }
}
