/*
 * Shows one product's detail screen. initDatas reads the goodsId extra, getDataFromNet fetches a
 * ShopDetailBean, and setView and initListener then fill the image pager, collect icon, tab pager
 * and collapsing header. The tab index in page selects sample pricing (0: one price and a minimum
 * per entry) or bulk pricing (1: attr_value thresholds paired with attr_price prices). The buy
 * button builds initPop, which ends in a certification check and the sample order screen. The cart
 * button builds initSpecPop, which ends in addBuyCart or addDaHuo. Both popups reset quantities
 * and entry counts when dismissed.
 */
package com.example.haitao.fdc.myshop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.AddShopBean;
import com.example.haitao.fdc.bean.shopbean.ShopCarDaHuoAdd;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.myshop.adapter.RangePriceAdapter;
import com.example.haitao.fdc.myshop.adapter.SamplePopAdapter;
import com.example.haitao.fdc.myshop.adapter.ShopDetailImgsFragmentAdapter;
import com.example.haitao.fdc.myshop.adapter.ShopPopAdapter;
import com.example.haitao.fdc.myshop.bean.ShopDetailBean;
import com.example.haitao.fdc.order.ConfirmOrderForSimpleActivity;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.ChoicePavilionActivity;
import com.example.haitao.fdc.ui.activity.ShopCarActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.AppBarStateChangeListener;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.JsonUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.SharpUtils;
import com.example.haitao.fdc.utils.ToastUtil;
import com.google.gson.Gson;

import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/****
 * 商品详情列表
 */
public class ShopDetailActivity extends ActBase {

    @InjectView(R.id.view)
    CoordinatorLayout mView;
    @InjectView(R.id.collapseToolbar)
    CollapsingToolbarLayout mCollapseToolbar;
    @InjectView(R.id.btn_collect)
    CheckBox mBtnCollect;
    @InjectView(R.id.btn_store)
    Button mBtnStore;
    @InjectView(R.id.tabs)
    TabLayout mTabs;
    @InjectView(R.id.head_tabs)
    TabLayout mHeadTabs;
    @InjectView(R.id.appbar)
    AppBarLayout mAppbar;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Image carousel. setView sizes it from the screen width, and initListener measures it after
     * layout to compute mHeight.
     */
    @InjectView(R.id.img)
    ViewPager mImg;
    @InjectView(R.id.iv_buycart)
    ImageView miv_buycart;
    @InjectView(R.id.tv_shopcar)
    TextView mTvShopcar;
    @InjectView(R.id.tv_buy)
    TextView mTvBuy;
    @InjectView(R.id.iv_buycart1)
    ImageView miv_buycart1;

    /**
     * The two title bars cross-fade through alpha in initListener. Title bar 1 is opaque while the
     * app bar is expanded, and title bar 2 while it is collapsed.
     */
    @InjectView(R.id.rl_scroll_one_title2)
    RelativeLayout mRlScrollOneTitle2;
    @InjectView(R.id.rl_scroll_one_title1)
    RelativeLayout mRlScrollOneTitle1;
    @InjectView(R.id.iv_scroll_one_back1)
    ImageView mIvScrollOneBack1;
    @InjectView(R.id.iv_scroll_one_back2)
    ImageView mIvScrollOneBack2;
    /**
     * The field names are crossed with the ids: mIvScrollOneShare2 is bound to iv_more and
     * mIvScrollOneShare1 to iv_more1. onClick passes each one as the anchor of the matching
     * tooltip popup.
     */
    @InjectView(R.id.iv_more)
    ImageView mIvScrollOneShare2;
    @InjectView(R.id.iv_more1)
    ImageView mIvScrollOneShare1;
    /**
     * Buy popup created by initPop and shown by showBigGoodPopwindow; each initPop call replaces
     * it. initSpecPop shows its own local PopupWindow and never touches this field.
     */
    private PopupWindow window;
    private int mHeight;
    /**
     * Content view of the buy popup. showBigGoodPopwindow also passes it as the anchor to
     * showAtLocation, so initPop must run first.
     */
    private View view;
    private RecyclerView mRecyclerViewGood;
    private ShopPopAdapter mShopPopAdapter;
    private RecyclerView mRecyclerViewSample;
    private SamplePopAdapter mSamplePopAdapter;
    private String goodsId;
    private ShopDetailBean shopDetailBean;
    /**
     * Entries of the detail's sehao list. Both popups reassign this to the list held by
     * shopDetailBean. As a result, setCount calls and the dismiss resets change the bean's own
     * entries, and onDestroy's clear empties that list.
     */
    private List<ShopDetailBean.TuanXiangqingBean.SehaoBean> mSehaoBeans = new ArrayList<>();
    /**
     * The number and price lines are set by initPop, and tv_fabrac by initSpecPop.
     * onActivityResult writes the chosen name into tv_fabrac.
     */
    private TextView tv_details_number, tv_details_price, tv_fabrac;
    private String mDHid;
    private ImageView mMIvSub;
    /**
     * Index of the selected detail tab, written by onPageSelected. Every comparison treats 0 as
     * the sample tab and 1 as the bulk tab.
     */
    private int page = 0;
    /**
     * Quantity in the buy popup. buyDY refuses to continue while it is 0, and the popup's dismiss
     * listener puts it back to 0.
     */
    private double mbuynum;
    /**
     * Subtotal shown in the buy popup. sumPrice writes it too, even when called from initSpecPop,
     * whose own subtotal lives in a local array.
     */
    private double mTotalPrice = 0;
    /**
     * Two fixed decimals, so 12.5 is shown as "12.50" and 120 as "120.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private ShopDetailBean.TuanXiangqingBean.XiangqingBean mXiangqing;
    private String mDYid;
    /**
     * Sample price and offer flag of the last entry clicked in initSpecPop's grid. They stay null
     * until the first click and keep their values across popups. The cart popup's confirm button
     * uses them to decide whether a sample can go to the cart.
     */
    private String popDyprice;
    private String popDyOffer;
    /**
     * Index of the selected entry, read by initPop's add and subtract buttons and by
     * showInputDialog. initSpecPop puts it back to 0 when it builds its popup.
     */
    private int mPositon = 0;
    /**
     * Id returned from ChoicePavilionActivity in onActivityResult. 0 means nothing has been chosen
     * yet, and addDaHuo then refuses with a toast.
     */
    private int tokenID;
    private String accessNmae;
    /**
     * Request code passed to startActivityForResult from the cart popup. onActivityResult only
     * handles results carrying this code.
     */
    private static final int resultCode2 = 1002;
    private String accessToken;
    private LinearLayout ll_choice_fabric;
    /**
     * Quantity row of the buy popup. It is null until initPop runs, which is why showFragment and
     * setView null-check it; initSpecPop uses a local with the same name instead.
     */
    private LinearLayout ll_buyDH;

    /**
     * Window features such as FEATURE_NO_TITLE must be requested before any content is set, so
     * both window calls run before super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//不显示系统的标题栏
        super.onCreate(savedInstanceState);
        LogUtil.e("----------------------");

    }

    /**
     * ButterKnife.inject binds the annotated fields and click handlers against the activity's
     * current content view, so the layout must already be set when this runs.
     */
    @Override
    public void initViews() {
        ButterKnife.inject(this);
    }

