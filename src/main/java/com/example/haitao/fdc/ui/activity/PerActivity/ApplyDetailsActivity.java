/*
 * Shows the details of one group-buy application chosen by list position and lets the applicant go
 * on to order it once it is approved. initViews binds the views and shows the loading dialog, and
 * initDatas then posts the user id and a state filter, parses the returned list, and picks the
 * entry at the position passed in the Intent. That entry's review status decides which of the two
 * buttons and the checkbox are visible, and the checkbox then switches between the buttons. The
 * order button first asks the server whether an order can be placed, and only then opens
 * Confirm1Activity with the entry's price, quantity and activity id.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.TextBean;
import com.example.haitao.fdc.bean.perbean.perapplybaean.AppleBean1;
import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.view.dialog.DialogLoading;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

public class ApplyDetailsActivity extends ActBase implements View.OnClickListener {

    private TextView tv_p_id;
    private TextView tv_p_create_time;
    private TextView tv_is_pass;
    private ImageView iv_goods_img;
    private TextView tv_goods_name;
    private TextView tv_color;
    private TextView tv_p_price;
    private TextView tv_p_number;
    private TextView tv_need_number;
    private TextView id_jine;
    private TextView tv_true_name;
    private TextView tv_user_tel;
    private LinearLayout ll_feizaishou;
    private TextView tv_vend_name;
    private TextView tv_vend_tel;
    private TextView tv_vend_address;
    private Button btn_type;
    private Button btn_type1;
    /**
     * The entry shown on screen, taken from appleBean1s at index position; it stays null until the
     * first successful response.
     */
    private AppleBean1.PinListEntity appleBean;
    /**
     * The whole list from the latest response; only the element at position is used.
     */
    private List<AppleBean1.PinListEntity> appleBean1s;
    /**
     * Index into the server's list, read from the "position" extra, which defaults to 0; it only
     * matches the right entry if the server returns the list in the same order the caller showed
     * it.
     */
    private int position;
    private CheckBox cb_xuanzhong;
    private TextView tv_fenlei;

    /**
     * Binds every view and shows the inherited loading dialog, which the callbacks in initDatas
     * dismiss, so it must be created before that request can finish.
     */
    @Override
    public void initViews() {
        setTitleCenterText("我的拼单详情");
        setTitleLeftLis(this);
        tv_p_id = (TextView) findViewById(R.id.tv_p_id);
        tv_p_create_time = (TextView) findViewById(R.id.tv_p_create_time);
        tv_is_pass = (TextView) findViewById(R.id.tv_is_pass);
        iv_goods_img = (ImageView) findViewById(R.id.iv_goods_img);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_color = (TextView) findViewById(R.id.tv_color);
        tv_p_price = (TextView) findViewById(R.id.tv_p_price);
        tv_p_number = (TextView) findViewById(R.id.tv_p_number);
        tv_need_number = (TextView) findViewById(R.id.tv_need_number);
        id_jine = (TextView) findViewById(R.id.id_jine);
        tv_true_name = (TextView) findViewById(R.id.tv_true_name);
        tv_user_tel = (TextView) findViewById(R.id.tv_user_tel);
        ll_feizaishou = (LinearLayout) findViewById(R.id.ll_feizaishou);
        tv_vend_name = (TextView) findViewById(R.id.tv_vend_name);
        tv_vend_tel = (TextView) findViewById(R.id.tv_vend_tel);
        tv_vend_address = (TextView) findViewById(R.id.tv_vend_address);
        btn_type = (Button)findViewById(R.id.btn_type);
        btn_type1 = (Button)findViewById(R.id.btn_type1);
        cb_xuanzhong = (CheckBox)findViewById(R.id.cb_xuanzhong);
        tv_fenlei = (TextView)findViewById(R.id.tv_fenlei);
        // btn_type gets this activity as its listener for now, but the response handler in
        // initDatas replaces it, so the onClick switch below never handles btn_type.
        btn_type.setOnClickListener(this);
        btn_type1.setOnClickListener(this);
        dialogLoading = new DialogLoading(mSelf,1);
        // Touching outside the dialog does not close it, so the dialog stays up until a callback
        // dismisses it.
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.show();
    }

    /**
     * Posts the user id and the "state" extra, then fills the screen from the list element at
     * position.
     */
    @Override
    public void initDatas() {
        Intent intent = getIntent();
        String state = getIntent().getStringExtra("state");
        position = intent.getIntExtra("position",0);
        LogUtil.e("数据"+state+"位置  "+position);
        OkHttpUtils
                .post()
                .url("https://www.textile-shop.example/group_user.php?act=faqi_list")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id",""))
                .addParams("state", state)
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoading.dismiss();
                        Toast.makeText(mSelf,"服务器错误 请稍后再试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed first; a parse failure, a missing pin_list or a
                        // position outside the refreshed list shows the error toast and stops here.
                        dialogLoading.dismiss();
                        AppleBean1 bean;
                        try {
                            bean = new Gson().fromJson(response,AppleBean1.class);
                        } catch (Exception e) {
                            bean = null;
                        }
                        // Parse failures are caught just above, so a bad body, a missing list or
                        // an index outside the list all end at this single toast instead of
                        // throwing.
                        if (bean == null || bean.getPin_list() == null
                                || position < 0 || position >= bean.getPin_list().size()) {
                            Toast.makeText(mSelf,"服务器错误 请稍后再试",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        appleBean1s = bean.getPin_list();
                        appleBean = appleBean1s.get(position);
                        LogUtil.e("拼单详情"+response);
                        // is_pass "0" and "2" hide every action; "1" shows the checkbox and
                        // btn_type1 only when an activity id is present. Any other value leaves
                        // the layout's visibility and status text unchanged.
                        String is_pass = appleBean.getIs_pass();
                        if ("0".equals(is_pass)){
                            btn_type.setVisibility(View.GONE);
                            btn_type1.setVisibility(View.GONE);
                            cb_xuanzhong.setVisibility(View.GONE);
                            tv_is_pass.setText("审核状态：审核中");
                        }else if ("1".equals(is_pass)){
                            // Approved, but without an activity id it is still shown as pending
                            if ("".equals(appleBean.getAct_id())){
                                btn_type.setVisibility(View.GONE);
                                btn_type1.setVisibility(View.GONE);
                                cb_xuanzhong.setVisibility(View.GONE);
                                tv_is_pass.setText("审核状态：审核中");
                            }else {
                                cb_xuanzhong.setVisibility(View.VISIBLE);
                                tv_is_pass.setText("审核状态：已通过");
                                btn_type.setVisibility(View.GONE);
                                btn_type1.setVisibility(View.VISIBLE);
                            }

                        }else if ("2".equals(is_pass)){
                            btn_type.setVisibility(View.GONE);
                            btn_type1.setVisibility(View.GONE);
                            cb_xuanzhong.setVisibility(View.GONE);
                            tv_is_pass.setText("审核状态：未通过");
                        }
                        tv_p_id.setText("申请编号："+appleBean.getP_id());
                        tv_p_create_time.setText("申请时间："+appleBean.getP_create_time());
                        tv_goods_name.setText("商家面料编号："+appleBean.getGoods_name());
                        tv_color.setText("预购色号："+appleBean.getColor_sort());
                        tv_p_price.setText("面料单价：￥"+appleBean.getP_price()+"/米");
                        tv_p_number.setText("面料起订量："+appleBean.getP_number()+"米");
                        tv_need_number.setText("预购数量："+appleBean.getNeed_number()+"米");
                        // Total equals unit price times quantity, e.g. 12.5 × 30 = 375.0, which
                        // the pattern prints as "375.00".
                        double zonmoney = appleBean.getP_price() * appleBean.getNeed_number();
                        // The pattern always gives at least one integer digit and exactly two
                        // decimals, so 0.5 becomes "0.50"; DecimalFormat rounds half-even by
                        // default.
                        DecimalFormat df = new DecimalFormat("#####0.00");
                        id_jine.setText("预购金额：￥" + df.format(zonmoney));
                        GlideUtils.LoadImage(getApplicationContext(),appleBean.getGoods_img(),iv_goods_img);
                        // Type "2" shows the extra vendor block and labels the entry as an
                        // off-sale fabric application; any other type hides the block.
                        if ("2".equals(appleBean.getType())){
                            ll_feizaishou.setVisibility(View.VISIBLE);
                            tv_fenlei.setText("申请非在售面料");
                            // The applicant's name and phone come from local preferences, not from
                            // the response, so both branches show the logged-in user's stored
                            // values.
                            tv_true_name.setText(sharedPreferencesUtils.getString("user_name",""));
                            tv_user_tel.setText(sharedPreferencesUtils.getString("user_phone",""));
                            tv_vend_name.setText(appleBean.getVend_name());
                            tv_vend_tel.setText(appleBean.getVend_tel());
                            tv_vend_address.setText(appleBean.getMerchant_tel());
                        }else {
                            ll_feizaishou.setVisibility(View.GONE);
                            tv_fenlei.setText("申请在售面料");
                            tv_true_name.setText(sharedPreferencesUtils.getString("user_name",""));
                            tv_user_tel.setText(sharedPreferencesUtils.getString("user_phone",""));
                        }
                        // Checking the box swaps btn_type1, which only shows a reminder toast, for
                        // btn_type, which places the order; unchecking swaps them back.
                        cb_xuanzhong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (cb_xuanzhong.isChecked()){
                                    btn_type.setVisibility(View.VISIBLE);
                                    btn_type1.setVisibility(View.GONE);
                                }else {
                                    btn_type.setVisibility(View.GONE);
                                    btn_type1.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        // This replaces the listener set in initViews, so a click on btn_type runs
                        // this order check instead of the activity's onClick.
                        btn_type.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Asks the server whether an order is allowed for this
                                    // activity id and user before opening the confirmation screen.
                                    OkHttpUtils
                                            .post()
                                            .url("https://www.textile-shop.example/group_user.php?act=pin_initiator_order_is_exists")
                                            .addParams("act_id", appleBean.getAct_id())
                                            .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    Toast.makeText(mSelf, "请求失败", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    try {
                                                        LogUtil.e("act_id" + appleBean.getAct_id()+"--"+response);
                                                        TextBean bean = new Gson().fromJson(response, TextBean.class);
                                                        // Code "10000" passes the order on as shop type "4"
                                                        // and rec type "2", with quantity and price turned
                                                        // into strings and the activity id sent as goods_id.
                                                        if ("10000".equals(bean.getCode())) {
                                                            Intent intent = new Intent(mSelf,Confirm1Activity.class);
                                                            intent.putExtra("shop_type","4");
                                                            intent.putExtra("rec_type","2");
                                                            intent.putExtra("goods_number",""+appleBean.getNeed_number());
                                                            intent.putExtra("user_id",sharedPreferencesUtils.getString("user_id",""));
                                                            intent.putExtra("goods_price",""+appleBean.getP_price());
                                                            intent.putExtra("goods_id",appleBean.getAct_id());
                                                            mSelf.startActivity(intent);
                                                        } else {
                                                            Toast.makeText(ApplyDetailsActivity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                                                        }
                                                        // The details screen closes after both success and a
                                                        // refusal; only a thrown exception keeps it open.
                                                        finish();
                                                    } catch (Exception e) {
                                                        Toast.makeText(mSelf, "请去订单中心查看", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    Toast.makeText(mSelf, "请去订单中心查看", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

    }

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_apply_details;
    }

    /**
     * Handles the title back button and btn_type1; btn_type never reaches here because its
     * listener is replaced.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_type1:
                // btn_type1 only shows a toast asking the user to confirm the sample has arrived,
                // and it sends no request.
                Toast.makeText(mSelf,"请确定收到样品",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
