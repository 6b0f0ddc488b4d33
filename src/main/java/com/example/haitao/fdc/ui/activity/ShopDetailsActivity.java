/*
 * Goods detail screen that loads one item from the url extra and fills in its text fields and
 * picture. onCreate sets the layout and calls initData, which finds the views, attaches the shared
 * bottom-bar listener and starts a POST. The reply goes through processData, which stores the
 * goods_detail entity in bean. setView then writes the labels and makes the picture open full
 * screen. Add-to-cart and buy both just close the screen; the service button only shows a toast.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.paradapter.ShopDetailsAdapter;
import com.example.haitao.fdc.bean.shopbean.ShopDetailsBean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 商品详情
 */
public class ShopDetailsActivity extends Activity {

    /**
     * Null until a reply with goods_detail arrives; the picture's click listener reads it at tap
     * time.
     */
    public ShopDetailsBean.GoodsDetailEntity bean;
    private ImageView iv_self_photo;
    public TextView tv_details_name;//商品标题
    public TextView tv_details_price;//商品价格
    public TextView tv_details_chengfen;//成份
    public TextView tv_details_kezhong;//克重
    public TextView tv_details_fukuan;//幅宽
    public TextView tv_details_xuhao;//序号
    public TextView tv_details_shuliang;//数量

    private ShopDetailsAdapter adapter;
    private LinearLayout ll_add_gouwuche;
    private RelativeLayout rl_self_details;
    private RadioButton rb_self_service;
    private RadioButton rb_self_shop;
    /**
     * One instance serves all three bottom-bar views and tells them apart by view id.
     */
    private MyClickListener listener;
    private ImageView imageView29;//详情页面会产图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_details);
        initData();

    }

    private void initData() {
        tv_details_name = (TextView) findViewById(R.id.tv_details_name);
        tv_details_price = (TextView) findViewById(R.id.tv_details_price);
        tv_details_chengfen = (TextView) findViewById(R.id.tv_details_chengfen);
        tv_details_kezhong = (TextView) findViewById(R.id.tv_details_kezhong);
        tv_details_fukuan = (TextView) findViewById(R.id.tv_details_fukuan);
        tv_details_xuhao = (TextView) findViewById(R.id.tv_details_xuhao);
        tv_details_shuliang = (TextView) findViewById(R.id.tv_details_shuliang);

        rl_self_details = (RelativeLayout) findViewById(R.id.rl_self_details);//价格图片

        ll_add_gouwuche = (LinearLayout) findViewById(R.id.ll_add_gouwuche);//加入购物车
        rb_self_service = (RadioButton) findViewById(R.id.rb_self_service);//联系客服
        rb_self_shop = (RadioButton) findViewById(R.id.rb_self_shop);//直接购买
        imageView29 = (ImageView) findViewById(R.id.imageView29);//大图
        //单个item的点击事件
        listener = new MyClickListener();
        ll_add_gouwuche.setOnClickListener(listener);
        rb_self_service.setOnClickListener(listener);
        rb_self_shop.setOnClickListener(listener);

        //获取数据
        Intent intent = getIntent();
        // A missing url extra gives null, which is passed straight to the request.
        String url = intent.getStringExtra("url");
        getDataFromNet(url);
    }

    private void getDataFromNet(String url_base) {
        LogUtil.e("是否可以得到url的地址   ： " + url_base);

        OkHttpUtils
                .post()
                .url(url_base)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the labels keep their layout text.
                        Log.e("TAG", "联网失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "  MENU  ===========   联网成功list");
                        processData(response);
                    }
                });
    }

    private void processData(String json) {
        Gson gson = new Gson();
        ShopDetailsBean shopDetailsBean = gson.fromJson(json, ShopDetailsBean.class);
        // Every field shown later comes from this entity; a reply without goods_detail is not
        // shown.
        if (shopDetailsBean == null || shopDetailsBean.getGoods_detail() == null) {
            return;
        }
        // Kept in a field because the image click listener set up in setView reads it later.
        bean = shopDetailsBean.getGoods_detail();
        setView();

    }

    private void setView() {
        // Runs only after processData has set bean, so bean is not null here.
        LogUtil.e("测试是否可以得到 名字： " + bean.getGoods_name());
        tv_details_name.setText(bean.getGoods_name());
        tv_details_price.setText(bean.getGoods_price());
        tv_details_chengfen.setText("面料成分:  " + bean.getChengfen());
        // Each label is a fixed prefix, the raw value and a unit suffix, e.g. kezhong 200 shows
        // 面料克重:  200㎡.
        tv_details_kezhong.setText("面料克重:  " + bean.getKezhong() + "㎡");
        tv_details_fukuan.setText("面料幅宽:  " + bean.getFukuan() + "cm");
        tv_details_xuhao.setText("面料序号:  " + bean.getChoose_num()+ "号");
        tv_details_shuliang.setText("面料数量:  " + bean.getChoose_num()+ "码 (合)米");

        //大图
        GlideUtils.LoadCircleImage(this, bean.getChoose_goods_img(), imageView29);
        //图片点击显示大图
        imageView29.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the image url under the key inagephoto, which the receiving activity has
                // to read with the same spelling.
                Intent intent = new Intent(ShopDetailsActivity.this, PicFullScreenShowActivity.class);
                intent.putExtra("inagephoto", bean.getChoose_goods_img());
                startActivity(intent);

            }
        });



    }

    //    底部按钮的点击事件处理
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any other view id falls through the switch and does nothing.
            switch (v.getId()) {
                case R.id.ll_add_gouwuche:
                    // Add-to-cart only closes this screen; no cart data is written here.
                    finish();
                break;
                case R.id.rb_self_service:
                    // Only shows a toast; no contact action follows.
                    Toast.makeText(ShopDetailsActivity.this, "联系客服", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.rb_self_shop:
                    finish();
                    break;
            }

        }
    }
}
