/*
 * Shows one vendor's shop: the name from the vendName extra and a vertical list of its goods.
 * onCreate must call initfind before initData, because initData writes the name label and the
 * request callback fills the RecyclerView. The goods come from a POST to group_user.php with the
 * vendId extra. The reply is parsed as ShopGoodsBean, and its vend_shop part is handed to
 * ShopGoodsAdapter.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.ShopGoodsAdapter;
import com.example.haitao.fdc.bean.homebean.ShopGoodsBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 店铺
 */

public class ShopGoodsActivity extends Activity {

    private ShopGoodsBean.VendShopBean vendShopBean;
    private TextView tv_vendname;
    private String url;
    private RecyclerView shopgoodsrecycle;
    private ShopGoodsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_goods_activity);
        initfind();
        initData();
    }

    private void initfind() {
        tv_vendname = (TextView) findViewById(R.id.tv_vendname);
        shopgoodsrecycle = (RecyclerView) findViewById(R.id.shopgoodsrecycle);
    }

    private void initData() {
         Intent intent = getIntent();
         String vendId = intent.getStringExtra("vendId");
         String vendName = intent.getStringExtra("vendName");

        LogUtil.e("vendId  ==" + vendId);
        LogUtil.e("VendName  ==" + vendName);

        tv_vendname.setText(vendName);

        // vendId is appended without encoding; a missing extra becomes the text null in the query.
        url ="https://www.shop.example/group_user.php?act=vend_shop&vend_id="  +vendId;
        getDataFromNet();

    }

    private void getDataFromNet() {
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a log line is written, and the list stays empty.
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
        ShopGoodsBean shopGoodsBean = gson.fromJson(json, ShopGoodsBean.class);
        // Only the vend_shop part is kept, and the adapter receives it whole.
        vendShopBean = shopGoodsBean.getVend_shop();
        setView();
    }

    private void setView() {
        // The adapter and layout manager are built fresh on every handled reply, replacing any
        // earlier ones.
        adapter = new ShopGoodsAdapter(this,vendShopBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shopgoodsrecycle.setLayoutManager(linearLayoutManager);
        shopgoodsrecycle.setAdapter(adapter);


    }
}
