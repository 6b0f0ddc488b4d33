/*
 * Lists the cards already bound in the payment session and starts a quick payment with the one the
 * user taps. onCreate runs initView to look up the views, then initData to attach the click and
 * item listeners, then initListeners to fill the product header and build the card list. A tapped
 * card is kept in selectedBankInfo. Card type 0 pays at once; any other type first opens a details
 * dialog whose result returns through onDialogResult. slideView holds the last row that reached
 * slide state 2, so it can be shrunk when another row changes state.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.listener.PositionCallBack;
import com.calnolor.hyshortpay.ui.activity.logic.LogicBankCardPaymentActivity;
import com.calnolor.hyshortpay.ui.adapter.SlideBankAdapter;
import com.calnolor.hyshortpay.ui.dialog.CardDetailsDialog;
import com.calnolor.hyshortpay.ui.dialog.listener.DialogCallback;
import com.calnolor.hyshortpay.ui.dialog.listener.DialogDismissListener;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.ui.widget.ListViewCompat;
import com.calnolor.hyshortpay.ui.widget.SlideView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.BundleParams;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.ToastUtils;

/**
 * 银行卡支付
 */
public class BankCardPaymentActivity extends LogicBankCardPaymentActivity implements AdapterView.OnItemClickListener,
        PositionCallBack, DialogCallback, DialogDismissListener, SlideView.OnSlideStateChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the lookups in initView, and initView before the other
        // two calls, because both dereference the view fields it assigns; initData is the call
        // that attaches the listeners.
        setContentView(R.layout.heepay_activity_bank_card_payment);
        ActivityBinder.bind(BankCardPaymentActivity.this);

        //初始化view
        initView();
        //绑定监听器
        initData();
        //初始化数据
        initListeners();
    }

    @Override
    protected void initView() {
        // 初始化界面UI
        scrollContent = (ScrollView) this.findViewById(R.id.slPageContent);
        headerView = this.findViewById(R.id.icProductInfo);
        contentLayout = (LinearLayout) this.findViewById(R.id.llQuickPayment);
        footerLayout = (LinearLayout) this.findViewById(R.id.llOnLineBanking);
        bankListView = (ListViewCompat) this.findViewById(R.id.lvBankList);
        titleBar = (RelativeLayout) this.findViewById(R.id.rlAddBankCard);
    }

    /**
     * 绑定监听器
     */
    @Override
    protected void initData() {
        // 绑定键盘隐藏事件
        KeyboardUtils.bindHideSoftInput(BankCardPaymentActivity.this,
                scrollContent);

        contentLayout.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
        bankListView.setOnItemClickListener(this);
        titleBar.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initListeners() {
        // payHandler is created here because onClick later passes it to queryVerifyResult when the
        // quick payment area is tapped.
        payHandler = new PayHandler(BankCardPaymentActivity.this);

        // 设置标题栏
        if (hasIntentExtra("short_pay")) {
            // Only the first setupTitleBar argument differs between the branches: false when the
            // intent carries a short_pay extra, true otherwise.
            setupTitleBar(
                    false,
                    this.getResources().getString(
                            R.string.bank_card_payment), -1);
        } else {
            setupTitleBar(
                    true,
                    this.getResources().getString(
                            R.string.bank_card_payment), -1);
        }
        // 显示商品信息
        ((CustomTextView) headerView
                .findViewById(R.id.ctProductName))
                .setText(PaySession.getInstance()
                        .getGoodsName());
        ((CustomTextView) headerView
                .findViewById(R.id.ctProductMoney))
                .setText("¥"
                        + PaySession.getInstance()
                        .getAmount()
                        + "元");

        // 绑定的银行卡信息
        bankInfoList = PaySession.getInstance().getBankInfoList();

        // A null or empty card list skips the adapter. The activity closes itself and opens
        // SelectBankActivity with mark set to 1, the same extras the add card row sends.
        if (bankInfoList != null && bankInfoList.size() > 0) {
            // The adapter is built from this same bankInfoList, so the row positions it reports
            // line up with the indexes that onItemClick and onUnbind pass to bankInfoList.get.
            bankCardAdapter = new SlideBankAdapter(
                    BankCardPaymentActivity.this,
                    bankInfoList, bankIcons, bankNames,
                    apiService, this);
            bankListView.setAdapter(bankCardAdapter);
            SlideBankAdapter
                    .setListViewHeight(bankListView);
        } else {
            closeActivity();
            Bundle bundle = new Bundle();
            bundle.putInt("mark", 1);
            launchActivityWithExtras(SelectBankActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View view) {

        // Taps that come too soon after the previous one are dropped before the view id is
        // checked.
        if (KeyboardUtils.isFastDoubleClick()) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.llQuickPayment) {
            queryVerifyResult(payHandler);
        } else if (viewId == R.id.rlAddBankCard) {
            Bundle bundle = new Bundle();
            bundle.putInt("mark", 1);
            launchActivityWithExtras(SelectBankActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        // After the superclass teardown, any toast still showing is cancelled and the inherited
        // lists are released; bankNames2 is cleared before its reference is nulled.
        super.onDestroy();
        ToastUtils.cancel();
        if (bankNames2 != null) {
            bankNames2.clear();
            bankNames2 = null;
        }

        if (bankInfoList != null) {
            bankInfoList = null;
        }
        if (shortPayBankCodes != null) {
            shortPayBankCodes = null;
        }
        if (menuItems != null) {
            menuItems = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes bankInfoList directly. selectedBankInfo is kept so that onDialogResult
        // can finish the payment later with this same card.
        selectedBankInfo = bankInfoList.get(position);

        // The card's bind id is stored as the session's bind key, and its agent bill id is
        // stored just below.
        PaySession.getInstance().setNotifyUrl(
                selectedBankInfo.getBindId());

        payType = selectedBankInfo.getCardType();

        PaySession.getInstance().setAgentBillId(
                selectedBankInfo.getAgentBillId());

        // Card type 0 starts the short payment right away with the card's bind id. Any other value
        // opens the details dialog with request code 100, the only code onDialogResult acts on.
        if (payType == 0) {
            initShortPay(selectedBankInfo.getBindId());
        } else {
            // 填写银行卡详细信息
            int requestCode = 100;
            CardDetailsDialog.newInstance(getSupportFragmentManager())
                    .setTitle(getString(R.string.heepay_dialog_credit_card_info))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setNegativeText(this, R.string.cancel)
                    .setPositiveText(this, R.string.confirm)
                    .setRequestCode(requestCode)
                    .show(getApplicationContext());
        }
    }

    @Override
    public void onSlideStateChanged(View v, int newState) {
        // A state change from a different row shrinks the row recorded earlier. Only state 2
        // replaces the record, so a row reporting any other state does not become slideView.
        if (slideView != null && slideView != v) {
            slideView.shrink();
        }
        if (newState == 2) {
            slideView = (SlideView) v;
        }
    }

    @Override
    public void onUnbind(int position) {
        // The row is resolved the same way as in onItemClick, which also overwrites
        // selectedBankInfo.
        selectedBankInfo = bankInfoList.get(position);
        unbindBankCard(selectedBankInfo.getBindId(), PaySession.getInstance().getAgentId());
    }

    @Override
    public void onDialogResult(int requestCode, Bundle result) {
        // The CVV2 and expiry date are read from the dialog result into fields before initShortPay
        // runs. initShortPay uses the card chosen in the earlier onItemClick, so selectedBankInfo
        // must already be set.
        if (requestCode == 100) {
            cvv2 = BundleParams.getInstance().getString(result, "cvv2");
            expiryDate = BundleParams.getInstance().getString(result, "expiry_date");

            initShortPay(selectedBankInfo.getBindId());

            Logger.print("onPositiveButtonClicked");
        }
    }

    @Override
    public void onDialogCancelled(int requestCode) {
        // do nothing
    }
}
