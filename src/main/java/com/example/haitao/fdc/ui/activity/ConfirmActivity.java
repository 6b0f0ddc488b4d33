/*
 * Shows an order confirmation screen for cart items and submits the order. initViews opens a
 * loading dialog; initDatas clears the cached "shopCarData" entry, reads the rec_id and list_str
 * extras and posts rec_id with the stored user id. The response goes to processData, which shows
 * the total and calls setView to close the dialog and bind ConfirmAdap. The submit button posts
 * list_str with the address id from that same response, then opens ImmediatelyPayaActivity with
 * the price and order fields and finishes. datas and price are filled only by the load request and
 * are read on submit, so submitting depends on the load having completed.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.ConfirmAdap;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.shopbean.ConfirmBean;
import com.example.haitao.fdc.bean.shopbean.PayOrderBean;
import com.example.haitao.fdc.utils.ACache;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ConfirmActivity extends ActBase implements View.OnClickListener{
    public String json;
    private RecyclerView rl_confirm;
    private ConfirmAdap confirmAdapter;
    private TextView tv_submit;
    private ConfirmBean.InfoEntity datas;
    private ListView confirm_listView;
    private TextView tv_confirm_activity_price;
    private TextView tv_title_back;
    private PreferenceActivity headersDecor;
    private ImageView ib_information;
    private ImageView iv_return;
    private SweetAlertDialog mLoadingDialog;
    private PayOrderBean.OrdersInfoEntity payOrderBeans;
    /**
     * rec_id comes from the launch intent and is sent only with the load request; Json keeps the
     * raw load response.
     */
    private String rec_id,Json;
    private ACache mACache;
    private Double price;
    private String list_str;
    private String [] rec_id1;

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public void initViews() {
        setTitleCenterText("确认订单");
        setTitleLeftLis(this);
        setTitleRightLis(this);
        // The dialog is shown before any request so it covers the load; it is closed in setView
        // after parsing or in the load's onError.
        showProgressDialog("加载中...");
        rl_confirm = (RecyclerView) findViewById(R.id.rl_confirm);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        confirm_listView = (ListView) findViewById(R.id.confirm_listView);
        tv_confirm_activity_price = (TextView) findViewById(R.id.tv_confirm_activity_price);
        tv_submit.setOnClickListener(this);
    }


    @Override
    public int setRootView() {
        return R.layout.confirm_activity;
    }

    @Override
    public void initDatas() {
        mACache=ACache.get(this);
        // The cached cart entry is removed as soon as this screen starts, before the load result
        // is known.
        mACache.remove("shopCarData");
        rec_id = getIntent().getStringExtra("rec_id");
        list_str = getIntent().getStringExtra("list_str");
        getDataFromNet();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        rl_confirm.setFocusableInTouchMode(false);
        rl_confirm.requestFocus();
        rl_confirm.setFocusable(false);
        // The adapter is null until the load response is bound, so a restart before then skips the
        // refresh.
        if (confirmAdapter != null) {
            confirmAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three result cases only refresh the adapter; the extras are read just for logging.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data.getExtras();

            confirmAdapter.notifyDataSetChanged();
        }
        if (requestCode == 1003&& resultCode == Activity.RESULT_OK){
            String leixin = data.getExtras().getString("leixin");

            LogUtil.e("333 是否进行了回调2"+ leixin);
            LogUtil.e("333 是否进行了回调3"+ leixin);

            confirmAdapter.notifyDataSetChanged();
        }
        // Request 1003 is also accepted with the custom result code 1007, not only RESULT_OK.
        if (requestCode == 1003&& resultCode == 1007){
            String leixin = data.getExtras().getString("leixin");

            LogUtil.e("333 是否进行了回调4"+ leixin);
           confirmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据请求网络
     */
    private void getDataFromNet() {
        OkHttpUtils.post()
                .url("https://www.textile.example/group_user.php?act=sure_cart_goods")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("rec_id",rec_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("测试获取数据失败" + e);
                        dismissProgressDialog();
                        Toast.makeText(mSelf, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("測测试取数据成功" + response);
                        Json = response.toString();
                        processData(response);
                    }
                });
    }

    /**
     * 解析数据
     */
    private void processData(String json1) {

        ConfirmBean bean = null;
        Gson gson = new Gson();
        bean = gson.fromJson(json1, ConfirmBean.class);
        datas = bean.getInfo();
        LogUtil.e("ssss" + datas);
        // The order amount is both shown and kept in price for the payment screen; for example
        // 12.5 is displayed as "¥12.5".
        price = datas.getOrder_amount();
        tv_confirm_activity_price.setText("¥" + price);
        setView();
    }

    /**
     * 绑定数据到RecyclerView
     */
    private void setView() {
        dismissProgressDialog();
        rl_confirm.setFocusableInTouchMode(false);
        rl_confirm.requestFocus();
        rl_confirm.setFocusable(false);
        confirmAdapter = new ConfirmAdap(ConfirmActivity.this, datas);
        // Vertical, not reversed, so items appear in response order from the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConfirmActivity.this, LinearLayoutManager.VERTICAL, false);
        rl_confirm.setLayoutManager(linearLayoutManager);
        rl_confirm.setAdapter(confirmAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_submit:
                PostPayOrder();
                break;

            case R.id.ib_information:
                Toast.makeText(mSelf, "聊天中心", Toast.LENGTH_SHORT).show();
                break;
        }

    }
    /**
     * 提交订单
     */
    private void PostPayOrder() {
        LogUtil.e("測测试取数据成功0" + rec_id);

        // The rec_id parameter here carries list_str, not the rec_id extra used for loading;
        // inv_id is always "0", and the address id comes from the loaded datas.
        OkHttpUtils.post()
                .url("https://www.textile.example/group_user.php?act=insert_order_two")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("rec_id",list_str)
                .addParams("address_id",datas.getShouhuo().getAddress_id())
                .addParams("inv_id","0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("测试获取数据失败" + e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("測测试取数据成功1" + response);
                        PayOrderBean orderBean = new Gson().fromJson(response, PayOrderBean.class);
                        payOrderBeans = orderBean.getOrders_info();

                        String add_time = payOrderBeans.getAdd_time();

                        String order_sn = payOrderBeans.getOrder_sn();
                        // Appending "" turns the order id into a String whatever type the bean
                        // returns.
                        String order_id = payOrderBeans.getOrder_id()+"";
                        String rec_type = payOrderBeans.getRec_type();
                        Intent intent = new Intent(mSelf, ImmediatelyPayaActivity.class);
                        // The Double is sent as text; for example 12.5 becomes "12.5".
                        intent.putExtra("price",price+"");
                        intent.putExtra("Ordersn",order_sn);
                        intent.putExtra("Orderid",order_id);
                        intent.putExtra("OrderType",rec_type);
                        mSelf.startActivity(intent);
                        // This screen is finished after the payment screen starts, so going back
                        // from payment does not return here.
                        finish();
                    }
                });

    }

    /**
     * 展示对话框
     * @param message
     */
    @Override
    public void showProgressDialog(String message) {
        // Each call creates a new dialog and replaces the reference, so dismissProgressDialog only
        // closes the most recent one.
        this.mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        this.mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        this.mLoadingDialog.setTitleText(message);
        this.mLoadingDialog.show();
    }

    /**
     * 取消对话框
     */
    @Override
    public void dismissProgressDialog() {
        if (mLoadingDialog != null || mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismiss();
        }
    }
}
