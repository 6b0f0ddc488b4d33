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
 * Game card payment screen; the provider spinner lists names derived from the session's short bank
 * ids.
 */
public class GameCardPaymentActivity extends LogicGameCardPaymentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heepay_activity_game_card_payment);
        ActivityBinder.addActivity(this);
		initView();
		initData();
		initListeners();
	}

	@Override
	protected void initView() {
		mScrollView = (ScrollView) findViewById(R.id.slPageContent);
		// 商品信息栏
		mProductInfoHead = findViewById(R.id.icProductInfo);
		// 面值布局
		mLlFaceValue = (LinearLayout) findViewById(R.id.llFaceValue);
		mSpPhoneServiceProvider = (Spinner) findViewById(R.id.spServiceProvider);
		mSpFaceValue = (Spinner) findViewById(R.id.spFaceValue);
		mEtGameCardNum = (EditText) findViewById(R.id.etGameCardNum);
		mEtGameCardPwd = (EditText) findViewById(R.id.etGameCardPwd);
		mIbGameCardNumDel = (ImageButton) findViewById(R.id.ibGameCardNumDel);
		mIbGameCardPwdDel = (ImageButton) findViewById(R.id.ibGameCardPwdDel);
		mBtnGameCardPayment = (Button) findViewById(R.id.btnGameCardPayment);

	}

	@Override
	protected void initData() {
		KeyboardUtils.bindHideSoftInput(GameCardPaymentActivity.this, mScrollView);
		mSpPhoneServiceProvider.setOnItemSelectedListener(this);
		mEtGameCardNum.addTextChangedListener(this);
		mEtGameCardPwd.addTextChangedListener(this);
		mIbGameCardNumDel.setOnClickListener(this);
		mIbGameCardPwdDel.setOnClickListener(this);
		mBtnGameCardPayment.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// An intent carrying game_card_pay hides the back button, as this screen is then the entry
		// point.
		boolean isBackVisibility = hasIntentExtra("game_card_pay");
		if (isBackVisibility) {
			setupTitleBar(false, getResources().getString(R.string.game_card_payment), -1);

		}else {
			setupTitleBar(true, getResources().getString(R.string.game_card_payment), -1);

		}
		
		mHandler = new GameCardHandler(this);
		((CustomTextView) mProductInfoHead.findViewById(R.id.ctProductName)).setText(PaySession.getInstance().getGoodsNum());
		((CustomTextView) mProductInfoHead.findViewById(R.id.ctProductMoney)).setText("¥" + PaySession.getInstance().getGoodsNote() + "元");
		// 设置支付方式数据
		if (PaySession.getInstance().getShortBankIds() == null) {
			toaster.show(this, "话费卡相关数据获取失败,稍后请重试!");
			return;
		}
		payTypes = new String[PaySession.getInstance().getShortBankIds().length];
		for (int i = 0; i < PaySession.getInstance().getShortBankIds().length; i++) {
			// Each id must parse as an integer; a non-numeric id throws NumberFormatException.
			payTypes[i] = PayCodeUtils.getPayTypeName(Integer.valueOf(PaySession.getInstance().getShortBankIds()[i]));
		}
		mPhoneServiceProviderAdapter = new SpinnerTextAdapter(this, R.layout.heepay_simple_spinner_list_item,
				payTypes);
		// Setting the adapter selects position 0, which fires onItemSelected and loads face values
		// for the first provider.
		mSpPhoneServiceProvider.setAdapter(mPhoneServiceProviderAdapter);
	}
	
	@Override
	public void onClick(View v) {
		if (KeyboardUtils.isFastDoubleClick()) {
			return;
		}
		int viewId = v.getId();
		if (viewId == R.id.ibGameCardNumDel) {
			mEtGameCardNum.setText(null);
		} else if (viewId == R.id.ibGameCardPwdDel) {
			mEtGameCardPwd.setText(null);
		} else if (viewId == R.id.btnGameCardPayment) {
			// Payment is submitted only when buildPayResultJson reports the input as valid.
			if(buildPayResultJson())
				submitPayment();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (TextUtils.isEmpty(mEtGameCardNum.getText())) {
			mIbGameCardNumDel.setVisibility(View.GONE);
		} else {
			mIbGameCardNumDel.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(mEtGameCardPwd.getText())) {
			mIbGameCardPwdDel.setVisibility(View.GONE);
		} else {
			mIbGameCardPwdDel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same id array the spinner names were built from, so both must stay
		// in the same order.
		loadFaceValues(PaySession.getInstance().getShortBankIds()[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		toaster.cancel();
		// Drops the arrays on destroy; the null checks do not change the result.
		if (payTypes != null) {
			payTypes = null;
		}
		if (FaceValues != null) {
			FaceValues = null;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
