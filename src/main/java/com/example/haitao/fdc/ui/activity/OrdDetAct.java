/*
 * Shows the detail page for one order. The order keys and status arrive in the launching Intent.
 * The page is filled from an OrdDetBean in two ways: setData renders text and the goods list, and
 * a direct POST in initDatas stores the order entities and then calls BtnOnorNo. BtnOnorNo uses
 * rec_type and the numeric status1 value to choose which action views (bt0–bt7) and joint-order
 * price panels are visible, then binds each action. The actions are a cancel popup, the logistics
 * page, an inspection report, a web detail page, confirm receipt, and three payment launches. A
 * reply counts as successful only when its code is 10000.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.OrderDetailAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.OrdDetBean;
import com.example.haitao.fdc.bean.perbean.CkjybgBean;
import com.example.haitao.fdc.bean.perbean.ConfirmOrderBean;
import com.example.haitao.fdc.bean.perbean.OrderSubmitBean;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.presenter.OrdDetActPeresenter;
import com.example.haitao.fdc.ui.activity.IView.IOrdDetActView;
import com.example.haitao.fdc.ui.activity.PerActivity.OrderLogisticsActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.GetFDCCodeCallBack;
import com.example.haitao.fdc.utils.IPUtil;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.view.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Implements IOrdDetActView, so setData is the interface callback that receives an OrdDetBean.
 * Implements View.OnClickListener, so the title bar, the status row and the order-status container
 * all route clicks to the single onClick below.
 */
public class OrdDetAct extends ActBase implements View.OnClickListener, IOrdDetActView {

    private TextView tvAdressOrddet;
    private TextView phoneOrdDetact;
    private TextView nameOrdDetact;
    private TextView numItemOrdcen;
    private TextView priItemOrdcen;
    private TextView sizeItemOrdcen;

    private ImageView imgvItemOrdcen;
    //状态控件
    private TextView staOrdDetact;
    private TextView timeOrdDetact;

    private String gorder_id;
    /**
     * Required key for the page. It is sent with every request made here and passed to the
     * logistics, payment and web screens. If it is null or empty, no presenter is created.
     */
    private String order_id;
    private String user_id;
    private RecyclerView rvItemOrdcenMore;
    //订单编号、下单时间
    private TextView dingdanhao;
    private TextView xiadanshijian;

    private TextView tvWuliuName;
    private TextView tvWuliuTime;
    private TextView tvWuliuFeiyong;

    private TextView tvTypeKai;
    private TextView tvNameCom;
    private TextView tvContentKai;

    private LinearLayout ll;
    private RelativeLayout rl;

    private TextView fapiaoLeixin;
    private TextView gongshiName;
    private TextView fapiaoNeirong;
    private TextView nasuirenShibiema;
    private TextView zhuceDizhi;
    private TextView zhuceDianhua;
    private TextView kaihuYinghang;
    private TextView yinghangZhanghu;
    private TextView totalNumItemOrdCen;
    private TextView totalPricItemOrdcen;

    private RelativeLayout itemOrdcenGood;
    private LinearLayout llItemordcenMore;
    /**
     * Order type string from the Intent. BtnOnorNo treats "11", "10" and "6" as regular orders and
     * "7" as a joint order; any other value changes no visibility.
     */
    private String rec_type;
    /**
     * Holds the Intent extra "status1", not "status". BtnOnorNo parses it as an int, and it is
     * sent as "status1" in the detail request and as "status" to the logistics screen.
     */
    private String status11;

    private String status;
    private TextView SerNumItemOrdcent;
    private TextView tv_status;
    private TextView tv_title_name1;
    private LinearLayout ll_ord_time_pay;
    private TextView tv_order_time;
    private LinearLayout tv_order_zt;

    /**
     * Action views. On click, bt0 opens the cancel popup, bt1 opens logistics, bt2 opens the
     * inspection report, bt3 opens the web detail page and bt4 confirms the order. bt5, bt6 and
     * bt7 start payment.
     */
    private TextView bt0;
    private TextView bt1;
    private TextView bt2;
    private TextView bt3;
    private TextView bt4;
    private LinearLayout bt5;
    private LinearLayout bt6;
    private TextView bt7;

    /**
     * Amount passed by bt5 with price_type "3". It starts as the Intent extra and is replaced by
     * total_amount after a successful detail response.
     */
    private String goods_price;
    private TextView tv_pay_money;
    private TextView payTail;

    private String price_type;

    private TextView tv_yituikuan;
    private LinearLayout ziyingDisanfang;
    private RelativeLayout rlZhuangtai;

    //联营模块控件
    private LinearLayout ll_jy_long;
    private LinearLayout ll_jy_price;
    private LinearLayout ll_jy_price_no;
    private LinearLayout ll_jy_pay;
    private LinearLayout ll_jy_all_pay;

