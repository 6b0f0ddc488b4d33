/*
 * Shows the payment screen for a saved debit card: it fills the bank icon, bank name and last card
 * digits from the intent extras, shows the goods name and amount from PaySession, and runs the SMS
 * code step. onCreate inflates and binds the layout, then runs initView, initData and
 * initListeners in that order, because the later two use the view fields the first one sets.
 * initListeners also creates the handler that the code-sending and submit calls receive.
 * onNewIntent swaps in the new intent and reruns initListeners, so a different card's extras
 * redraw the same screen.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.ui.activity.logic.LogicSavingCardPaymentActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.PayCodeUtils;
import com.calnolor.hyshortpay.utils.ToastUtils;

public class SavingCardPaymentActivity extends LogicSavingCardPaymentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_binding_saving_card);
        ActivityBinder.bind(this);
        // 初始化布局
        initView();
        // 绑定监听器
        initData();
        // 绑定数据
        initListeners();
    }
    @Override
    protected void initView() {
        scrollView = (ScrollView) findViewById(R.id.slPageContent);
        smsLayout = (LinearLayout) findViewById(R.id.llSignedContent);
        bankIcon = (ImageView) findViewById(R.id.ivBankCardIcon);
        bankNameText = (CustomTextView) findViewById(R.id.tvBankCardName);
        cardNumberText = (TextView) findViewById(R.id.tvBankCardNum);
        bankInfoView = (View) findViewById(R.id.icBankInfo);
        productInfoView = (View) findViewById(R.id.icProductInfo);
        codeLayout = (LinearLayout) findViewById(R.id.llVeriCode);
        codeInput = (EditText) findViewById(R.id.etVeriCode);
        clearCodeButton = (ImageButton) findViewById(R.id.ibVeriCode);
        agreementCheckBox = (CheckBox) findViewById(R.id.cbAgreement);
        sendCodeButton = (Button) findViewById(R.id.btnGetVeriCode);
        submitButton = (Button) findViewById(R.id.btnOpenQuickPayment);

    }

    @Override
    protected void initData() {
        KeyboardUtils.bindHideSoftInput(this, this.scrollView);// 点击特定区域输入法下落
        this.bankInfoView.setOnClickListener(this);
        // One watcher serves the single code field; afterTextChanged uses it to show or hide the
        // clear button.
        this.codeInput.addTextChangedListener(this);
        clearCodeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // 设置标题栏
        setupTitleBar(true, this.getResources().getString(R.string.saving_payment), -1);
        // The handler is recreated each time initListeners runs, including after onNewIntent.
        // sendAuthorizationCode and resendVerifyCode both receive it.
        this.handler = new SavingCardHandler(this);
        // The code button is enabled again on every pass through initListeners, because onClick
        // disables it after a send.
        setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
        if (hasIntentExtra("bank_code")) {// 银行类型
            // bank_code goes through PayCodeUtils.toIndex; a code it does not know falls back to the
            // last icon.
            if (PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code")) < 0){
                bankIcon.setImageResource(bankIcons[bankIcons.length - 1]);// 银行图标
            }else{
                bankIcon.setImageResource(bankIcons[PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code"))]);// 银行图标
            }
        }
        // The name follows the same index rule as the icon. If toIndex gives 3, the screen shows
        // bankNames[3]. Any negative result shows the last entry of bankNames.
        if (hasIntentExtra("bank_code")) {// 银行类型
            if (PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code")) < 0) {
                bankNameText.setText(bankNames[bankNames.length - 1]);
            }else {
                bankNameText.setText(bankNames[PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code"))]);
            }
        }
        // When the extra is missing, setText is skipped, so after onNewIntent the view keeps the
        // digits of the previous card.
        if (hasIntentExtra("bank_card_num")) {// 银行卡号后四位
            cardNumberText.setText("卡号后四位："+getIntent().getExtras().getString("bank_card_num"));
        }
        this.bankInfoView.setVisibility(View.VISIBLE);// 银行信息框
        this.productInfoView.setVisibility(View.VISIBLE);// 商品信息框
        this.smsLayout.setVisibility(View.GONE);// 获取短信验证码以及密码框信息
        this.codeLayout.setVisibility(View.VISIBLE);// 获取短信验证码
        this.agreementCheckBox.setVisibility(View.GONE);// 用户协议
        // Submit button
        styleButton(submitButton);
        // Setting product information
        final CustomTextView product_name = (CustomTextView) this.productInfoView.findViewById(R.id.ctProductName);
        final CustomTextView product_money = (CustomTextView) this.productInfoView.findViewById(R.id.ctProductMoney);
        product_name.setText(PaySession.getInstance().getGoodsName());
        // getAmount's value is joined unformatted between ¥ and 元. For example, "10.00" shows as
        // ¥10.00元.
        product_money.setText("¥" + PaySession.getInstance().getAmount() + "元");

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logDebug("-------CreditCardPaymentActivity", "onNewIntent");
        // setIntent is required because initListeners reads everything through getIntent. Without
        // it, the original intent's extras would be shown again.
        setIntent(intent);
        initListeners();
    }
    @Override
    public void onClick(View v) {
        // Prevent rapid clicking
        if (KeyboardUtils.isFastDoubleClick())
            return;
        int viewId = v.getId();
        if (viewId == R.id.icBankInfo) {
            // Getting bank info
            Bundle data = new Bundle();
            // Mark 2 makes SelectBankActivity copy the session's saved cards into its list.
            // closeActivity then ends this screen, so picking a card opens a fresh payment screen.
            data.putInt("mark", 2);
            this.launchActivityWithExtras(SelectBankActivity.class, data);
            this.closeActivity();
        } else if (viewId == R.id.ibVeriCode) {
            // Clearing veri code
            this.codeInput.setText(null);
        } else if (viewId == R.id.btnGetVeriCode) { // 获取验证码
            // The first tap starts the countdown and sends the code. Both branches then disable
            // the button and set the flag to true, so later taps only show the wait toast while
            // the flag stays true.
            if (paymentSucceeded) {// 是否再次获取验证码
                ToastUtils.show(getApplicationContext(), countdownSeconds + "秒后可再次发送验证码");
            } else {
                countDownTimer.start();// 开始倒计时
                // The notify URL carries the card's bind auth code, which SelectBankActivity
                // stored through setNotifyUrl when the card was picked.
                sendAuthorizationCode(handler, PaySession.getInstance().getNotifyUrl());
            }
            setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
            paymentSucceeded = true;
        } else if (viewId == R.id.btnOpenQuickPayment) {
            // Submitting passes the code field, the countdown state, the session notify URL and
            // the handler. The last three arguments are null, null and false for this debit-card
            // screen.
            resendVerifyCode(codeInput, countDownTimer, countdownSeconds, paymentSucceeded, sendCodeButton, PaySession.getInstance().getNotifyUrl(), handler,null,null,false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The check reads codeInput rather than s, which gives the same result because this
        // watcher is attached to that one field.
        if (TextUtils.isEmpty(codeInput.getText())) {
            clearCodeButton.setVisibility(View.GONE);
        }else{
            clearCodeButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }


}
