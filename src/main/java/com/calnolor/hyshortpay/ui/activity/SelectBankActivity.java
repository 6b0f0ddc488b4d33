/*
 * Lets the user choose a card for a quick payment, either from the session's saved cards or from a
 * bank list filtered by a debit or credit tab. onCreate runs initView, initData and initListeners
 * in order. initListeners sets the title bar from the mark extra, shows the goods info, creates
 * the handler, copies the saved cards when mark is 2, and refreshes the tabs. Tapping a saved card
 * stores its bank code and bind auth code in PaySession and opens the debit or credit payment
 * screen with the code and card number. Tapping a plain bank stores its code and calls
 * loadBankInfo instead.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.ui.activity.logic.LogicSelectBankActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.AnimationHelper;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.ToastUtils;

import java.util.ArrayList;

public class SelectBankActivity extends LogicSelectBankActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_select_bank);
        ActivityBinder.bind(this);
        // 初始化布局
        initView();
        // 绑定监听器
        initData();
        // 绑定数据
        initListeners();
    }
    @Override
    protected void initView() {
        containerLayout = (RelativeLayout) findViewById(R.id.rlCardLine);
        creditBankLayout = (RelativeLayout) findViewById(R.id.rlCreditCardSelect);
        debitBankLayout = (RelativeLayout) findViewById(R.id.rlSaveCardSelect);
        creditIcon = (ImageView) findViewById(R.id.ivCreditCardSelect);
        debitIcon = (ImageView)findViewById(R.id.ivSaveCardSelect);
        bankListView= (ListView) findViewById(R.id.lvBankList);
        nextButton= (Button) findViewById(R.id.btnAddBankCard);
        productInfoView = findViewById(R.id.icProductInfo);
    }

    @Override
    protected void initData() {
        // 绑定listview监听器
        bankListView.setOnItemClickListener(this);
        nextButton.setOnClickListener(this);
        debitBankLayout.setOnClickListener(this);
        creditBankLayout.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // 设置标题栏
        if (hasIntentExtra("mark")) {
            // The first argument is true only when mark is 1 and the session holds at least one
            // saved card. For example, mark 2 gives false, and mark 1 with an empty or null list
            // also gives false. Without a mark extra, setupTitleBar is not called here.
            if(getIntent().getExtras().getInt("mark") != 1 || (PaySession.getInstance().getBankInfoList() == null || PaySession.getInstance().getBankInfoList().size()<=0))
            {
                setupTitleBar(false, this.getResources().getString(R.string.select_bank), -1);
            }else{
                setupTitleBar(true, this.getResources().getString(R.string.select_bank), -1);
            }
        }
        // Setting product information
        final CustomTextView product_name = (CustomTextView) this.productInfoView.findViewById(R.id.ctProductName);
        final CustomTextView product_money = (CustomTextView) this.productInfoView.findViewById(R.id.ctProductMoney);
        product_name.setText(PaySession.getInstance().getGoodsName());
        product_money.setText("¥" + PaySession.getInstance().getAmount() + "元");

        debitBankLayout.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.VISIBLE);
        debitIcon.setVisibility(View.VISIBLE);

        this.handler = new SelectBankHandler(this);
        // 从卡页换卡（mark=2）时列出会话里已绑定的卡；用副本，onDestroy 清空的不是会话的列表
        if (getIntent().getIntExtra("mark", 0) == 2) {
            bankInfoList = new ArrayList<ShortPayBankInfo>(PaySession.getInstance().getBankInfoList());
        }
        // reloading is true on this path and false on the add-card path. Each path sets it just
        // before calling updateBankTabs.
        reloading = true;
        updateBankTabs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 防止重复点击
        if (KeyboardUtils.isFastDoubleClick())
            return;
        // Without saved cards, the position indexes filteredBankArray, whose entries are parsed as
        // integers for the bank code.
        if (isBankListMissing()) {
            // An entry that is not integer text makes Integer.valueOf throw NumberFormatException.
            PaySession.getInstance().setBankCode(Integer.valueOf(filteredBankArray[position]));
            loadBankInfo();
        } else {
            // With saved cards, position indexes bankInfoList directly, and the extras sent on
            // carry that card's bank id and card number.
            ShortPayBankInfo info = bankInfoList.get(position);
            PaySession.getInstance().setBankCode(info.getBankId());
            // The card's bind auth code is stored through setNotifyUrl, and the payment screens
            // later pass getNotifyUrl to their requests.
            PaySession.getInstance().setNotifyUrl(info.getBindAuthCode());
            Bundle data = new Bundle();
            data.putInt("bank_code", info.getBankId());
            data.putString("bank_card_num", info.getCardNumber());
            Logger.print("-------SelectBankActivity--bank_code:" + info.getBankId());
            Logger.print("-------SelectBankActivity--bank_card_num:" + info.getCardNumber());
            Logger.print("onItemClick:" + info.getBankName());
            // Card type 0 opens the debit screen; any other value opens the credit screen.
            if (info.getCardType() == 0) {// 储蓄卡
                this.launchActivityWithExtras(SavingCardPaymentActivity.class, data);
            } else {
                this.launchActivityWithExtras(CreditCardPaymentActivity.class, data);
            }
        }

    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnAddBankCard) {
            // This drops this screen's list and also empties the list held by PaySession itself,
            // not a copy. The button is then hidden and the tabs are rebuilt with reloading false.
            bankInfoList = null;
			PaySession.getInstance().getBankInfoList().clear();
			nextButton.setVisibility(View.GONE);
			reloading = false;
			updateBankTabs();

		} else if (viewId == R.id.tvTitleSetting) {
			// Edit mode toggles on each tap. The title reads 完成 while editing and 编辑 otherwise,
			// and the add button slides in or out over 500 ms with no delay. notifyDataSetChanged
			// makes the list redraw in the new mode.
			baseAdapter.editMode = !baseAdapter.editMode;

			if (baseAdapter.editMode) {
				titleSettingView.setText("完成");
				AnimationHelper helper = new AnimationHelper();
				helper.animateIn(this.nextButton, 500L, 0L);
			} else {
				titleSettingView.setText("编辑");
				AnimationHelper helper = new AnimationHelper();
				helper.animateOut(this.nextButton, 500L, 0L);
			}

			baseAdapter.notifyDataSetChanged();
		} else if (viewId == R.id.rlSaveCardSelect) {
			// bankType 0 is the debit tab and 1 is the credit tab.
			bankType = 0;
			// Only the selected tab's icon stays visible, and updateBankTabs then refreshes the
			// list for the new bankType.
			debitIcon.setVisibility(View.VISIBLE);
			creditIcon.setVisibility(View.GONE);
			updateBankTabs();
		} else if (viewId == R.id.rlCreditCardSelect) {
			bankType = 1;
			debitIcon.setVisibility(View.GONE);
			creditIcon.setVisibility(View.VISIBLE);
			updateBankTabs();
		}

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();

        // Both lists are emptied before being dropped. The arrays below are only set to null.
        if (filteredBanks != null) {
            filteredBanks.clear();
            filteredBanks = null;
        }
        if (bankInfoList != null) {
            bankInfoList.clear();
            bankInfoList = null;
        }
        if (shortPayBankCodes != null) {
            shortPayBankCodes = null;
        }
        if (filteredBankArray != null) {
            filteredBankArray = null;
        }
        if (bankIcons != null) {
            bankIcons = null;
        }
        if (bankNames != null) {
            bankNames = null;
        }
    }
}