    /**
     * The entity fields below are written by both setData and the direct detail response, so
     * whichever arrives last wins. ItemViewHolderBtn2 and ItemViewHolderBtn3 read goods_info and
     * pay_info.
     */
    private OrdDetBean.OrderInfoEntityX.GoodsInfoEntity goods_info;
    private OrdDetBean.OrderInfoEntityX.ShouhuoEntity shouhuoRen;
    private OrdDetBean.OrderInfoEntityX.OrderInfoEntity orderInfo;
    private OrdDetBean.OrderInfoEntityX.OrderStatusEntity OrderStatus;
    private OrdDetBean.OrderInfoEntityX.FapiaoEntity FaPiao;
    private OrdDetBean.OrderInfoEntityX.NewestOrderInfoEntity time;
    private OrdDetBean.OrderInfoEntityX.PayInfoEntity pay_info;
    private TextView tv_jy_sc_long, tv_jy_yg_long, tv_jy_sj_price, tv_jy_yc_price;
    private TextView tv_jy_price_no, tv_jy_sj_price_no, tv_jy_yf_price_no;
    private TextView tv_jy_yzf_pay, tv_jy_hk_pay, tv_jy_jyf_pay, tv_jy_all_pay;
    /**
     * Set only by the direct detail response and used only in the URL that bt3 opens.
     */
    private String oagree_id;

    private OrdDetActPeresenter mPeresenter;
    /**
     * Created once inside setData and reattached on every later setData call.
     */
    private OrderDetailAdapter mOrderDetailAdapter;
    private String order_sn;
    /**
     * goods_price1 is bt6's amount, sent with price_type "1", and goods_price2 is bt7's amount,
     * sent with price_type "2". The successful detail response replaces them with order_amount and
     * second_pay.
     */
    private String goods_price1;
    private String goods_price2;

    //取消原因
    private int why_abolish;

    /**
     * Binds every view field from the layout given by setRootView. The other methods use these
     * fields without null checks, so they depend on this binding having run first.
     */
    @Override
    public void initViews() {
        // The left and right title listeners both go to this activity's onClick, which handles the
        // back id and the information id.
        setTitleLeftLis(this);
        //设置标题
        setTitleCenterText("订单详情");
        setTitleRightLis(this);
        tv_title_name1 = (TextView) findViewById(R.id.tv_title_name1);
        tv_status = (TextView) findViewById(R.id.tv_status);
        ll_ord_time_pay = (LinearLayout) findViewById(R.id.ll_ord_time_pay);
        rlZhuangtai = (RelativeLayout) findViewById(R.id.rl_zhuangtai);

        staOrdDetact = (TextView) findViewById(R.id.sta_ord_detact);
        timeOrdDetact = (TextView) findViewById(R.id.time_ord_detact);
        //初始化这一模块的RecyclerView的所有控件
        itemOrdcenGood = (RelativeLayout) findViewById(R.id.item_ordcen_good);
        imgvItemOrdcen = (ImageView) findViewById(R.id.imgv_item_ordcen);
        numItemOrdcen = (TextView) findViewById(R.id.num_item_ordcen);
        tv_yituikuan = (TextView) findViewById(R.id.tv_yituikuan);
        SerNumItemOrdcent = (TextView) findViewById(R.id.SerNum_item_ordcent);
        priItemOrdcen = (TextView) findViewById(R.id.pri_item_ordcen);
        sizeItemOrdcen = (TextView) findViewById(R.id.size_item_ordcen);

        llItemordcenMore = (LinearLayout) findViewById(R.id.ll_itemordcen_more);

        rvItemOrdcenMore = (RecyclerView) findViewById(R.id.rv_item_ordcen_more);
        //订单编号、下单时间
        dingdanhao = (TextView) findViewById(R.id.dingdanhao);
        xiadanshijian = (TextView) findViewById(R.id.xiadanshijian);
        tvWuliuName = (TextView) findViewById(R.id.tv_wuliu_name);
        tvWuliuTime = (TextView) findViewById(R.id.tv_wuliu_fuwu);
        tvWuliuFeiyong = (TextView) findViewById(R.id.tv_wuliu_feiyong);
        ll = (LinearLayout) findViewById(R.id.ll);
        rl = (RelativeLayout) findViewById(R.id.rl);
        fapiaoLeixin = (TextView) findViewById(R.id.fapiao_leixin);
        gongshiName = (TextView) findViewById(R.id.gongshi_name);
        fapiaoNeirong = (TextView) findViewById(R.id.fapiao_neirong);
        nasuirenShibiema = (TextView) findViewById(R.id.nasuiren_shibiema);
        zhuceDizhi = (TextView) findViewById(R.id.zhuce_dizhi);
        zhuceDianhua = (TextView) findViewById(R.id.zhuce_dianhua);
        kaihuYinghang = (TextView) findViewById(R.id.kaihu_yinghang);
        yinghangZhanghu = (TextView) findViewById(R.id.yinghang_zhanghu);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);

        //联营模块所有控件
        ll_jy_long = (LinearLayout) findViewById(R.id.ll_jy_long);
        ll_jy_price = (LinearLayout) findViewById(R.id.ll_jy_price);
        ll_jy_price_no = (LinearLayout) findViewById(R.id.ll_jy_price_no);
        ll_jy_pay = (LinearLayout) findViewById(R.id.ll_jy_pay);
        ll_jy_all_pay = (LinearLayout) findViewById(R.id.ll_jy_all_pay);

