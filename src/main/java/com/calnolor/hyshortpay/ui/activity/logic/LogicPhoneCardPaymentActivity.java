/*
 * Collects a phone card's number, password and denomination and sends them as one payment request.
 * loadCardInfo queries card info on a pool thread and posts the answer to PhoneCardHandler, whose
 * 4130 case sets the input types and length limits and fills the denomination spinner. checkInput
 * then runs validateCardInfo, which also builds paymentParams as "number,password,denomination".
 * buildPaymentRequest sends that string with the session token, agent id, agent bill id and
 * payType, so a passing checkInput has to come first for paymentParams to be current.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ProductInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.adapter.DropDownTextAdapter;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayCodeUtils;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;

/**
 * Shared logic for phone card payment
 */
public abstract class LogicPhoneCardPaymentActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {

	protected ScrollView scrollView;
	protected EditText cardNumberInput;
	protected EditText cardPasswordInput;
	protected Button submitButton;
	protected Spinner cardTypeSpinner;
	protected Spinner denominationSpinner;
	protected LinearLayout denominationLayout;
	protected ImageButton clearNumberButton;
	protected ImageButton clearPasswordButton;

	/**
	 * Stays null until validateCardInfo gets past its checks with denominations set;
	 * buildPaymentRequest sends it as it stands.
	 */
	protected String paymentParams;
	/**
	 * Holds the raw values split from faceValues, in the same order as the spinner items, so a
	 * spinner position indexes straight into it.
	 */
	protected String[] denominations;
	protected String[] cardTypeOptions;

	protected int payType;

	/**
	 * loadCardInfo's worker posts to this handler, so it has to be set before that call.
	 */
	protected PhoneCardHandler handler;

	/**
	 * Kept between calls, so a validateCardInfo call that runs no check returns the previous
	 * result, or false before any check has run.
	 */
	private boolean inputValid;

	protected View cardContentView;

	protected DropDownTextAdapter cardTypeAdapter;
	protected DropDownTextAdapter denominationAdapter;

	@Override
	protected ResponseInfo buildVerifyRequest() {
		// Phone card payment has no separate verify request.
		return null;
	}

	@Override
	protected ResponseInfo buildPaymentRequest() {
		// If no checkInput has passed yet, paymentParams is still null here and is sent that way.
		return apiService.requestPayment(
				PaySession.getInstance().getToken(), PaySession
						.getInstance().getAgentId(), PaySession
						.getInstance().getAgentBillId(), payType, paymentParams);
	}

	/**
	 * Handles messages for phone card payment
	 */
	public class PhoneCardHandler extends Handler {

		/**
		 * A weak reference lets the activity be collected while messages are still queued; any
		 * message that arrives after that is dropped.
		 */
		private WeakReference<LogicPhoneCardPaymentActivity> activityRef;

