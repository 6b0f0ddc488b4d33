/*
 * Single-form screen. Both inputs must be non-empty, then one Pack record is posted that stores
 * the tracking number and company and points at the ticket through product_pack_objectName and
 * product_pack_objectId. A "0" code closes the screen; any other code shows the server message and
 * keeps the input for another try.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.bean.DeliverBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 填快递信息：已支付的快递找布单（"find_order_id"）寄出样布后，登记快递公司和快递单号（找布服务的 Pack，关联到该找布单）
 */
public class InputExpressInfoActivity extends ActBase implements View.OnClickListener {
    private EditText et_company;
    private EditText et_number;
    /**
     * Read once and sent as-is. If the extra is missing, the label shows the text "null", because
     * Java string concatenation writes null that way.
     */
    private String find_order_id;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_input_express_info;
    }

    @Override
    public void initViews() {
        find_order_id = getIntent().getStringExtra("find_order_id");
        ((TextView) findViewById(R.id.i_title_tvtitle)).setText("填写快递信息");
        ((TextView) findViewById(R.id.tv_order)).setText("找布单号：" + find_order_id);
        et_company = (EditText) findViewById(R.id.et_company);
        et_number = (EditText) findViewById(R.id.et_number);
        findViewById(R.id.i_title_ivback).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_title_ivback:
                finish();
                break;
            case R.id.tv_submit:
                // Company is checked first, so when both fields are empty only the company prompt
                // appears.
                if (getEditTextString(et_company).length() == 0) {
                    showToast("请输入快递公司");
                } else if (getEditTextString(et_number).length() == 0) {
                    showToast("请输入快递单号");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * The tracking number goes into product_pack_code and the company into product_pack_name. The
     * link to the ticket comes from the objectName and objectId pair.
     */
    private void submit() {
        showProgressDialog("提交中...");
        // This is the same endpoint and token set AddClothDirectActivity uses; only the objectName
        // and fields differ.
        OkHttpUtils.post().url("https://admin.service.example/servlet/tobject")
                .addParams("objectName", "Pack")
                .addParams("action", "addInfo")
                .addParams("product_pack_code", getEditTextString(et_number))
                .addParams("product_pack_name", getEditTextString(et_company))
                .addParams("product_pack_objectName", "FabricTicket")
                .addParams("product_pack_objectId", find_order_id)
                .addParams("resultFormat", "7")
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed on both the error and the response path, so it never
                // stays up after a reply.
                dismissProgressDialog();
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                DeliverBean bean = new Gson().fromJson(response, DeliverBean.class);
                // Only the exact string "0" counts as success.
                if ("0".equals(bean.getCode())) {
                    showToast("提交成功");
                    finish();
                } else {
                    // The screen stays open with the typed values intact, so the user can resubmit
                    // directly.
                    showToast(bean.getMessage());
                }
            }
        });
    }
}
