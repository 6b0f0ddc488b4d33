/*
 * Shows the screen after a successful payment, offering a link to the order list and a link to the
 * main screen. The two links, the title back view, the return icon and the hardware Back key each
 * start the next screen, finish ImmediatelyPayaActivity through its static instance field when it
 * is set, and then finish this screen. The message icon instead sets GlobalParams.TO_CHAT and
 * opens MainActivity, leaving ImmediatelyPayaActivity open.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.OrdDetBean;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.ui.activity.IView.IOrdDetActView;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;

/**
 * 支付成功界面
 */
public class PaySuccessActivity extends ActBase implements View.OnClickListener, IOrdDetActView {

    /**
     * Bound in initViews; null until then.
     */
    public TextView tv_pay_success_order;
    public TextView tv_pay_success_shop;

    @Override
    public int setRootView() {
        return R.layout.pay_success_acitvity;
    }

    @Override
    public void initViews() {
        // This screen is the listener for both title sides, and onClick below tells the tapped
        // views apart by id.
        setTitleLeftLis(this);
        setTitleCenterText("支付成功");
        setTitleRightLis(this);
        tv_pay_success_order = (TextView) findViewById(R.id.tv_pay_success_order);
        tv_pay_success_shop = (TextView) findViewById(R.id.tv_pay_success_shop);
        tv_pay_success_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order link leads to PerOrDerActivity. The back view and return icon in
                // onClick lead there too.
                startActivity(new Intent(mSelf, PerOrDerActivity.class));
                // Finishes the payment screen as well, so Back from the order list does not return
                // to the payment flow, when the static field is still set.
                if (ImmediatelyPayaActivity.instance != null)
                    ImmediatelyPayaActivity.instance.finish();
                finish();
            }
        });
        // The shop link leads to MainActivity, with the same cleanup as the order link.
        tv_pay_success_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mSelf, MainActivity.class));
                if (ImmediatelyPayaActivity.instance != null)
                    ImmediatelyPayaActivity.instance.finish();
                finish();
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onClick(View v) {

        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_title_back:
                mSelf.startActivity(new Intent(mSelf, PerOrDerActivity.class));
                if (ImmediatelyPayaActivity.instance != null)
                    ImmediatelyPayaActivity.instance.finish();
                finish();
                break;
            case R.id.iv_return:
                mSelf.startActivity(new Intent(mSelf, PerOrDerActivity.class));
                if (ImmediatelyPayaActivity.instance != null)
                    ImmediatelyPayaActivity.instance.finish();
                finish();
                break;
            // This is the only case that writes shared global state. It sets the flag before
            // navigating, and it does not finish ImmediatelyPayaActivity.
            case R.id.ib_information:
                GlobalParams.TO_CHAT = true;
                goToActivity(MainActivity.class);
                finish();
                break;
        }
    }

    /**
     * Required by IOrdDetActView. The body is empty, so any order details passed in are ignored.
     */
    @Override
    public void setData(OrdDetBean ordDet) {

    }

    /**
     * 设置返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to MainActivity, while the title back view goes to the order list. Other keys
        // only reach super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                mSelf.startActivity(new Intent(mSelf, MainActivity.class));
                if (ImmediatelyPayaActivity.instance != null)
                    ImmediatelyPayaActivity.instance.finish();
                finish();
                break;
        }
        // super.onKeyDown still runs after finish(), and its return value is passed on unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