        tv_jy_sc_long = (TextView) findViewById(R.id.tv_jy_sc_long);
        tv_jy_yg_long = (TextView) findViewById(R.id.tv_jy_yg_long);
        tv_jy_sj_price = (TextView) findViewById(R.id.tv_jy_sj_price);
        tv_jy_yc_price = (TextView) findViewById(R.id.tv_jy_yc_price);

        tv_jy_price_no = (TextView) findViewById(R.id.tv_jy_price_no);
        tv_jy_sj_price_no = (TextView) findViewById(R.id.tv_jy_sj_price_no);
        tv_jy_yf_price_no = (TextView) findViewById(R.id.tv_jy_yf_price_no);

        tv_jy_yzf_pay = (TextView) findViewById(R.id.tv_jy_yzf_pay);
        tv_jy_hk_pay = (TextView) findViewById(R.id.tv_jy_hk_pay);
        tv_jy_jyf_pay = (TextView) findViewById(R.id.tv_jy_jyf_pay);
        tv_jy_all_pay = (TextView) findViewById(R.id.tv_jy_all_pay);
        bt0 = (TextView) findViewById(R.id.bt0);
        bt1 = (TextView) findViewById(R.id.bt1);
        bt2 = (TextView) findViewById(R.id.bt2);
        bt3 = (TextView) findViewById(R.id.bt3);
        bt4 = (TextView) findViewById(R.id.bt4);
        bt5 = (LinearLayout) findViewById(R.id.bt5);
        bt6 = (LinearLayout) findViewById(R.id.bt6);
        bt7 = (TextView) findViewById(R.id.bt7);

