/*
 * Shows the logged-in user's invoice details, which it fetches once from the server when the
 * screen's data is set up. initViews binds the title bar and the text views, then initDatas posts
 * the stored user_id and parses the reply into InformationFPBean with Gson. The first invoice
 * block is always filled. The second block (ll_invoice_1) is shown and filled only when the reply
 * carries invoice_1, and is hidden otherwise. A non-success code shows a toast and closes the
 * screen, while a reply that fails to parse shows the toast but leaves the screen open.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.InformationFPBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 发票页
 */
public class InformationFPActivity extends ActBase implements View.OnClickListener{
    private LinearLayout ll_invoice_1;
    /**
     * The views with a 1 suffix, plus the address, phone and bank views, belong to the second
     * invoice block inside ll_invoice_1 and are written only when invoice_1 is present.
     */
    private TextView tv_true_name,tv_true_name1, tv_vend_tax_registration, tv_vend_tax_registration1, tv_register_address, tv_register_phone, tv_open_bank, tv_open_band_id;

    @Override
    public int setRootView() {
        return R.layout.activity_fapiao;
    }

    @Override
    public void initViews() {
        // The left and right title controls both route to onClick, which handles the two back ids.
        setTitleLeftLis(this);
        setTitleCenterText("发票列表");
        setTitleRightLis(this);
        ll_invoice_1 = (LinearLayout) findViewById(R.id.ll_invoice_1);
        tv_true_name = (TextView) findViewById(R.id.tv_true_name);
        tv_vend_tax_registration = (TextView) findViewById(R.id.tv_vend_tax_registration);
        tv_true_name1 = (TextView) findViewById(R.id.tv_true_name1);
        tv_vend_tax_registration1 = (TextView) findViewById(R.id.tv_vend_tax_registration1);
        tv_register_address = (TextView) findViewById(R.id.tv_register_address);
        tv_register_phone = (TextView) findViewById(R.id.tv_register_phone);
        tv_open_bank = (TextView) findViewById(R.id.tv_open_bank);
        tv_open_band_id = (TextView) findViewById(R.id.tv_open_band_id);
    }

    @Override
    public void initDatas() {
        getDataFromNet();
    }


    /**
     * 从网络获取数据
     */
    private void getDataFromNet() {
        // user_id comes from shared preferences with "" as the default, so a user with no stored
        // id still sends a request, with an empty id.
        OkHttpUtils.post()
                .url("https://www.shop.example/group_user.php?act=user_invoice_info")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A network failure is only logged; the views keep their layout defaults
                        // and the screen stays open.
                        Log.e("TAG", "联网失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            InformationFPBean informationFPBean = new Gson().fromJson(response, InformationFPBean.class);

                            // Only a code of 10000 fills the views; any other code shows the toast
                            // and finishes the activity.
                            if (10000 == informationFPBean.getCode()) {
                                // Whether invoice_1 is absent decides the layout: either the
                                // second block is hidden and only name and tax number are shown,
                                // or both blocks are filled.
                                if (informationFPBean.getUser_invoice_info().getInvoice_1() == null) {
                                    InformationFPBean.UserInvoiceInfoEntity.InvoiceEntity invoice = informationFPBean.getUser_invoice_info().getInvoice();

                                    ll_invoice_1.setVisibility(View.GONE);
                                    tv_true_name.setText(invoice.getTrue_name());
                                    tv_vend_tax_registration.setText(invoice.getVend_tax_registration());
                                } else {
                                    InformationFPBean.UserInvoiceInfoEntity.InvoiceEntity invoice = informationFPBean.getUser_invoice_info().getInvoice();
                                    InformationFPBean.UserInvoiceInfoEntity.Invoice1Entity invoice_1 = informationFPBean.getUser_invoice_info().getInvoice_1();

                                    ll_invoice_1.setVisibility(View.VISIBLE);
                                    tv_true_name.setText(invoice.getTrue_name());
                                    tv_vend_tax_registration.setText(invoice.getVend_tax_registration());
                                    tv_true_name1.setText(invoice_1.getTrue_name());
                                    tv_vend_tax_registration1.setText(invoice_1.getVend_tax_registration());
                                    tv_register_address.setText(invoice_1.getRegister_address());
                                    tv_register_phone.setText(invoice_1.getRegister_phone());
                                    tv_open_bank.setText(invoice_1.getOpen_bank());
                                    tv_open_band_id.setText(invoice_1.getOpen_band_id());
                                }
                            } else {
                                Toast.makeText(mSelf, "暂无发票信息", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception e) {
                            // Reached on a parse error or on a null object along the chain, such
                            // as a null bean from an empty body or a missing user_invoice_info or
                            // invoice. Unlike the non-success branch it does not finish, so the
                            // screen stays with whatever was already set.
                            Toast.makeText(mSelf, "暂无发票信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {

        // Both ids lead to killSelf; clicks on any other view do nothing.
        switch (v.getId()){
            case R.id.iv_return:
                killSelf();
                break;
            case R.id.tv_title_back:
                killSelf();
                break;
        }
    }
}
