/*
 * Shows one inspection order on a single screen and sends the user on to payment, the contract,
 * the progress view or the report. initDatas reads the receipt id from the launching Intent and,
 * when one is present, getOrderInfo posts it with the stored user id; the success callback parses
 * the JSON with Gson and passes both the parsed data and the raw text to showOrderInfo.
 * showOrderInfo fills each section of the layout, shows or hides the pay and report buttons, and
 * attaches the click listeners, which capture the parsed beans so later clicks use this response's
 * ids. lookReport makes a second request on demand and opens the returned page in WebActivity.
 */
package com.example.haitao.fdc.order;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.order.bean.InspectionOderInfoClass;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.utils.GetFDCCodeCallBack;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检验订单详情
 */

public class InspectionOrderInfoActvity extends ActBase {
    //页面UI控件
    @InjectView(R.id.i_title_ivback)
    ImageView mivback;
    /**
     * Set to a fixed heading in initViews rather than from the response.
     */
    @InjectView(R.id.i_title_tvtitle)
    TextView mtvtitle;

    //状态UI控件
    @InjectView(R.id.tv_title_state)
    TextView mtv_state;
    @InjectView(R.id.tv_stateandtime)
    TextView mtv_stateandtime;

    //地址UI控件
    @InjectView(R.id.tv_address)
    TextView mtv_address;

    //商品信息控件
    @InjectView(R.id.iv_good)
    ImageView miv_good;
    @InjectView(R.id.tv_goodname)
    TextView mtv_goodname;
    @InjectView(R.id.tv_price)
    TextView mtv_price;
    @InjectView(R.id.tv_id)
    TextView mtv_id;
    @InjectView(R.id.tv_num)
    TextView mtv_num;
    @InjectView(R.id.tv_sumprice)
    TextView mtv_sumprice;

    //合同信息控件
    @InjectView(R.id.tv_contract_id)
    TextView mtv_contract_id;
    @InjectView(R.id.tv_contract_signed_time)
    TextView mtv_contract_signed_time;
    @InjectView(R.id.tv_contract_effect_time)
    TextView mtv_contract_effect_time;

    //订单信息控件
    @InjectView(R.id.tv_order_id)
    TextView mtv_order_id;
    @InjectView(R.id.tv_order_signed_time)
    TextView mtv_order_signed_time;
    @InjectView(R.id.tv_order_pay_time)
    TextView mtv_order_pay_time;

    //发票信息
    @InjectView(R.id.tv_invoice_type)
    TextView mtv_invoice_type;
    @InjectView(R.id.tv_invoice_title_type)
    TextView mtv_invoice_title_type;
    @InjectView(R.id.tv_invoice_name)
    TextView mtv_invoice_name;
    @InjectView(R.id.tv_invoice_id)
    TextView mtv_invoice_id;

    //物流信息

    @InjectView(R.id.tv_logistics_company)
    TextView mtv_logistics_company;
    @InjectView(R.id.tv_send_good_time)
    TextView mtv_send_good_time;
    @InjectView(R.id.tv_get_good_time)
    TextView mtv_get_good_time;

    //底部Button
    @InjectView(R.id.btn_look_pay)
    Button mbtn_look_pay;
    @InjectView(R.id.btn_look_contract)
    Button mbtn_look_contract;
    @InjectView(R.id.btn_look_report)
    Button mbtn_look_report;

    /**
     * Layout that must hold every id bound in the ViewInjector, or injection fails.
     */
    @Override
    public int setRootView() {
        return R.layout.activity_inspectionorderinfo;
    }


    @Override
    public void initViews() {
        ButterKnife.inject(this);
        mivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mtvtitle.setText("检验订单详情");
    }

    /**
     * An absent or empty "recipt_id" extra leaves the screen unfilled after the toast, because no
     * request is made and showOrderInfo never runs.
     */
    @Override
    public void initDatas() {
        String recipt_id = getIntent().getStringExtra("recipt_id");
        if (recipt_id==null||recipt_id.length()<=0){
            showToast("订单信息错误");
        }else{
            getOrderInfo(recipt_id);
        }
    }

