/*
 * Base activity for the payment screens. onCreate hides the action bar, installs the crash
 * handler, gets the PayService and toast helper, and creates a PaymentHandler for this activity.
 * Payment, verify, authorization-code and status calls run on ThreadPoolHelper threads and post
 * numbered Messages back to a Handler. That Handler updates the PaySession singleton and opens
 * PaymentResultActivity. The session's comma-separated input field codes decide which input rows
 * showInputLayouts reveals and which inputs validateInputs checks and stores; the authorization
 * and submit calls later send those stored values.
 */
package com.calnolor.hyshortpay.ui.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.exception.CrashHandler;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.net.service.PayService;
import com.calnolor.hyshortpay.entity.CardInfo;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ProductInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.activity.PaymentResultActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.DensityUtils;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.NetworkHelper;
import com.calnolor.hyshortpay.utils.PayCodeUtils;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;
import com.calnolor.hyshortpay.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础activity，子类实现渲染、赋值和事件绑定，以及支付请求和验证请求的构建
 */
public abstract class BaseActivity extends AppCompatActivity {
	// 初始化函数，渲染/初始化数据/事件绑定
	protected abstract void initView();// 渲染

	protected abstract void initData();// 初始化数据

	protected abstract void initListeners();// 事件绑定

	// 业务接口
	protected abstract ResponseInfo buildPaymentRequest();// 支付请求

	protected abstract ResponseInfo buildVerifyRequest();// 验证请求

	// 常用工具
	protected boolean cancelled;
	/**
	 * Assigned by submitPayment and the authorization senders. The handler dismisses it on 4097,
	 * 4105 and 4112, and on 4098 only when no status query follows.
	 */
	protected ProgressDialog progressDialog;
	protected PayService apiService;
	protected ToastUtils toaster;
	/**
	 * Holds the most recent dialog from showProgressDialog or showExitDialog. The exit dialog's
	 * buttons cancel whatever this field refers to at the moment they are clicked.
	 */
	protected AlertDialog alertDialog;
	protected NetworkHelper utilityHelper;

	/**
	 * Set by setupTitleBar only when a back icon or settings view is requested; otherwise it stays
	 * null.
	 */
	protected ImageView titleBackView;
	protected TextView titleSettingView;

	/**
	 * Entries line up by index with bankNames: 21 each, ending with the "其他卡" catch-all.
	 * Reordering one array requires reordering the other the same way.
	 */
	protected int[] bankIcons = {
		R.drawable.heepay_icon_bank_gong_shang, R.drawable.heepay_icon_bank_jian_she,
		R.drawable.heepay_icon_bank_nong_ye, R.drawable.heepay_icon_bank_you_zheng,
		R.drawable.heepay_icon_bank_zhong_guo, R.drawable.heepay_icon_bank_jiao_tong,
		R.drawable.heepay_icon_bank_zhao_shang, R.drawable.heepay_icon_bank_guang_da,
		R.drawable.heepay_icon_bank_pu_fa, R.drawable.heepay_icon_bank_hua_xia,
		R.drawable.heepay_icon_bank_guang_fa, R.drawable.heepay_icon_bank_zhong_xin,
		R.drawable.heepay_icon_bank_xing_ye, R.drawable.heepay_icon_bank_min_sheng,
		R.drawable.heepay_icon_bank_hang_zhou, R.drawable.heepay_icon_bank_shang_hai,
		R.drawable.heepay_icon_bank_ning_bo, R.drawable.heepay_icon_bank_ping_an, R.drawable.heepay_icon_bank_zhe_shang,
		R.drawable.heepay_icon_bank_bei_jing, R.drawable.heepay_icon_bank_else };
	protected String[] bankNames = {
		"工商银行", "建设银行", "农业银行", "邮政储蓄银行", "中国银行", "交通银行", "招商银行", "光大银行", "上海浦东发展银行", "华夏银行", "广东发展银行",
		"中信银行", "兴业银行", "民生银行", "杭州银行", "上海银行", "宁波银行", "平安银行", "浙商银行", "北京银行", "其他卡" };
	/**
	 * Same 21 icons as bankIcons but with the 招商 icon moved to second place. It pairs by index
	 * with bankNamesAlt, which uses the same order.
	 */
	protected int[] bankIconsAlt = {
		R.drawable.heepay_icon_bank_gong_shang, R.drawable.heepay_icon_bank_zhao_shang,
		R.drawable.heepay_icon_bank_jian_she, R.drawable.heepay_icon_bank_nong_ye,
		R.drawable.heepay_icon_bank_you_zheng, R.drawable.heepay_icon_bank_zhong_guo,
		R.drawable.heepay_icon_bank_jiao_tong, R.drawable.heepay_icon_bank_guang_da,
		R.drawable.heepay_icon_bank_pu_fa, R.drawable.heepay_icon_bank_hua_xia,
		R.drawable.heepay_icon_bank_guang_fa, R.drawable.heepay_icon_bank_zhong_xin,
		R.drawable.heepay_icon_bank_xing_ye, R.drawable.heepay_icon_bank_min_sheng,
		R.drawable.heepay_icon_bank_hang_zhou, R.drawable.heepay_icon_bank_shang_hai,
		R.drawable.heepay_icon_bank_ning_bo, R.drawable.heepay_icon_bank_ping_an, R.drawable.heepay_icon_bank_zhe_shang,
		R.drawable.heepay_icon_bank_bei_jing, R.drawable.heepay_icon_bank_else };