        tv_order_zt = (LinearLayout) findViewById(R.id.tv_order_zt);
        // The goods list gets a vertical layout manager here, before setData attaches any adapter.
        FullyLinearLayoutManager manager2 = new FullyLinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        manager2.setSmoothScrollbarEnabled(true);
        rvItemOrdcenMore.setLayoutManager(manager2);
        totalNumItemOrdCen = (TextView) findViewById(R.id.totalNum_item_ord_cen);
        totalPricItemOrdcen = (TextView) findViewById(R.id.totalPric_item_ordcen);
        nameOrdDetact = (TextView) findViewById(R.id.name_ord_detact);
        tvAdressOrddet = (TextView) findViewById(R.id.tv_adress_orddet);
        phoneOrdDetact = (TextView) findViewById(R.id.phone_ord_detact);
        tvTypeKai = (TextView) findViewById(R.id.tv_type_kai);
        tvNameCom = (TextView) findViewById(R.id.tv_name_com);
        tvContentKai = (TextView) findViewById(R.id.tv_content_kai);
        // A click on the status row opens the logistics screen through onClick. tv_order_zt is
        // also registered, but onClick has no case for its id, so a click on the container itself
        // does nothing there.
        rlZhuangtai.setOnClickListener(this);
        tv_order_zt.setOnClickListener(this);
    }

    //获取数据
    @Override
    public void initDatas() {
        // user_id defaults to an empty string when nothing is stored. Intent extras that were not
        // supplied come back as null.
        user_id = sharedPreferencesUtils.getString("user_id", "");
        gorder_id = getIntent().getStringExtra("gorder_id");
        order_id = getIntent().getStringExtra("order_id");
        order_sn = getIntent().getStringExtra("order_sn");
        rec_type = getIntent().getStringExtra("rec_type");
        status = getIntent().getStringExtra("status");
        //拿到订单状态之后，加到下面主要接口使用的参数中
        status11 = getIntent().getStringExtra("status1");
        // These three amounts are only initial values. A successful detail response overwrites
        // them before any payment button has a listener.
        goods_price = getIntent().getStringExtra("goods_price");
        goods_price1 = getIntent().getStringExtra("goods_price1");
        goods_price2 = getIntent().getStringExtra("goods_price2");

        price_type = getIntent().getStringExtra("price_type");

        // "".equals handles null without throwing, so this condition rejects both empty and null
        // order_id. The mPeresenter null check makes a repeated initDatas call reuse one
        // presenter.
        if (!("".equals(order_id) || order_id == null)) {
            if (mPeresenter == null) {
                mPeresenter = new OrdDetActPeresenter(this, order_id, rec_type, status, status11, user_id);
            }
        }
        // With no presenter, only the direct request below loads data, so setData may never fill
        // the text fields.
        if (mPeresenter != null) {
            mPeresenter.getData();
        }
        // Sends the same five values the presenter receives. Only this response sets oagree_id and
        // calls BtnOnorNo. The onError body is empty, so after a network failure the action views
        // keep their layout state and none of bt0–bt7 gets a listener.
        OkHttpUtils.post().url("https://www.textile-shop.example/group_user.php?act=order_list_goto_info")
                .addParams("user_id", user_id)
                .addParams("order_id", order_id)
                .addParams("rec_type", rec_type)
                .addParams("status", status)
                .addParams("status1", status11)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // getOrder_info() and its sections are dereferenced without null checks,
                        // so a code-10000 reply must contain every section.
                        OrdDetBean ordDetBean =
                                gson.fromJson(response, OrdDetBean.class);
                        if (10000 == ordDetBean.getCode()) {
                            // Example: a reply with total_amount "500", order_amount "150" and
                            // second_pay "350" makes bt5 pay 500, bt6 pay 150 and bt7 pay 350.
                            goods_price = ordDetBean.getOrder_info().getGoods_info().getTotal_amount();
                            goods_price1 = ordDetBean.getOrder_info().getGoods_info().getOrder_amount();
                            goods_price2 = ordDetBean.getOrder_info().getGoods_info().getSecond_pay();
                            goods_info = ordDetBean.getOrder_info().getGoods_info();
                            shouhuoRen = ordDetBean.getOrder_info().getShouhuo();
                            orderInfo = ordDetBean.getOrder_info().getOrder_info();
                            OrderStatus = ordDetBean.getOrder_info().getOrder_status();
                            FaPiao = ordDetBean.getOrder_info().getFapiao();
                            time = ordDetBean.getOrder_info().getNewest_order_info();
                            pay_info = ordDetBean.getOrder_info().getPay_info();
                            oagree_id = ordDetBean.getOrder_info().getOagree_id();
                            // Runs only after every entity field is assigned. Several joint-order
                            // branches read pay_info and goods_info straight away.
                            BtnOnorNo();
                            Log.d("===orderDetail", response);
                        } else {
                            // Any other code shows a short toast and leaves all buttons unbound.
                            Toast.makeText(mSelf, "", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Two-level dispatch: rec_type picks the branch, then the status1 integer picks the visible
     * views. The listeners at the end are attached whatever branch ran, even on views left hidden.
     */
    private void BtnOnorNo() {
        // status11 must be a decimal integer string. A null or non-numeric value makes parseInt
        // throw before any visibility changes.
        int i = Integer.parseInt(status11);

        // The anonymous listeners below capture this effectively final local, not the field.
        String recType = rec_type;
        //判断普通和联营订单
        if ("11".equals(recType) || "10".equals(recType) || "6".equals(recType)) {
            //普通订单
            if (1 == i) {
                // Status 1 shows the container with bt0 (cancel popup) and bt5 (pay goods_price,
                // price_type "3") and hides every other action.
                tv_order_zt.setVisibility(View.VISIBLE);
                bt0.setVisibility(View.VISIBLE);
                bt5.setVisibility(View.VISIBLE);
                bt1.setVisibility(View.GONE);
                bt2.setVisibility(View.GONE);
                bt3.setVisibility(View.GONE);
                bt4.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                bt7.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
            } else if (2 == i) {
                // Statuses 2, 7, 9, 10 and every unlisted value hide the whole action bar,
                // including the refunded label.
                ItemViewHolderBtn();
            } else if (6 == i) {
                // Status 6 shows bt1 (logistics) and bt4 (confirm request) only.
                tv_order_zt.setVisibility(View.VISIBLE);
                bt1.setVisibility(View.VISIBLE);
                bt4.setVisibility(View.VISIBLE);
                bt0.setVisibility(View.GONE);
                bt2.setVisibility(View.GONE);
                bt3.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                bt7.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
            } else if (7 == i) {
                ItemViewHolderBtn();
            } else if (9 == i) {
                ItemViewHolderBtn();
            } else if (10 == i) {
                ItemViewHolderBtn();
            } else if (30 == i) {
                // Status 30 changes only the refunded label. Every other view keeps the visibility
                // the layout gave it.
                tv_yituikuan.setVisibility(View.VISIBLE);
            } else {
                ItemViewHolderBtn();
            }
            // For every regular-order status, the joint-order price panels are hidden after the
            // buttons are set.
            ItemViewHolderBtn1();
        } else if ("7".equals(recType)) {
            //联营
            if (1 == i) {
                // Joint status 1 shows bt3 (web detail) and bt6 (pay goods_price1, price_type
                // "1").
                tv_order_zt.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt6.setVisibility(View.VISIBLE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.GONE);
                bt2.setVisibility(View.GONE);
                bt4.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt7.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn1();
            } else if (2 == i) {
                // Statuses 2, 3 and 5 all end with bt3 as the only visible action. Status 5 only
                // sets the views in a different order.
                tv_order_zt.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.GONE);
                bt2.setVisibility(View.GONE);
                bt4.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                bt7.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn1();
            } else if (3 == i) {
                tv_order_zt.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.GONE);
                bt2.setVisibility(View.GONE);
                bt4.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                bt7.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn1();
            } else if (5 == i) {
                tv_order_zt.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.GONE);
                bt3.setVisibility(View.VISIBLE);
                bt7.setVisibility(View.GONE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.GONE);
                bt4.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn1();
            } else if (14 == i) {
                // Status 14 shows bt2 (report), bt3 and bt7 (pay goods_price2, price_type "2").
                // The price panels depend on inspection_obj in ItemViewHolderBtn2.
                tv_order_zt.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt7.setVisibility(View.VISIBLE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.GONE);
                bt4.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn2();
            } else if (15 == i) {
                // Status 15 shows bt1, bt2 and bt3, with the short price panel from
                // ItemViewHolderBtn3.
                tv_order_zt.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt7.setVisibility(View.GONE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.VISIBLE);
                bt4.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn3();
            } else if (6 == i) {
                // Status 6 shows bt2, bt3 and bt4; status 7 below shows bt2 and bt3. Both use the
                // short price panel.
                tv_order_zt.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt7.setVisibility(View.GONE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.GONE);
                bt4.setVisibility(View.VISIBLE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn3();
            } else if (7 == i) {
                tv_order_zt.setVisibility(View.VISIBLE);
                bt2.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
                bt7.setVisibility(View.GONE);
                bt0.setVisibility(View.GONE);
                bt1.setVisibility(View.GONE);
                bt4.setVisibility(View.GONE);
                bt5.setVisibility(View.GONE);
                bt6.setVisibility(View.GONE);
                tv_yituikuan.setVisibility(View.GONE);
                ItemViewHolderBtn3();
            } else if (9 == i) {
                // Statuses 9, 10 and 11 behave exactly like the final else: every action and every
                // joint-order panel is hidden.
                ItemViewHolderBtn();
                ItemViewHolderBtn1();
            } else if (10 == i) {
                ItemViewHolderBtn();
                ItemViewHolderBtn1();
            } else if (11 == i) {
                ItemViewHolderBtn();
                ItemViewHolderBtn1();
            } else {
                ItemViewHolderBtn();
                ItemViewHolderBtn1();
            }
        }
        // setOnClickListener replaces any earlier listener, so calling BtnOnorNo again does not
        // stack handlers.
        bt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopBtn0(view);
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same extras as the status-row click in onClick. The status1 value
                // travels under the key "status".
                Intent intent = new Intent(mSelf, OrderLogisticsActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("rec_type", rec_type);
                intent.putExtra("status", status11);
                mSelf.startActivity(intent);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only joint orders (rec_type "7") send the report request; for other types the
                // click does nothing.
                if ("7".equals(recType)) {
                    OkHttpUtils.post().url("https://www.textile-shop.example/group_user.php?act=test_report")
                            .addParams("user_id", user_id)
                            .addParams("rec_type", recType)
                            .addParams("order_id", order_id)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.e("大货" + response);
                                    // Any exception from parsing the reply or reading src shows a
                                    // "数据错误" toast instead of opening a page.
                                    try {
                                        Gson gson = new Gson();
                                        CkjybgBean b = gson.fromJson(response, CkjybgBean.class);
                                        // The report page URL is the site root followed by the src
                                        // path from the reply, passed to WebActivity under
                                        // "menuurl".
                                        String menuurl = "https://www.textile-shop.example/" + b.getSrc();
                                        Intent intent = new Intent(mSelf, WebActivity.class);
                                        intent.putExtra("menuurl", menuurl);
                                        mSelf.startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(mSelf, "数据错误", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // String.concat throws NullPointerException on a null argument, so this click
                // needs a non-null oagree_id from the detail response.
                String menuurl = "https://www.textile-shop.example/group_user.php?act=large_detail&user_id=" + user_id + "&order_id=" + order_id.concat("&agree=").concat(oagree_id);
                Intent i = new Intent(mSelf, WebActivity.class);
                i.putExtra("menuurl", menuurl);
                mSelf.startActivity(i);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopBtn4();
            }
        });
        bt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isToPc reports a code. For code 8 the user is sent to PayToPC; any other code
                // opens ImmediatelyPayaActivity. bt5, bt6 and bt7 differ only in which amount and
                // price_type they pass.
                OtherUtils.isToPc(OrdDetAct.this, new GetFDCCodeCallBack() {
                    @Override
                    public void getCode(int code) {
                        if (code != 8) {
                            Intent intent = new Intent(mSelf, ImmediatelyPayaActivity.class);
                            intent.putExtra("goods_price", goods_price);
                            intent.putExtra("OrderType", recType);
                            intent.putExtra("Orderid", order_id);
                            intent.putExtra("price_type", "3");
                            intent.putExtra("Ordersn", order_sn);
                            startActivity(intent);
                        } else {
                            OtherUtils.PayToPC(getApplication());
                        }
                    }
                });
            }
        });
        bt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.isToPc(OrdDetAct.this, new GetFDCCodeCallBack() {
                    @Override
                    public void getCode(int code) {
                        if (code != 8) {
                            Intent intent = new Intent(getApplicationContext(), ImmediatelyPayaActivity.class);
                            // Passes goods_price1 with price_type "1". bt5 passes goods_price with
                            // "3", and bt7 passes goods_price2 with "2".
                            intent.putExtra("goods_price", goods_price1);
                            intent.putExtra("Orderid", order_id);
                            intent.putExtra("OrderType", recType);
                            intent.putExtra("price_type", "1");
                            intent.putExtra("Ordersn", order_sn);
                            startActivity(intent);
                        } else {
                            OtherUtils.PayToPC(getApplication());
                        }
                    }
                });
            }
        });
        bt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.isToPc(OrdDetAct.this, new GetFDCCodeCallBack() {
                    @Override
                    public void getCode(int code) {
                        if (code != 8) {
                            Intent intent = new Intent(mSelf, ImmediatelyPayaActivity.class);
                            intent.putExtra("goods_price", goods_price2);
                            intent.putExtra("Orderid", order_id);
                            intent.putExtra("OrderType", recType);
                            intent.putExtra("price_type", "2");
                            intent.putExtra("Ordersn", order_sn);
                            startActivity(intent);
                        } else {
                            OtherUtils.PayToPC(getApplication());
                        }
                    }
                });
            }
        });
    }

    /**
     * Resets the action bar to nothing visible: the container, all eight actions and the refunded
     * label.
     */
    private void ItemViewHolderBtn() {
        tv_order_zt.setVisibility(View.GONE);
        bt0.setVisibility(View.GONE);
        bt1.setVisibility(View.GONE);
        bt2.setVisibility(View.GONE);
        bt3.setVisibility(View.GONE);
        bt4.setVisibility(View.GONE);
        bt5.setVisibility(View.GONE);
        bt6.setVisibility(View.GONE);
        bt7.setVisibility(View.GONE);
        tv_yituikuan.setVisibility(View.GONE);
    }

    /**
     * 联营浮动布局
     **/
    private void ItemViewHolderBtn1() {
        // Used for every regular order and for joint statuses that have no price data.
        ll_jy_long.setVisibility(View.GONE);
        ll_jy_price.setVisibility(View.GONE);
        ll_jy_price_no.setVisibility(View.GONE);
        ll_jy_pay.setVisibility(View.GONE);
        ll_jy_all_pay.setVisibility(View.GONE);
    }

    /**
     * inspection_obj "2" shows all five panels, including the inspection and payment rows. "1"
     * shows only quantity, price and total. Any other value leaves the panels as they were.
     */
    private void ItemViewHolderBtn2() {
        // Reads the first goods entry, so the goods list must not be empty or get(0) throws
        // IndexOutOfBoundsException.
        if ("2".equals(pay_info.getInspection_obj())) {
            ll_jy_long.setVisibility(View.VISIBLE);
            ll_jy_price.setVisibility(View.VISIBLE);
            ll_jy_price_no.setVisibility(View.VISIBLE);
            ll_jy_pay.setVisibility(View.VISIBLE);
            ll_jy_all_pay.setVisibility(View.VISIBLE);
            tv_jy_sc_long.setText(pay_info.getTure_number());
            // Example: goods_number "100" with unit_type "kg" displays "100/kg".
            tv_jy_yg_long.setText(goods_info.getGoods().get(0).getGoods_number() + "/" + goods_info.getGoods().get(0).getUnit_type());
            // Amounts are shown as the server sends them, prefixed with ¥, with no formatting or
            // arithmetic.
            tv_jy_sj_price.setText("¥" + pay_info.getTrue_pay_price());
            tv_jy_yc_price.setText("¥" + goods_info.getTotal_amount());

            tv_jy_price_no.setText("¥" + pay_info.getInspection_cha_price());
            tv_jy_sj_price_no.setText("¥" + pay_info.getTrue_inspection_price());
            tv_jy_yf_price_no.setText("¥" + pay_info.getYuji_inspection_price());

            tv_jy_yzf_pay.setText("¥" + goods_info.getOrder_amount());
            tv_jy_hk_pay.setText("¥" + pay_info.getFirst_pay());
            // This row shows yuji_inspection_price, the same value as tv_jy_yf_price_no above.
            tv_jy_jyf_pay.setText("¥" + pay_info.getYuji_inspection_price());
            tv_jy_all_pay.setText("¥" + goods_info.getSecond_pay());
        } else if ("1".equals(pay_info.getInspection_obj())) {
            // The "1" case fills the same quantity and price rows and the total, and hides the
            // inspection and payment rows.
            ll_jy_long.setVisibility(View.VISIBLE);
            ll_jy_price.setVisibility(View.VISIBLE);
            ll_jy_price_no.setVisibility(View.GONE);
            ll_jy_pay.setVisibility(View.GONE);
            ll_jy_all_pay.setVisibility(View.VISIBLE);
            tv_jy_sc_long.setText(pay_info.getTure_number());
            tv_jy_yg_long.setText(goods_info.getGoods().get(0).getGoods_number() + "/" + goods_info.getGoods().get(0).getUnit_type());
            tv_jy_sj_price.setText("¥" + pay_info.getTrue_pay_price());
            tv_jy_yc_price.setText("¥" + goods_info.getTotal_amount());

            tv_jy_all_pay.setText("¥" + goods_info.getSecond_pay());
        }

    }

    /**
     * The short panel holds quantity and price rows only and is used by joint statuses 15, 6 and
     * 7. It has the same non-empty goods list requirement as ItemViewHolderBtn2.
     */
    private void ItemViewHolderBtn3() {
        ll_jy_long.setVisibility(View.VISIBLE);
        ll_jy_price.setVisibility(View.VISIBLE);
        ll_jy_price_no.setVisibility(View.GONE);
        ll_jy_pay.setVisibility(View.GONE);
        ll_jy_all_pay.setVisibility(View.GONE);
        tv_jy_sc_long.setText(pay_info.getTure_number());
        tv_jy_yg_long.setText(goods_info.getGoods().get(0).getGoods_number() + "/" + goods_info.getGoods().get(0).getUnit_type());
        tv_jy_sj_price.setText("¥" + pay_info.getTrue_pay_price());
        tv_jy_yc_price.setText("¥" + goods_info.getTotal_amount());
    }

    /**
     * Builds the cancel-reason sheet from pop_btn0_item at full width. Its radio listener stores
     * the chosen reason in why_abolish, which the submit request sends.
     */
    private void PopBtn0(View v) {

        //初始化pop界面
        View inflate = View.inflate(mSelf, R.layout.pop_btn0_item, null);
        //申明pop类，包括参数
        final PopupWindow popupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The second setSoftInputMode call replaces the first, so ADJUST_RESIZE is the mode that
        // applies. Likewise the BitmapDrawable background replaces the ColorDrawable.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置背景图
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置位置
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        LinearLayout iv_close = (LinearLayout) inflate.findViewById(R.id.iv_close);
        TextView tv_submit = (TextView) inflate.findViewById(R.id.tv_submit);
        //取消原因
        final TextView tv_submit1 = (TextView) inflate.findViewById(R.id.tv_submit1);
        RadioGroup rg_all_err = (RadioGroup) inflate.findViewById(R.id.rg_all_err);
        final RadioButton btn_err_01 = (RadioButton) inflate.findViewById(R.id.btn_err_01);
        final RadioButton btn_err_02 = (RadioButton) inflate.findViewById(R.id.btn_err_02);
        final RadioButton btn_err_03 = (RadioButton) inflate.findViewById(R.id.btn_err_03);
        final RadioButton btn_err_04 = (RadioButton) inflate.findViewById(R.id.btn_err_04);
        final RadioButton btn_err_05 = (RadioButton) inflate.findViewById(R.id.btn_err_05);
        // Checking any radio swaps tv_submit (toast only) for tv_submit1 (sends the request), so a
        // reason is always picked before submitting. Each popup is newly inflated, so it starts
        // with tv_submit again.
        rg_all_err.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                tv_submit.setVisibility(View.GONE);
                tv_submit1.setVisibility(View.VISIBLE);
                // Maps the buttons in order to reasons 1–5. If none matches, the previous
                // why_abolish value stays.
                if (btn_err_01.isChecked()) {
                    why_abolish = 1;
                } else if (btn_err_02.isChecked()) {
                    why_abolish = 2;
                } else if (btn_err_03.isChecked()) {
                    why_abolish = 3;
                } else if (btn_err_04.isChecked()) {
                    why_abolish = 4;
                } else if (btn_err_05.isChecked()) {
                    why_abolish = 5;
                }

            }
        });
        //未选择取消原因时的提示
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mSelf, "请选择取消原因", Toast.LENGTH_SHORT).show();
            }
        });
        //关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Sends why_abolish as a decimal string; for example, the third button sends "3".
        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交取消订单
                OkHttpUtils.post().url("https://www.textile-shop.example/group_user.php?act=abrogate_order")
                        .addParams("user_id", user_id)
                        .addParams("order_id", order_id)
                        .addParams("rec_type", rec_type)
                        .addParams("why_abolish", why_abolish + "")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(mSelf, "服务器请求错误", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.e("-" + response);
                                Gson gson = new Gson();
                                OrderSubmitBean b = gson.fromJson(response, OrderSubmitBean.class);
                                // On code 10000 the popup closes and the activity finishes after
                                // showing info.status. Otherwise msg is shown and only the popup
                                // closes.
                                if (10000 == b.getCode()) {
                                    Toast.makeText(mSelf, b.getInfo().getStatus() + "", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(mSelf, b.getMsg() + "", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                }
                            }
                        });
            }
        });
        //下拉弹出
        popupWindow.showAsDropDown(v);
    }

    /**
     * Posts the confirm-order request with the device IP from IPUtil and a fixed current_operation
     * of "8". Success shows msg and finishes the activity; failure shows msg and stays.
     */
    private void PopBtn4() {
        OkHttpUtils.post().url("https://www.textile-shop.example/group_user.php?act=confirm_order")
                .addParams("user_id", user_id)
                .addParams("order_id", order_id)
                .addParams("rec_type", rec_type)
                .addParams("current_ip", IPUtil.getIPAddress(mSelf))
                .addParams("current_operation", "8")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mSelf, "联网失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("c***" + response);
                        Gson gson = new Gson();
                        ConfirmOrderBean b = gson.fromJson(response, ConfirmOrderBean.class);
                        if (10000 == b.getCode()) {
                            Toast.makeText(mSelf, b.getMsg() + "", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(mSelf, b.getMsg() + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // No default case, so clicks from ids not listed here, including tv_order_zt, are ignored.
        switch (v.getId()) {
            //为你解答事件
            case R.id.ib_information:
                // TO_CHAT is set before MainActivity is started, and this activity then finishes.
                GlobalParams.TO_CHAT = true;
                goToActivity(MainActivity.class);
                finish();
                break;
            //返回键事件
            case R.id.tv_title_back:
                finish();
                break;
            // Opens logistics with the same extras bt1 sends.
            case R.id.rl_zhuangtai:
                Intent intent = new Intent(mSelf, OrderLogisticsActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("rec_type", rec_type);
                intent.putExtra("status", status11);
                mSelf.startActivity(intent);
                break;
        }
    }

    /**
     * The back key finishes the activity and still passes the event to the superclass, returning
     * its result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every findViewById in initViews looks in this layout.
     */
    @Override
    public int setRootView() {
        return R.layout.ord_det_act;
    }

    //设置订单详情的数据
    @Override
    public void setData(OrdDetBean bean) {
        // A bean with any code other than 10000 is ignored and nothing is rendered.
        if (10000 != bean.getCode()) {
            return;
        }
        // Writes the same entity fields as the direct detail response but not oagree_id or the
        // payment amounts, so those come only from that response or the Intent.
        goods_info = bean.getOrder_info().getGoods_info();
        shouhuoRen = bean.getOrder_info().getShouhuo();
        orderInfo = bean.getOrder_info().getOrder_info();
        OrderStatus = bean.getOrder_info().getOrder_status();
        FaPiao = bean.getOrder_info().getFapiao();
        time = bean.getOrder_info().getNewest_order_info();
        pay_info = bean.getOrder_info().getPay_info();


        // Every section getter is used without a null check, so each section must exist in a
        // successful bean.
        tv_status.setText(OrderStatus.getStatus());
        tv_title_name1.setText(goods_info.getRec_type());
        nameOrdDetact.setText("收货人: " + shouhuoRen.getUser_name());
        tvAdressOrddet.setText("收货地址: " + shouhuoRen.getUser_address());
        phoneOrdDetact.setText("联系电话: " + shouhuoRen.getUser_phone());

        // Only the exact value "不开发票" hides the invoice block. Otherwise ll shows type, title and
        // content. rl is hidden in both cases, so the VAT detail views bound in initViews are
        // never filled here.
        if ("不开发票".equals(FaPiao.getVat_type())) {
            ll.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
            tvTypeKai.setText("开票类型: " + FaPiao.getVat_type());
            tvNameCom.setText("发票抬头: " + FaPiao.getVat_title());
            tvContentKai.setText("发票内容: " + FaPiao.getVat_content());
        }
        // tvWuliuTime (bound to tv_wuliu_fuwu) shows the delivery price, and tvWuliuFeiyong shows
        // the waybill number. The field names do not match what they display.
        tvWuliuName.setText("配送方式: " + orderInfo.getShipping_name());
        //物流单号
        tvWuliuFeiyong.setText("物流单号: " + orderInfo.getInvoice_no());
        tvWuliuTime.setText("配送价格: " + orderInfo.getLogistics_fee());
        dingdanhao.setText("订单编号: " + orderInfo.getOrder_sn());
        xiadanshijian.setText("下单时间: " + orderInfo.getAdd_time());
        // Concatenating with "" turns a null order_info into the text "null" instead of throwing.
        staOrdDetact.setText("" + time.getOrder_info());
        timeOrdDetact.setText(time.getOrder_time());
        // Example: goods_count 3 displays "共3款商品".
        totalNumItemOrdCen.setText("共" + goods_info.getGoods_count() + "款商品");
        totalPricItemOrdcen.setText("合计:￥" + goods_info.getTotal_amount() + "元");
        // The single-item block is always hidden and the list is always shown, whatever the goods
        // count.
        itemOrdcenGood.setVisibility(View.GONE);
        llItemordcenMore.setVisibility(View.VISIBLE);
        // The adapter is built from the goods_info of the first successful setData. Later calls
        // reattach the same instance without giving it newer goods.
        if (mOrderDetailAdapter == null) {
            mOrderDetailAdapter = new OrderDetailAdapter(goods_info, mSelf, user_id, rec_type);
        }
        rvItemOrdcenMore.setAdapter(mOrderDetailAdapter);
        // Both callbacks look up the goods entry at goodsIndex, so it must be within the goods
        // list.
        mOrderDetailAdapter.setConDetailTake(new OrderDetailAdapter.ConDetailTake() {
            @Override
            public void getConDetailTake(OrdDetBean.OrderInfoEntityX.GoodsInfoEntity info, int position, int goodsIndex) {
                // Opens the image viewer with the entry's guest_pass_figure.
                OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity goodsEntity = info.getGoods().get(goodsIndex);
                Intent intent = new Intent(OrdDetAct.this, PhotoViewPager1.class);
                intent.putExtra("img", goodsEntity.getGuest_pass_figure());
                startActivity(intent);
            }

            @Override
            public void getConDetailTakeBig(OrdDetBean.OrderInfoEntityX.GoodsInfoEntity info, int position, int goodsIndex) {
                // Opens the image viewer with the entry's goods_thumb.
                OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity goodsEntity = info.getGoods().get(goodsIndex);
                Intent intent = new Intent(OrdDetAct.this, PhotoViewPager1.class);
                intent.putExtra("img", goodsEntity.getGoods_thumb());
                startActivity(intent);
            }
        });
    }
}
