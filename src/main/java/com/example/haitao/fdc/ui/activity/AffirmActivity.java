/*
 * Shows the order confirmation screen and routes taps on its views through one shared click
 * listener. onCreate inflates the layout before wiring the views. Confirming opens
 * PaymentActivity, changing the address opens AddressActivity, the back image closes this screen,
 * and the other handled cases only show a toast.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;

public class AffirmActivity extends Activity {
private ImageView iv_modify_address;
    private ImageView iv_return;
    private ImageView tv_invoice_selsct;
    private ImageView tv_pay_selsct;
    private Button btn_order;
    private TextView tv_change_address;
    private MyClickListener listener;
    private static final int REQUEST_CODE = 1;
    private ImageButton ib_information;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affirm_pager);
        // Must follow setContentView, because the lookups in initfind search the inflated layout;
        // before it they would return null and the setOnClickListener calls would throw.
        initfind();
    }
    private void initfind() {
        iv_return = (ImageView) findViewById(R.id.iv_return);
        ib_information = (ImageButton) findViewById(R.id.ib_information);
        tv_invoice_selsct = (ImageView) findViewById(R.id.tv_invoice_selsct);
        tv_pay_selsct = (ImageView) findViewById(R.id.tv_pay_selsct);
        btn_order = (Button) findViewById(R.id.btn_order);
        tv_change_address = (TextView) findViewById(R.id.tv_change_address);
        // One listener instance serves all four registered views, and onClick tells them apart by
        // view id.
        listener = new MyClickListener();
        iv_return.setOnClickListener(listener);
        ib_information.setOnClickListener(listener);
        btn_order.setOnClickListener(listener);
        tv_change_address.setOnClickListener(listener);
    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // An id with no matching case falls through the switch and does nothing.
            switch (view.getId())
            {
                case R.id.btn_order: //确认订单
                    // The toast shows first, then the payment screen opens over this one. This
                    // activity is not finished, so leaving the payment screen returns here.
                    Toast.makeText(AffirmActivity.this,"跳转到支付订单-------",Toast.LENGTH_SHORT).show();
                    affirm();
                    break;
                case R.id.iv_return: //结束这个activiity
                    finish();
                    break;
                case R.id.ib_information: //聊天功能提示
                    Toast.makeText(AffirmActivity.this,"聊天功能",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_invoice_selsct: //发票信息
                    Toast.makeText(AffirmActivity.this,"发票信息",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_pay_selsct: // 支付模式
                    Toast.makeText(AffirmActivity.this,"修改支付模式",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_change_address: //修改收货地址
                    // The address screen is started with startActivity, not for a result, so
                    // nothing chosen there flows back into this screen.
                    changeaddress();
                    Toast.makeText(AffirmActivity.this,"修改收货地址",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void changeaddress() {
        Intent intent = new Intent(AffirmActivity.this, AddressActivity.class);
        startActivity(intent);
    }
    private void affirm(){
        Intent intent = new Intent(this, PaymentActivity.class);
        startActivity(intent);
    }
}
