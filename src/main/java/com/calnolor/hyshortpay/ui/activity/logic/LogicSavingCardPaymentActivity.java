/*
 * Holds the views of the saving-card screen along with a 60-second countdown for the send-code
 * button and the handler for the SMS code results. Both request builders return null here. A 4168
 * message disables the button and sets paymentSucceeded to true; 4169 re-enables it, cancels the
 * countdown and resets the label and state.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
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
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;

import java.lang.ref.WeakReference;

/**
 * Shared logic for saving card payment
 */
public abstract class LogicSavingCardPaymentActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	protected ImageView bankIcon;
	protected Button sendCodeButton;
	protected Button submitButton;
	protected CustomTextView bankNameText;
	protected TextView cardNumberText;
	protected CheckBox agreementCheckBox;
	protected EditText codeInput;
	protected ImageButton clearCodeButton;
	protected LinearLayout codeLayout;
	protected ScrollView scrollView;
	protected LinearLayout smsLayout;
	protected View productInfoView;
	protected View bankInfoView;

	protected SavingCardHandler handler;
	/**
	 * Seconds left on the countdown; onFinish and both handler cases set it back to 60.
	 */
	protected int countdownSeconds;

	/**
	 * The timer runs 60000 ms in 1000 ms ticks; it is built with the field and doesn't start here.
	 * A tick at 45300 ms left shows 45.
	 */
	protected CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			countdownSeconds = (int) (millisUntilFinished / 1000);
			sendCodeButton
					.setText(countdownSeconds + "秒后可重新发送");
		}

		@Override
		public void onFinish() {
			// When the countdown runs out, paymentSucceeded goes back to false and the button is
			// enabled again for a resend.
			paymentSucceeded = false;
			countdownSeconds = 60;
			setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
			sendCodeButton.setText("重新发送");
		}
	};

	@Override
	protected ResponseInfo buildVerifyRequest() {
		return null;
	}

	@Override
	protected ResponseInfo buildPaymentRequest() {
		return null;
	}

	/**
	 * Handles verification code messages
	 */
	public class SavingCardHandler extends Handler {

		private WeakReference<LogicSavingCardPaymentActivity> activityRef;

		public SavingCardHandler(LogicSavingCardPaymentActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogicSavingCardPaymentActivity activity = activityRef.get();
			if (activity == null)
				return;

			switch (msg.what) {
				// Failure: shows the text from msg.obj, stops the countdown, and sets the button
				// back to its first label and enabled state.
				case 4169 :
					progressDialog.dismiss();
					toaster.show(getApplicationContext(), msg.obj.toString());
					setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
					countDownTimer.cancel();
					sendCodeButton.setText("发送短信");
					paymentSucceeded = false;
					countdownSeconds = 60;
					break;
				// Success: leaves the button disabled and sets paymentSucceeded to true.
				case 4168 :
					progressDialog.dismiss();
					countdownSeconds = 60;
					setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
					paymentSucceeded = true;
					toaster.show(getApplicationContext(),
							"短信发送成功，请注意查收");
					setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
					break;
			}
		}
	}

}