    /**
     * 得到订单信息
     */
    private void getOrderInfo(String recipt_id) {
        String url = "https://api.textile-store.example/index.php?s=fdc/app.Store/inspect_order_detail";
        HashMap<String, String> params = new HashMap<>();
        params.put("recipt_id",recipt_id);
        // With no saved user id the request still goes out, carrying an empty string.
        params.put("user_id",sharedPreferencesUtils.getString("user_id",""));
        // 调用请求数据的方法
        MyOkHttp.getResonse(this, url, params, false, new MyResonse() {
            @Override
            public void success(String response) {
                // Gson maps the whole body onto InspectionOderInfoClass; every section below is
                // read from getData().
                InspectionOderInfoClass inspectionOderInfoClass = new Gson().
                        fromJson(response, InspectionOderInfoClass.class);
                InspectionOderInfoClass.DataBean data = inspectionOderInfoClass.
                        getData();
                // The raw response string goes along as well, so the progress screen can be given
                // the complete JSON rather than a bean.
                showOrderInfo(data,response);
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });
    }

    /**
     * 显示数据
     *
     */
    private void showOrderInfo(final InspectionOderInfoClass.DataBean data,final String text) {
        //状态的UI
        InspectionOderInfoClass.DataBean.StatusBean statusBean = data.getStatus();
        // The same state string feeds the heading, the coloured first line below and the
        // report-button switch.
        mtv_state.setText(statusBean.getState());

        StringBuffer stringBuffer = new StringBuffer();
        // Builds two lines of HTML, the state in blue over its time in grey; for a state of "检验中"
        // and time "t" the markup is the blue state, a <br/>, then the grey "t".
        mtv_stateandtime.setText(Html.fromHtml(stringBuffer.
                append("<font color = '#3B97E6'>").
                append(statusBean.getState()).
                append("</font><br/>").
                append("<font color = '#999999'>")
                .append(statusBean.getTime()).
                        append("</font>").toString()));

        // The report button is hidden for the four listed states and shown for any other state
        // string, including ones not listed here.
        switch (statusBean.getState()) {
            case "创建订单":
            case "发检方付款":
            case "检验方收货":
            case "检验中":
                mbtn_look_report.setVisibility(View.GONE);
                break;
            default:
                mbtn_look_report.setVisibility(View.VISIBLE);
                break;
        }
        //地址的UI
        InspectionOderInfoClass.DataBean.AddressBean addressBean = data.
                getAddress();
        StringBuffer addressBuffer = new StringBuffer();
        // Consignee and phone go on a larger first line; country, province, city, district and
        // street are joined with no separators after "地址:".
        mtv_address.setText(Html.fromHtml(addressBuffer.append("<font color = '#333333'><big>").
                append(addressBean.getConsignee()).
                append("    ").append(addressBean.getTel()).
                append("</big><br/>").
                append("地址:").
                append(addressBean.getCountry()).
                append(addressBean.getProvince()).
                append(addressBean.getCity()).
                append(addressBean.getDistrict()).
                append(addressBean.getReceipt_address())
                .append("</font>").toString()));
        //商品信息UI
        InspectionOderInfoClass.DataBean.GoodsBean goodsBean = data.getGoods();
        //加载图片
        GlideUtils.LoadImage(this.getApplicationContext(),
                goodsBean.getGoods_thumb(), miv_good, R.drawable.tab_pic, R.drawable.tab_pic);
        mtv_goodname.setText(goodsBean.getGive_integral());
        mtv_id.setText("编号".concat(goodsBean.getGoods_name()));
        //订单信息UI
        final InspectionOderInfoClass.DataBean.ReciptBean recipt = data.getRecipt();
        mtv_price.setText("￥".concat(recipt.getIns_money()));
        // For a total_rolls of 12 this shows "x12卷".
        mtv_num.setText("x".concat(String.valueOf(recipt.getTotal_rolls())).concat("卷"));
        // Only the amount is wrapped in red; for ins_fees 300 the HTML reads "合计:￥<font color =
        // '#ff0000'>300</font>".
        mtv_sumprice.setText(Html.fromHtml("合计:￥".concat("<font color = '#ff0000'>").
                concat(String.valueOf(recipt.getIns_fees())).concat("</font>")));
        //合同UI
        final InspectionOderInfoClass.DataBean.AgreementBean agreement = data.
                getAgreement();
        mtv_contract_id.setText("合同编号:".concat(agreement.getCode()));
        mtv_contract_signed_time.setText("签订时间:".
                concat(agreement.getAgree_confirmok_time()));
        mtv_contract_effect_time.setText("生效时间:".
                concat(agreement.getOperator()));
        //订单建立信息UI
        InspectionOderInfoClass.DataBean.OrderBean order = data.getOrder();
        mtv_order_id.setText("订单编号:".concat(order.getOrder_sn()));
        mtv_order_signed_time.setText("创建时间:".concat(order.getOperat_time()));
        mtv_order_pay_time.setText("付款时间:".concat(order.getOperator()));
        //发票信息UI
        InspectionOderInfoClass.DataBean.VatMsgBean vat_msg = data.getVat_msg();
        // vatstr is reused by both switches; for an inv_id outside 0 to 2 it stays a single space,
        // so the label reads "发票类型: ".
        String vatstr = " ";
        switch (vat_msg.getInv_id()) {
            case 0:
                vatstr = "不开发票";
                break;
            case 1:
                vatstr = "普票";
                break;
            case 2:
                vatstr = "专票";
                break;
            default:
                break;
        }
        mtv_invoice_type.setText("发票类型:".concat(vatstr));
        // vat_type is matched as a string; "1" gives 个人, "2" gives 企业, and any other value, the
        // empty string included, gives 不开发票.
        switch (vat_msg.getVat_type()) {
            case "1":
                vatstr = "个人";
                break;
            case "2":
                vatstr = "企业";
                break;
            default:
                vatstr = "不开发票";
                break;
        }
        mtv_invoice_title_type.setText("抬头类型:".concat(vatstr));
        mtv_invoice_name.setText("名　　称:".concat(vat_msg.getVat_title()));
        // String.valueOf turns the taxpayer code into text whatever its declared type.
        mtv_invoice_id.setText("税　　号:".concat(String.valueOf(vat_msg.getTaxpayer_code())));

        //物流信息UI
        InspectionOderInfoClass.DataBean.ShipBean ship = data.getShip();
        mtv_logistics_company.setText("物流公司:".concat(ship.getShipping_name()));
        mtv_send_good_time.setText("发货时间:".concat(ship.getShipping_time()));
        mtv_get_good_time.setText("收货时间:".concat(ship.getTake_time()));

        //底部View
        final InspectionOderInfoClass.DataBean.OrderBean orderBean = data.
                getOrder();
        // Both flags are read from the top-level data, not from the recipt or order sections.
        int is_pay = data.getIs_pay();
        int ins_pay_obj = data.getIns_pay_obj();

        //判断是否显示查看付款通知单
        if ((is_pay == 0) && (1 == ins_pay_obj)) {
            mbtn_look_pay.setVisibility(View.VISIBLE);
        } else {
            mbtn_look_pay.setVisibility(View.GONE);
        }

        //点击订单进度
        mtv_stateandtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress screen receives the full response JSON under "flow" and has to
                // parse it itself.
                SoftReference<Intent> softReference = new SoftReference<Intent>(
                        new Intent(getApplicationContext(), InspectionProcessActivity.class)
                                .putExtra("flow", text));
                startActivity(softReference.get());
            }
        });

        //点击查看付款通知单
        mbtn_look_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.isToPc(InspectionOrderInfoActvity.this, new GetFDCCodeCallBack() {
                    @Override
                    public void getCode(int code) {
                            // When the callback reports code 8 the user is sent to the PC payment
                            // path, and any other code opens the in-app payment screen.
                            if(code == 8){
                                //跳转到PC
                                OtherUtils.PayToPC(getApplication());
                            }else{
                                //正常跳转
                                Intent intent = new Intent(getApplicationContext(), ImmediatelyPayaActivity.class);
                                // The payment screen receives the fee, order sn and recipt id
                                // captured from the response shown, along with the fixed order
                                // type and price type strings.
                                intent.putExtra("goods_price", recipt.getIns_fees());
                                intent.putExtra("Ordersn", orderBean.getOrder_sn());
                                intent.putExtra("OrderType", "15");
                                intent.putExtra("Orderid", String.valueOf(data.getRecipt_id()));
                                intent.putExtra("price_type", "3");
                                startActivity(intent);
                            }
                    }
                });
            }
        });

        //点击查看合同
        mbtn_look_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contract page address is built on the client from the saved user id, the
                // order id and the agreement's oagree_id.
                String menuurl = "https://www.textile-store.example".concat("/group_user.php?act=large_details&user_id=").
                        concat(sharedPreferencesUtils.getString("user_id", "")).
                        concat("&order_id=").concat(String.valueOf(orderBean.getOrder_id()))
                        .concat("&agree=").concat(String.valueOf(agreement.getOagree_id()));
                SoftReference<Intent> softReference = new SoftReference<Intent>(
                        new Intent(getApplicationContext(), WebActivity.class).putExtra("menuurl",
                                menuurl));
                startActivity(softReference.get());

            }
        });
        //点击查看报告
        mbtn_look_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is looked up by the order's order_id, not by the recipt id used to
                // load this screen.
                lookReport(orderBean.getOrder_id());
            }
        });
    }

    /**
     * 查看报告
     */
    private void lookReport(int orderid) {
        // The report request goes through OkHttpUtils directly, so it has its own error handling
        // instead of MyOkHttp's success and failure callbacks.
        String url = "https://www.textile-store.example/group_user.php?act=test_report";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        params.put("order_id", String.valueOf(orderid));
        params.put("rec_type", "7");
        OkHttpUtils.post().url(url)
                .params(params)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Reached on transport errors; the server's own message is not available here.
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // The code field is compared as a string, so a body carrying "10000" opens the
                    // report and any other code shows the server's msg.
                    if ("10000".equals(code)) {
                        String src = jsonObject.getString("src");
                        SoftReference<Intent> softReference = new SoftReference<Intent>(
                                new Intent(getApplicationContext(), WebActivity.class).
                                        putExtra("menuurl",
                                                "https://www.textile-store.example/" + src));
                        startActivity(softReference.get());
                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or lacks code, src or msg, only prints a
                    // stack trace and the user sees nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns false because the layout carries its own back arrow and title, mivback and mtvtitle.
     */
    @Override
    public boolean isUseTitle() {
        return false;
    }
}
