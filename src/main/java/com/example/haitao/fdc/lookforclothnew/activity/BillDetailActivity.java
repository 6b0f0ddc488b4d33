/*
 * Shows the details of one invoice request, identified by the bill_id extra in the launching
 * Intent. initViews binds the views and reads that id. initDatas then posts the id with the stored
 * session tokens to the invoice detail endpoint. A successful reply is parsed with Gson and handed
 * to setView, which fills the status, header, amount, contact and address texts and lists the
 * related items in a RecyclerView. A loading dialog is shown for the request and dismissed in both
 * the error and the response callback.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.adapter.BillSeekClothAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.BillDetailBean;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothResultBean;
import com.example.haitao.fdc.utils.DateUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开票详情
 */
public class BillDetailActivity extends ActBase {

    /**
     * Invoice id read from the bill_id Intent extra and sent as vat_id. It is null if the extra is
     * absent.
     */
    String id;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.tv_header)
    TextView mTvHeader;
    @InjectView(R.id.tv_billnum)
    TextView mTvBillnum;
    @InjectView(R.id.tv_content)
    TextView mTvContent;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_other)
    TextView mTvOther;
    @InjectView(R.id.tv_people)
    TextView mTvPeople;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.tv_title)
    TextView mTvAddress;
    @InjectView(R.id.tv_ordertime)
    TextView mTvOrdertime;
    @InjectView(R.id.tv_listnum)
    TextView mTvListnum;
    @InjectView(R.id.recyclerview_good)
    RecyclerView mRecyclerview;

    /**
     * Holds the dialog most recently shown by showProgressDialog, which dismissProgressDialog
     * closes.
     */
    private SweetAlertDialog mLoadingDialog;
    private List<SeekClothResultBean.RecordBean> record = new ArrayList<>();
    private BillSeekClothAdapter adapter;

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        // Read here so that initDatas can pass it to getDataFromNet.
        id = getIntent().getStringExtra("bill_id");
        setTitleCenterText("开票详情");
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        getDataFromNet(id);
    }

    @Override
    public int setRootView() {
        return R.layout.activity_bill_detail;
    }

    /**
     * Each call builds a new dialog and overwrites mLoadingDialog, so dismissProgressDialog only
     * closes the latest one.
     */
    @Override
    public void showProgressDialog(String title) {
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(title);
        mLoadingDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check covers a dismiss before any dialog was created, and isShowing skips a
        // dialog that is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 联网请求
     */
    private void getDataFromNet(String vatId) {
        showProgressDialog("加载中...");
        // Sends vat_id with the client, user and share tokens kept in sharedPreferencesUtils. The
        // callbacks below run once the call ends.
        OkHttpUtils
                .post()
                .url("https://api.textile-market.example/index.php?s=ifindfabricv1/Invoice/invoiceDetail")
                .addParams("vat_id", vatId)
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build()
                .execute(new StringCallback() {
                                    // On a network failure the loading dialog is closed and a
                                    // generic retry toast is shown. The views stay as they were.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        dismissProgressDialog();
                                        Toast.makeText(BillDetailActivity.this, "网络出错，请重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtil.e("-----------response------------" + response);
                                        dismissProgressDialog();
                                        // state and msg are read with getInt and getString, which
                                        // throw JSONException when the key is missing. That
                                        // exception is only printed, so a malformed reply leaves
                                        // the screen unfilled and shows no message.
                                        try {
                                            JSONObject object = new JSONObject(response);
                                            int state = object.getInt("state");
                                            String msg = object.getString("msg");
                                            if (200 == state) {
                                                // Only a state of 200 leads to a full parse into
                                                // BillDetailBean. For example, a reply with state
                                                // 400 just shows its msg text in a toast.
                                                BillDetailBean bean = new Gson().fromJson(response, BillDetailBean.class);
                                                setView(bean);

                                            } else {
                                                Toast.makeText(BillDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                );
    }

    /**
     * Copies the fields of bean.getData() into the bound views and installs a fresh adapter for
     * the item list.
     */
    private void setView(BillDetailBean bean) {
        BillDetailBean.DataBean data = bean.getData();
        // Maps the status code to text: "0", "10", "20" and "30" each have a label. Any other code
        // leaves mTvStatus unchanged. A null code throws NullPointerException, because a switch on
        // a String needs a non-null value.
        switch (data.getVat_state()){
            case "0":
                mTvStatus.setText("未发出");
                break;
            case "10":
                mTvStatus.setText("代发");
                break;
            case "20":
                mTvStatus.setText("已发出");
                break;
            case "30":
                mTvStatus.setText("已收");
                break;
        }
        // Type "1" hides the tax number row, and type "2" shows it with taxpayer_code. Any other
        // value leaves the type text and the row's visibility as the layout defines them.
        switch (data.getVat_type()){
            case "1":
                mTvType.setText("抬头类型:个人");
                mTvBillnum.setVisibility(View.GONE);
            break;
            case "2":
                mTvType.setText("抬头类型:企业单位");
                mTvBillnum.setVisibility(View.VISIBLE);
                mTvBillnum.setText("税号："+data.getTaxpayer_code());
            break;
        }
        mTvHeader.setText("发票抬头："+data.getVat_title());
        mTvContent.setText("发票内容："+data.getVat_content());
        mTvOther.setText("备注："+data.getComment());
        mTvPrice.setText("发票金额："+data.getVat_money()+"元");
        // update_time is parsed as a long and formatted by DateUtils with the pattern yyyy.MM.dd.
        // A missing or non-numeric value throws from Long.parseLong.
        mTvTime.setText(DateUtils.getDateToString(Long.parseLong(data.getUpdate_time()),"yyyy.MM.dd"));
        mTvPeople.setText("联系人："+data.getVat_get_man());
        mTvPhone.setText("联系电话："+data.getVat_get_phone());
        mTvAddress.setText("配送地址："+data.getVat_address());

        // A new vertical LinearLayoutManager is set on every call, replacing any previous one.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(BillDetailActivity.this, LinearLayoutManager.VERTICAL,false));
        // The adapter receives data.getInfo() as its item list and replaces any earlier adapter.
        adapter = new BillSeekClothAdapter(BillDetailActivity.this,  data.getInfo());
        mRecyclerview.setAdapter(adapter);
    }

}
