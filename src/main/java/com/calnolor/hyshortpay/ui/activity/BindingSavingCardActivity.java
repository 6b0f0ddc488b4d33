/*
 * Collects holder name, ID number, card number, phone and SMS code for binding a card, then
 * requests a pre-authorization code. onCreate runs initView to look up the views, then initData to
 * attach this activity as text watcher and click listener. initListeners then shows the form rows,
 * sets the send code button state, reads the auth_uid token and prefills saved payment info.
 * afterTextChanged keeps the clear buttons in step with the inputs. The open quick payment button
 * validates the form and either shows a wait toast or starts the countdown and sends the request.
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
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.ui.activity.logic.LogicBindingSavingCardActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.ToastUtils;

/**
 * 绑定储蓄卡快捷支付
 */
public class BindingSavingCardActivity extends LogicBindingSavingCardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up views, and initView must run before
        // initData and initListeners, which dereference the fields it assigns.
        setContentView(R.layout.heepay_activity_binding_saving_card);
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
        rootView = this.findViewById(R.id.icProductInfo);
        nameRow = (RelativeLayout) this.findViewById(R.id.rlBankAccName);
        idNumberRow = (RelativeLayout) this.findViewById(R.id.rlIdNum);
        cardNumberRow = (RelativeLayout) this.findViewById(R.id.rlSavingCardNum);
        phoneRow = (RelativeLayout) this.findViewById(R.id.rlBindingPhoneNum);
        smsCodeRow = (LinearLayout) this.findViewById(R.id.llVeriCode);
        nameInput = (EditText) this.findViewById(R.id.etBankAccName);
        idNumberInput = (EditText) this.findViewById(R.id.etIdNum);
        cardNumberInput = (EditText) this.findViewById(R.id.etSavingCardNum);
        phoneInput = (EditText) this.findViewById(R.id.etBindingPhoneNum);
        smsCodeInput = (EditText) this.findViewById(R.id.etVeriCode);
        clearNameButton = (ImageButton) this.findViewById(R.id.ibBankAccNameDel);
        clearIdNumberButton = (ImageButton) this.findViewById(R.id.ibIdNumDel);
        clearCardNumberButton = (ImageButton) this.findViewById(R.id.ibSavingCardNumDel);
        clearPhoneButton = (ImageButton) this.findViewById(R.id.ibBindingPhoneNumDel);
        clearSmsCodeButton = (ImageButton) this.findViewById(R.id.ibVeriCode);
        agreementCheckBox = (CheckBox) this.findViewById(R.id.cbAgreement);
        sendCodeButton = (Button) this.findViewById(R.id.btnGetVeriCode);
        nextButton = (Button) this.findViewById(R.id.btnOpenQuickPayment);
    }

    @Override
    protected void initData() {
        // 绑定键盘隐藏事件
        KeyboardUtils.bindHideSoftInput(BindingSavingCardActivity.this, scrollView);

        // This activity is the TextWatcher for all five inputs, so editing any of them
        // re-evaluates every clear button.
        nameInput.addTextChangedListener(this);
        idNumberInput.addTextChangedListener(this);
        cardNumberInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        smsCodeInput.addTextChangedListener(this);
        clearNameButton.setOnClickListener(this);
        clearIdNumberButton.setOnClickListener(this);
        clearCardNumberButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearSmsCodeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // 设置标题栏
        setupTitleBar(true, this.getResources().getString(R.string.binding_saving_card), -1);

        // handler must exist before the open quick payment button is used, since onClick hands it
        // to sendPreAuthorizationCode.
        handler = new SavingBindingMessageHandler(BindingSavingCardActivity.this);

        // 显示输入布局
        showInputLayouts(cardNumberRow,
                null,
                null,
                null,
                phoneRow,
                nameRow,
                null,
                idNumberRow,
                smsCodeRow);

        // setButtonState is called with true for the send code button; the credit card form makes
        // no such call.
        setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
        agreementCheckBox.setVisibility(View.GONE);

        // Without an auth_uid extra, token keeps its prior value. With one, it is later sent with
        // the pre-authorization request.
        if (hasIntentExtra("auth_uid")) {
            token = getIntent().getExtras().getString("auth_uid");
        }
        // 显示商品信息
        ((CustomTextView) rootView.findViewById(R.id.ctProductName))
                .setText(PaySession.getInstance().getGoodsName());
        ((CustomTextView) rootView.findViewById(R.id.ctProductMoney))
                .setText("¥" + PaySession.getInstance().getAmount() + "元");

        // Runs after the watchers from initData are attached, so any text it writes into the
        // inputs goes through afterTextChanged.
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
        if (viewId == R.id.ibBankAccNameDel) {
            // Clearing an input empties it, and afterTextChanged then hides that input's clear
            // button because its text is empty.
            nameInput.setText(null);
        } else if (viewId == R.id.ibSavingCardNumDel) {
            cardNumberInput.setText(null);
        } else if (viewId == R.id.ibIdNumDel) {
            idNumberInput.setText(null);
        } else if (viewId == R.id.ibBindingPhoneNumDel) {
            phoneInput.setText(null);
        } else if (viewId == R.id.ibVeriCode) {
            smsCodeInput.setText(null);
        } else if (viewId == R.id.btnGetVeriCode) {
            // 获取验证码按钮不做处理
        } else if (viewId == R.id.btnOpenQuickPayment) {
            // Only card number, phone, name, ID number and SMS code are passed. Expiry, CVV2 and
            // one more slot are null, and the final flag is false, as on the credit card form.
            if (!validateInputs(cardNumberInput.getText().toString(),
                    null, null, null,
                    phoneInput.getText().toString(),
                    nameInput.getText().toString(), null,
                    idNumberInput.getText().toString(),
                    smsCodeInput.getText().toString(), false)) {

                return;
            }

            // If paymentSucceeded is true, only a toast is shown, with countdownSeconds before the
            // fixed text, e.g. 30 reads 30秒后可再次发送验证码. Otherwise the countdown starts before the
            // request is sent with token.
            if (paymentSucceeded) {
                ToastUtils.show(getApplicationContext(), countdownSeconds
                        + "秒后可再次发送验证码");
            } else {
                countDownTimer.start();
                this.sendPreAuthorizationCode(handler, token);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Each button shows only when its input has text and the paired saved value is null or
        // empty. The pairing follows the fields: nameInput with clearNameButton and the
        // saved holder name.
        if (!TextUtils.isEmpty(nameInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getHolderName())) {
            clearNameButton.setVisibility(View.VISIBLE);
        } else {
            clearNameButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(idNumberInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getIdNumber())) {
            clearIdNumberButton.setVisibility(View.VISIBLE);
        } else {
            clearIdNumberButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cardNumberInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getCardNumber())) {
            clearCardNumberButton.setVisibility(View.VISIBLE);
        } else {
            clearCardNumberButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(phoneInput.getText())
                && this.isNullOrEmpty(savedPaymentInfo.getPhoneNumber())) {
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.GONE);
        }

        // The SMS code is not compared with any saved value, so its clear button depends only on
        // whether the input is empty.
        if (TextUtils.isEmpty(smsCodeInput.getText())) {
            clearSmsCodeButton.setVisibility(View.GONE);
        } else {
            clearSmsCodeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by TextWatcher; the clear button logic runs in afterTextChanged instead.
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
