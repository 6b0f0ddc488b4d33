/*
 * Lets the user enter a consignee's name, phone, region and street address and posts them to the
 * server as a new delivery address. The region comes from a three-wheel city picker whose
 * selection fills the city text and the province, city and district values sent in the request. On
 * submit, btnaddress checks the four inputs in order, posts them with the stored user id, and
 * returns the entered data to the opening screen as the activity result when the response carries
 * address_info. On failure the screen stays open.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.shopbean.BuyAddressBena;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 编辑收货地址
 */
public class BuyAddress extends ActBase implements View.OnClickListener {
    private ImageView iv_return;
    private ImageView ib_information;
    private LinearLayout ll_dizhixuanze;
    private TextView et_consignee_city;
    private EditText et_consignee_name;
    private EditText et_consignee_address;
    private EditText et_consignee_phone;
    private Button my_set_buyaddress_address_btn;
    private LinearLayout ll_btn_area;
    private int ADD_DIZHI = 3000;
    private Button mBtnConfirm;
    private TextView tv_title_back;
    private TextView tv_title_name;
    public String province;
    public String city1;
    public String district;
    /**
     * The response callback reads name, phone and address again after the request completes, so
     * they hold the values of the latest submit. sheng, shi and qu stay null until the picker
     * reports a selection.
     */
    private String name, phone, city, address,sheng,shi,qu;

    @Override
    public void initViews() {

        // The activity, as a View.OnClickListener, is passed to both title bar setters; the
        // tv_title_back case in onClick closes the screen.
        setTitleCenterText("编辑收货地址");
        setTitleLeftLis(this);
        setTitleRightLis(this);
        my_set_buyaddress_address_btn = (Button) findViewById(R.id.my_set_buyaddress_address_btn);
        ll_btn_area = (LinearLayout) findViewById(R.id.ll_btn_area);
        et_consignee_name = (EditText) findViewById(R.id.et_consignee_name);
        et_consignee_phone = (EditText) findViewById(R.id.et_consignee_phone);
        et_consignee_city = (TextView) findViewById(R.id.et_consignee_city);
        et_consignee_address = (EditText) findViewById(R.id.et_consignee_address);

        my_set_buyaddress_address_btn.setOnClickListener(this);
        ll_btn_area.setOnClickListener(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void initDatas() {

    }

    @Override
    public int setRootView() {
        return R.layout.my_set_buyaddress;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.ll_btn_area:
                // The area row, not the city text itself, is registered to open the picker, and
                // closeInputMethod runs before it appears.
                closeInputMethod();
                startCityPickerview();
                break;
            case R.id.ib_information:
                Toast.makeText(mSelf, "聊天中心", Toast.LENGTH_SHORT).show();
                break;
            case R.id.my_set_buyaddress_address_btn:
                btnaddress();
                break;
            default:
                break;
        }
    }

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private void btnaddress() {
        name = et_consignee_name.getText().toString().trim();
        phone = et_consignee_phone.getText().toString().trim();
        city = et_consignee_city.getText().toString().trim();
        address = et_consignee_address.getText().toString().trim();

        // Checks stop at the first empty field, showing its toast and moving focus there, so each
        // tap reports only one problem. Values are trimmed first, so input of only spaces counts
        // as empty.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            et_consignee_name.requestFocus();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入收货人电话", Toast.LENGTH_SHORT).show();
            et_consignee_phone.requestFocus();
        } else if (TextUtils.isEmpty(city)) {
            Toast.makeText(this, "请输入所在城市及城区", Toast.LENGTH_SHORT).show();
            et_consignee_city.requestFocus();
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            et_consignee_address.requestFocus();
        } else {
            // Province, city and district are sent from sheng, shi and qu, which only the picker
            // sets. The country is fixed, and user_id is read from shared preferences at each
            // submit.
            OkHttpUtils.post().url("https://www.fabric-shop.example/group_user.php?act=insert_address")
                    .addParams("user_id", sharedPreferencesUtils.getString("user_id", "")).addParams("consignee", name)
                    .addParams("country", "中国").addParams("province", sheng).addParams("city", shi)
                    .addParams("district", qu).addParams("address", address).addParams("tel", phone)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only logs the failure: the user sees no message, and the screen stays open
                    // so submit can be tapped again.
                    LogUtil.e("测试获取数据失败" + e);
                }

                @Override
                public void onResponse(String response, int id) {

                    LogUtil.e("***" + response);
                    Gson gson = new Gson();
                    BuyAddressBena buyAddressBena = gson.fromJson(response, BuyAddressBena.class);

                    // A response with a missing or empty address_info means the insert failed: the
                    // server's msg is shown and the screen stays open, so the user can submit again.
                    if (TextUtils.isEmpty(buyAddressBena.getAddress_info())) {
                        Toast.makeText(BuyAddress.this, "" + buyAddressBena.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Concatenating with "" turns getAddress_info() into its text form.
                    String id1 = buyAddressBena.getAddress_info() + "";

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);

                    // Region and street are joined with no separator. For example, picking 北京市,
                    // 北京市, 海淀区 and typing Road 1 gives 北京市北京市海淀区Road 1.
                    bundle.putString("address", sheng + shi + qu + address);
                    bundle.putString("phone", phone);
                    bundle.putString("addressid", id1);

                    intent.putExtras(bundle);

                    // The result is set before finish() so the opening screen receives RESULT_OK
                    // together with name, address, phone and addressid. This runs only when the
                    // response carries address_info; the server's msg is shown as a toast.
                    BuyAddress.this.setResult(RESULT_OK,intent);

                    Toast.makeText(BuyAddress.this, "" + buyAddressBena.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    private void startCityPickerview() {
        // Opens on 北京市 / 北京市 / 海淀区 with seven rows visible per wheel; only the province wheel
        // wraps around at its ends.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .province("北京市")
                .city("北京市")
                .district("海淀区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();

        cityPicker.show();
        //监听方法，获得选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // The array holds province, city and district at indexes 0 to 2. The text shows
                // them joined, and the three fields keep them separately for the request.
                et_consignee_city.setText(citySelected[0] + citySelected[1] + citySelected[2]);
                sheng=citySelected[0];
                shi=citySelected[1];
                qu=citySelected[2];
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the city text and sheng, shi and qu as they were.
                Toast.makeText(BuyAddress.this, "已取消", Toast.LENGTH_LONG).show();
            }
        });
    }
}
