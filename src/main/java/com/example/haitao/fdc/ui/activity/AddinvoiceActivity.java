/*
 * Collects invoice details for one of two invoice kinds picked in a spinner, checks them, and
 * posts them to the server. It then hands the saved fields back to the calling screen. initViews
 * wires the spinner so that each selection records its label in item and switches which input
 * panel is visible. The submit button runs Addinvoice, which reads every field and validates only
 * the branch matching item before posting. A response code of "10000" packs the fields into a
 * Bundle, sets RESULT_OK and finishes; any other code toasts the server message and keeps the form
 * open.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.DefaultBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AddinvoiceActivity extends ActBase implements View.OnClickListener {
    private Button my_set_buyaddress_address_btn;
    public Spinner sp_searchcondition_addg;
    /**
     * item holds the spinner's current label and zenzhi the label it is compared with; both are
     * set only in onItemSelected, and Addinvoice reads them to choose which fields to validate and
     * send.
     */
    private String item;
    private String zenzhi;
    private LinearLayout ll_increment_invoice;
    private LinearLayout ll_ordinary_invoice;
    public EditText et_ordinary_taitou;//抬头
    /**
     * The six trimmed value fields are filled by Addinvoice, and the response callback reads them
     * rather than the EditTexts, so the returned bundle carries the values from the latest submit.
     */
    private String taitou;
    public EditText et_ordinary_shibiema;//识别码
    private String shibiema;
    public EditText et_ordinary_zhucedizhi;//注册地址
    private String zhucedizhi;
    public EditText et_ordinary_phone;//注册电话
    private String phone;
    public EditText et_ordinary_kaihuyinhan;//开户银行名称
    private String kaihuyinhan;

    public EditText et_ordinary_yinhanzhanghu;//开户银行账户
    private String yinhanzhanhao;
    //普通发票
    private EditText et_incoice_name;
    /**
     * Title entered for the invoice kind that is not "增值税发票"; it is sent and returned as the
     * title.
     */
    private String Name;

    @Override
    public int setRootView() {
        return R.layout.add_incoice_activity;
    }

    @Override
    public void initViews() {
        // Both title-bar listeners point at this activity, so their clicks arrive in onClick and
        // are told apart by view id.
        setTitleCenterText("编辑发票信息");
        setTitleLeftLis(this);
        setTitleRightLis(this);
        my_set_buyaddress_address_btn = (Button) findViewById(R.id.my_set_buyaddress_address_btn);
        sp_searchcondition_addg = (Spinner)findViewById(R.id.sp_searchcondition_addg);
        ll_increment_invoice = (LinearLayout) findViewById(R.id.ll_increment_invoice);
        ll_ordinary_invoice = (LinearLayout) findViewById(R.id.ll_ordinary_invoice);
        //下面是增值稅發票
        et_ordinary_taitou = (EditText) findViewById(R.id.et_ordinary_taitou);
        et_ordinary_shibiema = (EditText) findViewById(R.id.et_ordinary_shibiema);
        et_ordinary_zhucedizhi = (EditText) findViewById(R.id.et_ordinary_zhucedizhi);
        et_ordinary_phone = (EditText) findViewById(R.id.et_ordinary_phone);
        et_ordinary_kaihuyinhan = (EditText) findViewById(R.id.et_ordinary_kaihuyinhan);
        et_ordinary_yinhanzhanghu = (EditText) findViewById(R.id.et_ordinary_yinhanzhanghu);
       //普通發票
        et_incoice_name = (EditText) findViewById(R.id.et_incoice_name);
        my_set_buyaddress_address_btn.setOnClickListener(this);
        sp_searchcondition_addg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Matching "增值税发票" hides ll_increment_invoice and shows ll_ordinary_invoice, the
                // panel holding the six fields that Addinvoice checks in its first branch; any
                // other label shows the panel holding et_incoice_name.
                item = sp_searchcondition_addg.getSelectedItem().toString();
                zenzhi = new String("增值税发票");
                if (item.equals(zenzhi)){
                    ll_increment_invoice.setVisibility(View.GONE);
                    ll_ordinary_invoice.setVisibility(View.VISIBLE);
                }else{
                    ll_ordinary_invoice.setVisibility(View.GONE);
                    ll_increment_invoice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {
        // The information button only shows a toast, back closes the screen without setting a
        // result, and the submit button starts validation and upload.
        switch (v.getId()) {
            case R.id.ib_information:
                Toast.makeText(mSelf, "聊天中心", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.my_set_buyaddress_address_btn:
                Addinvoice();
                break;
            default:
                break;
        }
    }

    private void Addinvoice() {
         // Every field is read on each submit, whichever panel is visible; trimming means input
         // made only of spaces counts as empty in the checks below.
         taitou = et_ordinary_taitou.getText().toString()
                .trim();
         shibiema = et_ordinary_shibiema.getText().toString()
                .trim();
         zhucedizhi = et_ordinary_zhucedizhi.getText().toString()
                .trim();
         phone = et_ordinary_phone.getText().toString()
                .trim();
         kaihuyinhan = et_ordinary_kaihuyinhan.getText().toString()
                .trim();
         yinhanzhanhao = et_ordinary_yinhanzhanghu.getText().toString()
                .trim();
       //下面是普通發票
        Name = et_incoice_name.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, which shows a toast,
        // moves focus to that field and sends nothing.
        if (item.equals(zenzhi)) {
            if (TextUtils.isEmpty(taitou)) {
                Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                et_ordinary_taitou.requestFocus();
            } else if (TextUtils.isEmpty(shibiema)) {
                Toast.makeText(this, "请输入15位纳税人识别码", Toast.LENGTH_SHORT).show();
                et_ordinary_shibiema.requestFocus();
            } else if (shibiema.length() != 15) {
                Toast.makeText(this, "输入的识别码不是15位，请重新输入", Toast.LENGTH_SHORT).show();
                et_ordinary_shibiema.requestFocus();
            } else if (TextUtils.isEmpty(zhucedizhi)) {
                Toast.makeText(this, "请输入注册地址", Toast.LENGTH_SHORT).show();
                et_ordinary_zhucedizhi.requestFocus();
            } else if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入注册电话", Toast.LENGTH_SHORT).show();
                et_ordinary_phone.requestFocus();
            } else if (phone.length() != 11) {
                Toast.makeText(this, "输入的电话号码不正确", Toast.LENGTH_SHORT).show();
                et_ordinary_phone.requestFocus();
            } else if (TextUtils.isEmpty(kaihuyinhan)) {
                Toast.makeText(this, "请输入开户银行名称", Toast.LENGTH_SHORT).show();
                et_ordinary_kaihuyinhan.requestFocus();
            } else {
                // The bank account is the last required field; only when it is filled does the
                // request below go out.
                if (TextUtils.isEmpty(yinhanzhanhao)) {
                    Toast.makeText(this, "请输入开户银行账户", Toast.LENGTH_SHORT).show();
                    et_ordinary_yinhanzhanghu.requestFocus();
                } else {

                    // Sends inv_id "2" with the six entered values and a fixed content label;
                    // user_id comes from shared preferences and falls back to an empty string.
                    OkHttpUtils.post()
                            .url("https://www.fabric-shop.example/group_user.php?act=insert_vat_invoice")
                            .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                            .addParams("inv_id", "2")
                            .addParams("taxpayer_code", shibiema)
                            .addParams("reg_address", zhucedizhi)
                            .addParams("reg_tel", phone)
                            .addParams("bank_name", kaihuyinhan)
                            .addParams("bank_number",yinhanzhanhao)
                            .addParams("vat_title", taitou)
                            .addParams("vat_content", "面料发票")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A transport failure is only logged, so the form stays open
                                    // with its input intact and the user sees no message.
                                    LogUtil.e("测试获取数据失败"+e);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Putting the literal first in the equals call means a missing
                                    // code is treated as a failure rather than throwing; on
                                    // failure the server's msg is shown and the screen stays open.
                                    DefaultBean bean = new Gson().fromJson(response, DefaultBean.class);
                                    if (!"10000".equals(bean.getCode())) {
                                        Toast.makeText(AddinvoiceActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    //下面将发票的信息返回到前一个界面去
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    // These keys are what the calling screen receives; "leixin"
                                    // carries the invoice kind label so it can tell the two result
                                    // shapes apart.
                                    bundle.putString("leixin","增值税发票");
                                    bundle.putString("shibiema", shibiema);
                                    bundle.putString("zhucedizhi", zhucedizhi);
                                    bundle.putString("phone", phone);
                                    bundle.putString("kaihuyinhan", kaihuyinhan);
                                    bundle.putString("yinhanzhanhao", yinhanzhanhao);
                                    bundle.putString("taitou", taitou);
                                    bundle.putString("vat_content", "面料发票");
                                    intent.putExtras(bundle);
                                    // The result must be set before finish so the caller gets
                                    // RESULT_OK together with this intent.
                                    setResult(RESULT_OK, intent);
                                    Toast.makeText(AddinvoiceActivity.this, "添加新发票成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });

                }
            }
        }else{
            // This kind needs only a non-empty title; no length or format checks apply.
            if (TextUtils.isEmpty(Name)) {
                Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                et_incoice_name.requestFocus();
            }else{
                LogUtil.e("测试是否可以得到 发票输入的信息111111   " + Name);
                // Posts to the same endpoint as the other kind, but with inv_id "1" and only the
                // title and the fixed content label.
                OkHttpUtils.post()
                .url("https://www.fabric-shop.example/group_user.php?act=insert_vat_invoice")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("inv_id", "1")
                .addParams("vat_title", Name)
                .addParams("vat_content", "面料发票")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("测试获取数据失败"+e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DefaultBean bean = new Gson().fromJson(response, DefaultBean.class);
                        // Same success test as the first branch: only code "10000" goes on to
                        // return data, and anything else shows the server message.
                        if (!"10000".equals(bean.getCode())) {
                            Toast.makeText(AddinvoiceActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //得到返回值，写在这里
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // This bundle holds only the kind, the title and the content, so the
                        // caller gets no tax or bank keys for this invoice kind.
                        bundle.putString("leixin","普通发票");
                        bundle.putString("taitou", Name);
                        bundle.putString("vat_content", "面料发票");
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        Toast.makeText(AddinvoiceActivity.this, "添加新发票成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }
    }
}
