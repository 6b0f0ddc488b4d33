/*
 * Shows the payment details for a fabric-sample order and starts a WeChat payment for it.
 * initViews reads the order number and piece count from the intent. It then sends two independent
 * POSTs: one fetches the order cost, which fills the amount labels and enables the pay button, and
 * the other fetches a unit price, which is multiplied by the piece count to give the total.
 * initDatas builds the pay-mode list from fixed JSON and keeps the chosen id in mPayType. A pay
 * click sends that id and the cost to the pay endpoint and hands the reply to WxpayUtil. A
 * broadcast with the finish action closes the screen.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.PayModeClass;
import com.example.haitao.fdc.bean.paybean.WxpayBean;
import com.example.haitao.fdc.lookforclothnew.adapter.PayModeRecyclerViewAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.FindClothOnePriceClass;
import com.example.haitao.fdc.lookforclothnew.bean.FindClothPayInfoClass;
import com.example.haitao.fdc.utils.GetTClass;
import com.example.haitao.fdc.utils.GetTClassByString;
import com.example.haitao.fdc.utils.WxpayUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FindClothPayInfoActivity extends ActBase{
    /**
     * Stays "-1" until initDatas sets the default "2". Its value at click time is sent as
     * pay_type.
     */
    private String mPayType ="-1";
    /**
     * Set only by an order-info reply whose code is "0". The pay button is made clickable only
     * after this is filled.
     */
    private String fabric_ticket_cost;
    /**
     * Piece count as text. It is parsed with Integer.valueOf in the price callback, so a
     * non-numeric value throws there.
     */
    private String mclothsize;
    private String mbacktag;
    /**
     * Static, so the result screen can read it after this screen has gone. Each opening of this
     * screen overwrites it.
     */
    public static  String mfabric_sample_ticket;//订单编号
    /**
     * Each injected view is null until ButterKnife.inject runs at the start of initViews.
     */
    @InjectView(R.id.rv_pay) RecyclerView mrv_pay;
    @InjectView(R.id.tv_findnum) TextView mtv_findnum;
    @InjectView(R.id.tv_sun) TextView mtv_sun;
    @InjectView(R.id.tv_pay) TextView mtv_pay;
    @InjectView(R.id.tv_ordernum) TextView mtv_ordernum;
    @InjectView(R.id.tv_gopay) TextView mtv_gopay;

    @Override
    public void initViews() {
        // Must come before any view field below is used.
        ButterKnife.inject(this);
        mtv_gopay.setClickable(false);//给付款按钮设置不可单击
        //设置广播
        registerExitReceiver(broadcastReceiver);
        //初始化ititle
        findViewById(R.id.i_title_ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        ((TextView)findViewById(R.id.i_title_tvtitle)).setText("支付详情");
        //获取传过来的数据
          mfabric_sample_ticket = getIntent().getStringExtra("fabric_sample_ticket");
          mclothsize = getIntent().getStringExtra("clothsize");
          mbacktag = getIntent().getStringExtra("backtag");
        showProgressDialog("加载中");
        // Without an order number and piece count, no request is sent and the pay button gets no
        // listener.
        if(!TextUtils.isEmpty(mfabric_sample_ticket)&&mfabric_sample_ticket.length()>0
                &&!TextUtils.isEmpty(mclothsize) ){
        //根据订单编号 获取订单信息
        Map<String,String> params = new HashMap<>();
        // Asks the FabricTicket object for its info about this order id, with the three tokens
        // kept in sharedPreferencesUtils.
        params.put("objectName","FabricTicket");
        params.put("action","readInfo");
        params.put("resultFormat","7");
        params.put("fabric_ticket_id",mfabric_sample_ticket);
        params.put("clientToken", sharedPreferencesUtils.getClientToken());
        params.put("userToken",sharedPreferencesUtils.getUserToken());
        params.put("shareToken",sharedPreferencesUtils.getSharpToken());
           OkHttpUtils.post().url("https://admin.clothshop.example/servlet/tobject")
                   .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("网络访问失败");
            }
            @Override
            public void onResponse(String response, int id) {
                // Only this request dismisses the dialog; the unit-price request leaves it alone.
                dismissProgressDialog();
                //解析数据 获取支付金额
                FindClothPayInfoClass fcpic = new Gson().fromJson(response,FindClothPayInfoClass.class);
              // Only code "0" fills the cost, taken from the first record. For example, a cost of
              // "30" shows "30元" and a button text of "支付30元".
              if("0".equals(fcpic.getCode())){
                   fabric_ticket_cost = fcpic.getRecord().get(0).getFabric_ticket_cost();
                   mtv_pay.setText(fabric_ticket_cost+"元");
                   mtv_gopay.setText("支付"+fabric_ticket_cost+"元");
                   mtv_gopay.setClickable(true);//数据请求成功后才可以吧支付设置为可点动
               }
            }});

            //获取单价
                 OkHttpUtils.post().url("https://api.clothshop.example/index.php?s=ifindfabricv1/Tool/getSingleFabric")
                         .build().execute(new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e, int id) {
                         showToast("网络访问失败");
                     }
                     @Override
                     public void onResponse(String response, int id) {
                              GetTClassByString.GetTClassByString(response, new GetTClass() {
                                  @Override
                                  public void success(String data) {
                                      FindClothOnePriceClass fcopc = new Gson().fromJson(data,FindClothOnePriceClass.class);
                                      //设置总价 单价乘以块数
                                      mtv_sun.setText((fcopc.getData().getPrice()* Integer.valueOf(mclothsize))+"元");
                                  }
                                  @Override
                                  public void error(String error, int code) {
                                         showToast(error);
                                  }
                              });
                     }
                 });


                 //设置数据到界面
                  mtv_ordernum.setText(mfabric_sample_ticket);
                  mtv_findnum.setText(mclothsize+"块");
                 //点击支付 做支付
            mtv_gopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog("加载中");
                    // Disabled while the pay request is pending, so a second tap cannot post the
                    // order again.
                    mtv_gopay.setClickable(false);
                    //获取微信支付订单的参数
                    Map<String,String> params =new HashMap<String,String>();
                    // price is the cost from the order reply. The order number is sent twice, as
                    // order_id and as ordersn, and both type fields are fixed at "88".
                    params.put("pay_type",mPayType);
                    params.put("user_id",sharedPreferencesUtils.getString("user_id",""));
                    params.put("order_id",mfabric_sample_ticket);
                    params.put("price",fabric_ticket_cost);
                    params.put("rec_type","88");
                    params.put("ordertype","88");
                    params.put("ordersn",mfabric_sample_ticket);
                    OkHttpUtils.post().url("https://www.clothshop.example/tp5/index.php?s=fdc/Pay/apppay")
                            .params(params).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    showToast("网络访问失败");
                                    // Re-enabled on failure so the user can retry.
                                    mtv_gopay.setClickable(true);//网络失败  设置为可点击
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                       // Re-enabled on every reply, whether or not the server
                                       // accepts it.
                                       mtv_gopay.setClickable(true);//不管接口请求成功失败  最后都设为可以获取点击
                                       dismissProgressDialog();
                                        //通过验证接口 验证成功走支付
                                        GetTClassByString.GetTClassByString(response, new GetTClass() {

                                            @Override
                                            public void success(String data) {
                                                // The flag is written to shared preferences before
                                                // WeChat pay is launched with the parsed order
                                                // parameters.
                                                sharedPreferencesUtils.putString("isFindCluthOrder","1");
                                                WxpayBean wxpaybean =new Gson().fromJson(data,WxpayBean.class);
                                                WxpayUtil wxpayUtil = new WxpayUtil(FindClothPayInfoActivity.this,wxpaybean);
                                                wxpayUtil.pay();
                                            }
                                            @Override
                                            public void error(String error, int code) {
                                              showToast(error);
                                            }
                                        });
                                }
                            });
                }
            });
            mtv_gopay.setClickable(false);// setOnClickListener 会把按钮设为可点击，等金额到了再打开
       }
    }

    /**
     * Closes this screen only for the finish action; a missing or different action is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)){
                if ("com.example.haitao.fdc.activity.finsh".equals(action)) {
                    finish();
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration in initViews.
        unRegisterExitReceiver(broadcastReceiver);
    }


    @Override
    public int setRootView() {
        return R.layout.activity_findclothpayinfo;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initDatas() {
        //支付方式
           String payMode = "{\n" +
                   "\t\"code\": \"\",\n" +
                   "\t\"data\": [{\n" +
                   "\t\t\"id\": \"2\",\n" +
                   "\t\t\"name\": \"微信\",\n" +
                   "\t\t\"hint\": \"使用微信支付\"\n" +
                   "\t}]\n" +
                   "}";
            PayModeClass pmc = new Gson().fromJson(payMode,PayModeClass.class);
            PayModeRecyclerViewAdapter payAdapter = new PayModeRecyclerViewAdapter(getApplicationContext(),pmc.getData());
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mrv_pay.setLayoutManager(manager);
            mrv_pay.setAdapter(payAdapter);
            mPayType="2";//默认选中
            //判断选中哪一项
            payAdapter.onItemClick(new PayModeRecyclerViewAdapter.OnItem() {
                @Override
                public void getId(String id) {
                    mPayType=id;
                }
            });
    }
}
