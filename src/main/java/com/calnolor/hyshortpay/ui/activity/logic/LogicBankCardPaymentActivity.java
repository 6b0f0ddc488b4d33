/*
 * Holds the shared logic behind the bank-card payment screens: choosing a saved card, starting
 * short pay, requesting the SMS code and unbinding cards. Network calls run on ThreadPoolHelper
 * workers and report back as PayHandler messages: 4162/4163 for init, 4168/4169 for SMS, 4176/4177
 * for unbind and 4115/4116 for order details. Each success leads to the next step: init success
 * sends the SMS request, and SMS success opens VerifyPhoneNumberActivity with resultCode 1.
 * Cancelling a progress dialog sets the cancelled flag, which stops a later success message but
 * not a failure message. Subclasses supply the views, payHandler, payType, cvv2 and expiryDate.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.OrderDetail;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.entity.SubmitPayInfo;
import com.calnolor.hyshortpay.ui.adapter.SlideBankAdapter;
import com.calnolor.hyshortpay.ui.activity.CreditCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SavingCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SelectBankActivity;
import com.calnolor.hyshortpay.ui.activity.VerifyPhoneNumberActivity;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.ui.widget.ListViewCompat;
import com.calnolor.hyshortpay.ui.widget.SlideView;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 短信支付逻辑流转
 **/

