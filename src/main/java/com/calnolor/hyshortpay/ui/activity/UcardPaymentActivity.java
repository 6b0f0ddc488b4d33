/*
 * Collects up to three U card numbers and passwords and submits them as one payment. Each row has
 * a number prefix field, a number suffix field and a password field, and each field has its own
 * clear button; this activity is the click listener and text watcher for all of them.
 * initListeners sets the title bar from the ucard_pay extra, shows the goods info, changes the
 * prefix hints when the session's U card input flag is 0, and calls queryCardInfo. The minus and
 * plus buttons keep the count in cardCountText between 1 and 3 and pass it to updateRowVisibility.
 * The pay button calls submitPayment only when buildCardParams returns true.
 */
package com.calnolor.hyshortpay.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.ui.activity.logic.LogicUcardPaymentActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.KeyboardUtils;
import com.calnolor.hyshortpay.utils.ToastUtils;

public class UcardPaymentActivity extends LogicUcardPaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heepay_activity_ucard_payment);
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
        scrollView = (ScrollView) findViewById(R.id.slPageContent);
        rootView=findViewById(R.id.icProductInfo);
        cardCountText=(TextView) findViewById(R.id.tvUcardCount);
        minusButton=(Button) findViewById(R.id.btnMinus);
        plusButton=(Button)findViewById(R.id.btnPlus);
    	firstRowLayout=(LinearLayout)findViewById(R.id.llUcardInfo1);
    	secondRowLayout=(LinearLayout)findViewById(R.id.llUcardInfo2);
    	thirdRowLayout=(LinearLayout)findViewById(R.id.llUcardInfo3);	
    	cardNumberPrefixInput=(EditText)findViewById(R.id.etUcardNum1);
    	cardNumberSuffixInput=(EditText)findViewById(R.id.etUcardNum2);
    	secondCardNumberPrefixInput=(EditText)findViewById(R.id.etUcardNum3);
    	secondCardNumberSuffixInput=(EditText)findViewById(R.id.etUcardNum4);
    	thirdCardNumberPrefixInput=(EditText)findViewById(R.id.etUcardNum5);
    	thirdCardNumberSuffixInput=(EditText)findViewById(R.id.etUcardNum6); 	
    	// The clear buttons pair with the fields in order: buttons 1 to 6 clear the six number
    	// fields and buttons 7 to 9 clear the three password fields, as onClick shows.
    	clearButton1=(ImageButton)findViewById(R.id.ibUcardNum1Del);
    	clearButton2=(ImageButton)findViewById(R.id.ibUcardNum2Del);
    	clearButton3=(ImageButton)findViewById(R.id.ibUcardNum3Del);
    	clearButton4=(ImageButton)findViewById(R.id.ibUcardNum4Del);
    	clearButton5=(ImageButton)findViewById(R.id.ibUcardNum5Del);
    	clearButton6=(ImageButton)findViewById(R.id.ibUcardNum6Del);
    	cardPasswordInput=(EditText)findViewById(R.id.etUcardPwd1);
    	secondCardPasswordInput=(EditText)findViewById(R.id.etUcardPwd2);
    	thirdCardPasswordInput=(EditText)findViewById(R.id.etUcardPwd3);
    	clearButton7=(ImageButton)findViewById(R.id.ibUcardPwd1Del);
    	clearButton8=(ImageButton)findViewById(R.id.ibUcardPwd2Del);
    	clearButton9=(ImageButton)findViewById(R.id.ibUcardPwd3Del);
        submitButton=(Button)findViewById(R.id.btnUcardPayment);
    }

    @Override
    protected void initData() {
    	KeyboardUtils.bindHideSoftInput(this, this.scrollView);// 点击特定区域输入法下落
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
    	// All nine fields share one watcher, so afterTextChanged cannot tell which field changed.
    	cardNumberPrefixInput.addTextChangedListener(this);
    	cardNumberSuffixInput.addTextChangedListener(this);
    	secondCardNumberPrefixInput.addTextChangedListener(this);
    	secondCardNumberSuffixInput.addTextChangedListener(this);
    	thirdCardNumberPrefixInput.addTextChangedListener(this);
    	thirdCardNumberSuffixInput.addTextChangedListener(this);
    	cardPasswordInput.addTextChangedListener(this);
    	secondCardPasswordInput.addTextChangedListener(this);
    	thirdCardPasswordInput.addTextChangedListener(this);
    	clearButton1.setOnClickListener(this);
    	clearButton2.setOnClickListener(this);
    	clearButton3.setOnClickListener(this);
    	clearButton4.setOnClickListener(this);
    	clearButton5.setOnClickListener(this);
    	clearButton6.setOnClickListener(this);
    	clearButton7.setOnClickListener(this);
    	clearButton8.setOnClickListener(this);
    	clearButton9.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // 设置标题栏
        if (hasIntentExtra("ucard_pay")) {
            setupTitleBar(false, this.getResources().getString(R.string.ucard_payment), -1);
        }else {
            setupTitleBar(true, this.getResources().getString(R.string.ucard_payment), -1);
        }
        // The handler is created before queryCardInfo runs at the end, so that call already has
        // it.
        this.handler = new PaymentHandler(this);
        //显示商品信息
        final CustomTextView productName = (CustomTextView) this.rootView.findViewById(R.id.ctProductName);
        final CustomTextView productMoney = (CustomTextView) this.rootView.findViewById(R.id.ctProductMoney);
        productName.setText(PaySession.getInstance().getGoodsName());
        productMoney.setText("¥" + PaySession.getInstance().getAmount() + "元");

        //修改编号的提示
        if(PaySession.getInstance().getUcardInputFlag() == 0){
        	cardNumberPrefixInput.setHint(this.getResources().getString(R.string.ucard_num1_1));
        	secondCardNumberPrefixInput.setHint(this.getResources().getString(R.string.ucard_num3_3));
        	thirdCardNumberPrefixInput.setHint(this.getResources().getString(R.string.ucard_num5_5));
        }
        queryCardInfo();
    }
    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (KeyboardUtils.isFastDoubleClick())
            return;
        int viewId = v.getId();
        if (viewId == R.id.btnMinus) {
        	// The count is read back from the displayed text on every tap, so that text is the
        	// only record of the current count. Text that is not a number makes Integer.valueOf
        	// throw.
        	mode=Integer.valueOf(cardCountText.getText().toString());
        	mode--;
        	// Example: with 1 shown, minus gives 0 and returns, so the text stays 1 and no rows
        	// change.
        	if(mode<1) return;
            cardCountText.setText(Integer.toString(mode));
            updateRowVisibility(mode);
        } else if (viewId == R.id.btnPlus) {
        	mode=Integer.valueOf(cardCountText.getText().toString());
        	mode++;
        	// Example: with 2 shown, plus gives 3, so the text becomes 3 and
        	// updateRowVisibility(3) runs. With 3 shown, plus gives 4 and returns without any
        	// change.
        	if(mode>3) return;
            cardCountText.setText(Integer.toString(mode));
            updateRowVisibility(mode);
        } else if (viewId == R.id.ibUcardNum1Del) {
        	// Setting the text to null fires afterTextChanged, which then hides this clear button.
        	cardNumberPrefixInput.setText(null);
        } else if (viewId == R.id.ibUcardNum2Del) {
        	cardNumberSuffixInput.setText(null);
        } else if (viewId == R.id.ibUcardNum3Del) {
        	secondCardNumberPrefixInput.setText(null);
        } else if (viewId == R.id.ibUcardNum4Del) {
        	secondCardNumberSuffixInput.setText(null);
        } else if (viewId == R.id.ibUcardNum5Del) {
        	thirdCardNumberPrefixInput.setText(null);
        } else if (viewId == R.id.ibUcardNum6Del) {
        	thirdCardNumberSuffixInput.setText(null);
        } else if (viewId == R.id.ibUcardPwd1Del) {
        	cardPasswordInput.setText(null);
        } else if (viewId == R.id.ibUcardPwd2Del) {
        	secondCardPasswordInput.setText(null);
        } else if (viewId == R.id.ibUcardPwd3Del) {
        	thirdCardPasswordInput.setText(null);
        }else if (viewId == R.id.btnUcardPayment) {
        	// buildCardParams acts as the gate: when it returns false, nothing is submitted.
        	boolean ready = buildCardParams();
            if(ready){
        	  submitPayment();
            }
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit rechecks all nine fields. For example, typing into the second password field
        // runs every check, but only clearButton8 can change visibility.
        if (TextUtils.isEmpty(cardNumberPrefixInput.getText())) {
            clearButton1.setVisibility(View.GONE);
        }else{
            clearButton1.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(cardNumberSuffixInput.getText())) {
            clearButton2.setVisibility(View.GONE);
        }else{
            clearButton2.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(secondCardNumberPrefixInput.getText())) {
            clearButton3.setVisibility(View.GONE);
        }else{
            clearButton3.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(secondCardNumberSuffixInput.getText())) {
            clearButton4.setVisibility(View.GONE);
        }else{
            clearButton4.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(thirdCardNumberPrefixInput.getText())) {
            clearButton5.setVisibility(View.GONE);
        }else{
            clearButton5.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(thirdCardNumberSuffixInput.getText())) {
            clearButton6.setVisibility(View.GONE);
        }else{
            clearButton6.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(cardPasswordInput.getText())) {
            clearButton7.setVisibility(View.GONE);
        }else{
            clearButton7.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(secondCardPasswordInput.getText())) {
            clearButton8.setVisibility(View.GONE);
        }else{
        	clearButton8.setVisibility(View.VISIBLE);
        }
    	
        if (TextUtils.isEmpty(thirdCardPasswordInput.getText())) {
            clearButton9.setVisibility(View.GONE);
        }else{
            clearButton9.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }
}