		public PhoneCardHandler(LogicPhoneCardPaymentActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogicPhoneCardPaymentActivity activity = activityRef.get();
			if (activity == null)
				return;

			switch (msg.what) {
				// Failure path: msg.obj carries the error text, shown as a toast.
				case 4129 :
					progressDialog.dismiss();
					toaster.show(getApplicationContext(), msg.obj.toString());
					break;
				case 4130 :
					progressDialog.dismiss();
					// Applies the ProductInfo from the worker before the lines below read
					// cardNoCharset, cardNoMaxLength, passwordCharset, passwordMaxLength and
					// faceValues.
					applyPaymentInfo((ProductInfo) msg.obj);
					cardNumberInput.setInputType(PayCodeUtils.toFlag(cardNoCharset));
					// The card number's maximum length comes from cardNoMaxLength, the same bound
					// validateCardInfo checks.
					cardNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardNoMaxLength)});
					// The password field's input type is 0x80 ORed with the flag built from
					// passwordCharset.
					cardPasswordInput.setInputType((int) (0x80 | PayCodeUtils.toFlag(passwordCharset)));
					cardPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordMaxLength)});
					// faceValues holds the comma-separated denominations; "10,20,50" gives three
					// choices.
					if (!TextUtils.isEmpty(faceValues)) {
						denominations = faceValues.split(",");
						populateDenominations(denominations);
					} else {
						// 8 is the value of View.GONE, so an empty faceValues hides the
						// denomination row and offers no choice.
						denominationLayout.setVisibility(8);
						toaster.show(getApplicationContext(),
								"交易金额已超过该支付方式的最大限额,请选择其他支付方式");
					}
					break;
			}
		}
	}

	/**
	 * A null array returns at once and keeps the current list; otherwise the raw values are stored
	 * and a "元" suffix is added only to the labels, so "10" shows as "10元" while paymentParams
	 * still gets "10".
	 */
	private void populateDenominations(String[] denominations) {
		if(denominations == null) {
			return ;
		}
		this.denominations = denominations;
		String[] displayDenominations = new String[denominations.length];
		for (int i = 0; i < displayDenominations.length; i++) {
			displayDenominations[i] = denominations[i] + "元";
		}
		denominationAdapter = new DropDownTextAdapter(getApplicationContext(),
				R.layout.heepay_simple_spinner_list_item, displayDenominations);
		denominationSpinner.setAdapter(denominationAdapter);
		denominationLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Query card info
	 */
	protected void loadCardInfo(final int channelId) {
		// Cleared so that a cancel from an earlier query doesn't drop this query's good answer.
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "正在获取卡信息...");
		ThreadPoolHelper.execute(new Runnable() {
			@Override
			public void run() {
				try {
					ResponseInfo result = apiService.queryCardInfo(
							PaySession.getInstance().getToken(),
							channelId);
					// An error posts 4129, the toast case, and a good answer posts 4130, which
					// applies card info; good answers are skipped once cancelled.
					if (result.hasError()) {
						handler.sendMessage(MessageFactory
								.obtainPayMessage(
										4129,
										result));
					} else {
						if (!cancelled)
							handler.sendMessage(MessageFactory
									.obtainPayAltMessage(
											4130,
											result));
					}
				} catch (Exception e) {
					// Any exception, a null result included, is posted as 4129 with a fixed text.
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4129, e, "连接服务器出错"));
				}
			}
		});
	}

	/**
	 * Validate user input for specific phone card type
	 */
	protected boolean checkInput(int channelId) {
		String cardNumber = cardNumberInput.getText().toString().trim();
		String cardPassword = cardPasswordInput.getText().toString().trim();
		// Channels 0, 1 and 2 share the same checks; any other id fails with no toast.
		switch (channelId) {
			case 0 :
				return validateCardInfo(cardNumber, cardPassword);
			case 1 :
				return validateCardInfo(cardNumber, cardPassword);
			case 2 :
				return validateCardInfo(cardNumber, cardPassword);
			default :
				return false;
		}
	}

	/**
	 * The number check runs when hasCardNo is set and the password check when hasPassword is set.
	 * The number must lie within cardNoMinLength..cardNoMaxLength and the password within
	 * passwordMinLength..passwordMaxLength, and each must match its pattern when one is set, cardNoRegex for
	 * the number and passwordRegex for the password. When a check is skipped, inputValid keeps its
	 * value from the last call.
	 */
	private boolean validateCardInfo(String cardNumber, String cardPassword) {
		if (hasCardNo) {
			inputValid = false;
			if (cardNumber.length() < cardNoMinLength
					|| cardNumber.length() > cardNoMaxLength) {
				toaster.show(this, "卡号格式有误");
				return inputValid;
			} else {
				if (!TextUtils.isEmpty(cardNoRegex)) {

					if (!cardNumber.matches(cardNoRegex)) {
						toaster.show(this, "卡号格式有误");
						return inputValid;
					}
					inputValid = true;
				} else {
					inputValid = true;
				}
			}
		}

		if (hasPassword) {
			inputValid = false;
			if (cardPassword.length() < passwordMinLength
					|| cardPassword.length() > passwordMaxLength) {
				toaster.show(this, "卡密格式有误");
				return inputValid;
			} else {
				if (!TextUtils.isEmpty(passwordRegex)) {

					if (!cardPassword.matches(passwordRegex)) {
						toaster.show(this, "卡密格式有误");
						return inputValid;
					}
					inputValid = true;
				} else {
					inputValid = true;
				}
			}
		}

		// Runs only when no check failed; with denominations {"10","20","50"} and spinner position
		// 2, this gives "12345,6789,50".
		if (denominations != null)
			paymentParams = cardNumber
					+ ','
					+ cardPassword
					+ ','
					+ denominations[denominationSpinner
							.getSelectedItemPosition()];

		return inputValid;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back-key handling applies only when the intent carries the "phone_card_pay" extra;
		// otherwise the default handling runs.
		if (hasIntentExtra("phone_card_pay")) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// A return info is stored only if none exists yet, so one already set isn't
				// overwritten; the new one gets status -2, result code "0", and the session token
				// and amount.
				if (PaySession.getInstance().getPaymentReturnInfo() == null) {
					PaymentReturnInfo info = new PaymentReturnInfo();
					info.setStatus(-2);
					info.setTokenId(PaySession.getInstance().getToken());
					info.setResultCode(String.valueOf(0));
					info.setAmount(PaySession.getInstance().getAmount());
					PaySession.getInstance().setPaymentReturnInfo(info);
				}
				// Returns true to consume the back key, leaving the exit choice to the dialog.
				showExitDialog(getResources().getString(
						R.string.exit_prompt_content1));
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops both arrays once the base class has finished its destroy work.
		if (cardTypeOptions != null) {
			cardTypeOptions = null;
		}
		if (denominations != null) {
			denominations = null;
		}
	}

}
