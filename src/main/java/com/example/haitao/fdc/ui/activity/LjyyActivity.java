/*
 * Lets the user book a visit. It shows the stored name and phone, lets a date be picked through a
 * DatePickerDialog, and posts a booking request carrying the ids passed in by the starting Intent.
 * initViews wires the click listeners and seeds the picker with today's date; initDatas reads
 * rec_ids and fills the user fields. The book button checks that a date was picked before calling
 * request. On success the activity sets RESULT_OK and finishes; other server codes only show the
 * server's message.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.paradapter.LJyy1Adatpter;
import com.example.haitao.fdc.adapter.paradapter.LJyyAdatpter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.LjyyBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

public class LjyyActivity extends ActBase {
    @InjectView(R.id.txt_name)
    TextView txt_name;
    @InjectView(R.id.txt_phone)
    TextView txt_phone;
    @InjectView(R.id.txt_address)
    TextView txt_address;
    @InjectView(R.id.btn_time)
    TextView btn_time;
    @InjectView(R.id.btn_ljyy)
    TextView btn_ljyy;

    @InjectView(R.id.tv_city_1)
    TextView tv_city_1;
    @InjectView(R.id.tv_city_2)
    TextView tv_city_2;
    @InjectView(R.id.tv_city_3)
    TextView tv_city_3;
    @InjectView(R.id.tv_city_4)
    TextView tv_city_4;
    @InjectView(R.id.tv_city_5)
    TextView tv_city_5;
    @InjectView(R.id.tv_city_6)
    TextView tv_city_6;
    @InjectView(R.id.tv_city_7)
    TextView tv_city_7;
    @InjectView(R.id.tv_city_8)
    TextView tv_city_8;
    @InjectView(R.id.tv_city_9)
    TextView tv_city_9;
    @InjectView(R.id.tv_city_10)
    TextView tv_city_10;

    @InjectView(R.id.tv_details_1)
    TextView tv_details_1;
    @InjectView(R.id.tv_details_2)
    TextView tv_details_2;


    /**
     * Ten city names; mStrings1 has one entry for each of them, in the same order.
     */
    private String[] mStrings = { "北京", "上海", "广州", "深圳","青岛",
            "杭州", "重庆", "西安","天津","美国"};
    private String[][] mStrings1 = { {"总店","北服店"}, {"敬请期待"}, {"敬请期待"}, {"敬请期待"},{"敬请期待"},
            {"敬请期待"}, {"敬请期待"}, {"敬请期待"},{"敬请期待"},{"敬请期待"}};






    /**
     * Dialog id shared by the showDialog call in the date button listener and the switch in
     * onCreateDialog.
     */
    final int DATE_DIALOG = 1;
    String time;
    /**
     * The picked date: mMonth is zero-based, as in Calendar and DatePickerDialog, and display adds
     * 1 to it.
     */
    int mDay;
    int mMonth;
    int mYear;
    Intent intent;
    Context context;
    private LJyyAdatpter adapter;
    private LJyy1Adatpter adapter1;
    /**
     * Taken from the Intent extra in initDatas and sent unchanged; getStringExtra gives null when
     * the extra is missing.
     */
    String rec_ids;
    @Override
    public void initViews() {
        ButterKnife.inject(this);
        context=this;
        setTitleCenterText("预约来馆");
        Toast.makeText(context,"----1111----",Toast.LENGTH_SHORT).show();
        setTitleLeftLis(new View.OnClickListener(){//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        btn_ljyy.setOnClickListener(new View.OnClickListener() {//立即预约
            @Override
            public void onClick(View v) {
                // An empty trimmed label means no date has been picked, so a toast is shown and no
                // request is sent.
                if(btn_time.getText().toString().trim().equals("")){
                    Toast.makeText(context, "来馆时间不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    time=btn_time.getText().toString().trim();
                    request();
                }

            }
        });

            //时间选择器
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog creates the dialog once through onCreateDialog and reuses it on later
                // taps, so it reopens on its last picked date.
                showDialog(DATE_DIALOG);
            }
        });




        /**
         *时间选择器
         */
        Calendar calendar = Calendar.getInstance();
        // Today's date becomes the picker's starting value.
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        //场馆
        tv_city_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LjyyActivity.this,"----0----",Toast.LENGTH_SHORT).show();
            }
        });

        // Cities 2 to 10 each get their own instance of the same listener, which only reports the
        // venue as under construction.
        tv_city_2.setOnClickListener(new linstener());
        tv_city_3.setOnClickListener(new linstener());
        tv_city_4.setOnClickListener(new linstener());
        tv_city_5.setOnClickListener(new linstener());
        tv_city_6.setOnClickListener(new linstener());
        tv_city_7.setOnClickListener(new linstener());
        tv_city_8.setOnClickListener(new linstener());
        tv_city_9.setOnClickListener(new linstener());
        tv_city_10.setOnClickListener(new linstener());

        //位置
        tv_details_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one choice gives it bg_radio4 and the other bg_radio1. The choice lives
                // only in these backgrounds; no field stores it.
                tv_details_1.setBackgroundResource(R.drawable.bg_radio4);
                tv_details_2.setBackgroundResource(R.drawable.bg_radio1);
            }
        });
        tv_details_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_details_1.setBackgroundResource(R.drawable.bg_radio1);
                tv_details_2.setBackgroundResource(R.drawable.bg_radio4);

            }
        });



    }

    /**
     * Shows the same toast for any view it is attached to.
     */
    private class  linstener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Toast.makeText(context,"场馆正在建设中-",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 预约
     */
    private void request() {
        // Sends user_id from stored preferences, rec_ids from the Intent, cometime as the date
        // label's text, and a fixed lib_id of 1000.
        OkHttpUtils.post().url("https://www.store.example/group_user.php?act=lijiyuyue")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id",""))
                .addParams("rec_ids", rec_ids)
                .addParams("cometime", time)
                .addParams("lib_id", "1000")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context,"连接错误",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed with Gson into LjyyBean; the switch then compares getCode() as a
                        // string.
                        LjyyBean bean = new Gson().fromJson(response, LjyyBean.class);
                        switch (bean.getCode()) {
                            // Success: RESULT_OK reaches the caller's onActivityResult, then this
                            // screen closes.
                            case "10000":
                                Intent intent1 = new Intent();
                                LjyyActivity.this.setResult(Activity.RESULT_OK, intent1);
                                Toast.makeText(context, "预约成功", Toast.LENGTH_SHORT).show();
                                finish();

                                break;
                            // All other codes, listed or not, only show the server message; the ""
                            // + turns a null message into the text "null".
                            case "10001":
                                Toast.makeText(context, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                                break;
                            case "10002":
                                Toast.makeText(context, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();

                                break;
                            case "10003":
                                Toast.makeText(context,""+bean.getMsg(),Toast.LENGTH_SHORT).show();
                                break;
                            case "10004":
                                Toast.makeText(context,""+bean.getMsg(),Toast.LENGTH_SHORT).show();
                                break;
                            case "10005":
                                Toast.makeText(context,""+bean.getMsg(),Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context,""+bean.getMsg(),Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    @Override
    public void initDatas() {
        // rec_ids must be set here before the book button can send it.
        rec_ids=getIntent().getStringExtra("rec_ids");
        txt_name.setText(sharedPreferencesUtils.getString("user_name",""));//name
        txt_phone.setText(sharedPreferencesUtils.getString("user_phone",""));
    }

    @Override
    public int setRootView() {
        return R.layout.activity_ljyy;
    }




    @Override
    protected Dialog onCreateDialog(int id) {
        // Only DATE_DIALOG is handled; any other id yields null.
        switch (id) {
            case DATE_DIALOG:
                return new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Stores the choice so display can format it.
            mYear = year;
            mMonth = month;
            mDay = day;
            display();
        }
    };
    public void display() {
        // Formats year-month-day without zero padding: month index 2 and day 5 give "-3-5" after
        // the year.
        btn_time.setText(new StringBuffer()
                .append(mYear)
                .append("-")
                .append(mMonth + 1)
                .append("-")
                .append(mDay)
                .append(""));
    }




}