public abstract class LogicBankCardPaymentActivity extends BaseActivity
		implements View.OnClickListener {
	protected View headerView;
	protected RelativeLayout titleBar;
	protected LinearLayout contentLayout;
	protected LinearLayout footerLayout;
	protected ScrollView scrollContent;
	protected ListViewCompat bankListView;
	/**
	 * All worker threads post to this handler, so it must be assigned before initShortPay or
	 * unbindBankCard runs.
	 */
	protected LogicBankCardPaymentActivity.PayHandler payHandler;
	/**
	 * Filled from the init response in message 4162.
	 */
	private String shortPayToken;
	/**
	 * When message 4176 arrives, cards are removed from bankInfoList by this card's bind id, so it
	 * must be set before an unbind succeeds.
	 */
	protected ShortPayBankInfo selectedBankInfo;
	protected SlideView slideView;
	protected SlideBankAdapter bankCardAdapter;
	/**
	 * The screen's own copy of the bound cards. It is edited on unbind and then written back to
	 * PaySession.
	 */
	protected ArrayList<ShortPayBankInfo> bankInfoList;
	protected List<String> bankNames2;

	protected String[] menuItems;

	/**
	 * 0 means debit (储蓄卡) and 1 means credit (信用卡). The value is sent with initShortPay and
	 * decides which SMS call and which extras follow.
	 */
	protected int payType;
	/**
	 * Sent with the credit-card SMS request and passed on to the verify screen when payType is 1.
	 */
	protected String cvv2, expiryDate;

	/**
	 * Requires the order's bank list. Only the first bound card (index 0) is used: it sets the
	 * bank code and bind auth code, starts short-pay init, and opens the debit screen for
	 * cardType 0 or the credit screen otherwise. An empty list sends the user to
	 * SelectBankActivity with mark=1.
	 */
	private void payWithFirstSavedCard() {
		if (hasShortPayBankCodes()) {
			if (PaySession.getInstance().getBankInfoList().size() > 0) {
				for (int i = 0; i < PaySession.getInstance().getBankInfoList().size(); i++) {
					if (i == 0) {
						ShortPayBankInfo shortPayBankInfo = (ShortPayBankInfo) PaySession.getInstance().getBankInfoList().get(i);
						PaySession.getInstance().setBankCode(shortPayBankInfo.getBankCode());
						// The bind auth code is stored through setNotifyUrl, and later steps read
						// it back with getNotifyUrl, such as the SMS request in 4162.
						PaySession.getInstance().setNotifyUrl(shortPayBankInfo.getBindAuthCode());
						Logger.print("setBindAuthCode");
						initShortPay(PaySession.getInstance().getNotifyUrl());

						Bundle bundle = new Bundle();
						bundle.putInt("bank_code", shortPayBankInfo.getBankCode());
						bundle.putString("bank_card_num", shortPayBankInfo.getBankCardNum());
						Logger.logDebug("银行卡编号:", PaySession.getInstance().getBankCode() + "--");
						if (shortPayBankInfo.getCardType() == 0) {
							launchActivityWithExtras(SavingCardPaymentActivity.class, bundle);
						} else {
							launchActivityWithExtras(CreditCardPaymentActivity.class, bundle);
						}
					}
				}
			} else {
				Bundle bundle2 = new Bundle();
				bundle2.putInt("mark", 1);
				launchActivityWithExtras(SelectBankActivity.class, bundle2);
			}
		} else {
			toaster.show(getApplicationContext(), (CharSequence) "没有对应的银行列表");
		}
	}

	/**初始化短信支付请求*/
	protected void initShortPay(final String bindAuthCode) {

		// The dialog is shown before the worker starts; message 4162 or 4163 dismisses it.
		progressDialog = showProgressDialog(
				LogicBankCardPaymentActivity.this, "", "请稍后...");
		// Reset so that a cancel from an earlier request does not block this one.
		cancelled = false;
		ThreadPoolHelper.execute(new Runnable() {
			@Override
			public void run() {
				try {
					ResponseInfo resp = apiService.initShortPay(PaySession.getInstance()
									.getToken(),
							PaySession.getInstance().getAgentId(),
							PaySession.getInstance()
									.getAgentBillId(),
							bindAuthCode, payType);
					// A failure is always posted, but a success is posted only if the user has not
					// cancelled the dialog.
					if (resp.hasError()) {
						payHandler.sendMessage(MessageFactory
								.obtainTextMessage(4163,
										resp.getMessage()));
					} else if (!cancelled) {
						payHandler.sendMessage(MessageFactory
								.obtainPayAltMessage(4162,
										resp));
					}
				} catch (Exception e) {
					// Any exception, including one from calling hasError on a null response,
					// becomes a 4163 failure with a fixed text.
					payHandler
							.sendMessage(MessageFactory
									.obtainErrorMessage(
											4163, e,
											"提交失败!"));
				}
			}
		});
	}

	public class PayHandler extends Handler {
		// 持有Activity的弱引用
		private WeakReference<LogicBankCardPaymentActivity> activityRef;

		public PayHandler(LogicBankCardPaymentActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogicBankCardPaymentActivity activity = activityRef.get();
			// Messages that arrive after the activity has been collected are ignored.
			if (activity == null) {
				return;
			}

			switch (msg.what) {
			case 4115:  //获取订单明细成功
				// Order details replace the session's bank list, and payment then goes on with the
				// first card in it.
				PaySession.getInstance().setBankInfoList(((OrderDetail) msg.obj).getBankList());
				payWithFirstSavedCard();
				break;
			case 4116:
				toaster.show(getApplicationContext(), (CharSequence) msg.obj.toString());
				break;
			// After init succeeds, the result is stored with resultCode -2 and the short-pay token
			// is kept. The SMS request then follows: debit cards (payType 0) send only the bind
			// auth code, credit cards also send the CVV2, expiry date and bank code.
			case 4162:
				progressDialog.dismiss();
				PaymentReturnInfo payResult = (PaymentReturnInfo) msg.obj;
				payResult.setStatus(-2);
				PaySession.getInstance().setPaymentReturnInfo(payResult);
				shortPayToken = payResult.getShortPayToken(); //响应的token
				Logger.print("INIT_SHORT_PAY_SUCCESS");

				if (payType == 0) {  // 储蓄卡
					sendAuthorizationCode(payHandler, PaySession.getInstance().getNotifyUrl());
				} else { //信用卡
					sendAuthorizationCodeWithParams(payHandler,
							PaySession.getInstance().getNotifyUrl(), cvv2,
							expiryDate, PaySession.getInstance().getBankCode());
				}

				break;
			case 4163:
				progressDialog.dismiss();
				toaster.show(getApplicationContext(), (CharSequence) msg.obj.toString());
				break;
			case 4168:
				progressDialog.dismiss();
				Logger.print("---sendPaySms_success");
				toaster.show(getApplicationContext(), (CharSequence) "短信发送成功，请注意查收");
				// resultCode 1 sends VerifyPhoneNumberActivity down its bound-card branches. For
				// credit cards (payType 1) the CVV2 is set, and that non-empty CVV2 makes the
				// verify screen use its credit-card calls.
				Bundle bundle = new Bundle();
				SubmitPayInfo submitPayInfo = new SubmitPayInfo();
				submitPayInfo.setResultCode(1);
				if (payType == 1) {
					submitPayInfo.setCvv2(cvv2);
					submitPayInfo.setExpiryDate(expiryDate);
				}
				bundle.putParcelable("submit_pay_info", submitPayInfo);
				launchActivityWithExtras(VerifyPhoneNumberActivity.class, bundle);
				break;
			case 4169:
				progressDialog.dismiss();
				toaster.show(getApplicationContext(), (CharSequence) msg.obj.toString());
				break;
			case 4176:
				progressDialog.dismiss();
				toaster.show(LogicBankCardPaymentActivity.this, "银行卡解绑成功");
				// Removes the unbound card from the local list by bind id, then saves the list
				// back to the session. If no cards are left, this screen is closed and the user
				// goes on to choose a bank.
				for (int i = bankInfoList.size() - 1; i >= 0; i--) {
					// Walking from the end lets remove(i) keep the indices still to be visited
					// valid. Every card with the matching bind id is removed, not only the first.
					if (selectedBankInfo.getBindId().equals(bankInfoList.get(i).getBindId())) {
						bankInfoList.remove(i);
					}
				}
				PaySession.getInstance().setBankInfoList(bankInfoList);


				if (bankInfoList.size() > 0) {
					bankCardAdapter.notifyDataSetChanged();
					bankCardAdapter.setListViewHeight(bankListView);

				} else {

					Bundle bundle2 = new Bundle();
					bundle2.putInt("mark", 1);
					// The current screen is closed before bank selection opens with mark=1, the
					// same mark used when no cards exist.
					closeActivity();
					launchActivityWithExtras(SelectBankActivity.class, bundle2);
				}
				break;
			case 4177:

				progressDialog.dismiss();
				toaster.show(LogicBankCardPaymentActivity.this, "银行卡解绑失败," + msg.obj);
				break;
				
			default:
				break;

			}
		}
	};

	@Override
	protected ResponseInfo buildPaymentRequest() {
		return null;
	}

	@Override
	protected ResponseInfo buildVerifyRequest() {
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here only for screens started with the "short_pay" extra; other
		// keys and screens go to the default handling.
		if (hasIntentExtra("short_pay")) {
			// 按了键盘的返回键
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				PaymentReturnInfo payResult = PaySession.getInstance().getPaymentReturnInfo();
				// If no result is stored yet, a default one is saved with status -2, the session
				// token, payType 0 and the order amount, so a result exists before the exit dialog
				// shows.
				if (null == payResult) {
					payResult = new PaymentReturnInfo();
					payResult.setStatus(-2);
					payResult.setTokenId(PaySession.getInstance()
							.getToken());
					payResult.setPayType(0);
					payResult.setAmount(PaySession.getInstance().getAmount());
					PaySession.getInstance().setPaymentReturnInfo(payResult);
				}

				// 弹出“提示”对话框
				showExitDialog(getResources().getString(R.string.exit_prompt_content1));
				// Returning true consumes the back key, so the screen stays open until the dialog
				// is answered.
				return true;

			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**解绑银行卡*/
	protected void unbindBankCard(final String bankCardNum, final int bankCode) {
		cancelled = false;
		// Uses showProgress, whose cancel listener sets cancelled, so a late unbind success is
		// ignored once the user cancels.
		progressDialog = showProgress("", "请稍后...");
		ThreadPoolHelper.execute(new Runnable() {
			@Override
			public void run() {
				try {
					ResponseInfo resp = apiService.unbindBankCard(bankCardNum, bankCode);
					if (resp.hasError()) {
						payHandler.sendMessage(MessageFactory
								.obtainTextMessage(4177,
										resp.getMessage()));
					} else if (!cancelled) {
						payHandler.sendMessage(MessageFactory
								.obtainPayAltMessage(4176,
										resp));
					}
				} catch (Exception e) {
					payHandler
							.sendMessage(MessageFactory
									.obtainErrorMessage(
											4177, e,
											"银行卡解绑失败!"));
				}
			}
		});
	}

	private ProgressDialog showProgress(String title, String message) {
		// The dialog is cancelable and stored in alertDialog. The listener below dismisses it and
		// sets the activity's cancelled flag; that flag is checked only before a success message
		// is posted.
		alertDialog = ProgressDialog.show(this, title, message, true, true);
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				LogicBankCardPaymentActivity.this.cancelled = true;
			}
		});

		return (ProgressDialog) alertDialog;
	}
}
