/*
 * Collects card number, expiry date, CVV2, phone, holder name, ID number and SMS code for binding
 * a credit card, then requests a pre-authorization code. onCreate runs initView to look up every
 * row, input and button, then initData to register this activity as the text watcher on each input
 * and the click listener on each button. initListeners then shows the needed rows, reads the
 * auth_uid token and prefills saved payment info. Each text change reruns afterTextChanged to
 * toggle the clear buttons. The confirm button validates the form and then either shows a wait
 * toast or starts the countdown and sends the request.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.ui.activity.logic.LogicBindingCreditCardActivity;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.ToastUtils;

/**
 * 绑定信用卡快捷支付
 */
public class BindingCreditCardActivity extends LogicBindingCreditCardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView's lookups, and initView must run before initData
        // and initListeners, which use the fields it fills.
        setContentView(R.layout.heepay_activity_binding_credit_card);
        ActivityBinder.bind(this);

        // 初始化view
        initView();
        // 绑定监听器
        initData();
        // 初始化数据
        initListeners();
    }

    @Override
    protected void initView() {
        // 初始化界面UI
        scrollView = (ScrollView) this.findViewById(R.id.slPageContent);
        // rootView is the product info block; initListeners finds the product name and amount text
        // views inside it.
        rootView = this.findViewById(R.id.icProductInfo);
        cardNumberRow = (RelativeLayout) this.findViewById(R.id.rlCreditCardNum);
        nameRow = (RelativeLayout) this.findViewById(R.id.rlHolderName);
        phoneRow = (RelativeLayout) this.findViewById(R.id.rlHolderPhoneNum);
        idNumberRow = (RelativeLayout) this.findViewById(R.id.rlHolderIdNum);
        cvvRow = (RelativeLayout) this.findViewById(R.id.rlCVV2);
        expiryRow = (RelativeLayout) this.findViewById(R.id.rlEffectiveDate);
        smsCodeRow = (LinearLayout) this.findViewById(R.id.llVeriCode);
        cardNumberInput = (EditText) this
                .findViewById(R.id.etCreditCardNum);
        nameInput = (EditText) this.findViewById(R.id.etHolderName);
        phoneInput = (EditText) this.findViewById(R.id.etHolderPhoneNum);
        idNumberInput = (EditText) this.findViewById(R.id.etHolderIdNum);
        cvvInput = (EditText) this.findViewById(R.id.etCVV2);
        expiryInput = (EditText) this
                .findViewById(R.id.etEffectiveDate);
        smsCodeInput = (EditText) this.findViewById(R.id.etVeriCode);
        clearCardNumberButton = (ImageButton) this
                .findViewById(R.id.ibCreditCardNumDel);
        clearNameButton = (ImageButton) this
                .findViewById(R.id.ibHolderNameDel);
        clearPhoneButton = (ImageButton) this
                .findViewById(R.id.ibHolderPhoneNumDel);
        clearIdNumberButton = (ImageButton) this
                .findViewById(R.id.ibHolderIdNumDel);
        clearCvvButton = (ImageButton) this
                .findViewById(R.id.ibCVV2Del);
        clearExpiryButton = (ImageButton) this
                .findViewById(R.id.ibEffectiveDateDel);
        clearSmsCodeButton = (ImageButton) this
                .findViewById(R.id.ibVeriCode);
        agreementCheckBox = (CheckBox) this
                .findViewById(R.id.cbAgreement);
        sendCodeButton = (Button) this.findViewById(R.id.btnGetVeriCode);
        nextButton = (Button) this
                .findViewById(R.id.btnConfirmPayment);
    }

    /**
     * 绑定监听器
     */
    @Override
    protected void initData() {
        // 绑定键盘隐藏事件
        KeyboardUtils.bindHideSoftInput(BindingCreditCardActivity.this, scrollView);

        // All seven inputs share this activity as their TextWatcher, so editing any one of them
        // re-evaluates every clear button in afterTextChanged.
        cardNumberInput.addTextChangedListener(this);
        nameInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        idNumberInput.addTextChangedListener(this);
        cvvInput.addTextChangedListener(this);
        expiryInput.addTextChangedListener(this);
        smsCodeInput.addTextChangedListener(this);
        clearCardNumberButton.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearIdNumberButton.setOnClickListener(this);
        clearCvvButton.setOnClickListener(this);
        clearExpiryButton.setOnClickListener(this);
        clearSmsCodeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initListeners() {
        // 设置标题栏
        setupTitleBar(true, this.getResources().getString(
                R.string.binding_credit_card), -1);

        // handler is created here because the confirm path in onClick passes it to
        // sendPreAuthorizationCode.
        handler = new CreditBindingMessageHandler(BindingCreditCardActivity.this);

        // 显示输入布局
        showInputLayouts(cardNumberRow, null, expiryRow, cvvRow,
                phoneRow, nameRow, null, idNumberRow, smsCodeRow);

        agreementCheckBox.setVisibility(View.GONE);

        // Without an auth_uid extra, token keeps whatever value it already held. With one, the
        // value is read, logged, and later sent with the pre-authorization request.
        if (hasIntentExtra("auth_uid")) {
            token = getIntent().getExtras().getString("auth_uid");
            Logger.logDebug("---->auth_uid", "--" + token);
        }

        // 显示商品信息
        ((CustomTextView) rootView.findViewById(R.id.ctProductName))
                .setText(PaySession.getInstance().getGoodsName());
        ((CustomTextView) rootView.findViewById(R.id.ctProductMoney))
                .setText("¥" + PaySession.getInstance().getAmount() + "元");

        // This runs after initData attached the text watchers, so any text it writes into the
        // inputs passes through afterTextChanged.
        prefillSavedPaymentInfo();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (KeyboardUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void onClick(View v) {

        // Rapid repeated taps are dropped before the view id is checked.
        if (KeyboardUtils.isFastDoubleClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.ibCreditCardNumDel) {
            // Each clear button empties only its paired input. The resulting change runs
            // afterTextChanged, and because that input is now empty, its button is hidden again.
            cardNumberInput.setText(null);
        } else if (viewId == R.id.ibCVV2Del) {
            cvvInput.setText(null);
        } else if (viewId == R.id.ibEffectiveDateDel) {
            expiryInput.setText(null);
        } else if (viewId == R.id.ibHolderNameDel) {
            nameInput.setText(null);
        } else if (viewId == R.id.ibHolderPhoneNumDel) {
            phoneInput.setText(null);
        } else if (viewId == R.id.ibHolderIdNumDel) {
            idNumberInput.setText(null);
        } else if (viewId == R.id.ibVeriCode) {
            smsCodeInput.setText(null);
        } else if (viewId == R.id.btnGetVeriCode) {
            // 获取验证码按钮不做处理
        } else if (viewId == R.id.btnConfirmPayment) {
            // Validation covers card number, expiry, CVV2, phone, name, ID number and SMS code.
            // Two slots are passed as null and the final flag is false; a failed check ends the
            // click here.
            if (!validateInputs(cardNumberInput.getText().toString(),
                    null, expiryInput.getText().toString(),
                    cvvInput.getText().toString(),
                    phoneInput.getText().toString(),
                    nameInput.getText().toString(), null,
                    idNumberInput.getText().toString(), smsCodeInput
                            .getText().toString(), false)) {

                return;
            }

            // If paymentSucceeded is true, only a toast is shown, with countdownSeconds placed
            // before the fixed text, so 45 reads 45秒后可再次发送验证码. Otherwise the countdown is started
            // before the request is sent.
            if (paymentSucceeded) {
                ToastUtils.show(getApplicationContext(),countdownSeconds
                        + "秒后可再次发送验证码");
            } else {
                countDownTimer.start();
                sendPreAuthorizationCode(handler,token);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Card number, name, phone and ID number show their clear button only when the input has
        // text and the matching saved value is null or empty, so a field with a saved value never
        // shows one. savedPaymentInfo must be non-null whenever any watched input changes.
        if (!TextUtils.isEmpty(cardNumberInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getCardNumber())) {
            clearCardNumberButton.setVisibility(View.VISIBLE);
        } else {
            clearCardNumberButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(nameInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getHolderName())) {
            clearNameButton.setVisibility(View.VISIBLE);
        } else {
            clearNameButton.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(phoneInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getPhoneNumber())) {
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(idNumberInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getIdNumber())) {
            clearIdNumberButton.setVisibility(View.VISIBLE);
        } else {
            clearIdNumberButton.setVisibility(View.GONE);
        }

        // CVV2, expiry and SMS code are not checked against saved values, so their clear buttons
        // depend only on whether the input is empty.
        if (TextUtils.isEmpty(cvvInput.getText())) {
            clearCvvButton.setVisibility(View.GONE);
        } else {
            clearCvvButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(expiryInput.getText())) {
            clearExpiryButton.setVisibility(View.GONE);
        } else {
            clearExpiryButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(smsCodeInput.getText())) {
            clearSmsCodeButton.setVisibility(View.GONE);
        } else {
            clearSmsCodeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by TextWatcher; all of the visibility work happens in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onDestroy() {
        // Any toast still showing, such as the countdown message, is cancelled once the activity
        // is torn down.
        super.onDestroy();
        ToastUtils.cancel();
    }

}
