/*
 * Lists online banks and, when a row is tapped, submits an order for the bank at that position.
 * onCreate sets the layout and runs initView, initData and initListeners in that order; the last
 * of these sets the title bar, creates an OnLineBankingHandler and calls loadBankList. A tapped
 * position indexes into the session's comma-separated online bank codes, so that list must line up
 * with the rows shown.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.ui.activity.logic.LogicOnLineBankingPaymentActivity;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;

public class OnLineBankingPaymentActivity extends LogicOnLineBankingPaymentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heepay_activity_online_banking_payment);
        ActivityBinder.bind(this);
		initView();
		initData();
		initListeners();
	}

	@Override
	protected void initView() {
		bankListView = (ListView) findViewById(R.id.listView);
	}
	
	@Override
	protected void initData() {
		bankListView.setOnItemClickListener(this);
	}
	
	@Override
	protected void initListeners() {
		setupTitleBar(true, getResources().getString(R.string.online_banking_payment), -1);
		handler = new OnLineBankingHandler(this);
		// Lists the banks once on start.
		loadBankList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rapid repeat taps are ignored, so a single order is submitted per tap burst.
		if (KeyboardUtils.isFastDoubleClick()) {
			return;
		}
		// The session's online bank codes are a comma-separated list indexed by row; values are
		// zero-padded to three digits, e.g. 7 becomes "007" and 42 becomes "042".
		int num = Math.abs(Integer.valueOf(PaySession.getInstance().getOnlineBankCodes().split(",")[position]));

		// Math.abs drops any sign first, so "-7" also becomes "007". Values of 100 and up are used
		// unpadded; for example, 305 stays "305".
		String bankName = null;
		if (num < 10) {
			bankName = "00" + num;
		} else if (num < 100) {
			bankName = "0" + num;
		} else {
			bankName = String.valueOf(num);
		}
		submitOrder(bankName);

	}

}
