/*
 * Collects a game card number and password for a provider picked from a spinner, then submits the
 * payment. onCreate sets the layout, then initView finds the views, initData attaches this
 * activity as the item-selected, text and click listener, and initListeners fills the title bar,
 * goods name, amount and the provider spinner from PaySession. Spinner rows are built in the same
 * order as PaySession's game card types, so a selected position maps straight back to the type
 * string that loadFaceValues receives.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.calnolor.hyshortpay.ui.activity.logic.LogicGameCardPaymentActivity;
import com.calnolor.hyshortpay.ui.adapter.SpinnerTextAdapter;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.PayCodeUtils;

/**
 * Game card payment screen; the provider spinner lists names derived from the session's game card
 * types.
 */
public class GameCardPaymentActivity extends LogicGameCardPaymentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heepay_activity_game_card_payment);
        ActivityBinder.bind(this);
		initView();
		initData();
		initListeners();
	}

	@Override
	protected void initView() {
		scrollView = (ScrollView) findViewById(R.id.slPageContent);
		// 商品信息栏
		contentView = findViewById(R.id.icProductInfo);
		// 面值布局
		amountLayout = (LinearLayout) findViewById(R.id.llFaceValue);
		channelSpinner = (Spinner) findViewById(R.id.spServiceProvider);
		amountSpinner = (Spinner) findViewById(R.id.spFaceValue);
		cardNumberInput = (EditText) findViewById(R.id.etGameCardNum);
		cardPasswordInput = (EditText) findViewById(R.id.etGameCardPwd);
		clearNumberButton = (ImageButton) findViewById(R.id.ibGameCardNumDel);
		clearPasswordButton = (ImageButton) findViewById(R.id.ibGameCardPwdDel);
		submitButton = (Button) findViewById(R.id.btnGameCardPayment);

	}

	@Override
	protected void initData() {
		KeyboardUtils.bindHideSoftInput(GameCardPaymentActivity.this, scrollView);
		channelSpinner.setOnItemSelectedListener(this);
		cardNumberInput.addTextChangedListener(this);
		cardPasswordInput.addTextChangedListener(this);
		clearNumberButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// The first argument to setupTitleBar is false when the intent carries game_card_pay and
		// true when it does not.
		boolean isBackVisibility = hasIntentExtra("game_card_pay");
		if (isBackVisibility) {
			setupTitleBar(false, getResources().getString(R.string.game_card_payment), -1);

		}else {
			setupTitleBar(true, getResources().getString(R.string.game_card_payment), -1);

		}
		
		// A new handler is created each time this method runs.
		handler = new GameCardHandler(this);
		((CustomTextView) contentView.findViewById(R.id.ctProductName)).setText(PaySession.getInstance().getGoodsName());
		((CustomTextView) contentView.findViewById(R.id.ctProductMoney)).setText("¥" + PaySession.getInstance().getAmount() + "元");
		// 设置支付方式数据
		if (PaySession.getInstance().getGameCardTypes() == null) {
			toaster.show(this, "话费卡相关数据获取失败,稍后请重试!");
			return;
		}
		// Each type string goes through Integer.valueOf, which throws NumberFormatException if the
		// string is not an integer. amountLabels[i] is the name for getGameCardTypes()[i], and
		// onItemSelected depends on that match.
		amountLabels = new String[PaySession.getInstance().getGameCardTypes().length];
		for (int i = 0; i < PaySession.getInstance().getGameCardTypes().length; i++) {
			amountLabels[i] = PayCodeUtils.getPayTypeName(Integer.valueOf(PaySession.getInstance().getGameCardTypes()[i]));
		}
		channelAdapter = new SpinnerTextAdapter(this, R.layout.heepay_simple_spinner_list_item,
				amountLabels);
		channelSpinner.setAdapter(channelAdapter);
	}
	
	@Override
	public void onClick(View v) {
		// Rapid repeat taps are ignored, for the clear buttons as well as for payment.
		if (KeyboardUtils.isFastDoubleClick()) {
			return;
		}
		int viewId = v.getId();
		if (viewId == R.id.ibGameCardNumDel) {
			// Setting null empties the field, and the resulting afterTextChanged hides its clear
			// button.
			cardNumberInput.setText(null);
		} else if (viewId == R.id.ibGameCardPwdDel) {
			cardPasswordInput.setText(null);
		} else if (viewId == R.id.btnGameCardPayment) {
			// Payment is submitted only when validateInput reports the input as valid.
			if(validateInput())
				submitPayment();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Both inputs share this watcher, so both fields are checked on every change.
		if (TextUtils.isEmpty(cardNumberInput.getText())) {
			clearNumberButton.setVisibility(View.GONE);
		} else {
			clearNumberButton.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(cardPasswordInput.getText())) {
			clearPasswordButton.setVisibility(View.GONE);
		} else {
			clearPasswordButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the raw type array, not the labels. For example, picking row 1
		// passes getGameCardTypes()[1] to loadFaceValues.
		loadFaceValues(PaySession.getInstance().getGameCardTypes()[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		toaster.cancel();
		// Drops the label and face value arrays. The null checks turn this into a no-op when they
		// were never built, such as after the early return in initListeners.
		if (amountLabels != null) {
			amountLabels = null;
		}
		if (amountValues != null) {
			amountValues = null;
		}
	}

	/**
	 * This and onTextChanged are empty TextWatcher callbacks; only afterTextChanged does any work.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
