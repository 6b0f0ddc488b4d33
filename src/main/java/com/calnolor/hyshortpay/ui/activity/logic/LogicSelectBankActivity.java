/*
 * Builds the bank-selection screen and starts card binding from it. updateBankTabs shows the debit
 * and credit tabs by the sign of each code in shortPayBankCodes: a positive code belongs to
 * bankType 0 and a negative one to bankType 1. It then calls loadBanks, whose displayBanks filters
 * the codes by bankType and calls submitAuth. SelectBankHandler's 4162 case stores the returned
 * initToken and authUid. loadBankInfo queries the bank list through buildVerifyRequest, and its
 * 4164 case saves the input field codes, then opens saving-card or credit-card binding with the
 * stored auth_uid.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.AccountInfo;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.ui.activity.BindingCreditCardActivity;
import com.calnolor.hyshortpay.ui.activity.BindingSavingCardActivity;
import com.calnolor.hyshortpay.ui.adapter.BankCardAdapter;
import com.calnolor.hyshortpay.ui.adapter.BankLogAdapter;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared logic for bank selection
 */
public abstract class LogicSelectBankActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	protected ListView bankListView;
	protected Button nextButton;
	protected RelativeLayout containerLayout;
	protected RelativeLayout debitBankLayout;
	protected RelativeLayout creditBankLayout;
	protected View productInfoView;
	protected ImageView creditIcon;
	protected ImageView debitIcon;

	/**
	 * The codes that match bankType, kept in input order; displayBanks rebuilds it on each call.
	 */
	protected String[] filteredBankArray;
	protected List<String> filteredBanks;

	protected BankCardAdapter baseAdapter;
	protected BankLogAdapter bankAdapter;

	/**
	 * When non-null, displayBanks lists these cards in place of the filtered bank codes.
	 */
	protected List<ShortPayBankInfo> bankInfoList;

	/**
	 * 0 selects positive codes and 1 negative codes; any other value matches none, and zero never
	 * matches.
	 */
	protected int bankType;
	/**
	 * When true, the stored authUid is kept and the title and next button aren't hidden.
	 */
	protected boolean reloading;

	protected SelectBankHandler handler;
	private String initToken;
	/**
	 * Set from the 4162 answer; displayBanks resends it only when reloading, and 4164 passes it on
	 * as "auth_uid".
	 */
	private String authUid;

	/**
	 * Queries the bank list with the session token, fixed code 18 and the session bank code.
	 */
	@Override
	protected ResponseInfo buildVerifyRequest() {
		return apiService.queryBankList(
				PaySession.getInstance().getToken(),
				18, PaySession.getInstance().getBankCode());
	}

	@Override
	protected ResponseInfo buildPaymentRequest() {
		// Bank selection makes no payment request itself.
		return null;
	}

	/**
	 * Handles messages for bank selection
	 */
	public class SelectBankHandler extends Handler {

		private WeakReference<LogicSelectBankActivity> activityRef;

		public SelectBankHandler(LogicSelectBankActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogicSelectBankActivity activity = activityRef.get();
			if (activity == null)
				return;

			switch (msg.what) {
				// Bank-list query failed: the text in msg.obj is shown as a toast.
				case 4165 :
					progressDialog.dismiss();
					toaster.show(getApplicationContext(), msg.obj.toString());
					break;
				case 4162 :
					progressDialog.dismiss();
					// Status -2 is set on the returned info before it is saved to the session.
					PaymentReturnInfo info = (PaymentReturnInfo) msg.obj;
					info.setStatus(-2);
					PaySession.getInstance().setPaymentReturnInfo(info);
					initToken = info.getInitToken();
					authUid = info.getAuthUid();
					Logger.print("INIT_SHORT_PAY_SUCCESS:" + authUid);
					TextUtils.isEmpty(initToken);
					break;
				// The bank code decides the screen: above 0 opens saving-card binding, otherwise
				// credit-card binding; both get the stored auth_uid.
				case 4164 :
					progressDialog.dismiss();
					Bundle extras = new Bundle();
					extras.putString("auth_uid", authUid);
					Logger.print("GET_INPUTS_INFO_SUCCESS:" + authUid);
					PaySession.getInstance().setInputFieldCodes(
							((AccountInfo) msg.obj).getInputFieldCodes());
					if (PaySession.getInstance().getBankCode() > 0) {
						launchActivityWithExtras(BindingSavingCardActivity.class, extras);
					} else {
						Logger.logDebug("----auth_uid", "--" + authUid);
						launchActivityWithExtras(BindingCreditCardActivity.class, extras);
					}
					break;
				// Auth request failed: msg.obj holds the message text, shown as a toast.
				case 4163 :
					progressDialog.dismiss();
					toaster.show(getApplicationContext(), msg.obj.toString());
					break;
			}
		}
	};

	/**
	 * Load and display bank list
	 */
	private void loadBanks(String[] bankArray) {
		if (reloading) {
			displayBanks(bankArray);
		} else {
			// 8 is View.GONE; a first load hides the title and the next button.
			findViewById(R.id.tvTitleSetting).setVisibility(8);
			nextButton.setVisibility(8);
			displayBanks(bankArray);
		}
	}

	/**
	 * Show the banks of the selected card type
	 */
	protected void displayBanks(String[] bankArray) {
		// A fresh load sends the auth request with a null authUid, and a reload sends the one
		// stored from the last 4162.
		if (!reloading)
			authUid = null;
		// The auth request runs on a pool thread while the list below is built; its answer comes
		// later through the handler.
		submitAuth(authUid);

		filteredBanks = new ArrayList<String>();
		for (int i = 0; i < bankArray.length; i++) {
			// Integer.valueOf throws on a code that isn't a number; with bankType 0,
			// {"3","-5","0"} keeps only "3".
			if (bankType == 0 && Integer.valueOf(bankArray[i]) > 0) {
				filteredBanks.add(bankArray[i]);
			} else if (bankType == 1 && Integer.valueOf(bankArray[i]) < 0) {
				filteredBanks.add(bankArray[i]);
			}
		}
		filteredBankArray = (String[]) filteredBanks
				.toArray(new String[filteredBanks.size()]);
		bankAdapter = new BankLogAdapter(this, filteredBankArray,
				bankIcons, bankNames);
		bankListView.setAdapter(bankAdapter);
		// 有已绑定的卡（换卡）时列出这些卡
		if (!isBankListMissing()) {
			// Replaces the adapter set just above, so saved cards win over the bank codes.
			baseAdapter = new BankCardAdapter(this, bankInfoList, bankIcons, bankNames);
			bankListView.setAdapter(baseAdapter);
		}
	}

	/**
	 * Load bank info in background
	 */
	protected void loadBankInfo() {
		// Posts 4165 (toast) on an error and 4164 (open the binding screen) on a good answer,
		// and reports exceptions as 4165.
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "正在获取银行信息...");

		ThreadPoolHelper.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// buildVerifyRequest runs the bank-list query with the session token, code 18
					// and the session bank code.
					ResponseInfo result = buildVerifyRequest();
					if (result.hasError()) {
						handler.sendMessage(MessageFactory
								.obtainPayMessage(
										4165,
										result));
					} else {
						if (!cancelled)
							handler.sendMessage(MessageFactory
									.obtainPayAltMessage(
											4164,
											result));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4165, e, "银行信息获取失败!"));
				}
			}
		});
	}

	protected boolean isBankListMissing() {
		return bankInfoList == null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Logger.logDebug("----->", "onKeyDown--0");
			// The exit dialog takes the back key only when the session has no bank info list or an
			// empty one; otherwise the default handling runs.
			if (PaySession.getInstance().getBankInfoList() == null
					|| PaySession.getInstance().getBankInfoList().size() <= 0) {
				// A cancelled return info (status -2, result code "0") is stored only if none
				// exists yet.
				if (PaySession.getInstance().getPaymentReturnInfo() == null) {
					Logger.logDebug("----->", "onKeyDown--1");
					PaymentReturnInfo info = new PaymentReturnInfo();
					info.setStatus(-2);
					info.setTokenId(PaySession.getInstance().getToken());
					info.setResultCode(String.valueOf(0));
					info.setAmount(PaySession.getInstance().getAmount());
					PaySession.getInstance().setPaymentReturnInfo(info);
				}
				showExitDialog(getResources().getString(
						R.string.exit_prompt_content1));
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each tab is shown only if shortPayBankCodes holds at least one code of its sign, for example
	 * {"3","-5"} shows both.
	 */
	protected void updateBankTabs() {
		// When hasShortPayBankCodes is false, only a toast shows and no tab or list is updated.
		if (hasShortPayBankCodes()) {
			if(hasBanksOfType(0, shortPayBankCodes)){
				debitBankLayout.setVisibility(View.VISIBLE);
			} else {
				debitBankLayout.setVisibility(View.GONE);
			}

			if(hasBanksOfType(1, shortPayBankCodes)) {
				creditBankLayout.setVisibility(View.VISIBLE);
			} else {
				creditBankLayout.setVisibility(View.GONE);
			}
			loadBanks(shortPayBankCodes);
		} else {
			toaster.show(this, "没有对应的银行列表");
		}
	}

	/**
	 * Returns at the first code matching the sign; an empty array gives false, and a code that
	 * isn't a number throws.
	 */
	protected boolean hasBanksOfType(int type, String[] bankArray) {
		for (int i = 0; i < bankArray.length; i++) {
			if ((type == 0 && Integer.valueOf(bankArray[i]) > 0)
					|| (type == 1 && Integer.valueOf(bankArray[i]) < 0)) {
				return true;
			}
		}
		return false;
	}

	protected void submitAuth(final String authUid) {
		// Each call resets cancelled and replaces progressDialog with a new one that the 4162 or
		// 4163 case dismisses.
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "请稍后...");
		ThreadPoolHelper.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.print("authUid:" + authUid);
					// The auth request carries the session token, agent id and agent bill id, the
					// given authUid and the current bankType.
					ResponseInfo result = apiService.requestAuth(
							PaySession.getInstance().getToken(),
							PaySession.getInstance().getAgentId(), PaySession
									.getInstance().getAgentBillId(), authUid, bankType);
					// An error posts the message text as 4163 (toast), and a good answer posts the
					// whole result as 4162, which stores the init info.
					if (result.hasError()) {
						handler.sendMessage(MessageFactory
								.obtainTextMessage(
										4163,
										result.getMessage()));
					} else {
						if (!cancelled)
							handler.sendMessage(MessageFactory
									.obtainPayAltMessage(
											4162,
											result));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4163, e, "提交失败!"));
				}
			}
		});
	}

}
