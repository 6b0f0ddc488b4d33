/*
 * Shows a magazine's image pages in a ViewPager for the "bid" extra of the launching intent.
 * initViews posts bid. On code "10000" it fills the time line and builds ZaZhiVPAdapter with the
 * pager, tv_num and num1; any other code shows the reply's msg. onActivityResult sets num1 from a
 * "numpop" string extra on an OK result, and since the adapter receives num1 as an int, only a
 * value set before the reply arrives reaches it.
 */
package com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.homeadapter.ZaZhiVPAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.ZaZhiXQBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZaZhiXQActivity extends ActBase {

    private ViewPager vp;
    private PopupWindow menu1;
    private LayoutInflater inflaterMenu;
    private PopupWindow title;
    private LayoutInflater inflaterTitle;
    private String bid;
    private TextView tv_num;
    private int num1;
    private TextView tv_time;
    private ImageView zz_back;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results are read, and other results keep the old num1. parseInt
            // throws NumberFormatException if "numpop" is not a whole number.
            num1 = Integer.parseInt(data.getExtras().getString("numpop"));
            LogUtil.e("-*-*-" + num1);
        }
    }

    @Override
    public int setRootView() {
        return R.layout.zazhi_activity;
    }

    @Override
    public void initViews() {
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_time = (TextView) findViewById(R.id.tv_time);
        zz_back = (ImageView) findViewById(R.id.zz_back);
        zz_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bid = getIntent().getStringExtra("bid");
        OkHttpUtils.post()
                .url("https://www.fabricshop.example/group_user.php?act=magazine_details")
                .addParams("bid", bid)
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the screen without pages and shows no message.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ZaZhiXQBean bean = gson.fromJson(response, ZaZhiXQBean.class);
                        // Calling equals on the literal means a null code falls into the else
                        // branch instead of throwing.
                        if ("10000".equals(bean.getCode())) {
                            // Joins magazine_time and datenum with two spaces.
                            tv_time.setText(bean.getInfo().getMagazine_time() + "  " + bean.getInfo().getDatenum());
                            // vp is looked up only on success, so it stays null until a good reply
                            // arrives.
                            vp = (ViewPager) findViewById(R.id.vp);
                            ZaZhiVPAdapter adapter = new ZaZhiVPAdapter(mSelf, vp, bean.getInfo().getImg_info(), tv_num, num1);
                            vp.setAdapter(adapter);
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });


    }


    @Override
    public void initDatas() {

    }

    @Override
    public boolean isUseTitle() {
        // Returns false, unlike GroupBuyZhengJiaActivity; this screen closes through zz_back
        // instead.
        return false;
    }

}
