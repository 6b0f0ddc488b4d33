/*
 * Shows that a fabric-sample order has been paid and sends the user onward. initViews takes the
 * back tag from TakeBackStyleActivity's static tag and the order number from
 * FindClothPayInfoActivity's static field, so both must already be set in this process. A tag of
 * "0" leads to InputExpressInfoActivity with the order number. Any other value leads to
 * SeekClothResultAcitvity, and both paths finish this screen.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;

import java.lang.ref.SoftReference;

/**
 * 支付结果
 */
public class FindClothPayResultActivity extends ActBase{
    @InjectView(R.id.tv_lookorder) TextView mtv_lookorder;
    @InjectView(R.id.tv_ordernum) TextView mtv_ordernum;
    private String mbacktag;
    private String mfind_oder_id;
    @Override
    public int setRootView() {
        return R.layout.activity_findpayresult;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        // Read once at creation. A null order number is shown as the text "null" by string
        // concatenation.
        mbacktag = TakeBackStyleActivity.tag;//拿到样布订单的 tag
        mfind_oder_id = FindClothPayInfoActivity.mfabric_sample_ticket;//拿到候选订单编号
        mtv_ordernum.setText("订单完成支付完成 \n订单编号:"+mfind_oder_id);//把候选订单编号设置
        //如果订单tag 为0的情况 点击的时候就跳入填写快递信息的页面
       if("0".equals(mbacktag)){
           mtv_lookorder.setText("去填写快递信息");
        }else{
           mtv_lookorder.setText("查看订单");
        }
        //设置查看订单的点击事件
        mtv_lookorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if("0".equals(mbacktag)){
                //跳入填写快递信息的页面 参数为候选订单编号
                        mtv_lookorder.setText("去填写快递信息");
                        // The order number goes along as the find_order_id extra.
                        startActivity(new SoftReference<Intent>(new Intent(getApplicationContext(), InputExpressInfoActivity.class)
                                .putExtra("find_order_id",mfind_oder_id)).get());
                        finish();//结束当前的页面
               }else{
                        mtv_lookorder.setText("查看订单");
                    //跳入样布订单
                    startActivity(new SoftReference<Intent>(new Intent(getApplicationContext(), SeekClothResultAcitvity.class)).get());
                        finish();
               }
            }
        });
        findViewById(R.id.i_title_ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The back arrow only closes this screen.
              finish();
            }
        });
        ((TextView)findViewById(R.id.i_title_tvtitle)).setText("输入快递信息");
    }

    @Override
    public void initDatas() {

    }
}
