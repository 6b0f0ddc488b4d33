/*
 * Lets the user pick an eight-character account number for an enterprise registration, then
 * submits the whole registration. initViews binds the views, wires one click listener and a text
 * watcher, and requests candidate numbers; initDatas copies the registration details from the
 * launch bundle. The chosen value lives in the shared field number. It is set either by tapping
 * one of eight candidate buttons through select or by typing exactly eight characters into num_ed,
 * and recovery clears it. Submitting posts number together with the stored details, and both a
 * successful reply and the confirmed exit dialog finish the activity.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.DefaultBean;
import com.example.haitao.fdc.bean.FortuneNumberbean;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.MD5Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设置企业个人账号为8的发财号
 */
public class EnteroriseSetNumActivity extends ActBase implements View.OnClickListener {
    /**
     * ButterKnife.inject in initViews fills these views; they stay null until then, so no code may
     * touch them earlier.
     */
    @InjectView(R.id.icon_return)
    ImageView icon_return;
    @InjectView(R.id.btn_success)
    Button btn_success;
    @InjectView(R.id.change)
    LinearLayout change;
    @InjectView(R.id.numbtn1)
    Button numbtn1;
    @InjectView(R.id.numbtn2)
    Button numbtn2;
    @InjectView(R.id.numbtn3)
    Button numbtn3;
    @InjectView(R.id.numbtn4)
    Button numbtn4;
    @InjectView(R.id.numbtn5)
    Button numbtn5;
    @InjectView(R.id.numbtn6)
    Button numbtn6;
    @InjectView(R.id.numbtn7)
    Button numbtn7;
    @InjectView(R.id.numbtn8)
    Button numbtn8;
    @InjectView(R.id.num_ed)
    EditText num_ed;
    /**
     * donext submits this value as per_number. An empty value means nothing is chosen, and only
     * recovery, select and the watcher write it.
     */
    String number = "";
    /**
     * These registration details are copied from the launch bundle in initDatas and sent as form
     * fields by donext. Any key missing from the bundle leaves its field null.
     */
    private String password;
    private String phone;
    private String name;
    private String email;
    private String address;
    private String ent_name;
    private String ent_per_name;
    private String ent_per_phone;
    private String ent_address;
    private String ent_reg_phone;
    private String inv_code;
    private String sheng;
    private String shi;
    private String qu;
    private String license;
    private String license_number;
    private String vend_bank_city;
    private String vend_bank_name;
    private String open_bank;
    private String open_band_id;

