/*
 * Collects a phone card number and password for a card type picked from a spinner, loads details
 * for that type and submits the payment. onCreate sets the layout, then initView finds the views,
 * initData attaches this activity as the text, click and item-selected listener, and initListeners
 * fills the title bar, goods name, amount and the type spinner from PaySession. Selecting a row
 * stores the type string at the same position in payType and passes it to loadCardInfo. The pay
 * button submits only after checkInput accepts the selected position.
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
import com.calnolor.hyshortpay.ui.activity.logic.LogicPhoneCardPaymentActivity;
import com.calnolor.hyshortpay.ui.adapter.DropDownTextAdapter;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.PayCodeUtils;

/**
 * Phone card payment screen; providers come from the session's phone card types, unlike the game card
 * screen's game card types.
 */
public class PhoneCardPaymentActivity extends LogicPhoneCardPaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_phone_card_payment);
        ActivityBinder.bind(this);
        initView();
        initData();
        initListeners();
    }

    @Override
    protected void initView() {
        scrollView = (ScrollView) findViewById(R.id.slPageContent);
        // 商品信息栏
        cardContentView = findViewById(R.id.icProductInfo);
        // 面值布局
        denominationLayout = (LinearLayout) findViewById(R.id.llFaceValue);
        cardTypeSpinner = (Spinner) findViewById(R.id.spServiceProvider);
        denominationSpinner = (Spinner) findViewById(R.id.spFaceValue);
        cardNumberInput = (EditText) findViewById(R.id.etPhoneCardNum);
        cardPasswordInput = (EditText) findViewById(R.id.etPhoneCardPwd);
        clearNumberButton = (ImageButton) findViewById(R.id.ibPhoneCardNumDel);
        clearPasswordButton = (ImageButton) findViewById(R.id.ibPhoneCardPwdDel);
        submitButton = (Button) findViewById(R.id.btnPhoneCardPayment);

    }

    @Override
    protected void initData() {
        KeyboardUtils.bindHideSoftInput(PhoneCardPaymentActivity.this, scrollView);
        cardNumberInput.addTextChangedListener(this);
        cardPasswordInput.addTextChangedListener(this);
        clearNumberButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        cardTypeSpinner.setOnItemSelectedListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // The first argument to setupTitleBar is false when the intent carries phone_card_pay and
        // true when it does not.
        boolean isBackVisibility = hasIntentExtra("phone_card_pay");
        if (isBackVisibility) {
            setupTitleBar(false, getResources().getString(R.string.phone_card_payment), -1);

        } else {
            setupTitleBar(true, getResources().getString(R.string.phone_card_payment), -1);

        }

        // A new handler is created each time this method runs.
        handler = new PhoneCardHandler(this);
        ((CustomTextView) cardContentView.findViewById(R.id.ctProductName))
                .setText(PaySession.getInstance().getGoodsName());
        ((CustomTextView) cardContentView.findViewById(R.id.ctProductMoney))
                .setText("¥" + PaySession.getInstance().getAmount() + "元");
        // 设置支付方式数据
        if (PaySession.getInstance().getPhoneCardTypes() == null) {
            toaster.show(this, "话费卡相关数据获取失败,稍后请重试!");
            return;
        }
        // Sized to the type array, so that cardTypeOptions[i] is the display name for
        // getPhoneCardTypes()[i].
        cardTypeOptions = new String[PaySession.getInstance().getPhoneCardTypes().length];
        for (int i = 0; i < PaySession.getInstance().getPhoneCardTypes().length; i++) {
            // Each phone card type must parse as an integer or Integer.valueOf throws.
            cardTypeOptions[i] = PayCodeUtils.getPayTypeName(
                    Integer.valueOf(PaySession.getInstance().getPhoneCardTypes()[i]));
        }
        cardTypeAdapter = new DropDownTextAdapter(this,
                R.layout.heepay_simple_spinner_list_item, cardTypeOptions);
        cardTypeSpinner.setAdapter(cardTypeAdapter);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, for the clear buttons as well as for payment.
        if (KeyboardUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.ibPhoneCardNumDel) {
            // Setting null empties the field, and the resulting afterTextChanged hides its clear
            // button.
            cardNumberInput.setText(null);
        } else if (viewId == R.id.ibPhoneCardPwdDel) {
            cardPasswordInput.setText(null);
        } else if (viewId == R.id.btnPhoneCardPayment) {
            // checkInput receives the spinner's selected position. With no adapter set, that
            // position is AdapterView.INVALID_POSITION (-1).
            if(checkInput(cardTypeSpinner.getSelectedItemPosition())){
                submitPayment();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Both inputs share this watcher, so both fields are re-checked on every change.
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
        // payType is stored here and later used when paying; it depends on the spinner order
        // matching getPhoneCardTypes.
        payType = PaySession.getInstance().getPhoneCardTypes()[position];
        // For example, picking row 2 sets payType to getPhoneCardTypes()[2] and loads card info
        // for that type.
        loadCardInfo(payType);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        toaster.cancel();
        // Drops the option and denomination arrays. The null checks turn this into a no-op when
        // they were never built, such as after the early return in initListeners.
        if (cardTypeOptions != null) {
            cardTypeOptions = null;
        }
        if (denominations != null) {
            denominations = null;
        }
    }

    /**
     * This and onTextChanged are empty TextWatcher callbacks; only afterTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
