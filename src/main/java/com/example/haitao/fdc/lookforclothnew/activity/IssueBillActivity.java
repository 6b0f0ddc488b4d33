/*
 * Screen for requesting an invoice on a set of orders: it takes the order codes and amount from
 * the launching intent, prefills the form from the user's profile, shows the first saved address
 * and posts the form when the finish button is pressed. Loading is a chain: initDatas calls
 * getUserInfo, whose response handler starts getDataFromNet, so the profile is applied before the
 * address list is fetched. State shared between listeners lives in string fields. isComPany, set
 * from the profile, decides which title source is used and whether a tax number is required, while
 * invId and type track the two radio groups and are sent with the request. Address changes come
 * back through onActivityResult, either as values to show directly or as a trigger to reload the
 * list.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.RessBean;
import com.example.haitao.fdc.personinfo.bean.PersonInfoClass;
import com.example.haitao.fdc.ui.activity.AddressActivity;
import com.example.haitao.fdc.ui.activity.BuyAddress;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票详情
 */
public class IssueBillActivity extends ActBase {


    /**
     * Every injected field is null until ButterKnife.inject in initViews runs, and the generated
     * injector throws if any of these ids is missing from activity_issue_bill.
     */
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rb_business)
    RadioButton mRbBusiness;
    @InjectView(R.id.rb_personal)
    RadioButton mRbPersonal;
    @InjectView(R.id.et_title)
    EditText mEtTitle;
    @InjectView(R.id.et_billnum)
    EditText mEtBillnum;
    @InjectView(R.id.et_remark)
    EditText mEtRemark;
    @InjectView(R.id.btn_finish)
    Button mBtnFinish;
    @InjectView(R.id.radio)
    RadioGroup mRadio;
    @InjectView(R.id.tv_store_name)
    TextView mTvName;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.ll_address)
    LinearLayout mLlAddress;
    @InjectView(R.id.ll_billnum)
    LinearLayout mLlBillnum;
    @InjectView(R.id.et_content)
    TextView mEtContent;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.rl_no_dizhi)
    RelativeLayout mRlNoDizhi;
    @InjectView(R.id.rb_normal)
    RadioButton mRbNormal;
    @InjectView(R.id.rb_pro)
    RadioButton mRbPro;
    @InjectView(R.id.et_address)
    EditText mEtAddress;
    @InjectView(R.id.et_bank)
    EditText mEtBank;
    @InjectView(R.id.et_banknum)
    EditText mEtBanknum;
    @InjectView(R.id.radio_type)
    RadioGroup mRadioType;
    @InjectView(R.id.tv_address)
    TextView mTvAddress;
    @InjectView(R.id.tv_bill_phone)
    TextView mTvBillPhone;
    @InjectView(R.id.et_bill_phone)
    EditText mEtBillPhone;
    @InjectView(R.id.tv_bank)
    TextView mTvBank;
    @InjectView(R.id.tv_banknum)
    TextView mTvBanknum;
    @InjectView(R.id.iv_address)
    ImageView mIvAddress;
    @InjectView(R.id.iv_phone)
    ImageView mIvPhone;
    @InjectView(R.id.iv_bank)
    ImageView mIvBank;
    @InjectView(R.id.iv_banknum)
    ImageView mIvBanknum;
    /**
     * Holds only the latest progress dialog; showProgressDialog replaces it on each call.
     */
    private SweetAlertDialog mLoadingDialog;

    /**
     * Read from the intent extras "orders" and "money". money is shown in mTvMoney, and both are
     * sent unchanged as order_codes and vat_money.
     */
    private String orders;
    private String money;
    private String userAddress ;
    /**
     * Starts as an empty entry and is replaced by the first item of the fetched address list.
     * userAddress copies its address text for the empty check.
     */
    private RessBean.UserAddressListEntity address = new RessBean.UserAddressListEntity();
    /**
     * Used as the request code for AddressActivity, not as a result. onActivityResult has a
     * parameter with the same name, so it must read this field as this.resultCode.
     */
    private int resultCode = 1001;
    /**
     * Sent as vat_type; the mRadio listener sets "1" for mRbPersonal and "2" for mRbBusiness.
     */
    private String type = "1";
    /**
     * Sent as inv_id; the mRadioType listener sets "1" for mRbNormal and "2" for mRbPro.
     */
    private String invId = "1";
    /**
     * Profile value read in showInfo, where only "3" and "2" are tested. "3" reveals mRbPro,
     * selects the company title source and makes the tax number required in issueBill.
     */
    private String isComPany = "2";
    /**
     * Title candidates filled by showInfo. Each stays null unless its profile entry arrives while
     * isComPany holds the matching value.
     */
    private String company;
    private String personnal;
    @Override
    public void initViews() {
        // Injection must come first because every following line reads injected views.
        ButterKnife.inject(this);
        orders = getIntent().getStringExtra("orders");
        money = getIntent().getStringExtra("money");
        mRadioType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Back to mRbNormal: the personal option reappears and the fields become editable
                // again. The current title choice in mRadio is left as it was.
                if (checkedId == mRbNormal.getId()){
                    invId = "1";
                    mRbPersonal.setVisibility(View.VISIBLE);
                    setEnAbled(true);
                }else  if (checkedId == mRbPro.getId()){
                    invId = "2";
                    // setChecked on mRbBusiness fires the mRadio listener, which sets type to "2"
                    // and shows the tax number row. Hiding mRbPersonal then keeps the personal
                    // title from being picked until mRbNormal is chosen again.
                    mRbBusiness.setChecked(true);
                    mRbPersonal.setVisibility(View.GONE);
                    setEnAbled(false);
                }
            }
        });
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbBusiness.getId()) {
                    type = "2";
                    mLlBillnum.setVisibility(View.VISIBLE);
                    // For a business title the company name is used only when the profile gave
                    // "3"; otherwise personnal fills the title.
                    if (isComPany.equals("3")){
                        mEtTitle.setText(company);
                    }else {
                        mEtTitle.setText(personnal);
                    }
                } else if (checkedId == mRbPersonal.getId()) {
                    type = "1";
                    // The tax number row is hidden for a personal title, but mEtBillnum keeps its
                    // text and issueBill still sends it as taxpayer_code.
                    mLlBillnum.setVisibility(View.GONE);
                    //获取默认发票抬头
                    mEtTitle.setText(personnal);
                }
            }
        });
        mTvMoney.setText("发票金额：  ¥" + money);
        // The title bar back action just closes the screen without sending anything.
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleCenterText("发票详情");

    }

    /**
     * Toggles the six form fields and the four icons in opposite directions. setEnAbled(false),
     * used for mRbPro, locks the fields and shows the icons, while true unlocks the fields and
     * hides the icons.
     */
    private void setEnAbled(boolean isEn) {
        mEtTitle.setEnabled(isEn);
        mEtBillnum.setEnabled(isEn);
        mEtAddress.setEnabled(isEn);
        mEtBanknum.setEnabled(isEn);
        mEtBank.setEnabled(isEn);
        mEtBillPhone.setEnabled(isEn);
        if (!isEn){
            mIvAddress.setVisibility(View.VISIBLE);
            mIvPhone.setVisibility(View.VISIBLE);
            mIvBank.setVisibility(View.VISIBLE);
            mIvBanknum.setVisibility(View.VISIBLE);
        }else {
            mIvAddress.setVisibility(View.GONE);
            mIvPhone.setVisibility(View.GONE);
            mIvBank.setVisibility(View.GONE);
            mIvBanknum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // Each call builds a new dialog and overwrites mLoadingDialog, so dismissProgressDialog
        // reaches only the most recent one. The load chain dismisses before starting its next
        // request, which keeps one dialog open at a time.
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(msg);
        mLoadingDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check covers calls made before any dialog was created, and isShowing avoids
        // dismissing twice.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    @Override
    public void initDatas() {
        // Starts the load chain; the address list is requested from getUserInfo's response
        // handler, not here.
        getUserInfo();

    }
    private void getUserInfo() {
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?s=ifindfabricv1/User/selectMessage")
                .addParams("token",sharedPreferencesUtils.getString("Token",""))
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the chain stops here, and the address list is not
                        // requested.
                        dismissProgressDialog();
                        Log.i("Personinfo", String.valueOf(e.getMessage()));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            // state 200 means success. getInt and getString throw JSONException
                            // when a key is missing, which skips to the catch and leaves the form
                            // unfilled.
                            int state = object.getInt("state");
                            String msg = object.getString("msg");
                            if(200 == state){
                                // The whole response is parsed again with Gson to get the typed
                                // key/value list handed to showInfo.
                                PersonInfoClass pic = new Gson().fromJson(response, PersonInfoClass.class);
                                showInfo(pic.getData());
                            }else {
                                Toast.makeText(IssueBillActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Placed after the try so the address list is fetched after any response,
                        // whether state was 200, another value, or the JSON could not be parsed.
                        getDataFromNet();
                        LogUtil.e("response" + response);
                    }
                });


    }

    /**
     * Fills the form from profile key/value pairs matched by their exact key text, in list order.
     * The name and company entries test isComPany, so they depend on whether the identity entry
     * came earlier. E.g. with entries ordered name, identity "3", company: the name is stored and
     * shown first because isComPany still holds its default "2", then mRbPro appears, and the
     * company name replaces the title.
     */
    private void showInfo(List<PersonInfoClass.DataBean> data) {
        for (PersonInfoClass.DataBean bean : data) {
            switch (bean.getKeyStr()) {
                case "身份类型":
                    isComPany = bean.getValueStr();
                    if (isComPany.equals("3")) {
                        mRbPro.setVisibility(View.VISIBLE);
                    }
                    break;
                case "真实姓名":
                    if (isComPany.equals("2")){
                        personnal = bean.getValueStr();
                        mEtTitle.setText(personnal);
                    }
                    break;
                case "企业名称":
                    if (isComPany.equals("3")){
                        company = bean.getValueStr();
                        mEtTitle.setText(company);
                    }
                    break;
                // The bank, registration number, address and phone entries are applied whatever
                // isComPany holds.
                case "开户银行账号":
                    mEtBanknum.setText(bean.getValueStr());
                    break;
                case "营业执照注册号":
                    mEtBillnum.setText(bean.getValueStr());
                    break;
                case "注册地址":
                    mEtAddress.setText(bean.getValueStr());
                    break;
                case "开户银行全称":
                    mEtBank.setText(bean.getValueStr());
                    break;
                case "银行预留电话":
                    mEtBillPhone.setText(bean.getValueStr());
                    break;
            }
        }
    }

    /**
     * Loads the saved addresses and shows the first one. This response reports success as the
     * string code "10000", unlike the numeric state of the other two requests.
     */
    private void getDataFromNet() {
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url("https://www.shop.example/group_user.php?act=user_address_list")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络出错，请重试");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "  MENU  ===========   联网成功list" + response);
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            if ("10000".equals(code)){
                                RessBean ressBean = new Gson().fromJson(response, RessBean.class);
                                // A null or empty list shows the no-address row, whose click opens
                                // BuyAddress.
                                if (ressBean.getUser_address_list() == null
                                        || ressBean.getUser_address_list().size() == 0) {
                                    mRlNoDizhi.setVisibility(View.VISIBLE);
                                    mLlAddress.setVisibility(View.GONE);
                                } else {
                                    // Only the first saved address is used. If its address text is
                                    // null or empty, that is treated the same as having no
                                    // address.
                                    address = ressBean.getUser_address_list().get(0);
                                    userAddress = address.getAddress();
                                    if (userAddress == null ||
                                            "".equals(userAddress)) {
                                        mRlNoDizhi.setVisibility(View.VISIBLE);
                                        mLlAddress.setVisibility(View.GONE);
                                    } else {
                                        mRlNoDizhi.setVisibility(View.GONE);
                                        mLlAddress.setVisibility(View.VISIBLE);
                                        // mTvTitle shows the address, and its text is later sent
                                        // as vat_address. mTvName and mTvPhone are sent as the
                                        // receiver's name and phone.
                                        mTvTitle.setText(address.getAddress0());//标题
                                        mTvName.setText(address.getConsignee());//名字
                                        mTvPhone.setText(address.getTel());//手机号
                                    }
                                }
                            }else {
                                Toast.makeText(IssueBillActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //修改收货地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); //主要是地址的更改
        // Handles AddressActivity, started with request code this.resultCode (1001). The picked
        // address, name and phone arrive as extras and are shown directly, without another
        // request.
        if (requestCode == this.resultCode && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String name = bundle.getString("address");
            String name1 = bundle.getString("name");
            String name2 = bundle.getString("phone");
            // If any of the three values is empty, the no-address row is shown instead.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
                mRlNoDizhi.setVisibility(View.VISIBLE);
                mLlAddress.setVisibility(View.GONE);
            } else {
                mRlNoDizhi.setVisibility(View.GONE);
                mTvTitle.setText(name);//标题
                mTvName.setText(name1);//名字
                mTvPhone.setText(name2);//手机号
            }
            Toast.makeText(this, "修改地址", Toast.LENGTH_SHORT).show();
        }
        // BuyAddress was started with 1002. Nothing from its result data is used; the address list
        // is fetched again from the server.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            getDataFromNet();
        }
    }


    @Override
    public int setRootView() {
        return R.layout.activity_issue_bill;
    }

    /**
     * Reached through the injector's click listeners for these three ids, and the annotation lists
     * the same ids.
     */
    @OnClick({R.id.btn_finish, R.id.ll_address,R.id.rl_no_dizhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                issueBill();
                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(this, AddressActivity.class), resultCode);
                break;
            case R.id.rl_no_dizhi:
                startActivityForResult(new Intent(this, BuyAddress.class), 1002);
                break;
        }
    }

    /**
     * Validates and posts the invoice request. The title is always required, the tax number only
     * when isComPany is "3". E.g. with isComPany "2", an empty mEtBillnum passes and is sent as an
     * empty taxpayer_code.
     */
    private void issueBill() {
        if (TextUtils.isEmpty(getEditTextString(mEtTitle))){
            showToast("发票抬头不能为空");
            return;
        }
        if (isComPany.equals("3")) {
            if (TextUtils.isEmpty(getEditTextString(mEtBillnum))){
                showToast("税号不能为空");
                return;
            }
        }
        showProgressDialog("加载中...");
        // The receiver fields are read from the address row TextViews, so whichever address is
        // shown, from the list or from AddressActivity, is what the server gets. The content text
        // is fixed.
        OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?s=ifindfabricv1/Invoice/makeInvoice")
                .addParams("token",sharedPreferencesUtils.getString("Token",""))
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("inv_id", invId)//发票类型 (1-普 2-专)
                .addParams("vat_type", type) // 发票类型(1-个人 2-单位)
                .addParams("vat_title", getEditTextString(mEtTitle))
                .addParams("vat_content", "找布服务费")
                .addParams("vat_money", money)
                .addParams("comment", getEditTextString(mEtRemark))
                .addParams("vat_get_man", (String) mTvName.getText())
                .addParams("vat_get_phone", (String) mTvPhone.getText())
                .addParams("vat_address", (String) mTvTitle.getText())
                .addParams("taxpayer_code", getEditTextString(mEtBillnum))
                .addParams("order_codes", orders)
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Toast.makeText(IssueBillActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        LogUtil.e(orders + "----------------------发票详情-------------------" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int state = object.getInt("state");
                            String msg = object.getString("msg");
                            // On state 200 the screen closes. Any other state keeps the form open
                            // and shows the server's msg, so the user can edit it and press finish
                            // again.
                            if (200 == state){
                                Toast.makeText(IssueBillActivity.this, "请求成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(IssueBillActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