    @Override
    public int setRootView() {
        return R.layout.enterorise_num_activity;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {
        // Injection must run before the listener lines below, because they dereference the
        // injected fields.
        ButterKnife.inject(this);
        btn_success.setOnClickListener(this);
        icon_return.setOnClickListener(this);
        change.setOnClickListener(this);
        numbtn1.setOnClickListener(this);
        numbtn2.setOnClickListener(this);
        numbtn3.setOnClickListener(this);
        numbtn4.setOnClickListener(this);
        numbtn5.setOnClickListener(this);
        numbtn6.setOnClickListener(this);
        numbtn7.setOnClickListener(this);
        numbtn8.setOnClickListener(this);
        // The watcher fires on every edit, including the programmatic clear inside select.
        num_ed.addTextChangedListener(watcher);
        // Candidates are fetched as soon as the views exist; the change button repeats this
        // request.
        getmessage();
    }

    /**
     * Asks the server for candidate numbers and shows them on the eight buttons. State 1 fills the
     * buttons and preselects the first one. States 0 and 2, and any other value, only show a toast
     * and leave the buttons as they were.
     */
    private void getmessage() {
        OkHttpUtils
                .post()
                .url("https://www.app-host.example/group_user.php?act=get_fortune_number_eight&fortune_number=" + "eight")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Closes dialogLoading before the toast; the success path closes it as
                        // well.
                        dialogLoading.cancel();
                        Toast.makeText(mSelf, "请求失败", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A body that is not valid JSON for FortuneNumberbean throws here. The
                            // catch below handles it: it logs the raw response and shows the
                            // data-error toast.
                            final FortuneNumberbean bean = new Gson().fromJson(
                                    response, FortuneNumberbean.class);
                            dialogLoading.cancel();
                            switch (bean.getState()) {
                                case 0:
                                    Toast.makeText(mSelf,
                                            "发财号获取失败", Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                                case 1:
                                    if(bean.getCode().size()>0){
                                        // Button k takes entry k-1 of the code list, so the list
                                        // is read up to index 7. An exception from a shorter list
                                        // reaches the catch below.
                                        numbtn1.setText(""+String.valueOf(bean.getCode().get(0)));
                                        numbtn2.setText(""+String.valueOf(bean.getCode().get(1)));
                                        numbtn3.setText(""+String.valueOf(bean.getCode().get(2)));
                                        numbtn4.setText(""+String.valueOf(bean.getCode().get(3)));
                                        numbtn5.setText(""+String.valueOf(bean.getCode().get(4)));
                                        numbtn6.setText(""+String.valueOf(bean.getCode().get(5)));
                                        numbtn7.setText(""+String.valueOf(bean.getCode().get(6)));
                                        numbtn8.setText(""+String.valueOf(bean.getCode().get(7)));
                                        // Preselecting the first candidate sets number and enables
                                        // submit, so the user can submit without tapping anything.
                                        select(1);
                                    }
                                    break;
                                case 2:
                                    Toast.makeText(mSelf,
                                            "请求错误,请检查注册操作是否正确", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(mSelf, "未知错误", Toast.LENGTH_SHORT)
                                            .show();
                                    break;

                            }
                        } catch (Exception e) {
                            Log.i("response", response.toString());
                            Log.i("Exception", e.toString());
                            Toast.makeText(mSelf, "数据错误", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Keeps the typed entry and the button picks exclusive: every edit first clears any picked
     * button through recovery. Exactly eight characters, for example 12345678, enable submit and
     * become number. Seven or nine characters disable submit and leave number empty.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // recovery also empties number, so the else branch needs no reset of its own.
            recovery();
            if (s.toString().length() == 8) {
                btn_success.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                // Reads num_ed rather than s; both hold the same text at this point.
                number = num_ed.getText().toString();
                btn_success.setClickable(true);
            } else {
                btn_success.setBackgroundResource(R.drawable.fillet_10px_cccccc);
                btn_success.setClickable(false);
            }
        }
    };

    @Override
    public void initDatas() {
        // Yields an empty string when no invitation code is stored.
        inv_code = sharedPreferencesUtils.getString("inv_code","");
        // Every key below is read with getString, which returns null for a missing key.
        Bundle bundle = getDatas();
        phone = bundle.getString("phone");
        name = bundle.getString("name");
        email = bundle.getString("email");
        sheng = bundle.getString("sheng");
        shi = bundle.getString("shi");
        qu = bundle.getString("qu");
        address = bundle.getString("address");
        ent_name = bundle.getString("ent_name");
        ent_per_name = bundle.getString("ent_per_name");
        ent_per_phone = bundle.getString("ent_per_phone");
        ent_address = bundle.getString("ent_address");
        ent_reg_phone = bundle.getString("ent_reg_phone");
        license = bundle.getString("license");
        license_number = bundle.getString("license_number");
        vend_bank_city = bundle.getString("vend_bank_city");
        vend_bank_name = bundle.getString("vend_bank_name");
        open_bank = bundle.getString("open_bank");
        open_band_id = bundle.getString("open_band_id");
        password = bundle.getString("password");
        // Logs the contact and enterprise fields as one string with no separators.
        LogUtil.e("数据" + phone + name + email + address + ent_name + ent_per_name + ent_per_phone + ent_address + ent_reg_phone);

    }

    @Override
    public void onClick(View view) {
        // All eleven clickable views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.icon_return:
                // Shows the same confirmation as the hardware back key in onKeyDown. Both dialogs
                // share listener, whose positive button ends the activity.
                AlertDialog dia1 = new AlertDialog.Builder(EnteroriseSetNumActivity.this)
                        .create(); //先得到构造器
                dia1.setTitle("系统提示"); //设置标题
                dia1.setMessage("确定取消注册?"); //设置内容
                dia1.setButton("确定", listener);
                dia1.setButton2("取消", listener);
                dia1.show();
                break;
            case R.id.btn_success:
                // Submit is only clickable once number holds a value, either a picked candidate or
                // eight typed characters.
                donext();
                break;
            case R.id.change:
                // Replaces all eight candidates. On state 1 the first new candidate is selected
                // again, which discards the previous pick.
                getmessage();
                break;
            // Button n maps to select(n), which highlights that button and copies its label into
            // number.
            case R.id.numbtn1:
                select(1);
                break;
            case R.id.numbtn2:
                select(2);
                break;
            case R.id.numbtn3:
                select(3);
                break;
            case R.id.numbtn4:
                select(4);
                break;
            case R.id.numbtn5:
                select(5);

                break;
            case R.id.numbtn6:
                select(6);

                break;
            case R.id.numbtn7:
                select(7);

                break;
            case R.id.numbtn8:
                select(8);

                break;
        }
    }

    /**
     * Posts the full enterprise registration, built from the fields set in initDatas plus number.
     * The response code decides the outcome: 10000 finishes the activity, 10001 and 10002 show the
     * server message, and any other code shows an unknown-error toast. A network failure and an
     * unparsable body each show their own toast and keep the screen open.
     */
    private void donext() {
        OkHttpUtils
                .post()
                .url("https://www.app-host.example/group_user.php?act=app_register_enterprise")
                .addParams("password", MD5Utils.md5jdk(password))
                .addParams("per_number",number)
                .addParams("mobile_phone",phone)
                .addParams("u_name",name)
                .addParams("email",email)
                .addParams("commun_address", sheng+shi+qu+address)
                .addParams("true_name",ent_name)
                .addParams("legal_person",ent_per_name)
                .addParams("legal_phone",ent_per_phone)
                .addParams("register_address",ent_address)
                .addParams("register_phone",ent_reg_phone)
                .addParams("id_number",license)
                .addParams("vend_tax_registration",license_number)
                .addParams("vend_bank_city",vend_bank_city)
                .addParams("vend_bank_name",vend_bank_name)
                .addParams("open_bank",open_bank)
                .addParams("open_band_id",open_band_id)
                .addParams("aite_id","2")
                .addParams("is_ios","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoading.dismiss();
                        Toast.makeText(mSelf, "请求失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final DefaultBean bean = new Gson().fromJson(
                                    response, DefaultBean.class);
                            // Logs the raw response before the code is checked.
                            LogUtil.e("测试注册是否成功"+response);
                            dialogLoading.dismiss();
                            // The code is matched as a string against these exact texts. A null
                            // code throws here and is caught below as a data error.
                            switch (bean.getCode()) {
                                case "10000":
                                    Bundle bundle = new Bundle();
                                    bundle.putString("num",bean.getMsg());
                                    bundle.putString("user_id", bean.getUser_id());
                                    bundle.putString("phone", phone);
                                    bundle.putString("name", name);
                                    bundle.putString("sheng",sheng);
                                    bundle.putString("shi", shi);
                                    bundle.putString("qu",qu);
                                    bundle.putString("address", address);
                                    bundle.putString("license", license);
                                    // Finishing returns to whichever screen started this one.
                                    finish();

                                    break;
                                case "10001":
                                    // Both 10001 and 10002 show the server's message. Appending
                                    // the empty string turns a null message into the text null.
                                    Toast.makeText(mSelf, bean.getMsg() + "", Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                                case "10002":
                                    Toast.makeText(mSelf, bean.getMsg() + "", Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                                default:
                                    Toast.makeText(mSelf, "未知错误", Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                            }
                        } catch (Exception e) {
                            Log.i("response", response.toString());
                            Log.i("Exception", e.toString());
                            Toast.makeText(mSelf, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shared by both exit-confirmation dialogs. The positive button finishes the activity; the
     * negative one only lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {//创建按钮的监听器
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    finish();
                    break;

                case AlertDialog.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    /**
     * Picks candidate i, from 1 to 8. recovery greys all buttons and empties number, then clearing
     * num_ed runs the watcher, which calls recovery again and disables submit. Only after that are
     * submit re-enabled and number set, so this order must stay; moving those lines above the
     * clear would let the watcher undo them. For example, select(3) leaves only numbtn3
     * highlighted and number equal to its label. An i outside 1 to 8 leaves submit enabled with
     * number empty.
     */
    private void select(int i) {
        recovery();
        num_ed.setText("");
        // Dropping focus keeps the cleared field from looking active after a pick.
        num_ed.clearFocus();
        btn_success.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
        btn_success.setClickable(true);
        switch (i) {
            case 1:
                numbtn1.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn1.getText().toString();
                break;
            case 2:
                numbtn2.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn2.getText().toString();
                break;
            case 3:
                numbtn3.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn3.getText().toString();
                break;
            case 4:
                numbtn4.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn4.getText().toString();
                break;
            case 5:
                numbtn5.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn5.getText().toString();
                break;
            case 6:
                numbtn6.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn6.getText().toString();
                break;
            case 7:
                numbtn7.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn7.getText().toString();
                break;
            case 8:
                numbtn8.setBackgroundResource(R.drawable.fillet_10px_04d8d1);
                number = numbtn8.getText().toString();
                break;
            default:
                break;
        }
    }

    /**
     * Greys all eight candidate buttons and empties number. It does not touch the submit button,
     * so each caller sets that state afterwards.
     */
    private void recovery() {
        number = "";
        numbtn1.setBackgroundResource(R.drawable.fillet_10px_cccccc);
        numbtn2.setBackgroundResource(R.drawable.fillet_10px_cccccc);
        numbtn3.setBackgroundResource(R.drawable.fillet_10px_cccccc);
        numbtn4.setBackgroundResource(R.drawable.fillet_10px_cccccc);
        numbtn5.setBackgroundResource(R.drawable.fillet_10px_cccccc);
        numbtn6.setBackgroundResource(R.drawable.fillet_10px_cccccc);
        numbtn7.setBackgroundResource(R.drawable.fillet_10px_cccccc);
        numbtn8.setBackgroundResource(R.drawable.fillet_10px_cccccc);

    }
    /**
     * Back opens the same exit confirmation as the return icon. Every key returns false, and the
     * superclass handler is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            AlertDialog dia = new AlertDialog.Builder(EnteroriseSetNumActivity.this)
                    .create(); //先得到构造器
            dia.setTitle("系统提示"); //设置标题
            dia.setMessage("确定取消注册?"); //设置内容
            dia.setButton("确定", listener);
            dia.setButton2("取消", listener);
            dia.show();
        }
        return false;
    }

}
