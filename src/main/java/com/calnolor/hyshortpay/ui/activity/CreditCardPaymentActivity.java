/*
 * Runs the credit card payment step. It shows the chosen bank's icon and name and the card's last
 * digits from the intent extras, plus the goods name and amount from PaySession, then collects
 * CVV2, expiry date and an SMS code. onCreate sets the layout and then runs initView, initData and
 * initListeners in that order, because the later two use the views the first one finds. Tapping
 * "get code" starts countDownTimer and passes the notify URL, CVV2, expiry and bank code to
 * sendAuthorizationCodeWithParams with a CreditPaymentMessageHandler. Confirming hands the same
 * inputs and the inherited paymentSucceeded flag to resendVerifyCode.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.ui.activity.logic.LogicCreditCardPaymentActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.PayCodeUtils;

public class CreditCardPaymentActivity extends LogicCreditCardPaymentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heepay_activity_binding_credit_card);
        // Registered with ActivityBinder so that finishAll on the result screen also closes this
        // one.
        ActivityBinder.bind(this);
		initView();
		initData();
		initListeners();
	}

	@Override
	protected void initView() {
		scrollView = (ScrollView) findViewById(R.id.slPageContent);
		// 验证信息布局ID
		headerLayout = (LinearLayout) findViewById(R.id.llSignedContent);
		// 头部布局ID
		logoImage = (ImageView) findViewById(R.id.ivBankCardIcon);
		bankNameText = (CustomTextView) findViewById(R.id.tvBankCardName);
		cardNumberText = (TextView) findViewById(R.id.tvBankCardNum);
		productInfoView = findViewById(R.id.icProductInfo);
		bankInfoView = findViewById(R.id.icBankInfo);
		// 根据信息布局ID
		cvvRow = (RelativeLayout) findViewById(R.id.rlCVV2);
		expiryRow = (RelativeLayout) findViewById(R.id.rlEffectiveDate);
		// 短信认证布局ID
		smsCodeRow = (LinearLayout) findViewById(R.id.llVeriCode);
		// 输入框ID
		cvvInput = (EditText) findViewById(R.id.etCVV2);
		expiryInput = (EditText) findViewById(R.id.etEffectiveDate);
		smsCodeInput = (EditText) findViewById(R.id.etVeriCode);
		// 删除按钮ID
		clearCvvButton = (ImageButton) findViewById(R.id.ibCVV2Del);
		clearExpiryButton = (ImageButton) findViewById(R.id.ibEffectiveDateDel);
		clearSmsCodeButton = (ImageButton) findViewById(R.id.ibVeriCode);
		// 协议同选框ID
		agreementCheckBox = (CheckBox) findViewById(R.id.cbAgreement);
		// 获取验证码按钮ID
		sendCodeButton = (Button) findViewById(R.id.btnGetVeriCode);
		// 立即支付按钮ID
		nextButton = (Button) findViewById(R.id.btnConfirmPayment);
	}

	@Override
	protected void initData() {

		KeyboardUtils.bindHideSoftInput(CreditCardPaymentActivity.this, scrollView);
		// A tap on the bank info block opens the bank picker, so the user can pick a different
		// card from here.
		bankInfoView.setOnClickListener(this);

		// The three inputs share this activity as their TextWatcher, so one afterTextChanged
		// serves all of them.
		cvvInput.addTextChangedListener(this);
		expiryInput.addTextChangedListener(this);
		smsCodeInput.addTextChangedListener(this);
		clearCvvButton.setOnClickListener(this);
		clearExpiryButton.setOnClickListener(this);
		clearSmsCodeButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

	}
	
	@Override
	protected void initListeners() {
	      // Everything from here on reads the intent or PaySession. That is why onNewIntent reruns
	      // this method after setIntent, which refreshes the bank that is shown.
	      setupTitleBar(true, getResources().getString(R.string.credit_payment), -1);
		handler = new CreditPaymentMessageHandler(this);
		// Re-enables the code button on every run, including runs that come from onNewIntent.
		setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);

		if (hasIntentExtra("bank_code")) {
			Logger.logDebug("-------CreditCardPaymentActivity", "hasExtraValue");
			// bank_code (negative for credit cards) goes through PayCodeUtils.toIndex; a code it
			// does not know falls back to the last entry.
			if (PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code")) < 0) {
				logoImage.setImageResource(bankIcons[bankIcons.length - 1]);
			}else {
				logoImage.setImageResource(bankIcons[PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code"))]);
			}

		}

		// Uses the same index as the logo, so icon and name come from one position. For example,
		// if toIndex returns 3, both use entry 3. A non-negative index must be lower than both
		// bankIcons.length and bankNames.length.
		if (hasIntentExtra("bank_code")) {
			if (PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code")) < 0) {
				bankNameText.setText(bankNames[bankNames.length - 1]);
			}else {
				bankNameText.setText(bankNames[PayCodeUtils.toIndex(getIntent().getExtras().getInt("bank_code"))]);
			}

		}
		if (hasIntentExtra("bank_card_num")) {
			// The bank_card_num extra is shown after a fixed label for the card's last four digits
			// and is not formatted further.
			cardNumberText.setText("卡号后四位：" + getIntent().getExtras().getString("bank_card_num"));
		}
		Logger.print("-------CreditCardPaymentActivity--bank_code:"+getIntent().getExtras().getInt("bank_code")+"--");
		Logger.print("-------CreditCardPaymentActivity--bank_card_num:"+getIntent().getExtras().getString("bank_card_num")+"--");

		productInfoView.setVisibility(View.VISIBLE);
		bankInfoView.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.VISIBLE);
		cvvRow.setVisibility(View.VISIBLE);
		expiryRow.setVisibility(View.VISIBLE);
		Logger.logDebug("rlCVV2", "是否显示");

		smsCodeRow.setVisibility(View.VISIBLE);
		// The agreement checkbox is hidden on this screen, while the other sections are forced
		// visible above.
		agreementCheckBox.setVisibility(View.GONE);
		styleButton(nextButton);

		((CustomTextView) productInfoView.findViewById(R.id.ctProductName)).setText(PaySession.getInstance().getGoodsName());
		((CustomTextView) productInfoView.findViewById(R.id.ctProductMoney)).setText("¥" + PaySession.getInstance().getAmount() + "元");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logDebug("-------CreditCardPaymentActivity", "onNewIntent");	
		// setIntent must come before initListeners, because initListeners reads getIntent().
		// Without it the extras from the earlier intent would be shown again.
		setIntent(intent);	
		initListeners();
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any branch runs, including the clear buttons.
		if (KeyboardUtils.isFastDoubleClick()) {
			return;
		}
		int viewId = v.getId();
		// Opens SelectBankActivity with mark set to 2 as its only extra.
		if (viewId == R.id.icBankInfo) {
			Bundle bundle = new Bundle();
			bundle.putInt("mark", 2);
			launchActivityWithExtras(SelectBankActivity.class, bundle);
		} else if (viewId == R.id.ibCVV2Del) {
			// Setting null empties the field and fires afterTextChanged, which then hides the
			// matching clear button.
			cvvInput.setText(null);
		} else if (viewId == R.id.ibEffectiveDateDel) {
			// Clearing the expiry date also empties the SMS code field. Both changes fire
			// afterTextChanged, which hides both clear buttons.
			expiryInput.setText(null);
			smsCodeInput.setText(null);
		} else if (viewId == R.id.ibVeriCode) {
			smsCodeInput.setText(null);
		} else if (viewId == R.id.btnGetVeriCode) {
			// While paymentSucceeded is true, a tap only shows a toast with countdownSeconds and
			// sends nothing.
			if (paymentSucceeded) {
				toaster.show(getApplicationContext(), countdownSeconds + "秒后可再次发送验证码");
			}
			else {
				// The timer starts before the request is made, so the countdown runs even if the
				// request fails.
				countDownTimer.start();// 开始计时
				sendAuthorizationCodeWithParams(handler, PaySession.getInstance().getNotifyUrl(),
						cvvInput.getText().toString(), expiryInput.getText().toString(), PaySession.getInstance().getBankCode());
			}
			// The button is disabled and paymentSucceeded set on every tap, including the toast path.
			setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
			paymentSucceeded = true;
		} else if (viewId == R.id.btnConfirmPayment) {
			// Passes the current paymentSucceeded value so the superclass can decide whether the code still
			// needs sending before paying.
			resendVerifyCode(smsCodeInput, countDownTimer, countdownSeconds, paymentSucceeded,
					sendCodeButton, PaySession.getInstance().getNotifyUrl(), handler,
					cvvInput.getText().toString(), expiryInput.getText().toString(), true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Re-checks all three fields on every change, whichever one fired, so the argument s is
		// not used.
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the toaster after the superclass teardown has run.
		toaster.cancel();
	}

	/**
	 * This and onTextChanged are empty because only afterTextChanged is needed from the
	 * TextWatcher interface.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
