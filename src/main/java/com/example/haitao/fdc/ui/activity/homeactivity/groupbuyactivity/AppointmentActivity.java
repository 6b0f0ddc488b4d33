/*
 * Collects a booking form with name, phone, visit date and address, and posts it to the server.
 * initViews binds the fields, wires the clicks and seeds mYear, mMonth and mDay with today's date.
 * Tapping the date view opens a DatePickerDialog through showDialog and onCreateDialog; its
 * listener stores the chosen date in those same fields and writes it into the view. onClick checks
 * the fields in order and calls jieyue only after every check passes; a reply code of "10000"
 * closes the screen.
 */
package com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.AppointmentBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 线上预约
 */

public class AppointmentActivity extends ActBase implements View.OnClickListener {
    private EditText name_edt;
    private EditText phone_edt;
    private TextView time_laiguan;
    private EditText dizhi_laiguan;
    private Button   btn;
    private String edtName;
    private String edtPhone;
    private String edtTime;
    private TextView tv_immediately;
    private String edtDiZhi;
    @Override
    public void initViews() {
        setTitleCenterText("线上预约");
        setTitleLeftLis(this);
        setTitleRightLis(this);
        tv_immediately = (TextView) findViewById(R.id.tv_immediately);
        name_edt = (EditText) findViewById(R.id.name_edt);
        phone_edt = (EditText) findViewById(R.id.phone_edt);
        time_laiguan = (TextView) findViewById(R.id.time_laiguan);
        dizhi_laiguan = (EditText) findViewById(R.id.dizhi_laiguan);
        tv_immediately.setOnClickListener(this);
        time_laiguan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // showDialog calls onCreateDialog with this id the first time only, then reuses
                // the dialog it built.
                showDialog(DATE_DIALOG);
            }
        });
        // Calendar.MONTH is zero-based, so mMonth holds one less than the calendar month; display
        // adds the 1 back.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); //获取当前年份
        mMonth = c.get(Calendar.MONTH);//获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
    }


    private TextView dateDisplay;
    private final int DATE_DIALOG = 1;

    private int mYear;
    private int mMonth;
    private int mDay;
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG:
                return new DatePickerDialog(this,
                        mdateListener, mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Overwrites the shared date fields so the text shown and the next dialog seed both follow the
     * last pick.
     */
    private DatePickerDialog.OnDateSetListener mdateListener =new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker dp,int year,int month,int dayOfMonth)
        {
            mYear= year;
            mMonth = month;
            mDay = dayOfMonth;
            display();
        }
    };
    public void display()
    {
        // Writes year-month-day with no zero padding plus a trailing space; month index 0 and day
        // 5 give "-1-5 " after the year, so the view is no longer empty and passes the date check.
        time_laiguan.setText(new StringBuffer().append(mYear)
                .append("-").append(mMonth+1).append("-").append(mDay)
                .append(" ")

        );
    }


    @Override
    public void initDatas() {

    }

    @Override
    public int setRootView() {
        return R.layout.appointment_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads all four fields, then checks them in a fixed order; the first failure shows a
            // toast, moves focus and returns before any request is sent.
            case R.id.tv_immediately://立即预约
                edtName = name_edt.getText().toString();
                edtPhone = phone_edt.getText().toString();
                edtTime = time_laiguan.getText().toString();
                edtDiZhi = dizhi_laiguan.getText().toString();

                if (TextUtils.isEmpty(edtName)) {
                    Toast.makeText(this, "用户名不能为空!", Toast.LENGTH_LONG).show();
                    name_edt.requestFocus();
                    return;
                }else if (!(edtName.length()>1&&edtName.length()<7)){
                    Toast.makeText(this, "用户名长度为3-20之间", Toast.LENGTH_LONG).show();
                    name_edt.requestFocus();
                    return;
                }else if (TextUtils.isEmpty(edtPhone)) {
                    Toast.makeText(this, "电话不能为空！", Toast.LENGTH_LONG).show();
                    phone_edt.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(edtTime)){
                    Toast.makeText(this, "请输入来馆时间！", Toast.LENGTH_LONG).show();
                    phone_edt.requestFocus();
                    return;
                }else if(TextUtils.isEmpty(edtDiZhi)){
                    Toast.makeText(this, "请输入预约图书馆地址！", Toast.LENGTH_LONG).show();
                    phone_edt.requestFocus();
                    return;
                } else {
                    jieyue();
                }
                break;
            case R.id.ib_information:
                Toast.makeText(AppointmentActivity.this, "联系客服", Toast.LENGTH_SHORT).show();
                break;
            // Both back views end the activity without sending anything.
            case R.id.iv_return:
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    /**
     * Posts the validated fields with the stored user_id, which falls back to an empty string when
     * none is saved; the result arrives later in the callback, not on return.
     */
    private void jieyue() {
        OkHttpUtils
                .post()
                .url("https://www.shop.example/group_user.php?act=tuan_xiangqing")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id",""))
                .addParams("consignee",edtName)
                .addParams("goods_id","42397")
                .addParams("tel",edtPhone)
                .addParams("add_time",edtTime)
                .addParams("address",edtDiZhi)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed as JSON; code "10000" means success and closes the
                        // screen, any other code leaves the form open for correction.
                        AppointmentBean yueBean = new Gson().fromJson(response, AppointmentBean.class);
                        if ("10000".equals(yueBean.getCode())) {
                            Toast.makeText(AppointmentActivity.this, "恭喜您预约成功~", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AppointmentActivity.this, "预约失败请查看输入内容~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
