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

/**
 * Credit card payment screen; field and handler declarations, bank tables and the send and resend
 * logic live in the logic superclass, this class wires the views and reacts to input.
 */
public class CreditCardPaymentActivity extends LogicCreditCardPaymentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heepay_activity_binding_credit_card);
        // Registered with ActivityBinder so that finishAllActivities on the result screen also
        // closes this one.
        ActivityBinder.addActivity(this);
		// Order matters: views must be found before initData attaches listeners, and initListeners
		// reads those views and intent extras.
		initView();
		initData();
		initListeners();
	}

	@Override
	protected void initView() {
		mScrollView = (ScrollView) findViewById(R.id.slPageContent);
		// 验证信息布局ID
		mLlSignedContent = (LinearLayout) findViewById(R.id.llSignedContent);
		// 头部布局ID
		mIcBankCardLogo = (ImageView) findViewById(R.id.ivBankCardIcon);
		mIcBankCardName = (CustomTextView) findViewById(R.id.tvBankCardName);
		mIcBankCardNum = (TextView) findViewById(R.id.tvBankCardNum);
		mIcProductInfo = findViewById(R.id.icProductInfo);
		mIcBankInfo = findViewById(R.id.icBankInfo);
		// 根据信息布局ID
		mRlCVV2 = (RelativeLayout) findViewById(R.id.rlCVV2);
		mRlEffectiveDate = (RelativeLayout) findViewById(R.id.rlEffectiveDate);
		// 短信认证布局ID
		mLlVeriCode = (LinearLayout) findViewById(R.id.llVeriCode);
		// 输入框ID
		mEtCVV2 = (EditText) findViewById(R.id.etCVV2);
		mEtEffectiveDate = (EditText) findViewById(R.id.etEffectiveDate);
		mEtVeriCode = (EditText) findViewById(R.id.etVeriCode);
		// 删除按钮ID
		mIbCVV2Del = (ImageButton) findViewById(R.id.ibCVV2Del);
		mIbEffectiveDateDel = (ImageButton) findViewById(R.id.ibEffectiveDateDel);
		mIbVeriCodeDel = (ImageButton) findViewById(R.id.ibVeriCode);
		// 协议同选框ID
		mCbAgreement = (CheckBox) findViewById(R.id.cbAgreement);
		// 获取验证码按钮ID
		mBtnGetVeriCode = (Button) findViewById(R.id.btnGetVeriCode);
		// 立即支付按钮ID
		mBtnConfirmPayment = (Button) findViewById(R.id.btnConfirmPayment);
	}

	@Override
	protected void initData() {

		KeyboardUtils.bindHideSoftInput(CreditCardPaymentActivity.this, mScrollView);
		mIcBankInfo.setOnClickListener(this);

		mEtCVV2.addTextChangedListener(this);
		mEtEffectiveDate.addTextChangedListener(this);
		mEtVeriCode.addTextChangedListener(this);
		mIbCVV2Del.setOnClickListener(this);
		mIbEffectiveDateDel.setOnClickListener(this);
		mIbVeriCodeDel.setOnClickListener(this);
		mBtnGetVeriCode.setOnClickListener(this);
		mBtnConfirmPayment.setOnClickListener(this);

	}
	
	@Override
	protected void initListeners() {
	      // Besides the title bar, this method fills the bank header and product info from the
	      // current intent, so onNewIntent calls it again.
	      setupTitleBar(true, getResources().getString(R.string.credit_payment), -1);
		mHandler = new CreditPaymentMessageHandler(this);
		setButtonState(true, mBtnGetVeriCode, R.id.btnGetVeriCode);

		if (hasIntentExtra("bank_code")) {
			Logger.logDebug("-------CreditCardPaymentActivity", "hasExtraValue");
			// A bank_code above the table length falls back to the last entry; a code of 0 or
			// below is not caught and indexes out of range.
			if (getIntent().getExtras().getInt("bank_code") -1 > bankCodes.length - 1) {
				mIcBankCardLogo.setImageResource(bankCodes[bankCodes.length - 1]);
			}else {
				mIcBankCardLogo.setImageResource(bankCodes[getIntent().getExtras().getInt("bank_code") - 1]);
			}

		}

		// Same bounds rule as the logo, applied to bankNames, so both tables are expected to have
		// matching order.
		if (hasIntentExtra("bank_code")) {
			if (getIntent().getExtras().getInt("bank_code") - 1 > bankCodes.length - 1) {
				mIcBankCardName.setText(bankNames[bankNames.length - 1]);
			}else {
				mIcBankCardName.setText(bankNames[getIntent().getExtras().getInt("bank_code") - 1]);
			}

		}
		if (hasIntentExtra("bank_card_num")) {
			mIcBankCardNum.setText("卡号后四位：" + getIntent().getExtras().getString("bank_card_num"));
		}
		// Runs even without extras; getExtras() may return null here and the call would then
		// throw.
		Logger.print("-------CreditCardPaymentActivity--bank_code:"+getIntent().getExtras().getInt("bank_code")+"--");
		Logger.print("-------CreditCardPaymentActivity--bank_card_num:"+getIntent().getExtras().getString("bank_card_num")+"--");

		mIcProductInfo.setVisibility(View.VISIBLE);
		mIcBankInfo.setVisibility(View.VISIBLE);
		mLlSignedContent.setVisibility(View.VISIBLE);
		mRlCVV2.setVisibility(View.VISIBLE);
		mRlEffectiveDate.setVisibility(View.VISIBLE);
		Logger.logDebug("rlCVV2", "是否显示");

		mLlVeriCode.setVisibility(View.VISIBLE);
		// The agreement checkbox is always hidden on this screen.
		mCbAgreement.setVisibility(View.GONE);
		styleButton(mBtnConfirmPayment);

		((CustomTextView) mIcProductInfo.findViewById(R.id.ctProductName)).setText(PaySession.getInstance().getGoodsNum());
		((CustomTextView) mIcProductInfo.findViewById(R.id.ctProductMoney)).setText("¥" + PaySession.getInstance().getGoodsNote() + "元");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logDebug("-------CreditCardPaymentActivity", "onNewIntent");	
		// Replaces the stored intent so the re-run of initListeners reads the newly chosen bank
		// instead of the original extras.
		setIntent(intent);	
		initListeners();
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped before any branch runs, so a double tap cannot send two
		// codes or two payments.
		if (KeyboardUtils.isFastDoubleClick()) {
			return;
		}
		int viewId = v.getId();
		if (viewId == R.id.icBankInfo) {
			Bundle bundle = new Bundle();
			bundle.putInt("mark", 2);
			launchActivityWithExtras(SelectBankActivity.class, bundle);
		} else if (viewId == R.id.ibCVV2Del) {
			mEtCVV2.setText(null);
		} else if (viewId == R.id.ibEffectiveDateDel) {
			// Clearing the expiry date also clears the verification code, since a code sent with
			// the old date no longer matches.
			mEtEffectiveDate.setText(null);
			mEtVeriCode.setText(null);
		} else if (viewId == R.id.ibVeriCode) {
			mEtVeriCode.setText(null);
		} else if (viewId == R.id.btnGetVeriCode) {
			// While the countdown is active, a tap only shows the remaining seconds instead of
			// requesting another code.
			if (isClick) {
				toaster.show(getApplicationContext(), countdownSeconds + "秒后可再次发送验证码");
			}
			else {
				// The timer starts before the request, so the button locks even if the request
				// fails.
				mCountDownTimer.start();// 开始计时
				sendAuthorizationCodeWithParams(mHandler, PaySession.getInstance().getNotifyUrl(),
						mEtCVV2.getText().toString(), mEtEffectiveDate.getText().toString(), PaySession.getInstance().getVerifyType());
			}
			// The button is disabled and isClick set on every tap, including the toast path.
			setButtonState(false, mBtnGetVeriCode, R.id.btnGetVeriCode);
			isClick = true;
		} else if (viewId == R.id.btnConfirmPayment) {
			// Passes the current isClick value so the superclass can decide whether the code still
			// needs sending before paying.
			resendVerifyCode(mEtVeriCode, mCountDownTimer, countdownSeconds, isClick,
					mBtnGetVeriCode, PaySession.getInstance().getNotifyUrl(), mHandler,
					mEtCVV2.getText().toString(), mEtEffectiveDate.getText().toString(), true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

		// One shared watcher serves all three fields, so every edit re-checks each field's delete
		// button.
		if (TextUtils.isEmpty(mEtCVV2.getText())) {
			mIbCVV2Del.setVisibility(View.GONE);
		} else {
			mIbCVV2Del.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(mEtEffectiveDate.getText())) {
			mIbEffectiveDateDel.setVisibility(View.GONE);
		} else {
			mIbEffectiveDateDel.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(mEtVeriCode.getText())) {
			mIbVeriCodeDel.setVisibility(View.GONE);
		} else {
			mIbVeriCodeDel.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any pending toast so it does not outlive the screen.
		toaster.cancel();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