    /**
     * Loading starts only for a non-empty goodsId. Otherwise a toast is shown and shopDetailBean
     * stays null, so the click handlers answer with their "not loaded" toasts instead of opening
     * popups.
     */
    @Override
    public void initDatas() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        Log.d("-=-=11", String.valueOf(goodsId));
        if (goodsId != null && goodsId.length() > 0) {
            getDataFromNet(goodsId);
        } else {
            showToast("数据错误");
        }
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_shop_detail;
    }


    /**
     * Builds the buy popup from scratch on every tv_buy click: a fresh view and PopupWindow, new
     * adapters, and listeners that share mbuynum, mTotalPrice and mPositon. page is read once here
     * to pick the bulk layout (tier list, quantity at the first threshold) or the sample layout
     * (price heading, quantity 0). The add, subtract and input handlers then keep using the shared
     * fields.
     */
    @SuppressLint("WrongConstant")
    private void initPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.details_big_good, null);
        ImageView mIvShop = (ImageView) view.findViewById(R.id.iv_shop);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        EditText et_num = (EditText) view.findViewById(R.id.et_num);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ImageView mIvAdd = (ImageView) view.findViewById(R.id.iv_add);
        mMIvSub = (ImageView) view.findViewById(R.id.iv_sub);
        tv_details_number = (TextView) view.findViewById(R.id.tv_details_number);
        tv_details_price = (TextView) view.findViewById(R.id.tv_details_price);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        ll_buyDH = (LinearLayout) view.findViewById(R.id.ll_buyDH);
        RecyclerView mrv_price = (RecyclerView) view.findViewById(R.id.rv_price);

        // From here on mSehaoBeans is the bean's own list. Entry 0 seeds the first display, so an
        // empty list would make get(0) throw.
        mSehaoBeans = shopDetailBean.getTuan_xiangqing().getSehao();
        ShopDetailBean.TuanXiangqingBean tuan_xiangqing = shopDetailBean.getTuan_xiangqing();
        mXiangqing = tuan_xiangqing.getXiangqing();

        TextView tvRangForSimple = (TextView) view.findViewById(R.id.tv_rangforsimple);
        ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(0);

        List<View> views = new ArrayList<>();
        views.add(et_num);
        OtherUtils.viewnoinput(views);
        OtherUtils.setEditviewInputNum(et_num, 2);

        // Bulk tab. Example with attr_value ["10", "50"] and attr_price ["12.00", "10.00"]: the
        // quantity starts at 10.00, the subtotal is 10 × 12.00 = 120.00, and the tier list is
        // shown instead of the single-price heading.
        if (1 == page) {
            mrv_price.setVisibility(View.VISIBLE);
            tvRangForSimple.setVisibility(View.GONE);
            mTvPrice.setVisibility(View.VISIBLE);
            showRangPrice(mrv_price, sehaoBean.getJiage());

            String s = sehaoBean.getJiage().getAttr_value().get(0);
            // Placeholder thresholds ("", " ", "N/A", "0.00") skip the assignment and leave
            // mbuynum at its previous value, which is 0 after a dismiss.
            if (s != null && !"".equals(s) && !" ".equals(s) && !"N/A".equals(s) && !"0.00".equals(s)) {
                mbuynum = Double.valueOf("0.00".equals(s) ? "1.00" : sehaoBean.getJiage().getAttr_value().get(0));
                et_num.setText(String.format("%.2f", mbuynum));
            }
            tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font>" +
                    "<font color='#ff7256'>" + String.format("%.2f", mbuynum) + "</font>" +
                    "<font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"));


            String sehao_sale_price = sehaoBean.getJiage().getAttr_price().get(0);
            // A placeholder first price leaves mTotalPrice at its previous value, as does a price
            // of two characters or fewer such as "9". A price like "12.00" passes and is
            // multiplied by the quantity.
            if (!"".equals(sehao_sale_price) && !" ".equals(sehao_sale_price) && !"N/A".equals(sehao_sale_price) && !"0.00".equals(sehao_sale_price) && sehao_sale_price.length() > 2) {
                mTotalPrice = mbuynum * Double.parseDouble(sehao_sale_price);
            }
            tv_details_price.setText(Html.fromHtml("<font color='#333333'>小计:￥</font><font color='#ff7256'>" + df.format(mTotalPrice) + "</font><font color='#333333'>元</font>"));
            ll_buyDH.setVisibility(View.VISIBLE);
        } else {
            // Sample tab: the quantity starts at 0 and the tier list is hidden. The heading shows
            // entry 0's sample price, with promote_start_date as its minimum order followed by the
            // unit.
            ll_buyDH.setVisibility(View.GONE);
            mbuynum = 0.00;
            mrv_price.setVisibility(View.GONE);
            tvRangForSimple.setText(Html.fromHtml("<font color = '#F4532C'><small>￥</small></font>"
                    + "<font color = 'red'><big>"
                    + (tuan_xiangqing.getSehao().get(0)).getVend_dayang_price()
                    + "</big></font><br/>"
                    + "<font color = '#c6c6c6'><small> "
                    + (tuan_xiangqing.getSehao().get(0)).getPromote_start_date()
                    + tuan_xiangqing.getUnit_type()
                    + "起订"));

            tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font>" +
                    "<font color='#ff7256'>" + String.valueOf(mbuynum) + "</font>" +
                    "<font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"));
            tvRangForSimple.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.GONE);

            // With the quantity at 0, a parsed sample price gives a subtotal of 0.00. For "" or
            // "N/A", mTotalPrice keeps its previous value.
            String sale_price = sehaoBean.getVend_dayang_price();
            if (!"".equals(sale_price) && !"N/A".equals(sale_price)) {
                mTotalPrice = mbuynum * Double.valueOf(sale_price);
            }
            tv_details_price.setText(Html.fromHtml("<font color='#333333'>小计:</font><font color='#ff7256'>￥" + df.format(mTotalPrice) + "</font><font color='#333333'>元</font>"));
        }

        // The entry thumbnail is used when it is longer than two characters; otherwise the
        // product's main goods_img is used.
        String goods_thumb = sehaoBean.getGoods_thumb() != null && sehaoBean.getGoods_thumb().length() > 2 ? sehaoBean.getGoods_thumb() : mXiangqing.getGoods_img();
        GlideUtils.LoadImage(getApplicationContext(), goods_thumb, mIvShop);

        // The title comes from give_integral and is parsed as HTML only when it contains a <p>
        // tag; otherwise it is shown as plain text.
        String give_integral = mXiangqing.getGive_integral();
        if (give_integral != null && give_integral.length() > 0 && give_integral.contains("<p>")) {
            tvName.setText(Html.fromHtml(give_integral));
        } else {
            tvName.setText(give_integral);
        }
        tvNum.setText("面料编号:" + mXiangqing.getGoods_name());

        // Price label: more than one tier shows "￥min-￥max" and exactly one shows "￥min". A null
        // list falls back to shop_price, and an empty list leaves the label blank.
        String minPrice = "";
        List<String> pricelist = sehaoBean.getJiage().getAttr_price();
        if (pricelist != null && pricelist.size() > 1) {
            minPrice = "￥" + sehaoBean.getMin() + "-" + "￥" + sehaoBean.getMax();
        } else if (pricelist != null && pricelist.size() == 1) {
            minPrice = "￥" + sehaoBean.getMin();
        } else if (pricelist == null) {
            minPrice = "￥" + mXiangqing.getShop_price();
        }

        // isBuy also sets whether the add and subtract buttons are clickable for entry 0. The
        // input dialog is attached only when it returns true.
        if (isBuy(0, mIvAdd, mMIvSub)) {
            et_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInputDialog(et_num, tv_details_price, tv_details_number, mXiangqing);
                }
            });

        }
        mTvPrice.setText(minPrice);// 最小价格-最大价格之间

        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(mPositon);
                ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBean.getJiage();

                List<String> attr_value = jiage.getAttr_value();
                int size = attr_value.size();
                List<String> attr_price = jiage.getAttr_price();

                // The quantity is first raised to the first threshold, so a tap from 0 with a
                // first threshold of 10 gives 10 + 1 = 11 rather than 1.
                mbuynum = mbuynum < Double.parseDouble(attr_value.get(0)) ? Double.parseDouble(attr_value.get(0)) : mbuynum;

                // The tier is found from the quantity after the increment. Example: thresholds
                // [10, 50] with quantity 49. The quantity becomes 50, the lookup gives ks=-1, and
                // it is priced at attr_price[1].
                mbuynum++;
                // ks ends as the index before the first threshold that exceeds the quantity. It
                // stays -1 when no threshold exceeds it, and sumPrice then uses the last tier. The
                // raise to the first threshold above keeps the i = 0 case, which would also yield
                // -1, from occurring.
                int ks = -1;
                for (int i = 0; i < size; i++) {
                    if (mbuynum < Double.valueOf(attr_value.get(i))) {
                        ks = i - 1;
                        break;
                    }
                }
                sumPrice(ks, size, attr_price, et_num, mbuynum, tv_details_price, tv_details_number);
            }
        });


        // A decrement is applied only when the result stays at or above the first threshold.
        // Example with a first threshold of 10: from 12 the quantity becomes 11. From 10 it drops
        // to 0, the subtotal becomes 0 × tier 0 = 0.00, and a toast states the minimum.
        mMIvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(mPositon);
                ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBean.getJiage();
                double min = mbuynum - 1;

                if (min >= Double.valueOf(jiage.getAttr_value().get(0))) {
                    List<String> attr_value = jiage.getAttr_value();
                    int size = attr_value.size();
                    List<String> attr_price = jiage.getAttr_price();

                    mbuynum--;
                    int ks = -1;
                    for (int i = 0; i < size; i++) {
                        if (mbuynum < Double.valueOf(attr_value.get(i))) {
                            ks = i - 1;
                            break;
                        }
                    }
                    sumPrice(ks, size, attr_price, et_num, mbuynum, tv_details_price, tv_details_number);

                } else {
                    mbuynum = 0;
                    sumPrice(0, jiage.getAttr_value().size(), jiage.getAttr_price(), et_num, mbuynum, tv_details_price, tv_details_number);
                    showToast("这是大货的最低数量为" + String.format("%.2f", Double.valueOf(jiage.getAttr_value().get(0))));
                }
            }
        });

        // Grid of entries for the bulk tab. Picking one records mPositon. When isBuy allows it,
        // the pick also switches the image and price label, resets the quantity to that entry's
        // first threshold at its first tier price, rebuilds the tier list, and stores the entry's
        // goods id in mDHid.
        mRecyclerViewGood = (RecyclerView) view.findViewById(R.id.recyclerview_good);
        mRecyclerViewGood.setLayoutManager(new GridLayoutManager(this, 4));
        mShopPopAdapter = new ShopPopAdapter(mSehaoBeans);
        mShopPopAdapter.setResfreshListener(new ShopPopAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(int position) {
                mPositon = position;
                if (isBuy(mPositon, mIvAdd, mMIvSub)) {

                    String goods_thumb1 = mSehaoBeans.get(position).getGoods_thumb() != null && mSehaoBeans.get(position).getGoods_thumb().length() > 2 ? mSehaoBeans.get(position).getGoods_thumb() : mXiangqing.getGoods_img();
                    GlideUtils.LoadImage(getApplicationContext(), goods_thumb1, mIvShop);
                    ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean1 = mSehaoBeans.get(position);
                    String minPrice = "";
                    List<String> pricelist = sehaoBean1.getJiage().getAttr_price();
                    if (pricelist != null && pricelist.size() > 1) {
                        minPrice = "￥" + sehaoBean1.getMin() + "-" + "￥" + sehaoBean1.getMax();
                    } else if (pricelist != null && pricelist.size() == 1) {
                        minPrice = "￥" + sehaoBean1.getMin();
                    } else if (pricelist == null) {
                        minPrice = "￥" + mXiangqing.getShop_price();
                    }

                    mTvPrice.setText(minPrice);// 最小价格-最大价格之间

                    ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBean1.getJiage();

                    // Example: attr_value[0] "10" and attr_price[0] "12.00" give a quantity of
                    // 10.0 and a subtotal of 120.0. et_num shows "10.0" here because
                    // String.valueOf is used rather than two-decimal formatting.
                    mbuynum = Double.valueOf(String.valueOf(jiage.getAttr_value().get(0)));
                    mTotalPrice = mbuynum * Double.parseDouble(jiage.getAttr_price().get(0));

                    et_num.setText(String.valueOf(mbuynum));
                    tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font>" +
                            "<font color='#ff7256'>" + String.format("%.2f", mbuynum) + "</font>" +
                            "<font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"));
                    tv_details_price.setText(Html.fromHtml("<font color='#333333'>小计:￥</font><font color='#ff7256'>" + df.format(mTotalPrice) + "</font><font color='#333333'>元</font>"));

                    showRangPrice(mrv_price, jiage);
                    mDHid = mSehaoBeans.get(position).getGoods_id();
                }
            }
        });
        mRecyclerViewGood.setAdapter(mShopPopAdapter);

        // Vertical list of entries for the sample tab. A pick stores the entry's goods id in mDYid
        // and then recomputes the totals over every entry, not only the picked one.
        mRecyclerViewSample = (RecyclerView) view.findViewById(R.id.recyclerview_sample);
        mRecyclerViewSample.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSamplePopAdapter = new SamplePopAdapter(mSehaoBeans, this);
        mSamplePopAdapter.setResfreshListener(new SamplePopAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(int position) {

                if (isBuy(position, mIvAdd, mMIvSub)) {
                    mDYid = mSehaoBeans.get(position).getGoods_id();
                    mTotalPrice = 0;
                    mbuynum = 0;
                    // Totals sum each entry's count and count × sample price, skipping prices that
                    // are null, "", "0.00" or "N/A". Example: counts 2 and 3 with prices "5.00"
                    // and "N/A" give a quantity of 5.00 and a subtotal of 2 × 5.00 = 10.00.
                    int size = mSehaoBeans.size();
                    for (int i = 0; i < size; i++) {
                        mbuynum = mbuynum + mSehaoBeans.get(i).getCount();

                        if (mSehaoBeans.get(i).getVend_dayang_price() != null
                                && !mSehaoBeans.get(i).getVend_dayang_price().equals("")
                                && !mSehaoBeans.get(i).getVend_dayang_price().equals("0.00")
                                && !mSehaoBeans.get(i).getVend_dayang_price().equals("N/A")) {
                            double v = Double.parseDouble(mSehaoBeans.get(i).getVend_dayang_price());
                            mTotalPrice = mTotalPrice + v * mSehaoBeans.get(i).getCount();
                        }
                    }
                    tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font>" +
                            "<font color='#ff7256'>" + String.format("%.2f", mbuynum) + "</font>" +
                            "<font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"));
                    tv_details_price.setText(Html.fromHtml("<font color='#333333'>小计:￥</font><font color='#ff7256'>" + df.format(mTotalPrice) + "</font><font color='#333333'>元</font>"));
                }
            }
        });
        mRecyclerViewSample.setAdapter(mSamplePopAdapter);

        // 第一个参数是contentView(即上面创建的view)，第二、第三个参数是 PopupWindow 的宽高
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each setSoftInputMode call replaces the stored mode, so the window ends with
        // SOFT_INPUT_ADJUST_RESIZE.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Outside touches do not dismiss this popup. It closes through the back key, iv_close, or
        // a certified confirm.
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        // A fully transparent drawable still gives the popup a background, which PopupWindow needs
        // on older Android versions for the back key to dismiss it.
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(colorDrawable);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Dismissal resets the quantity, the subtotal and every entry count to zero so the
                // next popup starts clean. It also refreshes both adapters and restores the window
                // alpha that the tv_buy click lowered to 0.5.
                mTotalPrice = 0;
                mbuynum = 0;
                for (int i = 0; i < mSehaoBeans.size(); i++) {
                    mSehaoBeans.get(i).setCount(0.00);
                }
                mShopPopAdapter.notifyDataSetChanged();
                mSamplePopAdapter.notifyDataSetChanged();

                tv_details_price.setText("小计：" + df.format(mTotalPrice) + "元");
                et_num.setText("" + mbuynum);

                backgroundAlpha(1f);
            }
        });

        // Confirm asks the server for the user's certification state. States 1 and 2 continue at
        // once: on any tab except bulk, buyDY opens the sample order, then the popup closes. Every
        // other state shows an alert whose text and buttons depend on the state. State 3 (review
        // pending) has only an OK button, 4 (enterprise rejected) offers modify or cancel, 5
        // (personal rejected) offers modify or buy directly, and any other state offers certify or
        // buy directly.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBuy(mPositon, mIvAdd, mMIvSub)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
                    MyOkHttp.getResonse(ShopDetailActivity.this, "https://api.mall.example/index.php?s=mall/app.Store/look_state", map, false,
                            new MyResonse() {
                                @Override
                                public void success(String response) {
                                    PersonCertificationStateClass.DataBean stateClass = new Gson().fromJson(response, PersonCertificationStateClass.class).getData();
                                    if (stateClass.getDeal_state() != 1 && stateClass.getDeal_state() != 2) {
                                        String message = "您还没有完成认证哦~";
                                        String okText = "去认证";
                                        String noText = "直接购买";
                                        switch (stateClass.getDeal_state()) {
                                            case 3:
                                                message = "企业认证审核中,通过后可以购买哦~";
                                                okText = "确定";
                                                noText = "";
                                                break;
                                            case 4:
                                                message = "企业认证未通过,通过后可以购买哦~";
                                                okText = "去修改";
                                                noText = "取消";
                                                break;
                                            case 5:
                                                message = "个人认证未通过哦~";
                                                okText = "去修改";
                                                noText = "直接购买";
                                                break;
                                        }
                                        DialogUtil.showAlert(ShopDetailActivity.this, "", message, okText, noText, false, new DialogCallBack() {
                                            @Override
                                            public void ok(DialogInterface dialog) {
                                                // OK does nothing for states 3, 6 and 7 and opens
                                                // PersonInfoActivity for every other state.
                                                int deal_state = stateClass.getDeal_state();
                                                if (deal_state != 3) {
                                                    switch (deal_state) {
                                                        case 6:
                                                        case 7:
                                                            break;
                                                        default:
                                                            startActivity(new SoftReference<>(new Intent(getApplication(), PersonInfoActivity.class)).get());
                                                            break;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void no(DialogInterface dialog) {
                                                // The negative button continues with buyDY except in
                                                // states 3, 4, 6 and 7. So "buy directly" for state
                                                // 5 and unlisted states still reaches the sample
                                                // order.
                                                dialog.dismiss();
                                                switch (stateClass.getDeal_state()) {
                                                    case 3:
                                                    case 4:
                                                    case 6:
                                                    case 7:
                                                        break;
                                                    default:
                                                        buyDY();
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        // Bulk-tab users in state 1 or 2 get no order screen here;
                                        // the popup just closes.
                                        if (page != 1) {
                                            buyDY();
                                        }
                                        window.dismiss();
                                    }
                                }

                                @Override
                                public void failure(String error, int code) {
                                    showToast(error);
                                }
                            });
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
    }

    /**
     * Decides whether quantity entry is allowed for the entry at position and sets the add and
     * subtract buttons clickable to match. Any tab other than bulk always allows it. The bulk tab
     * refuses when the first tier price is "0" or "N/A" or the first threshold is "". Without
     * loaded details it returns false and leaves the buttons untouched.
     */
    public boolean isBuy(int position, ImageView iv_add, ImageView iv_reduce) {
        if (shopDetailBean != null) {
            ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBeann = shopDetailBean.getTuan_xiangqing().getSehao().get(position);
            ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBeann.getJiage();
            if (page == 0) {
                iv_add.setClickable(true);
                iv_reduce.setClickable(true);
                return true;
            } else if (page == 1) {
                if ("0".equals(jiage.getAttr_price().get(0)) || "".equals(jiage.getAttr_value().get(0)) || "N/A".equals(jiage.getAttr_price().get(0))) {
                    iv_add.setClickable(false);
                    iv_reduce.setClickable(false);
                    return false;
                } else {
                    iv_add.setClickable(true);
                    iv_reduce.setClickable(true);
                    return true;
                }
            } else {
                iv_add.setClickable(true);
                iv_reduce.setClickable(true);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Writes the quantity to the given field with two decimals and sets the shared mTotalPrice to
     * the quantity times the price of tier ks (the last tier when ks is -1), then redraws both
     * lines. Example: prices ["12.00", "10.00"], ks 1 and quantity 50 give 10.00 × 50 = 500.00.
     * The mbuynum parameter shadows the field, which is not changed here.
     */
    private void sumPrice(int ks, int size, List<String> attr_price, EditText et_num, double mbuynum, TextView tv_details_price, TextView tv_details_number) {
        et_num.setText(String.format("%.2f", mbuynum));
        if (-1 != ks) {
            mTotalPrice = Double.parseDouble(attr_price.get(ks)) * mbuynum;
        } else {
            mTotalPrice = Double.parseDouble(attr_price.get(size - 1)) * mbuynum;
        }
        tv_details_price.setText(Html.fromHtml("<font color='#333333'>小计:</font><font color='#ff7256'>￥" + df.format(mTotalPrice) + "</font><font color='#333333'>元</font>"));
        tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font>" +
                "<font color='#ff7256'>" + String.format("%.2f", mbuynum) + "</font>" +
                "<font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"));
    }


    /**
     * Opens a numeric dialog prefilled with the current entry's minimum: the sample minimum on tab
     * 0 and the first threshold otherwise. The positive button gets its listener only after
     * show(), because the button exists only then. Replacing the listener also keeps the dialog
     * open after an invalid entry instead of closing automatically.
     */
    private void showInputDialog(EditText et_num, TextView tv_details_price, TextView tv_details_number, ShopDetailBean.TuanXiangqingBean.XiangqingBean mXiangqing) {
        final View openEyesDialogForm = LayoutInflater.from(this).inflate(R.layout.shopnumber, null);
        final EditText editTextName = (EditText) openEyesDialogForm.findViewById(R.id.editTextName);
        editTextName.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        if (page == 0) {
            editTextName.setText(String.format("%.2f", Double.valueOf(mSehaoBeans.get(mPositon).getPromote_start_date())));
        } else {
            editTextName.setText(String.format("%.2f", Double.valueOf(mSehaoBeans.get(mPositon).getJiage().getAttr_value().get(0))));
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(openEyesDialogForm).setPositiveButton("确定", null).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
        OtherUtils.setEditviewInputNum(editTextName, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(mPositon);
                ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBean.getJiage();
                // An empty entry is ignored and the dialog stays open.
                String number = editTextName.getText().toString().trim();
                if (number.isEmpty()) {
                    return;
                }

                // Sample tab: a placeholder sample price is refused with a toast and the dialog
                // stays open. A number at or above the minimum closes it and sets the subtotal to
                // number × sample price, for example 3 × 25.00 = 75.00. The shared mbuynum is not
                // updated in this branch, unlike the bulk branch.
                if (page == 0) {
                    if (mSehaoBeans.get(mPositon).getVend_dayang_price().equals("N/A") ||
                            mSehaoBeans.get(mPositon).getVend_dayang_price().equals("0.00") ||
                            mSehaoBeans.get(mPositon).getVend_dayang_price().equals("")) {
                        ToastUtil.To("此商品不支持大样购买");
                    } else {
                        if (Double.valueOf(mSehaoBeans.get(mPositon).getPromote_start_date()) <= Double.valueOf(number)) {
                            dialog.dismiss();
                            mTotalPrice = Double.parseDouble(number) * Double.parseDouble(mSehaoBeans.get(mPositon).getVend_dayang_price());
                            et_num.setText(number);
                            tv_details_price.setText(Html.fromHtml("<font color='#333333'>小计:￥</font><font color='#ff7256'>" + df.format(mTotalPrice) + "</font><font color='#333333'>元</font>"));

                            // When formula_transform is "1", the total also shows an approximate
                            // length of number × formula_ratio, in meters for formula_unit "1" and
                            // yards otherwise. For example, 2 with a ratio of 3.5 shows 7.00. A
                            // null formula_transform leaves the total line unchanged.
                            if (mXiangqing.getFormula_transform() != null) {
                                if (mXiangqing.getFormula_transform().equals("1")) {
                                    if (mXiangqing.getFormula_unit().equals("1")) {
                                        tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font><font color='#ff7256'>" + String.valueOf(number) + "</font><font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"
                                                + "(约" + "<font color='#ff7256'>" + String.format("%.2f", Double.valueOf(number) * mXiangqing.getFormula_ratio()) + "</font>" + "米" + ")</font>"));
                                    } else {
                                        tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font><font color='#ff7256'>" + String.valueOf(number) + "</font><font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"
                                                + "(约" + "<font color='#ff7256'>" + String.format("%.2f", Double.valueOf(number) * mXiangqing.getFormula_ratio()) + "</font>" + "码" + ")</font>"));
                                    }
                                } else {
                                    tv_details_number.setText(Html.fromHtml("<font color='#333333'>共计:</font><font color='#ff7256'>" + String.valueOf(number) + "</font><font <color= '#333333'>" + shopDetailBean.getTuan_xiangqing().getUnit_type() + "</font>"));
                                }
                            }
                        } else {
                            showToast("此商品的大样购买数量最低为" + String.format("%.2f", Double.valueOf(mSehaoBeans.get(mPositon).getPromote_start_date())));
                        }
                    }
                } else {
                    // Bulk tab: the number must reach the first threshold. The tier search matches
                    // the add button. With thresholds [10, 50], 30 stops at i = 1 and gives ks 0
                    // (first tier), while 60 never stops and gives ks -1 (last tier).
                    if (Double.valueOf(number) >= Double.valueOf(jiage.getAttr_value().get(0))) {
                        List<String> attr_value = jiage.getAttr_value();
                        int size = attr_value.size();
                        List<String> attr_price = jiage.getAttr_price();

                        int ks = -1;
                        for (int i = 0; i < size; i++) {
                            if (Double.valueOf(number) < Double.valueOf(attr_value.get(i))) {
                                ks = i - 1;
                                break;
                            }
                        }
                        mbuynum = Double.valueOf(number);
                        dialog.dismiss();
                        sumPrice(ks, size, attr_price, et_num, mbuynum, tv_details_price, tv_details_number);

                    } else {
                        showToast("此商品的大货购买数量最低为" + String.format("%.2f", Double.valueOf(mSehaoBeans.get(mPositon).getJiage().getAttr_value().get(0))));
                    }
                }
            }
        });
    }

    /**
     * Binds a horizontal tier list over the thresholds when at least one tier price exists. With
     * none, the list keeps whatever adapter it already had.
     */
    private void showRangPrice(RecyclerView mrv_price, ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean mXiangqing) {
        if (mXiangqing.getAttr_price() != null && mXiangqing.getAttr_price().size() > 0) {
            RangePriceAdapter mPriceAdapter = new RangePriceAdapter(getApplicationContext(), mXiangqing.getAttr_value(), mXiangqing, shopDetailBean.getTuan_xiangqing());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication());
            linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
            mrv_price.setLayoutManager(linearLayoutManager);
            mrv_price.setAdapter(mPriceAdapter);
        }
    }

    /**
     * Shows a small menu popup just below the tapped icon with home and share actions. Its x is
     * the anchor's centre minus a fifth of the popup width, and its y is the anchor's bottom minus
     * a fifth of the anchor height. For example, an anchor from x 900 to 960 and a 200-pixel popup
     * give x = 930 - 40 = 890.
     */
    private void startpopupWindow(ImageView mIvScrollOneShare2) {
        final View popView = getLayoutInflater().inflate(R.layout.popup_window_tooltip_layout, null);
        LinearLayout backHome = (LinearLayout) popView.findViewById(R.id.pop_back_home);
        LinearLayout share = (LinearLayout) popView.findViewById(R.id.pop_share);
        final PopupWindow tipWindow = new PopupWindow(this);
        // Outside touches dismiss the menu. Returning false lets the popup handle every touch
        // normally afterwards.
        tipWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    tipWindow.dismiss();
                }
                return false;
            }
        });

        tipWindow.setWidth(ViewPager.LayoutParams.WRAP_CONTENT);
        tipWindow.setHeight(ViewPager.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tab_pic);
        tipWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
        tipWindow.setContentView(popView);
        int[] location = new int[2];
        mIvScrollOneShare2.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + mIvScrollOneShare2.getWidth(), location[1]
                + mIvScrollOneShare2.getHeight());
        // The content is measured before showing so that its width is known for the x offset.
        popView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupWidth = popView.getMeasuredWidth();
        tipWindow.showAtLocation(mIvScrollOneShare2, Gravity.NO_GRAVITY,
                anchorRect.centerX() - popupWidth / 5,
                anchorRect.bottom - anchorRect.height() / 5);

        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipWindow.dismiss();
                Intent mainIntent = new Intent(getApplication(), MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(new SoftReference<>(mainIntent).get());
                finish();
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipWindow.dismiss();
                // Sharing needs the loaded details. give_integral serves as both title and
                // description, goods_img as the image, and goodsId goes into the shared link.
                if (shopDetailBean != null) {
                    ShopDetailBean.TuanXiangqingBean.XiangqingBean xiangqing = shopDetailBean.getTuan_xiangqing().getXiangqing();
                    LogUtil.e("+++++++++++" + goodsId);
                    SharpUtils.Sharp(getApplication(), xiangqing.getGive_integral(), xiangqing.getGive_integral(), xiangqing.getGoods_img(), "https://www.mall.example/appShare.php?rec_type=7&goods_id=" + goodsId, "2");
                } else {
                    showToast("商品未加载");
                }
            }
        });
    }


    /**
     * Builds the sample order. Every entry with a positive count becomes a one-pair map from its
     * goods id to its count, and the list is sent as JSON in rec_id along with shop_type "5" and
     * the vendor id. Example: counts 2 and 3 on goods 101 and 105 give [{"101":2.0},{"105":3.0}].
     * A zero mbuynum stops with a "choose a product" toast instead.
     */
    private void buyDY() {
        if (mbuynum == 0) {
            showToast("请选择商品");
        } else {
            List<HashMap<String, Object>> lists = new ArrayList<>();
            List<ShopDetailBean.TuanXiangqingBean.SehaoBean> sehaoBeans = mSehaoBeans;

            for (ShopDetailBean.TuanXiangqingBean.SehaoBean bean : sehaoBeans) {
                if (bean.getCount() > 0) {
                    HashMap<String, Object> hashMap = new SoftReference<>(new HashMap<String, Object>()).get();
                    hashMap.put(bean.getGoods_id(), bean.getCount());
                    lists.add(hashMap);
                }
            }
            Gson gson = new Gson();
            String json = gson.toJson(lists);

            Intent dyIntent = new Intent(getApplicationContext(), ConfirmOrderForSimpleActivity.class);
            dyIntent.putExtra("shop_type", "5");
            dyIntent.putExtra("vend_id", shopDetailBean.getTuan_xiangqing().getXiangqing().getVend_id());
            dyIntent.putExtra("rec_id", json);
            startActivity(new SoftReference<>(dyIntent).get());
        }
    }


    /**
     * Waits for the first layout pass so the carousel and toolbar have measured heights; the
     * listener removes itself, so the measurement runs once per registration. mHeight becomes
     * carousel height minus toolbar height. The app bar listener registered inside swaps the title
     * bars and tab strips between the expanded and collapsed states and changes nothing in
     * between.
     */
    private void initListener() {
        mImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = mImg.getMeasuredHeight() - mToolbar.getMeasuredHeight();


                mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {

                        if (state == State.EXPANDED) {
                            //展开状态
                            mRlScrollOneTitle1.setAlpha(1);
                            mRlScrollOneTitle2.setAlpha(0);
                            mHeadTabs.setVisibility(View.GONE);
                            mTabs.setVisibility(View.VISIBLE);
                            mTabs.setAlpha(1);
                        } else if (state == State.COLLAPSED) {
                            //折叠状态
                            mRlScrollOneTitle2.setAlpha(1);
                            mRlScrollOneTitle1.setAlpha(0);
                            mTabs.setAlpha(0);
                            mTabs.setVisibility(View.GONE);
                            mHeadTabs.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        });

    }

    /**
     * Attaches the detail fragments to the main pager and mirrors the pager in both tab strips.
     * The offscreen limit of 2 keeps neighbouring pages alive. Selecting a page stores its index
     * in page, so later popups and handlers follow the current tab, and updates the bottom
     * buttons.
     */
    private void showFragment() {
        ShopDetailFragmentAdapter sectionsPagerAdapter = new ShopDetailFragmentAdapter(getSupportFragmentManager(), shopDetailBean, goodsId);
        mViewpager.setAdapter(sectionsPagerAdapter);
        mViewpager.setOffscreenPageLimit(2);

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // page is written before anything else so that popups built afterwards pick the
                // matching sample or bulk layout.
                page = position;

                String has_dayang = shopDetailBean.getTuan_xiangqing().getXiangqing().getHas_dayang_number();
                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean1 = shopDetailBean.getTuan_xiangqing().getSehao().get(0);
                String ypriceText = sehaoBean1.getVend_dayang_price();
                // Only entry 0's first tier price is checked. A placeholder ("", "0.00", "N/A")
                // adds the no-price dialog, while both outcomes show the cart button and hide the
                // buy button.
                String dhpriceText = sehaoBean1.getJiage().getAttr_price().get(0);


                switch (position) {
                    case 0:
                        mTvBuy.setVisibility(View.VISIBLE);
                        mTvShopcar.setVisibility(View.VISIBLE);
                        // ll_buyDH is null until initPop has run once.
                        if (null != ll_buyDH) {
                            ll_buyDH.setVisibility(View.GONE);
                        }

                        break;

                    case 1:
                        if (!"".equals(dhpriceText) && !"0.00".equals(dhpriceText) && !"N/A".equals(dhpriceText)) {
                            mTvShopcar.setVisibility(View.VISIBLE);
                            mTvBuy.setVisibility(View.GONE);
                        } else {
                            mTvShopcar.setVisibility(View.VISIBLE);
                            mTvBuy.setVisibility(View.GONE);
                            showNoBugDialog();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both strips attach to the same pager, so either one selects pages. setCurrentItem then
        // restores the stored tab.
        mTabs.setupWithViewPager(mViewpager);
        mHeadTabs.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(page);

    }


    /**
     * 网络获取数据
     */
    private void getDataFromNet(String url) {
        // The parameter carries the goods id, sent as goods_id along with the stored user_id.
        // setView and initListener run inside the try, so an exception from parsing or from
        // building the views shows a data-error toast and closes the screen. A network failure
        // only shows a toast and leaves the screen unloaded.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        params.put("goods_id", url);
        Log.d("-=-=11", url);

        LogUtil.e("-------" + sharedPreferencesUtils.getString("user_id", "") + "-------" + url + "------------" + url);
        MyOkHttp.getResonseForOld(this, "https://www.mall.example/group_user.php?act=zheng_xiangqing", params, new MyResonse() {
            @Override
            public void success(String response) {
                LogUtil.e("------商品详情response=" + response);
                try {
                    shopDetailBean = JsonUtils.getBean(response, ShopDetailBean.class);
                    LogUtil.e("------商品详情 shopDetailBean=" + String.valueOf(shopDetailBean));
                    setView();
                    initListener();
                } catch (Exception e) {
                    LogUtil.e("----------商品详情-Exception=" + e);
                    showToast("数据有误");
                    finish();
                }
            }

            @Override
            public void failure(String error, int code) {
                showToast("网络访问失败 请稍后重试");
            }
        });

    }


    private void setView() {
        // The drag callback lets the app bar be dragged directly. The cast assumes the app bar
        // uses AppBarLayout.Behavior; otherwise it throws, and getDataFromNet's catch turns that
        // into closing the screen.
        String has_dayang = shopDetailBean.getTuan_xiangqing().getXiangqing().getHas_dayang_number();
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppbar.getLayoutParams()).getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });


        List<String> mLunbos = shopDetailBean.getTuan_xiangqing().getLunbo();
        // The carousel appears only when there is at least one image. A source image longer than
        // three characters is inserted first, directly into the bean's list. The height follows a
        // 390:375 ratio with integer division, so a 1080-pixel width gives 421200 / 375 = 1123.
        if (mLunbos != null && mLunbos.size() > 0) {
            String goods_img = shopDetailBean.getTuan_xiangqing().getXiangqing().getSource();
            if (goods_img != null && goods_img.length() > 3) {
                mLunbos.add(0, goods_img);
            }
            ViewGroup.LayoutParams layoutParams = mImg.getLayoutParams();
            layoutParams.width = OtherUtils.getScreenWidth(getApplicationContext());
            layoutParams.height = layoutParams.width * 390 / 375;
            mImg.setLayoutParams(layoutParams);
            mImg.setVisibility(View.VISIBLE);
            String imgurl[] = new String[mLunbos.size()];
            ArrayList<String> mImgs = new ArrayList<>();
            for (String img : mLunbos) {
                mImgs.add(img);
            }

            ShopDetailImgsFragmentAdapter adapter = new ShopDetailImgsFragmentAdapter(
                    getSupportFragmentManager(), mLunbos, shopDetailBean.getTuan_xiangqing().getXiangqing().getGoods_img(), mImgs);
            mImg.setAdapter(adapter);
        }


        Drawable drawable_collect = null;
        // In this code shoucang 0 is treated as collected and any other value as not collected.
        // CollectGood keeps the same mapping when it flips the value.
        if (shopDetailBean.getTuan_xiangqing().getShoucang() == 0) {
            drawable_collect = getApplicationContext().getResources().getDrawable(R.drawable.icon_goodsinfo_collected);
        } else {
            drawable_collect = getApplicationContext().getResources().getDrawable(R.drawable.icon_goodsinfo_nocollect);
        }
        mBtnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable_collect, null, null);


        showFragment();

        ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = shopDetailBean.getTuan_xiangqing().getSehao().get(0);
        String ypriceText = sehaoBean.getVend_dayang_price();

        String dhpriceText = sehaoBean.getJiage().getAttr_price().get(0);

        // Because && binds tighter than ||, the no-price dialog appears for a "0.00" or "N/A"
        // first tier price on any tab, but for an empty price only on the bulk tab.
        if (page == 1 && "".equals(dhpriceText) || "0.00".equals(dhpriceText) || "N/A".equals(dhpriceText)) {

            mTvShopcar.setVisibility(View.VISIBLE);
            mTvBuy.setVisibility(View.GONE);
            showNoBugDialog();
        } else {
            mTvShopcar.setVisibility(View.VISIBLE);
            mTvBuy.setVisibility(View.GONE);
            mTvShopcar.setBackgroundColor(getResources().getColor(R.color.orange));
        }

        // Whatever the branch chose, both buttons end up visible here. The branch only decides the
        // dialog and the orange cart background.
        mTvBuy.setVisibility(View.VISIBLE);
        mTvShopcar.setVisibility(View.VISIBLE);

        if (null != ll_buyDH) {
            ll_buyDH.setVisibility(View.GONE);
        }


    }


    /**
     * Tells the user that prices are still being entered and gives a contact number. Both buttons
     * only close the alert.
     */
    private void showNoBugDialog() {
        DialogUtil.showAlert(ShopDetailActivity.this, "",
                "价格录入中 请联系 13800000000",
                "确定", "",
                true, new DialogCallBack() {
                    @Override
                    public void ok(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void no(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * tv_shopcar needs only loaded details, and initSpecPop reads page itself, so both tab cases
     * do the same; login is checked later by that popup's confirm button. tv_buy needs the stored
     * login flag and loaded details. It dims the screen to 0.5, builds and shows the buy popup,
     * then shows the bulk grid or the sample list by tab. A page other than 0 or 1 does nothing in
     * either case.
     */
    @OnClick({R.id.btn_collect, R.id.btn_store, R.id.iv_scroll_one_back1, R.id.iv_scroll_one_back2, R.id.iv_more, R.id.iv_more1, R.id.iv_buycart, R.id.tv_shopcar, R.id.tv_buy, R.id.iv_buycart1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shopcar:

                if (shopDetailBean != null) {
                    switch (page) {
                        case 0:
                            //样品
                            initSpecPop();
                            break;
                        case 1:
                            //大货
                            initSpecPop();
                            break;
                    }
                } else {
                    showToast("商品未加载");
                }


                break;

            case R.id.iv_scroll_one_back1:
            case R.id.iv_scroll_one_back2:
                finish();
                break;
            case R.id.iv_more1:
                startpopupWindow(mIvScrollOneShare1);
                break;
            case R.id.iv_more:
                startpopupWindow(mIvScrollOneShare2);
                break;

            case R.id.btn_collect:

                // Collecting needs the stored islogin flag; without it the login screen opens.
                // With the flag but without loaded details, only a toast appears.
                Boolean aBoolean = sharedPreferencesUtils.getBoolean("islogin", false);
                if (aBoolean) {
                    if (shopDetailBean != null) {
                        CollectGood();

                    } else {
                        showToast("商品未加载");
                    }
                } else {
                    startActivity(new SoftReference<>(new Intent(getApplicationContext(), Login2Activity.class)).get());
                }
                break;
            case R.id.btn_store:
                if (null != shopDetailBean) {
                    startActivity(new Intent(this, StoreDetailActivity.class).putExtra("storeid", shopDetailBean.getTuan_xiangqing().getXiangqing().getVend_id()));
                } else {
                    showToast("商品未加载");
                }
                break;
            case R.id.tv_buy:

                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    if (null != shopDetailBean) {
                        switch (page) {
                            case 0:
                                //样品
                                backgroundAlpha(0.5f);
                                initPop();
                                showBigGoodPopwindow();
                                mRecyclerViewGood.setVisibility(View.GONE);
                                mRecyclerViewSample.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                //大货
                                backgroundAlpha(0.5f);
                                initPop();
                                showBigGoodPopwindow();
                                mRecyclerViewGood.setVisibility(View.VISIBLE);
                                mRecyclerViewSample.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        showToast("商品未加载");
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), Login2Activity.class));

                }

                break;
            case R.id.iv_buycart:
            case R.id.iv_buycart1:
                //购物车
                startActivity(new SoftReference<>(new Intent(getApplicationContext(), ShopCarActivity.class)).get());
                break;
        }
    }

    /**
     * Adds a sample to the cart with rec_type "5". The popup closes on both outcomes. On success,
     * the toast text comes from the parsed response's cart goods entry.
     */
    private void addBuyCart(String goods_id, String goods_num, final PopupWindow window) {
        HashMap<String, String> map = new HashMap<>();

        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("rec_type", "5");
        map.put("goods_id", goods_id);
        map.put("goods_number", goods_num);


        MyOkHttp.getResonseForOld(this, "https://www.mall.example/group_user.php?act=add_cart2", map,
                new MyResonse() {
                    @Override
                    public void success(String response) {
                        Gson gson = new Gson();
                        AddShopBean addShopBean = gson.fromJson(response, AddShopBean.class);
                        AddShopBean.CartGoodsEntity cartGoodsEntity = addShopBean.getCart_goods();
                        window.dismiss();
                        showToast(cartGoodsEntity.get_$1());
                    }

                    @Override
                    public void failure(String error, int code) {
                        window.dismiss();
                        showToast("添加购物车失败");
                    }
                });

    }

    /**
     * Adds bulk goods to the cart with rec_type "6", sending the id and name chosen through
     * onActivityResult. Without a choice (tokenID 0) it only shows a toast and leaves the popup
     * open. The popup closes before the status is checked: 200 opens the cart activity on page 1,
     * and any other status shows the server message.
     */
    public void addDaHuo(String goods_id, String goods_num, final PopupWindow window) {

        if (tokenID == 0) {
            ToastUtil.To("请选择交易图书馆");
        } else {
            LogUtil.e("--goods_id="+goods_id+"--goods_number="+goods_num+"--libid="+tokenID+"--libname="+accessNmae+"---user_id="+sharedPreferencesUtils.getString("user_id", ""));

            LogUtil.e("-----  tokenID" +tokenID+"----------"+accessNmae);
            HashMap<String, String> map = new HashMap<>();
            map.put("goods_id", goods_id);
            map.put("goods_number", goods_num);
            map.put("rec_type", "6");// "5":大样  "6":大货
            map.put("libid", tokenID+"");
            map.put("libname", accessNmae+"");
            map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
            MyOkHttp.getResonse(this, "https://api.mall.example/index.php?s=mall/app.Store/dhAdd_cart", map, false,
                    new MyResonse() {
                        @Override
                        public void success(String response) {
                            LogUtil.e("-----text" + response + "----------" + response);
                            ShopCarDaHuoAdd shopCarDaHuoAdd =new Gson().fromJson(response,ShopCarDaHuoAdd.class);
                            LogUtil.e("-----text" + shopCarDaHuoAdd);
                            window.dismiss();
                            if (shopCarDaHuoAdd!=null&&shopCarDaHuoAdd.getState()==200){
                                ToastUtil.To("添加成功");
                                Intent intent = new Intent(ShopDetailActivity.this, ShopCarActivity.class);
                                intent.putExtra("page",1);
                                startActivity(intent);
                            }else if (shopCarDaHuoAdd!=null&&shopCarDaHuoAdd.getState()==307){
                                LogUtil.e("-----text"+shopCarDaHuoAdd.getMsg());
                                ToastUtil.To(shopCarDaHuoAdd.getMsg());
                            }else {
                                LogUtil.e("-----text"+shopCarDaHuoAdd.getMsg());
                                ToastUtil.To(shopCarDaHuoAdd.getMsg());
                            }
                        }

                        @Override
                        public void failure(String error, int code) {
                            LogUtil.e("-----error" + error + "----------" + code);
                            window.dismiss();
                            ToastUtil.To(error);
                        }
                    });
        }
    }

    /**
     * Builds the add-to-cart popup. This popup keeps its own quantity, price and position in
     * one-element arrays so the anonymous listeners can change them. The position is also copied
     * to mPositon, which the input dialog reads; the other shared fields are not used for these.
     */
    @SuppressLint("WrongConstant")
    private void initSpecPop() {

        // mPosition and mPosition1 below name this same array. The later finalFinalMbuynum,
        // finalFinalMbuynum1, finalFinalMbuynum2, finalBuyCarPrice and finalBuyCarPrice1 are
        // likewise aliases of finalMbuynum and buyCarPrice, so every listener sees the same
        // values.
        final int[] mposition = {0};
        // Reset because showInputDialog reads mPositon and this popup starts at entry 0.
        mPositon = 0;
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popView = mLayoutInflater.inflate(R.layout.details_big_good, null);
        ImageView mIvGoods = (ImageView) popView.findViewById(R.id.iv_shop);
        TextView mTvName = (TextView) popView.findViewById(R.id.tv_name);
        TextView mTvPrice = (TextView) popView.findViewById(R.id.tv_price);
        ll_choice_fabric = (LinearLayout) popView.findViewById(R.id.ll_choice_fabric);

        tv_fabrac = (TextView) popView.findViewById(R.id.tv_fabrac);
        TextView tv_cote = (TextView) popView.findViewById(R.id.tv_cote);
        final TextView tv_ok = (TextView) popView.findViewById(R.id.tv_ok);
        tv_ok.setText("加入购物车");
        ImageView iv_close = (ImageView) popView.findViewById(R.id.iv_close);
        ImageView mIvadd = (ImageView) popView.findViewById(R.id.iv_add);
        ImageView mIvSub = (ImageView) popView.findViewById(R.id.iv_sub);
        TextView mTvDetailsNumber = (TextView) popView.findViewById(R.id.tv_details_number);
        final TextView mTvDetailsPrice = (TextView) popView.findViewById(R.id.tv_details_price);
        mTvDetailsNumber.setVisibility(View.VISIBLE);
        TextView tvNum = (TextView) popView.findViewById(R.id.tv_num);
        // This local hides the field of the same name, so the field keeps pointing at initPop's
        // row.
        LinearLayout ll_buyDH = (LinearLayout) popView.findViewById(R.id.ll_buyDH);
        ll_buyDH.setVisibility(View.VISIBLE);
        final RecyclerView mrv_price = (RecyclerView) popView.findViewById(R.id.rv_price);
        final EditText mev_num = (EditText) popView.findViewById(R.id.et_num);
        final TextView final_mTvDetailsPrice = mTvDetailsPrice;

        mSehaoBeans = shopDetailBean.getTuan_xiangqing().getSehao();
        final ShopDetailBean.TuanXiangqingBean tuan_xiangqing = shopDetailBean.getTuan_xiangqing();
        final ShopDetailBean.TuanXiangqingBean.XiangqingBean xiangqing = tuan_xiangqing.getXiangqing();
        ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(0);
        List<View> views = new ArrayList<>();
        views.add(mev_num);
        OtherUtils.viewnoinput(views);
        OtherUtils.setEditviewInputNum(mev_num, 2);

        final int[] mPosition = mposition;
        // Starts at entry 0's goods id and follows grid picks. The confirm button sends it to the
        // server.
        final String[] goodsid = {sehaoBean.getGoods_id()};

        // Boxed Double arrays, so the ++ and -- in the listeners unbox and rebox. Both start at
        // 0.00 and are reset to 0.00 on dismiss.
        final Double[] finalMbuynum = {0.00};
        final Double[] buyCarPrice = {0.00};
        String imgUrl = (sehaoBean.getGoods_thumb()!=null&&sehaoBean.getGoods_thumb().length() > 2
                ? sehaoBean.getGoods_thumb() : xiangqing.getGoods_img());
        GlideUtils.LoadImage(getApplicationContext(), imgUrl, mIvGoods);
        String mGiveIntegral = xiangqing.getGive_integral();
        if (mGiveIntegral != null && mGiveIntegral.length() > 0 && mGiveIntegral.contains("<p>")) {
            mTvName.setText(Html.fromHtml(mGiveIntegral));
        } else {
            mTvName.setText(mGiveIntegral);
        }
        tvNum.setText("面料编号:" + xiangqing.getGoods_name());

        // The listener attached here is replaced further down, where the dialog opens only for an
        // entry with a sample price.
        if (isBuy(0, mIvadd, mIvSub)) {
            mev_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(mev_num, final_mTvDetailsPrice, mTvDetailsNumber, xiangqing);
                }
            });
        }

        // The choice row opens ChoicePavilionActivity for a result. onActivityResult stores the
        // returned id and name that addDaHuo sends.
        ll_choice_fabric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), ChoicePavilionActivity.class);
                startActivityForResult(new SoftReference<>(intent).get(),resultCode2);

            }
        });

        // Sample tab: the tier list and choice row are hidden, and the quantity starts at entry
        // 0's sample minimum.
        if (page == 0) {

            tv_cote.setVisibility(View.VISIBLE);
            mrv_price.setVisibility(View.GONE);
            mTvPrice.setVisibility(View.VISIBLE);
            ll_choice_fabric.setVisibility(View.GONE);
            String old_dayangNumber = sehaoBean.getPromote_start_date();
            // A null or empty sample minimum leaves the quantity unset.
            if (old_dayangNumber != null && !"".equals(old_dayangNumber)) {
                finalMbuynum[0] = Double.parseDouble(old_dayangNumber);
                mev_num.setText(String.format("%.2f", finalMbuynum[0]));
            }
            goodsid[0] = (mSehaoBeans).get(0).getGoods_id();

            // The heading shows the sample price and minimum with the unit. When formula_transform
            // is "1", it adds the formula_ratio per kilogram in meters (formula_unit "1") or
            // yards. A null formula_transform leaves the heading empty.
            if (xiangqing.getFormula_transform() != null) {
                if (xiangqing.getFormula_transform().equals("1")) {
                    if (xiangqing.getFormula_unit().equals("1")) {
//                        米
                        mTvPrice.setText(Html.fromHtml("<font color = '#F4532C'><small>￥</small></font>"
                                + "<font color = 'red'><big>"
                                + (sehaoBean.getVend_dayang_price())
                                + "</big></font><br/>"
                                + "<font color = '#c6c6c6'><small> "
                                + (sehaoBean.getPromote_start_date())
                                + tuan_xiangqing.getUnit_type()
                                + "起订"
                                + "(1公斤约"
                                + String.valueOf(xiangqing.getFormula_ratio())
                                + "米"
                                + ")"
                        ));
                    } else {
//                        码
                        mTvPrice.setText(Html.fromHtml("<font color = '#F4532C'><small>￥</small></font>"
                                + "<font color = 'red'><big>"
                                + (sehaoBean.getVend_dayang_price())
                                + "</big></font><br/>"
                                + "<font color = '#c6c6c6'><small> "
                                + (sehaoBean.getPromote_start_date())
                                + tuan_xiangqing.getUnit_type()
                                + "起订"
                                + "(1公斤约"
                                + String.valueOf(xiangqing.getFormula_ratio())
                                + "码"
                                + ")"
                        ));
                    }
                } else {
                    mTvPrice.setText(Html.fromHtml("<font color = '#F4532C'><small>￥</small></font>"
                            + "<font color = 'red'><big>"
                            + (sehaoBean.getVend_dayang_price())
                            + "</big></font><br/>"
                            + "<font color = '#c6c6c6'><small> "
                            + (sehaoBean.getPromote_start_date())
                            + tuan_xiangqing.getUnit_type()
                            + "起订"
                    ));
                }
            }

            // A placeholder sample price leaves the subtotal and total lines as inflated.
            // Otherwise the subtotal is minimum × price, for example 2.00 × 30.00 = 60.00,
            // formatted by OtherUtils.getPrice, and the total line follows the same length rule as
            // the heading.
            if (sehaoBean.getVend_dayang_price().equals("N/A") ||
                    sehaoBean.getVend_dayang_price().equals("0.00") ||
                    sehaoBean.getVend_dayang_price().equals("")) {
            } else {
                buyCarPrice[0] = (finalMbuynum[0] * Double.parseDouble(sehaoBean.getVend_dayang_price()));
                mTvDetailsPrice.setText(Html.fromHtml("<font "
                        + "<color = '#333333'>小计:</font>"
                        + "<font "
                        + "<color ='#ff7256'>￥"
                        + OtherUtils.getPrice(buyCarPrice[0])
                        + "</font>"
                        + "<font color= '#333333'>"
                        + "元</font>"
                ));

                if (xiangqing.getFormula_transform() != null) {
                    if (xiangqing.getFormula_transform().equals("1")) {
                        if (xiangqing.getFormula_unit().equals("1")) {
                            mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                    "<color = '#33333'>共计:</font>" +
                                    "<font " +
                                    "<color='#ff7256'>" + (String.format("%.2f", finalMbuynum[0])) + "</font>" +
                                    "<font " +
                                    "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                    + "(约"
                                    + "<font "
                                    + "color='#ff7256'>"
                                    + String.format("%.2f", finalMbuynum[0] * xiangqing.getFormula_ratio())
                                    + "</font>"
                                    + "米"
                                    + ")</font>"
                            ));
                        } else {
                            mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                    "<color = '#33333'>共计:</font>" +
                                    "<font " +
                                    "<color='#ff7256'>" + (String.format("%.2f", finalMbuynum[0])) + "</font>" +
                                    "<font " +
                                    "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                    + "(约"
                                    + "<font "
                                    + "color='#ff7256'>"
                                    + String.format("%.2f", finalMbuynum[0] * xiangqing.getFormula_ratio())
                                    + "</font>"
                                    + "码"
                                    + ")</font>"
                            ));
                        }
                    } else {
                        mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                "<color = '#33333'>共计:</font>" +
                                "<font " +
                                "<color='#ff7256'>" + (String.format("%.2f", finalMbuynum[0])) + "</font>" +
                                "<font " +
                                "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                        ));
                    }
                }
            }
        } else {
            // Bulk tab: tiers with a usable first price appear in a grid of at most four columns
            // (six tiers give four). The quantity starts at the first threshold, and sumPrice
            // prices it at tier 0.
            tv_cote.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.GONE);
            mrv_price.setVisibility(View.VISIBLE);
            ll_choice_fabric.setVisibility(View.VISIBLE);
            ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBeann = tuan_xiangqing.getSehao().get(0);
            ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBeann.getJiage();
            if (jiage == null || jiage.getAttr_price() == null || jiage.getAttr_price().size() <= 0 ||
                    jiage.getAttr_value().get(0).equals("") || jiage.getAttr_price().get(0).equals("0")) {
            } else {
                mrv_price.setVisibility(View.VISIBLE);
                int rangeSize = jiage.getAttr_price().size() > 4 ? 4 : jiage.getAttr_price().size();
                RangePriceAdapter rangePriceAdapterJrc = new RangePriceAdapter(getApplicationContext(), jiage.getAttr_value(), jiage,tuan_xiangqing);
                mrv_price.setLayoutManager(new GridLayoutManager(getApplicationContext(), rangeSize));
                mrv_price.setAdapter(rangePriceAdapterJrc);
            }
            finalMbuynum[0] = Double.parseDouble(sehaoBean.getJiage().getAttr_value().get(0));
            mev_num.setText(String.format("%.2f", finalMbuynum[0]));
            sumPrice(0, jiage.getAttr_value().size(), jiage.getAttr_price(), mev_num, finalMbuynum[0], mTvDetailsPrice, mTvDetailsNumber);
            buyCarPrice[0] = Double.parseDouble(jiage.getAttr_value().get(0));
        }


        // These assignments replace initPop's grid and adapter fields. A pick updates both
        // position holders, the image and goodsid. On the sample tab it resets the quantity to the
        // entry's minimum and redraws the heading; on the bulk tab it rebuilds the tier list and
        // prices the first threshold at tier 0.
        mRecyclerViewGood = (RecyclerView) popView.findViewById(R.id.recyclerview_good);
        mRecyclerViewGood.setLayoutManager(new GridLayoutManager(this, 4));
        mShopPopAdapter = new ShopPopAdapter(mSehaoBeans);
        mShopPopAdapter.setResfreshListener(new ShopPopAdapter.OnResfreshListener() {

            @Override
            public void onResfresh(int position) {
                mPosition[0] = position;
                mPositon = position;
                final List<ShopDetailBean.TuanXiangqingBean.SehaoBean> sehao1 = shopDetailBean.getTuan_xiangqing().getSehao();
                ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehao1.get(position).getJiage();
                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBeann = sehao1.get(position);

                String imgs = (sehaoBeann.getGoods_thumb() != null && sehao1.get(position).getGoods_thumb().length() > 2
                        ? sehao1.get(position).getGoods_thumb() : xiangqing.getGoods_img());

                GlideUtils.LoadImage(getApplicationContext(), imgs, mIvGoods);

                goodsid[0] = sehaoBeann.getGoods_id();
                //样品
                String old_dayangNumber = sehaoBeann.getPromote_start_date();
                // A minimum of "" or "N/A" is treated as "0.00", so on the sample tab the quantity
                // starts at 0.00 for that entry.
                if ("".equals(old_dayangNumber) || "N/A".equals(old_dayangNumber)) {
                    old_dayangNumber = "0.00";
                }

                if (page == 0) {

                    finalMbuynum[0] = Double.parseDouble(old_dayangNumber);
                    mev_num.setText(String.format("%.2f", finalMbuynum[0]));

                    if (xiangqing.getFormula_transform() != null) {
                        if (xiangqing.getFormula_transform().equals("1")) {
                            if (xiangqing.getFormula_unit().equals("1")) {


                                String s = "<font color = '#F4532C'><small>￥</small></font>"
                                        + "<font color = 'red'><big>"
                                        + (sehaoBeann.getVend_dayang_price())
                                        + "</big></font><br/>"
                                        + "<font color = '#c6c6c6'><small> "
                                        + (sehaoBeann.getPromote_start_date())
                                        + tuan_xiangqing.getUnit_type()
                                        + "起订"
                                        + "(1公斤约"
                                        + String.valueOf(xiangqing.getFormula_ratio())
                                        + "米"
                                        + ")";
                                mTvPrice.setText(Html.fromHtml(s));
                            } else {
                                String s = "<font color = '#F4532C'><small>￥</small></font>"
                                        + "<font color = 'red'><big>"
                                        + (sehaoBeann.getVend_dayang_price())
                                        + "</big></font><br/>"
                                        + "<font color = '#c6c6c6'><small> "
                                        + (sehaoBeann.getPromote_start_date())
                                        + tuan_xiangqing.getUnit_type()
                                        + "起订"
                                        + "(1公斤约"
                                        + String.valueOf(xiangqing.getFormula_ratio())
                                        + "码"
                                        + ")";
                                mTvPrice.setText(Html.fromHtml(s));
                            }
                        } else {
                            String s = "<font color = '#F4532C'><small>￥</small></font>"
                                    + "<font color = 'red'><big>"
                                    + (sehaoBeann.getVend_dayang_price())
                                    + "</big></font><br/>"
                                    + "<font color = '#c6c6c6'><small> "
                                    + (sehaoBeann.getPromote_start_date())
                                    + tuan_xiangqing.getUnit_type()
                                    + "起订";
                            mTvPrice.setText(Html.fromHtml(s));
                        }
                    }


                } else {
                    showRangPrice(mrv_price, jiage);

                    finalMbuynum[0] = Double.valueOf(jiage.getAttr_value().get(0));
                    mev_num.setText(String.format("%.2f", finalMbuynum[0]));

                    sumPrice(0, jiage.getAttr_value().size(), jiage.getAttr_price(), mev_num, finalMbuynum[0], mTvDetailsPrice, mTvDetailsNumber);
                    mTvDetailsNumber.setText(Html.fromHtml("<font <color = '#33333'>共计:</font><font <color='#ff7256'>"
                            + String.format("%.2f", finalMbuynum[0])
                            + "</font><font <color = '#33333'>"
                            + tuan_xiangqing.getUnit_type()
                            + "</font>"
                    ));
                }

            }
        });

        mRecyclerViewGood.setAdapter(mShopPopAdapter);

        final int[] mPosition1 = mposition;
        final Double[] finalFinalMbuynum1 = finalMbuynum;
        final Double[] finalBuyCarPrice = buyCarPrice;

        // Bulk tab: the quantity is read back from the text field, raised by one and priced by the
        // same tier search as elsewhere. With thresholds [10, 50], "20.00" becomes 21, which stops
        // at i = 1 and uses tier 0.
        mIvadd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(mPosition1[0]);
                ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBean.getJiage();
                if (1 == page) {
                    finalFinalMbuynum1[0] = Double.valueOf(mev_num.getText().toString().trim());
                    List<String> attr_value = jiage.getAttr_value();
                    int size = attr_value.size();
                    List<String> attr_price = jiage.getAttr_price();

                    finalFinalMbuynum1[0]++;
                    int ks = -1;
                    for (int i = 0; i < size; i++) {
                        if (finalFinalMbuynum1[0] < Double.valueOf(attr_value.get(i))) {
                            ks = i - 1;
                            break;
                        }
                    }
                    sumPrice(ks, size, attr_price, mev_num, finalFinalMbuynum1[0], mTvDetailsPrice, mTvDetailsNumber);
                    mTvDetailsNumber.setText(Html.fromHtml("<font <color = '#33333'>共计:</font><font <color='#ff7256'>"
                            + String.format("%.2f", finalFinalMbuynum1[0])
                            + "</font><font <color = '#33333'>"
                            + tuan_xiangqing.getUnit_type()
                            + "</font>"
                    ));

                } else {

                    // Sample tab: a placeholder sample price is refused. Otherwise the text value
                    // is raised by one and the subtotal becomes quantity × sample price, for
                    // example 3 × 25.00 = 75.00.
                    if (sehaoBean.getVend_dayang_price().equals("N/A") ||
                            sehaoBean.getVend_dayang_price().equals("0.00") ||
                            sehaoBean.getVend_dayang_price().equals("")) {
                        ToastUtil.To("此商品不支持大样购买");
                    } else {
                        finalFinalMbuynum1[0] = Double.valueOf(mev_num.getText().toString().trim());

                        finalFinalMbuynum1[0]++;
                        mev_num.setText(String.format("%.2f", finalFinalMbuynum1[0]));
                        finalBuyCarPrice[0] = (finalFinalMbuynum1[0] * Double.parseDouble(sehaoBean.getVend_dayang_price()));

                        if (xiangqing.getFormula_transform() != null) {
                            if (xiangqing.getFormula_transform().equals("1")) {
                                if (xiangqing.getFormula_unit().equals("1")) {
                                    mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                            "<color = '#33333'>共计:</font>" +
                                            "<font " +
                                            "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                            "<font " +
                                            "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                            + "(约"
                                            + "<font "
                                            + "color='#ff7256'>"
                                            + String.format("%.2f", finalFinalMbuynum1[0] * xiangqing.getFormula_ratio())
                                            + "</font>"
                                            + "米"
                                            + ")</font>"
                                    ));
                                } else {
                                    mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                            "<color = '#33333'>共计:</font>" +
                                            "<font " +
                                            "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                            "<font " +
                                            "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                            + "(约"
                                            + "<font "
                                            + "color='#ff7256'>"
                                            + String.format("%.2f", finalFinalMbuynum1[0] * xiangqing.getFormula_ratio())
                                            + "</font>"
                                            + "码"
                                            + ")</font>"
                                    ));
                                }
                            } else {
                                mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                        "<color = '#33333'>共计:</font>" +
                                        "<font " +
                                        "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                        "<font " +
                                        "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                ));
                            }
                        }
                    }
                    // This subtotal line belongs to the sample tab only. It is redrawn even when
                    // the price was refused, showing the previous amount.
                    mTvDetailsPrice.setText(Html.fromHtml("<font "
                            + "<color = '#333333'>小计:</font>"
                            + "<font "
                            + "<color ='#ff7256'>￥"
                            + OtherUtils.getPrice(finalBuyCarPrice[0])
                            + "</font>"
                            + "<font color= '#333333'>"
                            + "元</font>"
                    ));

                }
            }

        });

        final Double[] finalFinalMbuynum = finalMbuynum;
        final Double[] finalBuyCarPrice1 = buyCarPrice;
        mIvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the add button, subtract works from the stored quantity rather than the
                // text field.
                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(mPosition1[0]);
                ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean jiage = sehaoBean.getJiage();

                // Bulk tab: the step is taken only if the result stays strictly above the first
                // threshold; otherwise the quantity is set to that threshold with a toast. With a
                // first threshold of 10, 12 becomes 11, while 11 goes to 10 through the reset
                // branch and its toast.
                if (1 == page) {
                    if (finalFinalMbuynum[0] - 1 > Double.valueOf(jiage.getAttr_value().get(0))) {
                        List<String> attr_value = jiage.getAttr_value();
                        int size = attr_value.size();
                        List<String> attr_price = jiage.getAttr_price();

                        finalFinalMbuynum[0]--;
                        int ks = -1;
                        for (int i = 0; i < size; i++) {
                            if (finalFinalMbuynum[0] < Double.valueOf(attr_value.get(i))) {
                                ks = i - 1;
                                break;
                            }
                        }
                        sumPrice(ks, size, attr_price, mev_num, finalFinalMbuynum[0], mTvDetailsPrice, mTvDetailsNumber);
                        mTvDetailsNumber.setText(Html.fromHtml("<font <color = '#33333'>共计:</font><font <color='#ff7256'>"
                                + String.format("%.2f", finalFinalMbuynum[0])
                                + "</font><font <color = '#33333'>"
                                + tuan_xiangqing.getUnit_type()
                                + "</font>"
                        ));
                    } else {
                        finalFinalMbuynum[0] = Double.valueOf(jiage.getAttr_value().get(0));
                        sumPrice(0, jiage.getAttr_value().size(), jiage.getAttr_price(), mev_num, finalFinalMbuynum[0], mTvDetailsPrice, mTvDetailsNumber);
                        mTvDetailsNumber.setText(Html.fromHtml("<font <color = '#33333'>共计:</font><font <color='#ff7256'>"
                                + String.format("%.2f", finalFinalMbuynum[0])
                                + "</font><font <color = '#33333'>"
                                + tuan_xiangqing.getUnit_type()
                                + "</font>"
                        ));
                        showToast("这是大货的最低数量为" + String.format("%.2f", finalFinalMbuynum[0]));
                    }
                } else if (!sehaoBean.getVend_dayang_price().equals("N/A") &&
                        !sehaoBean.getVend_dayang_price().equals("0.00") &&
                        !sehaoBean.getVend_dayang_price().equals("")) {
                    // Sample tab with a real price: the same strict rule uses the sample minimum,
                    // so with a minimum of 2, 4 becomes 3 and 3 is reset to 2. The total lines in
                    // these branches read the same shared quantity array under another alias.
                    if (finalFinalMbuynum[0] - 1 > Double.parseDouble(sehaoBean.getPromote_start_date())) {
                        finalFinalMbuynum[0]--;
                        mev_num.setText(String.format("%.2f", finalFinalMbuynum[0]));
                        finalBuyCarPrice1[0] = (finalFinalMbuynum[0] * Double.parseDouble(sehaoBean.getVend_dayang_price()));
                        mTvDetailsPrice.setText("小计:￥" + OtherUtils.getPrice(finalBuyCarPrice1[0]) + "元");
                        mTvDetailsPrice.setText(Html.fromHtml("<font "
                                + "<color = '#333333'>小计:</font>"
                                + "<font "
                                + "<color ='#ff7256'>￥"
                                + OtherUtils.getPrice(finalBuyCarPrice1[0])
                                + "</font>"
                                + "<font color= '#333333'>"
                                + "元</font>"
                        ));
                        if (xiangqing.getFormula_transform() != null) {
                            if (xiangqing.getFormula_transform().equals("1")) {
                                if (xiangqing.getFormula_unit().equals("1")) {
                                    mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                            "<color = '#33333'>共计:</font>" +
                                            "<font " +
                                            "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                            "<font " +
                                            "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                            + "(约"
                                            + "<font "
                                            + "color='#ff7256'>"
                                            + String.format("%.2f", finalFinalMbuynum1[0] * xiangqing.getFormula_ratio())
                                            + "</font>"
                                            + "米"
                                            + ")</font>"
                                    ));
                                } else {
                                    mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                            "<color = '#33333'>共计:</font>" +
                                            "<font " +
                                            "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                            "<font " +
                                            "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                            + "(约"
                                            + "<font "
                                            + "color='#ff7256'>"
                                            + String.format("%.2f", finalFinalMbuynum1[0] * xiangqing.getFormula_ratio())
                                            + "</font>"
                                            + "码"
                                            + ")</font>"
                                    ));
                                }
                            } else {
                                mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                        "<color = '#33333'>共计:</font>" +
                                        "<font " +
                                        "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                        "<font " +
                                        "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                ));
                            }
                        }
                    } else if (!sehaoBean.getVend_dayang_price().equals("N/A") &&
                            !sehaoBean.getVend_dayang_price().equals("0.00") &&
                            !sehaoBean.getVend_dayang_price().equals("")) {

                        finalFinalMbuynum[0] = Double.parseDouble(sehaoBean.getPromote_start_date());
                        mev_num.setText(String.format("%.2f", finalFinalMbuynum[0]));
                        finalBuyCarPrice1[0] = (finalFinalMbuynum[0] * Double.parseDouble(sehaoBean.getVend_dayang_price()));
                        mTvDetailsPrice.setText(Html.fromHtml("<font "
                                + "<color = '#333333'>小计:</font>"
                                + "<font "
                                + "<color ='#ff7256'>￥"
                                + OtherUtils.getPrice(finalBuyCarPrice1[0])
                                + "</font>"
                                + "<font color= '#333333'>"
                                + "元</font>"
                        ));
                        if (xiangqing.getFormula_transform() != null) {
                            if (xiangqing.getFormula_transform().equals("1")) {
                                if (xiangqing.getFormula_unit().equals("1")) {
                                    mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                            "<color = '#33333'>共计:</font>" +
                                            "<font " +
                                            "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                            "<font " +
                                            "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                            + "(约"
                                            + "<font "
                                            + "color='#ff7256'>"
                                            + String.format("%.2f", finalFinalMbuynum1[0] * xiangqing.getFormula_ratio())
                                            + "</font>"
                                            + "米"
                                            + ")</font>"
                                    ));
                                } else {
                                    mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                            "<color = '#33333'>共计:</font>" +
                                            "<font " +
                                            "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                            "<font " +
                                            "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                            + "(约"
                                            + "<font "
                                            + "color='#ff7256'>"
                                            + String.format("%.2f", finalFinalMbuynum1[0] * xiangqing.getFormula_ratio())
                                            + "</font>"
                                            + "码"
                                            + ")</font>"
                                    ));
                                }
                            } else {
                                mTvDetailsNumber.setText(Html.fromHtml("<font " +
                                        "<color = '#33333'>共计:</font>" +
                                        "<font " +
                                        "<color='#ff7256'>" + (String.format("%.2f", finalFinalMbuynum1[0])) + "</font>" +
                                        "<font " +
                                        "<color = '#33333'>" + tuan_xiangqing.getUnit_type() + "</font>"
                                ));
                            }

                        }
                        showToast("这是大样的最低数量为" + String.format("%.2f", finalFinalMbuynum1[0]));

                    }
                } else {
                    ToastUtil.To("此商品不支持大样购买");
                }
            }
        });

        // This final listener for the quantity field checks only the selected entry's sample
        // price, on either tab, before opening showInputDialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean = mSehaoBeans.get(mPosition1[0]);
                if (sehaoBean.getVend_dayang_price().equals("") ||
                        sehaoBean.getVend_dayang_price().equals("0.00") ||
                        sehaoBean.getVend_dayang_price().equals("N/A")) {
                    ToastUtil.To("此商品不支持大样购买");
                } else {
                    showInputDialog(mev_num, mTvDetailsPrice, mTvDetailsNumber, xiangqing);
                }
            }
        };
        mev_num.setOnClickListener(onClickListener);


        // 第一个参数是contentView(即上面创建的view)，第二、第三个参数是 PopupWindow 的宽高
        PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // As in initPop, the second mode call replaces the first.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dismissal zeroes this popup's quantity and price and every entry count, refreshes the
        // grid, and restores full window alpha.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finalFinalMbuynum[0] = 0.00;
                finalBuyCarPrice[0] = 0.00;
                for (int i = 0; i < mSehaoBeans.size(); i++) {
                    mSehaoBeans.get(i).setCount(0.00);
                }
                mShopPopAdapter.notifyDataSetChanged();
                backgroundAlpha(1f);
            }
        });

        final Double[] finalFinalMbuynum2 = finalMbuynum;
        final PopupWindow finalWindow = window;
        // Confirm needs the login flag and parses the quantity from the text field. On the sample
        // tab the cart add happens only when popDyOffer is "1" and popDyprice is a real price. "2"
        // refuses with a toast, plus the no-price dialog for a placeholder price. Before any grid
        // click both fields are null, every test fails and nothing happens. On the bulk tab the
        // quantity goes to addDaHuo as String.valueOf of a Double, so 12 is sent as "12.0".
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean aBoolean = sharedPreferencesUtils.getBoolean("islogin", false);
                if (aBoolean) {
                    finalFinalMbuynum2[0] = Double.valueOf(mev_num.getText().toString().trim());
                    if (0 == page) {
                        if ("1".equals(popDyOffer) && !"".equals(popDyprice) && !"0.00".equals(popDyprice) && !"N/A".equals(popDyprice)) {
                            addBuyCart(goodsid[0], String.valueOf(finalFinalMbuynum2[0]), finalWindow);
                        } else if ("2".equals(popDyOffer) && ("".equals(popDyprice) || "0.00".equals(popDyprice) || "N/A".equals(popDyprice))) {
                            showNoBugDialog();
                            ToastUtil.To("此商品不支持大样购买");
                        } else if ("2".equals(popDyOffer)) {
                            ToastUtil.To("此商品不支持大样购买");
                        } else {
                            if ("".equals(popDyprice) || "0.00".equals(popDyprice) || "N/A".equals(popDyprice)) {
                                showNoBugDialog();
                            }
                        }
                    } else {
                        String num = String.valueOf(finalFinalMbuynum2[0]);
                        if (num != null) {
                            addDaHuo(goodsid[0], num, finalWindow);
                        }

                    }
                } else {
                    startActivity(new SoftReference<>(new Intent(getApplicationContext(), Login2Activity.class)).get());
                }
            }
        });

        TextView tv_cote2 = tv_cote;
        // A grid click shows the entry's goods_type and copies its sample price into popDyprice
        // whenever the price is non-null. It copies the offer flag when non-null; per the inline
        // note, "1" allows a sample purchase and "2" does not.
        mShopPopAdapter.setOnClickViewListener(new ShopPopAdapter.OnClickViewListener() {

            @Override
            public void getOnClickViewListener(int id, ShopDetailBean.TuanXiangqingBean.SehaoBean sehaoBean) {
                tv_cote2.setText(sehaoBean.getGoods_type());
                String price = sehaoBean.getVend_dayang_price();
                String offer = sehaoBean.getIs_offer_hy();

                if (price != null || price.equals("") || price.equals("0.00") || price.equals("N/A")) {

                    popDyprice = price;
                }
                if (offer != null) {
                    popDyOffer = offer;// 1支持大样  2不支持大样
                }

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalWindow.dismiss();
            }
        });

        // Shown at the bottom of the screen. The cart button does not dim the background, unlike
        // tv_buy.
        window.showAtLocation(popView, Gravity.BOTTOM, 0, 0);


    }


    //收藏商品
    public void CollectGood() {
        // Sends opera 1 when shoucang is 1 and 2 otherwise. On success the icon and shoucang flip
        // together: opera 1 shows the collected icon and stores 0, and opera 2 shows the
        // not-collected icon and stores 1, so the next tap sends the other operation. The
        // isCollecting preference is set to true each time.
        ShopDetailBean.TuanXiangqingBean tuan_xiangqing = shopDetailBean.getTuan_xiangqing();
        HashMap<String, String> map = new HashMap<>();
        int collect = tuan_xiangqing.getShoucang() == 1 ? 1 : 2;
        map.put("rec_type","0");
        map.put("collect_id", tuan_xiangqing.getGoods_id());
        map.put("opera", String.valueOf(collect));
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        final int finalCollect = collect;
        MyOkHttp.getResonse(this,
                "https://api.mall.example/index.php?s=mall/app.Store/collection",
                map, false, new MyResonse() {
                    @Override
                    public void success(String response) {

                        Drawable drawable_collect;
                        if (finalCollect == 1) {
                            drawable_collect = getApplicationContext().getResources().getDrawable(R.drawable.icon_goodsinfo_collected);

                        } else {
                            drawable_collect = getApplicationContext().getResources().getDrawable(R.drawable.icon_goodsinfo_nocollect);
                        }
                        mBtnCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable_collect, null, null);

                        sharedPreferencesUtils.putBoolean("isCollecting", true);
                        tuan_xiangqing.setShoucang(finalCollect == 1 ? 0 : 1);
                    }

                    @Override
                    public void failure(String error, int code) {
                        showToast(error);
                    }
                });
    }


    private void showBigGoodPopwindow() {
        // Requires initPop to have run, since both window and the anchor view come from it.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha ranges from 0.0 to 1.0. A value of 0.5 dims the screen behind the buy
        // popup, and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling these fields drops the references to the popup and the details. mSehaoBeans is
        // cleared in place; once a popup has been built, it is the list inside the detail bean.
        if (view != null) {
            view = null;
        }
        if (window != null) {
            window = null;
        }
        if (shopDetailBean != null) {
            shopDetailBean = null;
        }
        if (mSehaoBeans != null) {
            mSehaoBeans.clear();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying this request code and data is accepted, regardless of resultCode.
        // The id is read under the key "toeknID" exactly as written, and 0 keeps the prompt text
        // in tv_fabrac. tv_fabrac has been assigned by this point, because initSpecPop is the only
        // caller of this request.
        if (requestCode ==resultCode2 && data != null){
            Bundle extras = data.getExtras();
            if (extras != null){
                  tokenID = extras.getInt("toeknID");
                 accessToken = extras.getString("accessToken");
                 accessNmae = extras.getString("name");
                LogUtil.e("--------------加入购物车"+tokenID+"---------------+"+accessNmae);
                if (tokenID ==0){
                    tv_fabrac.setText("请选择交易图书馆");
                }else {
                    tv_fabrac.setText(""+accessNmae);
                }
            }
        }
    }
}
