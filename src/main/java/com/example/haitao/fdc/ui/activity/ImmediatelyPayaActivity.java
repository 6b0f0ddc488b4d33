/*
 * Presents a payment-method chooser for one order whose number, id, type and price arrive as
 * intent extras, then starts the chosen payment. Tapping a row calls selectButton, which ticks
 * that row and stores its index in PAYTYPE. The pay button dispatches on PAYTYPE: index 1 requests
 * a token from the payInit endpoint and hands it to HPlugin.pay, and index 4 shows bank-transfer
 * instructions. Payment results come back through onActivityResult, which opens a success or
 * failure screen by respCode. The title back button and the hardware back key raise the same exit
 * dialog, and its buttons share one listener.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.AppManager;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.paybean.WxpayBean;
import com.example.haitao.fdc.bean.paybean.paynewceshi;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.utils.IPUtil;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.WxpayUtil;
import com.example.haitao.fdc.view.dialog.DialogLoading;
import com.google.gson.Gson;
import com.heepay.plugin.api.HPlugin;
import com.calnolor.hyshortpay.listener.HYShortPayCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmediatelyPayaActivity extends ActBase implements View.OnClickListener {

    private String goods_price;
    private String Ordersn;
    private ImageView rb_weixin;
    private ImageView rb_zhifubao;
    private ImageView rb_kuaiqian;
    private ImageView rb_pay_bank;
    /**
     * Selected method index, 1 to 4, matching the weixin, zhifubao, kuaiqian and bank rows in
     * selectButton; it starts at 1, and initViews calls selectButton(1) to tick the matching row.
     */
    private int PAYTYPE = 1;
    private TextView tv_order_pay;
    private TextView tv_pay_price;
    private String Orderid;
    private String OrderType;
    private String PriceType;
    /**
     * Request code that kqpay passes to startActivityForResult; onActivityResult never compares
     * requestCode, so every child result is handled the same way.
     */
    private static final int PAYOTDER = 1009;
    private int PAYIMMEDIATELY = 1010;//立即支付
    /**
     * Static reference assigned in initViews; the asynchronous payInit callback in hy_pay passes
     * it to HPlugin.pay as the launching activity.
     */
    public static ImmediatelyPayaActivity instance = null;
    /**
     * tokenId, agentId, agentBillId and pay_type are filled only from the payInit response and
     * then joined into the order string for HPlugin.
     */
    private String tokenId;
    private String agentId;
    private int agentBillId;
    private String pay_type;
    /**
     * Text form of the method index last submitted through the pay button ("1" to "4"); it is set
     * only in onClick.
     */
    public String zf;
    /**
     * Price shown to the user: goods_amount if that extra is present, otherwise goods_price; the
     * bank-transfer dialog prints this value.
     */
    private String priceFDC;


    @Override
    public int setRootView() {
        return R.layout.immediately_pay_activity;
    }

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initViews so AppManager stops holding this activity once it is
        // destroyed.
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void initViews() {
        // Must run before hy_pay can be triggered, because the network callback reads this static
        // field rather than the outer instance.
        ImmediatelyPayaActivity.instance = this;
        setTitleCenterText("选择支付方式");
        setTitleLeftLis(this);
        setTitleRightLis(this);
        AppManager.getInstance().addActivity(this);
        goods_price = getIntent().getStringExtra("goods_price");
        Ordersn = getIntent().getStringExtra("Ordersn");

        String price = getIntent().getStringExtra("goods_amount");
        Orderid = getIntent().getStringExtra("Orderid");
        OrderType = getIntent().getStringExtra("OrderType");
        PriceType = getIntent().getStringExtra("price_type");
        tv_order_pay = (TextView) findViewById(R.id.tv_order_pay);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        rb_weixin = (ImageView) findViewById(R.id.rb_weixin);
        rb_zhifubao = (ImageView) findViewById(R.id.rb_zhifubao);
        rb_kuaiqian = (ImageView) findViewById(R.id.rb_kuaiqian);
        rb_pay_bank = (ImageView) findViewById(R.id.rb_pay_bank);

        LinearLayout ll_zhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        LinearLayout ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        LinearLayout ll_kuaiqian = (LinearLayout) findViewById(R.id.ll_kuaiqian);
        LinearLayout ll_bank_pay = (LinearLayout) findViewById(R.id.ll_pay_bank);
        // Example: goods_amount "120.00" with goods_price "100.00" shows 120.00 and stores it in
        // priceFDC, but hy_pay still sends goods_price as order_amt.
        if (price != null) {
            tv_pay_price.setText(price);
            priceFDC = price;

        } else {
            tv_pay_price.setText(goods_price);
            priceFDC = goods_price;
        }

        tv_order_pay.setOnClickListener(this);
        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_kuaiqian.setOnClickListener(this);
        ll_bank_pay.setOnClickListener(this);

        // Runs after all four tick ImageViews are looked up, since selectButton dereferences each
        // of them.
        selectButton(1);

    }

    /**
     * Sends the order to payInit as a GET with fixed goods fields and pay_id 7, then starts
     * HPlugin with the returned token. The amount comes from goods_price and the user id from
     * shared preferences, with "" when it is missing.
     */
    private void hy_pay() {

        LogUtil.e("-----------order_amt=" + goods_price + "user_Id=" + sharedPreferencesUtils.getString("user_id", "") + "order_id=" + Orderid);
        OkHttpUtils.get()
                .url("https://napi.shop.example/pay/payInit?")
                .addParams("goods_name", "XYZ面料")
                .addParams("goods_num", "1")
                .addParams("goods_note", "XYZ面料")
                .addParams("order_amt", goods_price)
                .addParams("pay_id", "7")
                .addParams("user_Id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("order_type", "1")
                .addParams("order_id", Orderid)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("---------失败---" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------成功-999--" + response);
                        Gson gson = new Gson();
                        paynewceshi paybean;
                        try {
                            // A malformed body throws here and is only logged; a null result or
                            // null data is caught on the next check, so HPlugin is never started
                            // without token data.
                            paybean = gson.fromJson(response, paynewceshi.class);
                        } catch (Exception e) {
                            LogUtil.e("---------失败---" + e);
                            return;
                        }
                        if (paybean == null || paybean.getData() == null) {
                            LogUtil.e("---------失败---" + response);
                            return;
                        }
                        tokenId = paybean.getData().getTokenID();
                        agentId = paybean.getData().getAgentId();
                        agentBillId = paybean.getData().getBillState();
                        pay_type = paybean.getData().getPayType();

                        // HPlugin receives the four values as one comma-separated string, e.g.
                        // token "T1", agent "A2", bill state 5 and type "30" give "T1,A2,5,30";
                        // agentBillId is filled from getBillState.
                        HPlugin.pay(ImmediatelyPayaActivity.instance, tokenId + "," + agentId + "," + agentBillId + "," + pay_type);
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Returning early covers a child that finished without an intent or extras, for example
        // when the user backs out.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String returnReCode = data.getExtras().getString("respCode");
        LogUtil.e("----------" + returnReCode);
        data.getExtras().getString("respMessage");
        if (!TextUtils.isEmpty(returnReCode)) {

            // Only "1" and "0" are acted on; any other non-empty respCode is logged and the user
            // stays on this screen. This activity is not finished in either branch.
            if ("1".equals(returnReCode)) {
                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, PaySuccessActivity.class);
                startActivity(intent);
                LogUtil.e("---------支付成功!!---");
            }
            if ("0".equals(returnReCode)) {
                Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, PayFailActivity.class);
                startActivity(intent);
                LogUtil.e("---------支付失败!!---");

            }

        }


    }

    @Override
    public void initDatas() {

        // The extras are already read in initViews; the Intent returned here is discarded.
        getIntent();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title left and right listeners both point here; ids not listed in the switch
            // fall through and do nothing.
            case R.id.tv_title_back:
                final AlertDialog dialog = new AlertDialog.Builder(ImmediatelyPayaActivity.this).create();
                dialog.setTitle("系统提示");
                dialog.setMessage("确定退出支付么？请去订单中心查看");
                // Both buttons close this screen through the shared listener, so "取消" also leaves
                // the payment page rather than only closing the dialog.
                dialog.setButton("确定", listener);
                dialog.setButton2("取消", listener);
                dialog.show();

                break;
            case R.id.ll_weixin:
                selectButton(1);
                break;
            case R.id.ll_zhifubao:
                selectButton(2);
                break;
            case R.id.ll_kuaiqian:
                selectButton(3);
                break;
            case R.id.ll_pay_bank:
                selectButton(4);
                break;
            case R.id.tv_order_pay:
                // Only index 1 (online payment via hy_pay) and index 4 (bank-transfer dialog)
                // start any action; indexes 2 and 3 only record zf.
                switch (PAYTYPE) {
                    case 1:

                        zf = "1";
                        hy_pay();
                        break;
                    case 2:
                        zf = "2";
                        break;
                    case 3:
                        zf = "3";
                        break;
                    case 4:
                        dialogLaiGuan();
                        zf = "4";
                        break;
                }

                break;
        }
    }

    // 银行转账付款说明对话框
    private void dialogLaiGuan() {
        // Builds the bank-transfer dialog from pay_bank_dialog1, fills its text with the order
        // number and priceFDC, and sets both dialog buttons to only dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mSelf);
        View view = getLayoutInflater().inflate(R.layout.pay_bank_dialog1, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // show() comes before the child views are looked up; they belong to the inflated view, so
        // they can be filled in after the dialog is visible.
        dialog.show();

        TextView tv_order = (TextView) view.findViewById(R.id.tv_order);
        TextView tv_return = (TextView) view.findViewById(R.id.tv_return);
        TextView tv_tel = (TextView) view.findViewById(R.id.tv_tel_phone);
        tv_tel.setText("感谢您使用XYZ，请您在2小时内付款至：\n公司名称：示例商贸有限公司\n开户银行：工商银行北京增光支行\n" +
                "银行账号:0000 0000 0000 0000 000\n" +
                "订单号： " + Ordersn + "\n" +
                "支付金额： " + priceFDC + "\n" +
                "请在付款交易附言中正确填写本笔交易的订单号，平台凭此订单号实时确认到账信息。\n\n" +
                "温馨提示：\n" +
                "1.	在1小时内可以更改选择线上付款。\n" +
                "2.	超过1小时订单只可使用其他方式的付款。\n" +
                "3.	若付款到账超2小时，您的订单将被取消。\n\n" +
                "谢谢您的支持！");


        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Resets all four tick icons to the unticked drawable, then ticks only the chosen one, so
     * exactly one row looks selected. A position outside 1 to 4 leaves every row unticked and
     * PAYTYPE unchanged.
     */
    private void selectButton(int position) {

        rb_weixin.setBackgroundResource(R.drawable.iconfont_duihao_copy);
        rb_zhifubao.setBackgroundResource(R.drawable.iconfont_duihao_copy);
        rb_kuaiqian.setBackgroundResource(R.drawable.iconfont_duihao_copy);
        rb_pay_bank.setBackgroundResource(R.drawable.iconfont_duihao_copy);
        switch (position) {
            case 1:
                PAYTYPE = 1;
                rb_weixin.setBackgroundResource(R.drawable.iconfont_duihao);
                break;
            case 2:
                PAYTYPE = 2;
                rb_zhifubao.setBackgroundResource(R.drawable.iconfont_duihao);
                break;
            case 3:
                PAYTYPE = 3;
                rb_kuaiqian.setBackgroundResource(R.drawable.iconfont_duihao);
                break;
            case 4:
                PAYTYPE = 4;
                rb_pay_bank.setBackgroundResource(R.drawable.iconfont_duihao);
                break;
        }
    }

    //微信支付
    private void wxpay() {
        // The loading dialog cannot be dismissed by an outside touch; every outcome of the request
        // dismisses it explicitly.
        final DialogLoading dialogLoading = new DialogLoading(this, 1);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.show();
        try {
            OkHttpUtils.post()
                    .url("https://www.shop.example/group_user.php?act=pay_money")
                    .addParams("pay_type", "2")
                    .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                    .addParams("order_id", Orderid)
                    .addParams("goods_price", goods_price)
                    .addParams("rec_type", OrderType)
                    .addParams("ip", IPUtil.getIPAddress(this))
                    .addParams("price_type", PriceType)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialogLoading.dismiss();
                            Toast.makeText(ImmediatelyPayaActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Gson gson = new Gson();
                            WxpayBean wxpayBean = gson.fromJson(response, WxpayBean.class);
                            // A response code of 10000 is the only one that reaches WxpayUtil.pay;
                            // any other code shows the server's msg as a toast.
                            if (wxpayBean.getCode() != 10000) {
                                dialogLoading.dismiss();
                                Toast.makeText(ImmediatelyPayaActivity.this, wxpayBean.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialogLoading.dismiss();
                                WxpayUtil wxpayUtil = new WxpayUtil(ImmediatelyPayaActivity.this, wxpayBean);
                                wxpayUtil.pay();
                            }
                        }
                    });
        } catch (Exception e) {
            dialogLoading.dismiss();
            Toast.makeText(ImmediatelyPayaActivity.this, "请求错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void kqpay() {
        try {
            // The query is built by string concatenation without URL encoding, and a null extra
            // appears as the text "null"; the page opens in WebActivity, and its result comes back
            // to onActivityResult.
            String ENTTGC = "https://www.shop.example/group_user.php?act=pay_money&pay_type=" + 3 + "&user_id=" + sharedPreferencesUtils.getString("user_id", "") + "&order_id=" + Orderid + "&rec_type=" + OrderType + "&price_type=" + PriceType ;
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("menuurl", ENTTGC);
            intent.putExtra("webname", "块钱支付");
            intent.putExtra("Orderid", Orderid);
            startActivityForResult(intent, PAYOTDER);

        } catch (Exception e) {
            dialogLoading.dismiss();
            Toast.makeText(ImmediatelyPayaActivity.this, "请求错误,请稍后重试", Toast.LENGTH_SHORT).show();
            Log.i("Exception", e.toString());
        }
    }

    /**
     * Shared by both exit dialogs: the positive button opens PerOrDerActivity and then finishes;
     * the negative button only finishes.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:

                    Intent intent = new Intent(ImmediatelyPayaActivity.this, PerOrDerActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;

            }
        }
    };


    /**
     * Maps the status field of the result JSON to a toast: 1 success, 0 processing, -1 failure,
     * and any other value, including -2 from a missing or non-integer status, cancelled. total_amt
     * and pay_amt are read but not kept.
     */
    HYShortPayCallBack mHYShortPayCallBack = new HYShortPayCallBack() {

        @Override
        public void onSuccess(JSONObject result) {

            LogUtil.e("----------成功接收");
            int status;
            try {
                if (result.has("total_amt")) {
                    result.getString("total_amt");
                }
                if (result.has("pay_amt")) {
                    result.getString("pay_amt");
                }
                status = result.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
                status = -2;
            }

            if (status == 1) {
                Toast.makeText(ImmediatelyPayaActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

            } else if (status == 0) {
                Toast.makeText(ImmediatelyPayaActivity.this, "处理中", Toast.LENGTH_SHORT).show();
            } else if (status == -1) {
                Toast.makeText(ImmediatelyPayaActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(ImmediatelyPayaActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
            }


        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same exit dialog as the title back button; leaving
        // happens only through the dialog's buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog dialog = new AlertDialog.Builder(ImmediatelyPayaActivity.this).create();
            dialog.setTitle("系统提示");
            dialog.setMessage("确定退出支付么？请跳转到订单中心查看");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();
        }
        // Every key, back included, reports false and the overridden super method is never called.
        return false;
    }
}