	protected String[] bankNamesAlt = {
		"工商银行", "招商银行", "建设银行", "农业银行", "邮政储蓄银行", "中国银行", "交通银行", "光大银行", "上海浦东发展银行", "华夏银行", "广东发展银行",
		"中信银行", "兴业银行", "民生银行", "杭州银行", "上海银行", "宁波银行", "平安银行", "浙商银行", "北京银行", "其他卡" };

	// 支付配置信息汇总字段
	protected String[] shortPayBankCodes, onlineBankCodes, unusedStringArray;
	/**
	 * Starts empty, so validateInputs checks nothing and returns true until loadInputInfos, called
	 * from showInputLayouts, fills it.
	 */
	private List<String> inputFieldCodes = new ArrayList<String>();// 需要输入的业务输入字段编号
	protected List<String> unusedStringList;

	private int certType; // 证件类型
	protected boolean hasCardNo, hasPassword, paymentSucceeded;
	protected int cardNoMinLength, passwordCharset, cardNoCharset, cardNoMaxLength, passwordMinLength, passwordMaxLength;
	protected String faceValues, cardNoRegex, passwordRegex;

	/**
	 * Trimmed user inputs written by validateInputs, and verifyCode also by validateVerifyCode.
	 * The pool-thread network calls read them later, so validation must run before
	 * sendPreAuthorizationCode or resendCodeAndSubmit send anything.
	 */
	private String cardNumber, password, expiryDate, cvv2, phoneNumber, userName, idNumber, verifyCode;

