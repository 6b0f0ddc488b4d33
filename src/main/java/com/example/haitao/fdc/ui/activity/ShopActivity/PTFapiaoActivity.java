/*
 * Invoice choice screen that lets the user pick an invoice kind with rg_all_fp and returns the
 * pick to its caller as a code string. initViews binds the views and fetches the user's stored
 * invoice details once, closing the screen if the server reports none. initDatas shows the third
 * option only when the caller passed fapiao "3", and it registers a listener that fetches the
 * details again on every selection change. That listener sets btn_fp and shows the matching panel
 * filled from informationFPBean, and btn_fapiao hands btn_fp back through setResult.
 */
package com.example.haitao.fdc.ui.activity.ShopActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.InformationFPBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PTFapiaoActivity extends ActBase implements View.OnClickListener {
    private RadioGroup rg_all_fp;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private LinearLayout ll_zzs_fapiao;
    private LinearLayout ll_putong_fapiao;
    private Button btn_fapiao;
    /**
     * Extra from the starting Intent; only the exact value "3" makes radioButton3 visible.
     */
    private String fapiao;
    /**
     * Code returned to the caller: "0" for radioButton1, "1" for radioButton2 and "2" for
     * radioButton3. It starts at "0", so confirming without touching the group returns "0".
     */
    private String btn_fp = "0";
    /**
     * Last parsed reply, replaced by every response from either request.
     */
    private InformationFPBean informationFPBean;

    /**
     * Fields of the panel shown for radioButton2, filled from the invoice entry.
     */
    private TextView tv_true_name ;
    private TextView tv_vend_tax_registration ;
    private TextView tv_invoice_info ;
    private LinearLayout ll_zzs_neirong ;


    /**
     * Fields of the panel shown for radioButton3, filled from the invoice_1 entry, which also
     * carries address, phone and bank details.
     */
    private TextView tv_true_name1 ;
    private TextView tv_vend_tax_registration1 ;
    private TextView tv_register_address ;
    private TextView tv_register_phone ;
    private TextView tv_open_bank ;
    private TextView tv_open_band_id ;
    private TextView tv_invoice_info1 ;
    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_pt_fapiao;
    }

    @Override
    public void initViews() {
        // Both title listeners are this activity, so title clicks arrive in onClick along with the
        // other buttons.
        setTitleLeftLis(this);
        setTitleCenterText("发票内容");
        setTitleRightLis(this);
        rg_all_fp = (RadioGroup) findViewById(R.id.rg_all_fp);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
        ll_zzs_fapiao = (LinearLayout) findViewById(R.id.ll_zzs_fapiao);
        ll_putong_fapiao = (LinearLayout) findViewById(R.id.ll_putong_fapiao);
        btn_fapiao = (Button) findViewById(R.id.btn_fapiao);
        ll_zzs_neirong = (LinearLayout) findViewById(R.id.ll_zzs_neirong);
        tv_true_name = (TextView) findViewById(R.id.tv_true_name);
        tv_vend_tax_registration = (TextView) findViewById(R.id.tv_vend_tax_registration);
        tv_invoice_info = (TextView) findViewById(R.id.tv_invoice_info);
        tv_true_name1 = (TextView) findViewById(R.id.tv_true_name1);
        tv_vend_tax_registration1 = (TextView) findViewById(R.id.tv_vend_tax_registration1);
        tv_register_address = (TextView) findViewById(R.id.tv_register_address);
        tv_register_phone = (TextView) findViewById(R.id.tv_register_phone);
        tv_open_bank = (TextView) findViewById(R.id.tv_open_bank);
        tv_open_band_id = (TextView) findViewById(R.id.tv_open_band_id);
        tv_invoice_info1 = (TextView) findViewById(R.id.tv_invoice_info1);
        btn_fapiao.setOnClickListener(this);
        ll_zzs_neirong.setOnClickListener(this);
        // Initial fetch. Its reply only checks the code, so it can close the screen early, but it
        // fills no panel.
        getDataFromNet();
    }

    @Override
    public void initDatas() {
        fapiao = getIntent().getStringExtra("fapiao");
        // Putting the literal first means a missing extra (null) simply hides the option instead
        // of throwing.
        if("3".equals(fapiao)){
            radioButton3.setVisibility(View.VISIBLE);
        }else{
            radioButton3.setVisibility(View.GONE);
        }

        rg_all_fp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each change sends a fresh request instead of reusing informationFPBean, so the
                // panels show whatever the server holds when the reply arrives.
                OkHttpUtils.post()
                        .url("https://www.shop-api.example/group_user.php?act=user_invoice_info")
                        .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "联网失败");
                                // On failure the code is still taken from the checked button, so
                                // the choice can be confirmed without the panels being refreshed;
                                // with radioButton3 checked, btn_fp becomes "2".
                                btn_fp = radioButton1.isChecked() ? "0" : radioButton2.isChecked() ? "1" : "2";
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                informationFPBean = new Gson().fromJson(response, InformationFPBean.class);
                                if (10000 == informationFPBean.getCode()) {
                                    // The branch reads which button is checked when the reply
                                    // arrives, not checkedId, so after several quick changes every
                                    // reply applies the latest selection.
                                    if (radioButton1.isChecked()) {
                                        btn_fp = "0";
                                        // The first option shows neither panel, so no invoice
                                        // fields are displayed.
                                        ll_putong_fapiao.setVisibility(View.GONE);
                                        ll_zzs_fapiao.setVisibility(View.GONE);
                                    } else if (radioButton2.isChecked()) {
                                        btn_fp = "1";
                                        ll_putong_fapiao.setVisibility(View.VISIBLE);
                                        ll_zzs_fapiao.setVisibility(View.GONE);
                                        InformationFPBean.UserInvoiceInfoEntity.InvoiceEntity invoice =
                                                informationFPBean.getUser_invoice_info().getInvoice();
                                        tv_true_name.setText(invoice.getTrue_name());
                                        tv_vend_tax_registration.setText(invoice.getVend_tax_registration());
                                        // invoice_info comes from the shared user_invoice_info
                                        // object, not from the invoice entry, and it also feeds
                                        // tv_invoice_info1 in the third branch.
                                        tv_invoice_info.setText(informationFPBean.getUser_invoice_info().getInvoice_info());
                                    } else if (radioButton3.isChecked()) {
                                        btn_fp = "2";
                                        ll_putong_fapiao.setVisibility(View.GONE);
                                        ll_zzs_fapiao.setVisibility(View.VISIBLE);
                                        InformationFPBean.UserInvoiceInfoEntity.Invoice1Entity invoice_1 =
                                                informationFPBean.getUser_invoice_info().getInvoice_1();
                                        tv_true_name1.setText(invoice_1.getTrue_name());
                                        tv_vend_tax_registration1.setText(invoice_1.getVend_tax_registration());
                                        tv_register_address.setText(invoice_1.getRegister_address());
                                        tv_register_phone.setText(invoice_1.getRegister_phone());
                                        tv_open_bank.setText(invoice_1.getOpen_bank());
                                        tv_open_band_id.setText(invoice_1.getOpen_band_id());
                                        tv_invoice_info1.setText(informationFPBean.getUser_invoice_info().getInvoice_info());
                                    }
                                } else {
                                    // Any code other than 10000 closes the screen without
                                    // setResult, so the caller receives RESULT_CANCELED and no
                                    // "button" extra.
                                    Toast.makeText(mSelf, "暂无发票信息", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // These two cases react to no click; only the back view and btn_fapiao end the screen.
            case R.id.ib_information:
                break;
            // Leaving by the back view sets no result, so the caller gets the same cancelled
            // outcome as after a failed load.
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.ll_zzs_neirong:
                break;
            case R.id.btn_fapiao:
                Intent i = new Intent();
                Bundle b = new Bundle();
                // The choice is returned under the "button" key in the result Intent's extras,
                // with RESULT_OK.
                b.putString("button", btn_fp);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    /**
     * Fetches invoice info once at startup to confirm that it exists; the panels themselves are
     * filled only by the selection listener.
     */
    private void getDataFromNet() {
        OkHttpUtils.post()
                .url("https://www.shop-api.example/group_user.php?act=user_invoice_info")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "联网失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        informationFPBean = new Gson().fromJson(response, InformationFPBean.class);
                        // Same success code as the listener; on any other code the screen closes
                        // before the user can choose.
                        if (10000 == informationFPBean.getCode()) {
                            if (informationFPBean.getUser_invoice_info().getInvoice_1() == null) {
                                informationFPBean.getUser_invoice_info().getInvoice();
                            } else {
                                informationFPBean.getUser_invoice_info().getInvoice();
                                informationFPBean.getUser_invoice_info().getInvoice_1();
                            }
                        } else {
                            Toast.makeText(mSelf, "暂无发票信息", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }
}
