/*
 * Shows the menu of payment channels with the goods name and amount from PaySession, and opens the
 * matching payment screen for each row tapped. onCreate inflates and binds the layout, then
 * initView finds the product block and five channel rows. initData makes this activity the click
 * listener for every row. initListeners fills the product info, creates a NetworkHelper and calls
 * showPayChannels. onClick drops rapid repeat taps, then maps each row id to its activity: bank
 * card, U card, phone card, game card or online banking.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.ui.activity.logic.LogicMainActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.NetworkHelper;

public class ShrotPayMainActivity extends LogicMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_main);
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
        this.scrollView = (ScrollView) findViewById(R.id.slPageContent);
        this.contentView = (View) findViewById(R.id.icProductInfo);// 整个用来显示商品信息的布局
        this.cardPayLayout = (LinearLayout) findViewById(R.id.llMainBankCardPay);// 银行卡支付
        this.ucardLayout = (LinearLayout) findViewById(R.id.llMainUCardPay);// U卡支付
        this.phoneCardLayout = (LinearLayout) findViewById(R.id.llMainPhoneCardPay);// 手机卡支付
        this.gameCardLayout = (LinearLayout) findViewById(R.id.llMainGameCardPay);// 游戏卡支付
        this.onlineBankLayout = (LinearLayout) findViewById(R.id.llOnLineBanking);// 网银支付
    }

    @Override
    protected void initData() {
        KeyboardUtils.bindHideSoftInput(this, this.scrollView);// 点击特定区域输入法下落
        // Banking card pay mode
        this.cardPayLayout.setOnClickListener(this);
        // UCard pay mode
        this.ucardLayout.setOnClickListener(this);
        // Phone card pay mode
        this.phoneCardLayout.setOnClickListener(this);
        // Game card pay mode
        this.gameCardLayout.setOnClickListener(this);
        // 网银支付
        this.onlineBankLayout.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // Setup title bar
        this.setupTitleBar(false, this.getResources().getString(R.string.service_sdk_name), -1);
        // 设置订单信息
        final CustomTextView product_name = (CustomTextView) this.contentView.findViewById(R.id.ctProductName);
        final CustomTextView product_money = (CustomTextView) this.contentView.findViewById(R.id.ctProductMoney);
        product_name.setText(PaySession.getInstance().getGoodsName());
        // The amount is joined unformatted between ¥ and 元, the same as on the other payment
        // screens.
        product_money.setText("¥" + PaySession.getInstance().getAmount() + "元");
        // utilityHelper is created before showPayChannels runs, as the last step of setup.
        utilityHelper = new NetworkHelper(this);

        this.showPayChannels();

    }

    @Override
    public void onClick(View view) {

        // 为了防止快速点击
        if (KeyboardUtils.isFastDoubleClick())
            return;

        int viewId = view.getId();
        // Each branch launches its screen without finishing this one, so the menu stays beneath
        // the payment screen.
        if (viewId == R.id.llMainBankCardPay) {// 银行卡
            this.launchActivity(BankCardPaymentActivity.class);
        } else if (viewId == R.id.llMainUCardPay) {// U卡
            this.launchActivity(UcardPaymentActivity.class);
        } else if (viewId == R.id.llMainPhoneCardPay) {// 手机卡
            this.launchActivity(PhoneCardPaymentActivity.class);
        } else if (viewId == R.id.llMainGameCardPay) {// 游戏卡
            this.launchActivity(GameCardPaymentActivity.class);
        } else if (viewId == R.id.llOnLineBanking) {// 网银
            this.launchActivity(OnLineBankingPaymentActivity.class);
        }

    }
}