	/**
	 * Created in onCreate on the main thread, so its messages are handled on the UI thread. It
	 * receives payment results (4097/4098) and status-query replies (4105/4112).
	 */
	protected PaymentHandler paymentHandler; // 支付结果处理

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each lifecycle callback logs the concrete subclass name under the BaseActivity tag.
		Logger.logDebug("BaseActivity", this.getClass().getSimpleName() + " onCreate() invoked!!");
		// 隐藏ActionBar
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		CrashHandler.getInstance().install(this);
		apiService = PayService.getInstance();
		toaster = ToastUtils.getInstance();
		paymentHandler = new PaymentHandler(this);
	}

	/**
	 * Returns false when the activity has no intent, rather than calling hasExtra on null.
	 */
	protected boolean hasIntentExtra(String extraId) {
		if (getIntent() != null) {
			return getIntent().hasExtra(extraId);
		} else
			return false;
	}

	/**
	 * Dispatches pool-thread results by msg.what. Messages are handled only while activityRef
	 * still yields an activity; the body then works through the enclosing instance's fields and
	 * methods.
	 */
	protected class PaymentHandler extends Handler {
		private WeakReference<BaseActivity> activityRef;

		public PaymentHandler(BaseActivity activity) {
			activityRef = new WeakReference<BaseActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);// 消息处理
			final BaseActivity activity = activityRef.get();
			if (null != activity) {
				CardInfo cardInfo;
				switch (msg.what) {
					// Status query answered with an error. A card type of -1 means the card number
					// field carries a message to toast. Otherwise the card number, type and bank
					// name go into the session and the result screen opens.
					case 4105:
						progressDialog.dismiss();// 关闭进度条
						cardInfo = (CardInfo) msg.obj;// 获取银行卡相关信息
						int cardType = cardInfo.getCardType();// 获取卡类型
						if (cardType == -1) {
							// 提示返回的信息
							toaster.showToast(getApplicationContext(), (CharSequence) cardInfo.getCardNo());
						} else {
							PaySession.getInstance().getPaymentReturnInfo().setCardNo(cardInfo.getCardNo());
							PaySession.getInstance().getPaymentReturnInfo().setCardType(cardType);
							PaySession.getInstance().getPaymentReturnInfo()
									.setBankName(cardInfo.getBankName());
							launchActivity(PaymentResultActivity.class);
						}
						break;
					// Successful status query: the card type, number and bank name are copied into
					// the session's PaymentReturnInfo without any check before the result screen
					// opens.
					case 4112:
						progressDialog.dismiss();// 关闭进度条
						cardInfo = (CardInfo) msg.obj;// 获取银行卡相关信息
						PaySession.getInstance().getPaymentReturnInfo().setCardType(cardInfo.getCardType());
						PaySession.getInstance().getPaymentReturnInfo()
								.setCardNo(cardInfo.getCardNo());
						PaySession.getInstance().getPaymentReturnInfo()
								.setBankName(cardInfo.getBankName());
						launchActivity(PaymentResultActivity.class);
						break;
					case 4097:
						// 直接支付的失败处理
						progressDialog.dismiss();
						// Marks the payment as failed and toasts msg.obj as text; the current
						// screen stays open.
						paymentSucceeded = false;
						toaster.showToast(getApplicationContext(), (CharSequence) msg.obj.toString());
						break;
					// Payment accepted: the reply replaces the session's PaymentReturnInfo. When
					// status is not -1 and the order id is nonzero, the progress dialog stays up
					// while queryPaymentStatus runs. For example, status 0 with order 1234
					// triggers a query, while status -1 or order 0 goes straight to the result
					// screen.
					case 4098:
						paymentSucceeded = true;
						PaymentReturnInfo paymentReturnInfo = (PaymentReturnInfo) msg.obj;
						PaySession.getInstance().setPaymentReturnInfo(paymentReturnInfo);
						long orderId = paymentReturnInfo.getOrderId();
						if (paymentReturnInfo.getStatus() != -1 && orderId != 0) {
							// 需要查询支付结果
							queryPaymentStatus(orderId);
						} else {
							progressDialog.dismiss();
							launchActivity(PaymentResultActivity.class);
						}
						break;
					default:
						break;
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();// Activity和用户可见但是在后台无法获取焦点
		Logger.logDebug("BaseActivity", this.getClass().getSimpleName() + " onStart() invoked!!");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.logDebug("BaseActivity", this.getClass().getSimpleName() + " onRestart() invoked!!");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 打开activity/activity跳转，后退回到这个activity，从后台切换至前台都会调用
		Logger.logDebug("BaseActivity", this.getClass().getSimpleName() + " onResume() invoked!!");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logDebug("BaseActivity", this.getClass().getSimpleName() + " onPause() invoked!!");
	}// push to background

	@Override
	protected void onStop() {
		super.onStop();
		Logger.logDebug("BaseActivity", this.getClass().getSimpleName() + " onStop() invoked!!");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logDebug("BaseActivity", this.getClass().getSimpleName() + " onDestroy() invoked!!");
		// Pool tasks read apiService only when they run. A task that reaches its service call
		// after this line finds null and ends in its catch branch.
		apiService = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN hides the keyboard. Returning false leaves the touch event unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInputOnTouch(event, BaseActivity.this);
		}
		return false;
	}

	/**
	 * Builds an explicit intent for cls. A null bundle simply adds no extras.
	 */
	protected void launchActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void launchActivity(Class<?> cls) {
		launchActivity(cls, null);
	}

	protected void launchActivityWithExtras(Class<?> cls, Bundle bundle) {
		launchActivity(cls, bundle);
	}

	/**
	 * Shows an indeterminate, cancelable dialog and also stores it in alertDialog. Cancelling it
	 * goes through cancelListener, which sets cancelled; submitPayment checks that flag before
	 * posting a success.
	 */
	protected ProgressDialog showProgressDialog(Context context, String title, String message) {
		alertDialog = ProgressDialog.show(context, title, message, true, true);
		alertDialog.setOnCancelListener(cancelListener);
		return (ProgressDialog) alertDialog;
	}

	/**
	 * Calls the superclass finish directly, so a finish override in a subclass is not run.
	 */
	public void closeActivity() {
		super.finish();
	}

	/**
	 * Looks up ivTitleBack, tvTitleName and tvTitleSetting, so the layout must contain those ids.
	 * The back icon closes this activity. A titleSettingIcon of -1 leaves the settings view
	 * hidden; any other value only makes it visible and is not applied as an image.
	 */
	protected void setupTitleBar(boolean isShowBack, String title, int titleSettingIcon) {
		if (isShowBack) {
			titleBackView = (ImageView) findViewById(R.id.ivTitleBack);
			titleBackView.setVisibility(View.VISIBLE);
			titleBackView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeActivity();
				}
			});
		}
		((TextView) findViewById(R.id.tvTitleName)).setText(title);
		if (titleSettingIcon != -1) {
			titleSettingView = (TextView) findViewById(R.id.tvTitleSetting);
			titleSettingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shared by every progress dialog. It only sets the cancelled flag and does not stop a pool
	 * task that is already running.
	 */
	protected DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			dialog.dismiss();
			cancelled = true;
		}
	};

	/**
	 * Runs the verify call on a pool thread. It posts 4116 to the caller's handler on an error
	 * reply or an exception (with "验证失败"), and 4115 otherwise. No progress dialog is shown, and
	 * cancelled is not consulted.
	 */
	protected void queryVerifyResult(final Handler handler) {
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					ResponseInfo response = apiService.verify(PaySession.getInstance().getToken(),
							PaySession.getInstance().getAgentId(), PaySession.getInstance()
									.getAgentBillId(),
							PaySession.getInstance().getPayType());
					if (response.hasError()) {
						handler.sendMessage(MessageFactory.obtainPayMessage(
								4116, response));
					} else {
						handler.sendMessage(MessageFactory.obtainPayAltMessage(
								4115, response));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4116, e, "验证失败"));
				}
			}
		});
	}

	/**
	 * A null btn is looked up through findViewById(id), so callers may pass either the button or
	 * its id. The enabled state and both colors always change together.
	 */
	protected void setButtonState(boolean isClickable, Button btn, int id) {
		if (null == btn) {
			btn = (Button) findViewById(id);
		}
		btn.setEnabled(isClickable);
		btn.setBackgroundColor(isClickable ? getResources().getColor(R.color.btn_blue) : getResources()
				.getColor(R.color.btn_grey));
		btn.setTextColor(isClickable ?
				getResources().getColor(R.color.text_white) : getResources()
				.getColor(R.color.text_grey_dark));
	}

	/**
	 * Gives full width and 10dp margins (converted by DensityUtils.dip2px) on the left, top and
	 * right, with no bottom margin. The params are LinearLayout ones, matching a LinearLayout
	 * parent.
	 */
	protected void styleButton(Button button) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(DensityUtils.dip2px(this, 10.0F), DensityUtils.dip2px(this, 10.0F), DensityUtils.dip2px(this, 10.0F), 0);
		button.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.heepay_btn_frame_clickable));
		button.setLayoutParams(lp);
		button.setEnabled(true);
	}

	/**
	 * Each field takes the getter of its name. Subclasses read these fields.
	 */
	protected void applyPaymentInfo(ProductInfo info) {
		cardNoCharset = info.getCardNoCharset();
		hasCardNo = info.hasCardNo();
		cardNoMinLength = info.getCardNoMinLength();
		cardNoMaxLength = info.getCardNoMaxLength();
		cardNoRegex = info.getCardNoRegex();
		passwordCharset = info.getPasswordCharset();
		hasPassword = info.hasPassword();
		passwordMinLength = info.getPasswordMinLength();
		passwordMaxLength = info.getPasswordMaxLength();
		passwordRegex = info.getPasswordRegex();
		faceValues = info.getFaceValues();
	}

	/**
	 * Resets cancelled, shows the dialog, then runs the subclass's buildPaymentRequest on a pool
	 * thread. Error replies and exceptions post 4097. A success posts 4098 only if the dialog was
	 * not cancelled meanwhile, so a cancelled success posts nothing at all.
	 */
	protected void submitPayment() {
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "正在支付...");
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					ResponseInfo response = buildPaymentRequest();
					if (response.hasError()) {
						paymentHandler.sendMessage(MessageFactory.obtainPayMessage(
								4097, response));
					} else if (!cancelled) {
						paymentHandler.sendMessage(MessageFactory.obtainPayAltMessage(
								4098, response));
					}
				} catch (Exception e) {
					paymentHandler.sendMessage(MessageFactory.obtainErrorMessage(
							4097, e, "提交失败!"));
				}
			}
		});
	}

	/**
	 * Waits five seconds on the pool thread, then makes one status query for orderId. An error
	 * reply posts 4105 and a normal one 4112; both cases dismiss the progress dialog in the
	 * handler.
	 */
	private void queryPaymentStatus(final long orderId) {
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(5000);
					ResponseInfo response = apiService.queryPaymentResult(PaySession.getInstance().getToken(),
							orderId);
					if (response.hasError()) {
						paymentHandler.sendMessage(MessageFactory.obtainPayAltMessage(
								4105, response));
					} else {
						paymentHandler.sendMessage(MessageFactory.obtainPayAltMessage(
								4112, response));
					}
				} catch (Exception e) {
					// On an exception, the result screen is started directly from this pool thread
					// instead of through paymentHandler, and the progress dialog is left as it is.
					launchActivity(PaymentResultActivity.class);
				}
			}
		});
	}

	/** 退出对话框 **/
	protected void showExitDialog(String txt) {
		// The dialog is shown first and its window content is replaced afterwards by the exit
		// layout. On API 11 and later, the dialog_theme style is applied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alertDialog = new AlertDialog.Builder(this, R.style.dialog_theme).show();
		} else {
			alertDialog = new AlertDialog.Builder(this).show();
		}
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.heepay_activity_exit);
		CustomTextView tvPrompt = (CustomTextView) window.findViewById(R.id.tvExitPrompt);
		tvPrompt.setText(txt);

		// Cancel only closes the dialog; the activities stay open.
		CustomTextView tvCancel = (CustomTextView) window.findViewById(R.id.tvExitCancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.cancel();
			}
		});

		CustomTextView tvSure = (CustomTextView) window.findViewById(R.id.tvExitEnter);
		// Confirming passes buildPayResultJson to the session callback's onSuccess when a callback
		// is set. It then cancels the dialog and calls ActivityBinder.finishAll.
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PaySession.getInstance().getCallBack() != null) {
					JSONObject resultObj = buildPayResultJson();// 构建支付结果
					PaySession.getInstance().getCallBack().onSuccess(resultObj);
				}
				alertDialog.cancel();
				ActivityBinder.finishAll();
			}
		});
	}

	/**
	 * Reads the session's PaymentReturnInfo into token_id, total_amt, pay_amt and status. pay_type
	 * is added only for status 1 or 0, so status -1 yields four keys. A JSONException is printed
	 * and the partly filled object is returned.
	 */
	private JSONObject buildPayResultJson() {
		JSONObject resultObj = new JSONObject();
		try {
			resultObj.put("token_id", PaySession.getInstance().getPaymentReturnInfo()
					.getTokenId());
			int payResult = PaySession.getInstance().getPaymentReturnInfo().getStatus();
			resultObj.put("total_amt", PaySession.getInstance().getPaymentReturnInfo()
					.getTotalAmt());
			resultObj.put("pay_amt", PaySession.getInstance().getPaymentReturnInfo().getPayAmt());
			resultObj.put("status", payResult);
			if (payResult == 1 || payResult == 0) {
				resultObj.put("pay_type", PaySession.getInstance().getPaymentReturnInfo()
						.getPayType());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultObj;
	}

	protected void loadInputInfos() {
		Logger.print("----->InputInfos:" + PaySession.getInstance().getInputFieldCodes());
		// The session's input field codes are read as a comma-separated list. For example,
		// "1,2,5" shows the card, password and phone rows. Items are not trimmed, so "1, 2" yields
		// " 2", which matches no code. The list from Arrays.asList is fixed-size.
		inputFieldCodes = Arrays.asList(PaySession.getInstance().getInputFieldCodes().split(","));
	}

	/**
	 * A null or empty code string returns early and leaves inputFieldCodes unchanged. Rows are
	 * only ever set visible here, so a row hidden in the layout stays hidden unless its code is
	 * listed; for example, "1,5" reveals the bank and phone rows.
	 */
	protected void showInputLayouts(RelativeLayout bankLayout, RelativeLayout passwordLayout,
			RelativeLayout validLayout, RelativeLayout cvv2Layout, RelativeLayout phoneLayout,
			RelativeLayout nameLayout, RelativeLayout certTypeLayout, RelativeLayout certLayout,
			LinearLayout checkLayout) {
		if (TextUtils.isEmpty(PaySession.getInstance().getInputFieldCodes())) {
			return;
		}
		// Must run before validateInputs, which reads the list filled here.
		loadInputInfos();
		if (inputFieldCodes.contains("1")) {
			bankLayout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("2")) {
			passwordLayout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("3")) {
			validLayout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("4")) {
			cvv2Layout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("5")) {
			phoneLayout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("6")) {
			nameLayout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("7")) {
			certTypeLayout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("8")) {
			certLayout.setVisibility(View.VISIBLE);
		}
		if (inputFieldCodes.contains("9")) {
		}
	}

	/**
	 * The trimmed text is stored in verifyCode before it is checked, so the field keeps even a
	 * rejected value. The pattern asks for exactly six digits: "123456" passes, while "12345" and
	 * "12a456" get the second toast.
	 */
	protected boolean validateVerifyCode(EditText etVerifyCode) {
		verifyCode = etVerifyCode.getText().toString().trim();
		if (TextUtils.isEmpty(verifyCode)) {
			toaster.showToast(getApplicationContext(), (CharSequence) "验证码不能为空!");
			return false;
		} else if (!PayCodeUtils.matchesPattern("^\\d{6}$", verifyCode)) {
			toaster.showToast(getApplicationContext(), (CharSequence) "请输入正确的验证码");
			return false;
		}
		return true;
	}

	/**
	 * Checks only the fields whose codes are listed, in code order, and stops at the first empty
	 * one with a toast. Each checked value is trimmed into its private field for the later network
	 * calls; the id number is also upper-cased, so " 12345x " becomes "12345X". Arguments for
	 * listed codes must be non-null. Code 9 is checked only when needCheckCode is true.
	 */
	@SuppressLint("DefaultLocale")
	protected boolean validateInputs(String bankCard, String cardPassword, String cardValid, String cvv2, String userPhone,
			String userName, String certType, String userCardId, String verifyCode, boolean needCheckCode) {
		if (inputFieldCodes.contains("1")) {
			cardNumber = bankCard.trim();
			if (TextUtils.isEmpty(cardNumber)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "卡号不能为空!");
				return false;
			}
		}
		if (inputFieldCodes.contains("2")) {
			password = cardPassword.trim();
			if (TextUtils.isEmpty(password)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "密码不能为空!");
				return false;
			}
		}
		if (inputFieldCodes.contains("3")) {
			expiryDate = cardValid.trim();
			if (TextUtils.isEmpty(expiryDate)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "有效期不能为空!");
				return false;
			}
		}
		if (inputFieldCodes.contains("4")) {
			this.cvv2 = cvv2.toString().trim();
			if (TextUtils.isEmpty(this.cvv2)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "CVV2码不能为空!");
				return false;
			}
		}
		if (inputFieldCodes.contains("5")) {
			phoneNumber = userPhone.toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "手机号码不能为空!");
				return false;
			}
		}
		if (inputFieldCodes.contains("6")) {
			this.userName = userName.toString().trim();
			if (TextUtils.isEmpty(this.userName)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "姓名不能为空!");
				return false;
			}
		}
		if (inputFieldCodes.contains("7")) {
		}
		if (inputFieldCodes.contains("8")) {
			idNumber = userCardId.toString().trim().toUpperCase();
			if (TextUtils.isEmpty(idNumber)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "证件号码不能为空!");
				return false;
			}
		}
		if (needCheckCode && inputFieldCodes.contains("9")) {
			this.verifyCode = verifyCode.trim();
			if (TextUtils.isEmpty(this.verifyCode)) {
				toaster.showToast(getApplicationContext(), (CharSequence) "验证码不能为空!");
				return false;
			}
		}
		return true;
	}

	/**
	 * A null or empty string returns false and leaves shortPayBankCodes unchanged. split drops
	 * trailing empty items: "1,2," gives two codes, while "," gives none. So the length test fails
	 * only for a string made entirely of commas.
	 */
	protected boolean hasShortPayBankCodes() {
		if (!TextUtils.isEmpty(PaySession.getInstance().getShortPayBankCodes())) {
			shortPayBankCodes = PaySession.getInstance().getShortPayBankCodes().split(",");
			return shortPayBankCodes.length > 0;
		}
		return false;
	}

	/**
	 * Same rule as hasShortPayBankCodes, applied to the session's online bank codes.
	 */
	protected boolean hasOnlineBankCodes() {
		if (!TextUtils.isEmpty(PaySession.getInstance().getOnlineBankCodes())) {
			onlineBankCodes = PaySession.getInstance().getOnlineBankCodes().split(",");
			return onlineBankCodes.length > 0;
		}
		return false;
	}

	/**
	 * Replies go to the given handler as 4167 on an error and 4166 otherwise. Exceptions are also
	 * sent as 4167, with an error text.
	 */
	protected void sendPreAuthorizationCode(final Handler handler, final String authNo) {
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "请稍后...");
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Logger.print("sendPreAuthorizationCode:" + authNo);
					// Sends the fields stored by validateInputs together with the session's token,
					// agent ids and bank code. If validateInputs has not run, those fields are
					// still null.
					ResponseInfo response = apiService.preAuthorize(PaySession.getInstance().getToken(),
							PaySession.getInstance().getAgentId(), PaySession.getInstance()
									.getAgentBillId(), authNo, PaySession.getInstance()
									.getBankCode(), cardNumber, password, expiryDate, cvv2,
							phoneNumber, userName, certType, idNumber);
					if (response.hasError()) {
						handler.sendMessage(MessageFactory.obtainPayMessage(
								4167, response));
					} else {
						handler.sendMessage(MessageFactory.obtainPayAltMessage(
								4166, response));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4167, e, "提交信息失败!"));
				}
			}
		});
	}

	/**
	 * Replies go to the given handler as 4169 on an error and 4168 otherwise. Exceptions are also
	 * sent as 4169.
	 */
	protected void sendAuthorizationCode(final Handler handler, final String authNo) {
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "请稍后...");
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Logger.print("sendAuthorizationCode-authNo:"
							+ PaySession.getInstance().getNotifyUrl());
					Logger.print("sendAuthorizationCode-authNo:"
							+ PaySession.getInstance().getBankCardNo());
					// Unlike sendPreAuthorizationCode, this call sends only the token, agent ids
					// and authNo, without any card fields.
					ResponseInfo response = apiService.sendAuthCode(PaySession.getInstance().getToken(),
							PaySession.getInstance().getAgentId(), PaySession.getInstance()
									.getAgentBillId(), authNo);
					if (response.hasError()) {
						handler.sendMessage(MessageFactory.obtainPayMessage(
								4169, response));
					} else {
						handler.sendMessage(MessageFactory.obtainPayAltMessage(
								4168, response));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4169, e, "验证短信发送失败!"));
				}
			}
		});
	}

	/**
	 * Uses the same message codes as sendAuthorizationCode: 4169 on an error or exception, 4168
	 * otherwise. It also sends the caller's cvv2 and expiryDate, which shadow the fields of the
	 * same names inside this method.
	 */
	protected void sendAuthorizationCodeWithParams(final Handler handler, final String authNo,
			final String cvv2, final String expiryDate, final int action) {
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "请稍后...");
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Logger.print("sendAuthorizationCode-authNo:"
							+ PaySession.getInstance().getNotifyUrl());
					Logger.print("sendAuthorizationCode-authNo:"
							+ PaySession.getInstance().getBankCardNo());
					ResponseInfo response = apiService.sendAuthCodeWithParams(PaySession.getInstance().getToken(),
							PaySession.getInstance().getAgentId(), PaySession.getInstance()
									.getAgentBillId(), authNo, cvv2, expiryDate);
					if (response.hasError()) {
						handler.sendMessage(MessageFactory.obtainPayMessage(
								4169, response));
					} else {
						handler.sendMessage(MessageFactory.obtainPayAltMessage(
								4168, response));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4169, e, "验证短信发送失败!"));
				}
			}
		});
	}

	/**
	 * Validates with code 9 required whenever it is listed, then stops the countdown, resets the
	 * timer text and calls submitCardPayment. The call uses the session's bank card number and the
	 * verifyCode, cvv2 and expiryDate fields just stored by validation. Replies go to
	 * paymentHandler as 4097 or 4098, but an exception goes to the caller's handler as 4167.
	 */
	public void resendCodeAndSubmit(final String cardNo, final String cardPassword,
									final String cardValid, final String cvv2, final String userPhone, final String userName, final String certType,
									final String userCardId, final String verifyCode, final CountDownTimer countDownTimer, final int action,
									boolean isSend, final TextView timerView, final String authNo, final Handler handler, final boolean needCheckCode) {
		if(!validateInputs(cardNo, cardPassword, cardValid, cvv2, userPhone, userName, certType, userCardId,  verifyCode,  true))
			return;
		// Reached only after validation passes, so a rejected input leaves the countdown running.
		countDownTimer.cancel();
		timerView.setText("重新发送");
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "请稍后...");
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					ResponseInfo response = apiService.submitCardPayment(PaySession.getInstance().getToken(),
							PaySession.getInstance().getAgentId(), PaySession.getInstance()
									.getAgentBillId(), authNo, PaySession.getInstance()
									.getBankCardNo(), BaseActivity.this.verifyCode,
							PaySession.getInstance().getBankCode(), BaseActivity.this.cvv2,BaseActivity.this.expiryDate,needCheckCode);
					Logger.print("Variable.tokenID:" + PaySession.getInstance().getToken());
					Logger.print("Variable.agentBillID:"
							+ PaySession.getInstance().getAgentBillId());
					Logger.print("authUid:" + authNo);
					Logger.print("Variable.hyAuthUid:" + PaySession.getInstance().getBankCardNo());
					// 验证码不写入日志
					Logger.print("mVeriCode:******");

					if (response.hasError()) {
						paymentHandler.sendMessage(MessageFactory.obtainPayMessage(
								4097, response));
					} else {
						paymentHandler.sendMessage(MessageFactory.obtainPayAltMessage(
								4098, response));
					}
				} catch (Exception e) {
					handler.sendMessage(MessageFactory.obtainErrorMessage(
							4167, e, "提交信息失败!"));
				}
			}
		});
	}

	/**
	 * Checking the code also stores it in verifyCode, which is then submitted with the caller's
	 * cvv2 and expiryDate through submitVerifyCode. Replies go to paymentHandler as 4097 or 4098,
	 * the same path that submitPayment's results take.
	 */
	public void resendVerifyCode(final EditText inputCode, final CountDownTimer countDownTimer, final int action,
			boolean isSend, final TextView timerView, final String authNo,
			final Handler handler, final String cvv2, final String expiryDate,final boolean needCheckCode) {
		if (!validateVerifyCode(inputCode))
			return;
		countDownTimer.cancel();
		timerView.setText("重新发送");
		cancelled = false;
		progressDialog = showProgressDialog(this, "", "请稍后...");
		ThreadPoolHelper.execute(new Runnable() {

			@Override
			public void run() {
				try {
					ResponseInfo response = apiService.submitVerifyCode(PaySession.getInstance().getToken(),
							PaySession.getInstance().getAgentId(), PaySession.getInstance()
									.getAgentBillId(), authNo, verifyCode,
							cvv2, expiryDate,needCheckCode);

					if (response.hasError()) {
						paymentHandler.sendMessage(MessageFactory.obtainPayMessage(
								4097, response));
					} else {
						paymentHandler.sendMessage(MessageFactory.obtainPayAltMessage(
								4098, response));
					}
				} catch (Exception e) {
					// Exceptions go to paymentHandler as 4097, like failed replies.
					paymentHandler.sendMessage(MessageFactory.obtainErrorMessage(
							4097, e, "提交信息失败!"));
				}
			}
		});
	}

	/**
	 * Compares against the four-letter text "null" and the empty string. Because equals is called
	 * on the literals, a real null reference returns false.
	 */
	protected boolean isNullOrEmpty(String argString) {
		return "null".equals(argString) || "".equals(argString);
	}

}
