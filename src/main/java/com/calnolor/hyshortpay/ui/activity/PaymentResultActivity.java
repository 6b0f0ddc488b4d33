/*
 * Shows the payment outcome: the goods name, agent bill id and amount from PaySession, plus
 * whatever showPaymentResult sets in the success and failure panels. initView binds both panels,
 * and initListeners fills the header fields and then calls showPaymentResult. The return button
 * sends the result callback and then calls ActivityBinder.finishAll, the same binder that every
 * payment screen here joins in onCreate. onDestroy clears the session's payment return info so
 * later reads of PaySession find no result from this payment.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.ui.activity.logic.LogicPaymentResultActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;

/**
 * @ClassName: PaymentResultActivity
 * @Description: 支付结果显示界面
 */

public class PaymentResultActivity extends LogicPaymentResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_payment_result);
        ActivityBinder.bind(this);
        initView();
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PaySession.getInstance().setPaymentReturnInfo((PaymentReturnInfo) null);
        toaster.cancel();
    }

    @Override
    protected void initView() {
        // 商品名称
        primaryText = (CustomTextView) findViewById(R.id.ctProductName);
        statusImage = (ImageView) findViewById(R.id.ivPayResult);
        statusText = (TextView) findViewById(R.id.tvPayResult);
        // 支付成功提示栏
        actionLayout = (LinearLayout) findViewById(R.id.llPaySuccess);
        secondaryText = (CustomTextView) findViewById(R.id.tvTransactionFlowNum);
        infoText = (TextView) findViewById(R.id.tvActualPaymentAmount);
        processingHint = (TextView) findViewById(R.id.tvAsynchronousPrompt);
        // 支付失败提示栏
        failureLayout = (LinearLayout) findViewById(R.id.llPayFailed);
        detailText = (TextView) findViewById(R.id.tvFailedPrompt);
        retryButton = (Button) findViewById(R.id.btnReturnAccount);
    }

    @Override
    protected void initData() {
        retryButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Passes false as the first argument, unlike the credit card and online banking screens,
        // and uses the SDK name as the title.
        setupTitleBar(false, getResources().getString(R.string.service_sdk_name), -1);
        handler = new PaymentResultHandler(this);
        primaryText.setText(PaySession.getInstance().getGoodsName());
        // The bill id is shown in the view whose id is tvTransactionFlowNum.
        secondaryText.setText(PaySession.getInstance().getAgentBillId());
        infoText.setText("¥" + PaySession.getInstance().getAmount() + "元");
        // Shows the result after the header fields are filled.
        showPaymentResult();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the callback is not sent twice by a double tap.
        if (KeyboardUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btnReturnAccount) {
            // The callback is sent before finishAll, while this activity is still open.
            sendResultCallback();
            ActivityBinder.finishAll();
        }
    }

}
