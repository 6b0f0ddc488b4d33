/*
 * Runs the SMS-code screen of the card payment flow. After setup, initData reads the SubmitPayInfo
 * passed under "submit_pay_info", shows the goods name and amount from PaySession, and starts the
 * countdown. Taps are handled in onClick, which takes one of two paths by resultCode: 0 is the
 * pre-auth path keyed on the auth uid, and any other value is the bound-card path. Results of the
 * requests started here go to the VerifyHandler built in initData. The payInfo, resultCode,
 * paymentSucceeded, countdown timer and handler fields are shared across these methods.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.SubmitPayInfo;
import com.calnolor.hyshortpay.ui.activity.logic.LogicVerifyPhoneNumberActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.Logger;

/**
 * 短信验证界面
 **/
public class VerifyPhoneNumberActivity extends LogicVerifyPhoneNumberActivity implements
		TextWatcher{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heepay_activity_verify_phone_number);
		// Registers this screen with ActivityBinder so it can be tracked and closed along with the
		// rest of the payment flow.
		ActivityBinder.bind(this);
		// initView must run first, because initListeners and initData both use the view fields it
		// assigns.
		initView();
		initListeners();
		initData();

	}

	/**
	 * 控件初始化
	 **/
	@Override
	protected void initView() {
		// rootView is the product-info block; initData looks up the product name and money views
		// inside it rather than in the whole layout.
		scrollView = (ScrollView) findViewById(R.id.slPageContent);
		rootView = findViewById(R.id.icProductInfo);
		sendButton = (Button) findViewById(R.id.heepay_btnNextStep);
		countdownText = (TextView) findViewById(R.id.heepay_tvSendVerificationCode);
		codeInput = (EditText) findViewById(R.id.heepay_etVerificationCode);
		clearButton = (ImageButton) findViewById(R.id.heepay_ibVerificationCodeEmpty);
	}

	/**
	 * 控件添加监听
	 **/
	@Override
	protected void initListeners() {
		KeyboardUtils.bindHideSoftInput(this, scrollView);
		// The send button, countdown text and clear button share this activity's onClick, which
		// tells them apart by view id.
		sendButton.setOnClickListener(this);
		countdownText.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		codeInput.addTextChangedListener(this);
	}

	/**
	 * 数据初始化
	 **/
	@Override
	protected void initData() {
		// The handler is created before any send or submit call, since those calls take it as
		// their callback target.
		handler = new VerifyHandler(this);
		setupTitleBar(true, getResources().getString(R.string.heepay_verification_code_title), -1);

		((CustomTextView) rootView.findViewById(R.id.ctProductName)).setText(PaySession.getInstance()
				.getGoodsName());
		((CustomTextView) rootView.findViewById(R.id.ctProductMoney)).setText("¥"
				+ PaySession.getInstance().getAmount() + "元");
		
		// If the extra is missing or its parcel is null, payInfo and resultCode are not set here,
		// and the send and next-step branches in onClick do nothing.
		if (hasIntentExtra("submit_pay_info")) {
			payInfo = getIntent().getExtras().getParcelable(
					"submit_pay_info");
			if (payInfo != null) {
				// The value chooses the onClick path. LogicBankCardPaymentActivity sends 1 after
				// its SMS succeeds, so that flow lands in the bound-card branches.
				resultCode = payInfo.getResultCode();
				if (resultCode == 0) {
					loadInputInfos();
				}
				Logger.logDebug("---->submitInfo", ":" + payInfo.toString());
			}
		}
		paymentSucceeded = false;
		// The countdown starts on entry. In the bound-card flow the first SMS was already sent
		// (message 4168) before this screen opened.
		countDownTimer.start();
	}

	@Override
	public void onClick(View v) {
		// A second tap soon after the first is dropped, so one quick double tap cannot start two
		// sends.
		if(KeyboardUtils.isFastDoubleClick()){
			return;
		}
		int id = v.getId();
		if (id == R.id.heepay_tvSendVerificationCode) {  //发送短信
				if (payInfo != null) {
					if (resultCode == 0) {
						// Before a resend on the pre-auth path, the stored card fields are checked
						// with validateInputs. If they fail, nothing is sent and the countdown
						// does not restart.
						if (!validateInputs(payInfo.getBankCardNum(), null,
								payInfo.getExpiryDate(), payInfo.getCvv2(),
								payInfo.getPhoneNumber(), payInfo.getHolderName(),
								null, payInfo.getIdNumber(), null, false)) {
							return;
						}

						// While paymentSucceeded is true a countdown is still running, so the user
						// gets the remaining seconds instead of a new SMS.
						if (paymentSucceeded) {
							toaster.show(getApplicationContext(), (CharSequence) (countdownSeconds + "秒后可再次发送验证码"));
						} else {
							// The old input is cleared and the timer restarted before the request
							// is sent.
							codeInput.setText(null);
							countDownTimer.start();
							Logger.logDebug("---->SendOpenAuthPaySMS__auth_uid",
									"3--" + payInfo.getAuthUid());
							sendPreAuthorizationCode(handler, payInfo.getAuthUid());
						}
					} else {
						if (paymentSucceeded) {
							toaster.show(getApplicationContext(), (CharSequence) (countdownSeconds + "秒后可再次发送验证码"));
						} else {
							codeInput.setText(null);
							countDownTimer.start();
							Logger.logDebug("---->SendOpenAuthPaySMS_save_auth_uid",
									"1--" + payInfo.getAuthUid());

							// A saved hy_auth_uid takes priority as the key. Without one, the
							// bind key kept by the session is used instead.
							// A non-empty CVV2 marks a credit card, so it, the expiry date and the
							// bank code are sent as well.
							if (!TextUtils.isEmpty(PaySession.getInstance().getBankCardNo())) {
								if (TextUtils.isEmpty(payInfo.getCvv2())) {
									Logger.logDebug("---->SendOpenAuthPaySMS_save_auth_uid",
											"1--" + payInfo.getAuthUid());
									sendAuthorizationCode(handler,
											PaySession.getInstance().getBankCardNo());
								} else {
									sendAuthorizationCodeWithParams(handler, PaySession.getInstance().getBankCardNo(),
											payInfo.getCvv2(), payInfo.getExpiryDate(),
											PaySession.getInstance().getBankCode());
								}
							} else {
								if (TextUtils.isEmpty(payInfo.getCvv2())) {
									Logger.logDebug("---->SendOpenAuthPaySMS_save_auth_uid",
											"1--" + payInfo.getAuthUid());
									sendAuthorizationCode(handler,
											PaySession.getInstance().getNotifyUrl());
								} else {
									sendAuthorizationCodeWithParams(handler, PaySession.getInstance().getNotifyUrl(),
											payInfo.getCvv2(), payInfo.getExpiryDate(),
											PaySession.getInstance().getBankCode());
								}
							}
						}
					}
				}
		} else if (id == R.id.heepay_btnNextStep) {      //下一步
				if (payInfo != null) {
					// An empty code is rejected before either path is tried, so no submit call
					// gets an empty code.
					if (TextUtils.isEmpty(codeInput.getText())) {
						toaster.show(getApplicationContext(), (CharSequence) "请输入短信验证码");
						return;
					}

					if (resultCode == 0) {
						if (payInfo != null) {
							// In the pre-auth path, the credit-card fields are passed, with a true
							// flag, only when a CVV2 is present. For a debit card they are
							// null and the flag is false.
							if (TextUtils.isEmpty(payInfo.getCvv2())) {
								// On the pre-auth path, the typed code is submitted together with
								// the stored card fields, the auth uid, the timer state and the
								// handler.
								resendCodeAndSubmit(payInfo.getBankCardNum(),
										null,
										null, null,
										payInfo.getPhoneNumber(), payInfo.getHolderName(), null,
										payInfo.getIdNumber(), codeInput
												.getText().toString(), countDownTimer,
										countdownSeconds, paymentSucceeded,
										countdownText,
										payInfo.getAuthUid(), handler,
										false);
							} else {
								Logger.logDebug("---->auth_uid",
										"3--" + payInfo.getAuthUid());
								resendCodeAndSubmit(payInfo.getBankCardNum(),
										null,
										payInfo.getExpiryDate(), payInfo.getCvv2(),
										payInfo.getPhoneNumber(), payInfo.getHolderName(), null,
										payInfo.getIdNumber(), codeInput
												.getText().toString(), countDownTimer,
										countdownSeconds, paymentSucceeded,
										countdownText,
										payInfo.getAuthUid(), handler,
										true);
							}
						}
					} else {
						// In the bound-card path, the code is checked against the hy_auth_uid
						// when the session has one, otherwise against the bind key. The CVV2
						// and expiry date are added only for credit cards.
						if (payInfo != null) {
							if (TextUtils.isEmpty(payInfo.getCvv2())) {
								if (TextUtils.isEmpty(PaySession.getInstance().getBankCardNo())) {
									// On the bound-card path, resendVerifyCode gets the input
									// field itself rather than its text, along with the countdown
									// state and the chosen key.
									resendVerifyCode(codeInput,
											countDownTimer, countdownSeconds,
											paymentSucceeded, countdownText,
											PaySession.getInstance().getNotifyUrl(),
											handler, null, null, false);
								} else {
									resendVerifyCode(codeInput,
											countDownTimer, countdownSeconds,
											paymentSucceeded, countdownText,
											PaySession.getInstance().getBankCardNo(), handler,
											null, null, false);
								}
							} else {
								if (TextUtils.isEmpty(PaySession.getInstance().getBankCardNo())) {
									resendVerifyCode(codeInput,
											countDownTimer, countdownSeconds,
											paymentSucceeded, countdownText,
											PaySession.getInstance().getNotifyUrl(),
											handler, payInfo.getCvv2(),
											payInfo.getExpiryDate(), true);
								} else {
									resendVerifyCode(codeInput,
											countDownTimer, countdownSeconds,
											paymentSucceeded, countdownText,
											PaySession.getInstance().getBankCardNo(), handler,
											payInfo.getCvv2(), payInfo.getExpiryDate(),
											true);
								}
							}
						}
					}
				}
		} else if (id == R.id.heepay_ibVerificationCodeEmpty) {   //清空文本框
				// Clearing the field leaves the countdown and any pending request as they are.
				codeInput.setText(null);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any toast still held by toaster so it does not appear after the screen is gone.
		toaster.cancel();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// The clear button's visibility is set from whether the input field is empty when this
		// callback runs.
		if (TextUtils.isEmpty(codeInput.getText())) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Left empty; the TextWatcher interface requires these callbacks.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}


	@Override
	public void afterTextChanged(Editable s) {

	}
}
