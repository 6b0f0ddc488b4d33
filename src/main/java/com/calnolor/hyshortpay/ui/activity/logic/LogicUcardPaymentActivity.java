/*
 * Collects up to three card number and password pairs, checks them, and joins them into payParams,
 * which buildPaymentRequest sends with the session token, agent id and agent bill id.
 * queryCardInfo runs the card-info request on a pool thread and posts the result to
 * PaymentHandler. On the main thread, PaymentHandler dismisses the progress dialog and either
 * shows an error or applies the returned info and sets each field's input type and length limit.
 * Row visibility comes from updateRowVisibility, and buildCardParams reads only visible rows, so
 * rows must be set before params are built. buildCardParams must then return true before
 * buildPaymentRequest is used.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ProductInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayCodeUtils;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;

/**
 * 基础层 - U卡支付页面
 * 包含最多3张U卡支付的核心逻辑实现
 * 具体子类实现布局和交互
 */
public abstract class LogicUcardPaymentActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    protected Button submitButton;
    protected TextView cardCountText;
    protected ScrollView scrollView;
    protected LinearLayout firstRowLayout;
    protected LinearLayout secondRowLayout;
    protected LinearLayout thirdRowLayout;
    protected EditText cardNumberPrefixInput;
    protected EditText cardNumberSuffixInput;
    protected EditText secondCardNumberPrefixInput;
    protected EditText secondCardNumberSuffixInput;
    protected EditText thirdCardNumberPrefixInput;
    protected EditText thirdCardNumberSuffixInput;
    protected ImageButton clearButton1;
    protected ImageButton clearButton2;
    protected ImageButton clearButton3;
    protected ImageButton clearButton4;
    protected ImageButton clearButton5;
    protected ImageButton clearButton6;
    protected EditText cardPasswordInput;
    protected ImageButton clearButton7;
    protected EditText secondCardPasswordInput;
    protected ImageButton clearButton8;
    protected EditText thirdCardPasswordInput;
    protected ImageButton clearButton9;
    protected View rootView;
    protected Button minusButton;
    protected Button plusButton;
    protected PaymentHandler handler;
    protected int mode;
    private String cardNumberPrefix;
    private String cardNumberSuffix;
    private String cardNumber3;
    private String cardPassword;
    private String secondCardNumberPrefix;
    private String secondCardNumberSuffix;
    private String secondCardNumber;
    private String secondCardPassword;
    private String thirdCardNumberPrefix;
    private String thirdCardNumberSuffix;
    private String thirdCardNumber;
    private String thirdCardPassword;
    /**
     * Written only by buildCardParams and read by buildPaymentRequest; it is the only data passed
     * from input checking to submission.
     */
    private String payParams;

    /**
     * A count of 1 or less shows only the first row, 2 adds the second, and 3 shows both extra
     * rows; a count of 4 or more shows the second row but hides the third, since the third needs
     * exactly 3.
     */
    protected void updateRowVisibility(int visibleRows) {
        int visibility = visibleRows >= 2 ? View.VISIBLE : View.GONE;
        secondRowLayout.setVisibility(visibility);

        visibility = (visibleRows == 3) ? View.VISIBLE : View.GONE;
        thirdRowLayout.setVisibility(visibility);
    }

    /**
     * 校验并拼接卡号、卡密参数，格式为“卡号,卡密,0”，多张卡以“|”分隔
     */
    protected boolean buildCardParams() {
        // The number is the trimmed prefix plus the trimmed suffix, so a 13-character prefix and
        // 3-character suffix give the 16 characters validateCard expects; an empty prefix leaves
        // just the 3-character suffix, which only a non-zero input flag accepts.
        cardNumberPrefix = cardNumberPrefixInput.getText().toString().trim();
        cardNumberSuffix = cardNumberSuffixInput.getText().toString().trim();
        cardNumber3 = cardNumberPrefix + cardNumberSuffix;
        cardPassword = cardPasswordInput.getText().toString().trim();

        // Checking stops at the first bad card, and validateCard has already shown the toast;
        // payParams is reassigned only after the first card passes, so after a false result it may
        // hold an earlier or partial string and must not be submitted.
        if (!validateCard(cardNumber3, cardPassword)) {
            return false;
        }

        // The first card starts the string and each later card appends with a leading "|", e.g.
        // two cards give "n1,p1,0|n2,p2,0".
        payParams = cardNumber3 + "," + cardPassword + ",0";

        // Rows are included by their current visibility, not by a stored count, so text typed into
        // a hidden row is ignored.
        if (secondRowLayout.getVisibility() == View.VISIBLE) {
            secondCardNumberPrefix = secondCardNumberPrefixInput.getText().toString().trim();
            secondCardNumberSuffix = secondCardNumberSuffixInput.getText().toString().trim();
            secondCardNumber = secondCardNumberPrefix + secondCardNumberSuffix;
            secondCardPassword = secondCardPasswordInput.getText().toString().trim();

            if (!validateCard(secondCardNumber, secondCardPassword)) {
                return false;
            }

            payParams += "|" + secondCardNumber + "," + secondCardPassword + ",0";
        }

        if (thirdRowLayout.getVisibility() == View.VISIBLE) {
            thirdCardNumberPrefix = thirdCardNumberPrefixInput.getText().toString().trim();
            thirdCardNumberSuffix = thirdCardNumberSuffixInput.getText().toString().trim();
            thirdCardNumber = thirdCardNumberPrefix + thirdCardNumberSuffix;
            thirdCardPassword = thirdCardPasswordInput.getText().toString().trim();

            if (!validateCard(thirdCardNumber, thirdCardPassword)) {
                return false;
            }

            payParams += "|" + thirdCardNumber + "," + thirdCardPassword + ",0";
        }

        return true;
    }

    private boolean validateCard(String cardNumber, String cardPassword) {
        // Input flag 0 accepts only a full 16-character number; any other flag also accepts a
        // 3-character tail.
        if (PaySession.getInstance().getUcardInputFlag() == 0) {
            // With flag 0, a 15-character number fails here even when the password is valid,
            // because the number is checked before the password.
            if (cardNumber.length() != 16) {
                toaster.show(this, "请输入16位有效卡号");
                return false;
            }
        } else {
            if (cardNumber.length() != 3 && cardNumber.length() != 16) {
                toaster.show(this, "请输入最后3位或者16位有效卡号");
                return false;
            }
        }

        // The password check is fixed at 16 characters and does not read the passwordMaxLength
        // that sets the field limit.
        if (cardPassword.length() != 16) {
            toaster.show(this, "请输入16位有效卡密");
            return false;
        }

        return true;
    }

    private void setInputTypeForField(int inputType, EditText editText) {
        // PayCodeUtils.toFlag turns the charset code into the value that setInputType takes.
        editText.setInputType(PayCodeUtils.toFlag(inputType));
    }

    private void setMaxLength(EditText editText, int maxLength) {
        // setFilters replaces the whole filter array, so any other InputFilter already on the
        // field is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    protected void queryCardInfo() {
        // Reset before each query so that a cancel from an earlier request does not hide this
        // request's success result.
        cancelled = false;
        progressDialog = showProgressDialog(this, "", "正在获取卡信息...");
        // The runnable posts through handler, so handler must be assigned before this is called;
        // the progress dialog stored here is dismissed by both handler cases.
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseInfo responseInfo = apiService.getCardInfo(
                            PaySession.getInstance().getToken(), 10);
                    // A good response is only reported if the user has not cancelled; errors and
                    // exceptions are reported regardless.
                    if (responseInfo.hasError()) {
                        handler.sendMessage(MessageFactory.obtainPayMessage(4160, responseInfo));
                    } else if (!cancelled) {
                        handler.sendMessage(MessageFactory.obtainPayAltMessage(4161, responseInfo));
                    }
                } catch (Exception e) {
                    // Exceptions are sent with the same what code as an error response, so the
                    // handler's 4160 branch handles both.
                    handler.sendMessage(MessageFactory.obtainErrorMessage(4160, e, "连接服务器出错"));
                }
            }
        });
    }

    @Override
    protected ResponseInfo buildPaymentRequest() {
        // Uses payParams from the last successful buildCardParams and the same constant 10 that
        // queryCardInfo passes.
        return apiService.submitCardPay(
                PaySession.getInstance().getToken(),
                PaySession.getInstance().getAgentId(),
                PaySession.getInstance().getAgentBillId(), 10, payParams);
    }

    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when the activity was started with the ucard_pay extra. A
        // cancel result (status -2, paid amount "0", the session amount) is recorded only if the
        // session has no result yet, so an earlier result is kept.
        if (hasIntentExtra("ucard_pay") && keyCode == KeyEvent.KEYCODE_BACK) {
            if(PaySession.getInstance().getPaymentReturnInfo()==null){
                PaymentReturnInfo paymentReturnInfo = new PaymentReturnInfo();
                paymentReturnInfo.setStatus(-2);
                paymentReturnInfo.setTokenId(PaySession.getInstance().getToken());
                paymentReturnInfo.setPayAmt(String.valueOf(0));
                paymentReturnInfo.setAmount(PaySession.getInstance().getAmount());
                PaySession.getInstance().setPaymentReturnInfo(paymentReturnInfo);
            }
            // Returning true consumes the key, so the default back handling does not run here.
            showExitDialog(getResources().getString(R.string.exit_prompt_content1));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps only a weak reference to the activity, so a queued message does not hold a finished
     * activity in memory; such messages are dropped once the activity has been collected.
     */
    public class PaymentHandler extends Handler {
        private WeakReference<LogicUcardPaymentActivity> activityRef;

        public PaymentHandler(LogicUcardPaymentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicUcardPaymentActivity activity = this.activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 4160:
                        progressDialog.dismiss();
                        // msg.obj is shown through its toString, which covers both the
                        // error-response object and the exception message sent with 4160.
                        toaster.show(getApplicationContext(), msg.obj.toString());
                        break;

                    case 4161:
                        progressDialog.dismiss();
                        // The field setup below reads the inherited cardNo and password settings
                        // as they stand after this call.
                        applyPaymentInfo((ProductInfo) msg.obj);
                        setInputTypeForField(cardNoCharset, cardNumberPrefixInput);
                        // Prefix and suffix limits add up to cardNoMaxLength; with cardNoMaxLength 16 and
                        // cardNoMinLength 3 the prefix takes 13 and the suffix 3.
                        setMaxLength(cardNumberPrefixInput, cardNoMaxLength - cardNoMinLength);
                        setInputTypeForField(cardNoCharset, cardNumberSuffixInput);
                        setMaxLength(cardNumberSuffixInput, cardNoMinLength);
                        // Hidden rows get the same limits as the first row, so a row shown later
                        // by updateRowVisibility is already set up.
                        setInputTypeForField(cardNoCharset, secondCardNumberPrefixInput);
                        setMaxLength(secondCardNumberPrefixInput, cardNoMaxLength - cardNoMinLength);
                        setInputTypeForField(cardNoCharset, secondCardNumberSuffixInput);
                        setMaxLength(secondCardNumberSuffixInput, cardNoMinLength);
                        setInputTypeForField(cardNoCharset, thirdCardNumberPrefixInput);
                        setMaxLength(thirdCardNumberPrefixInput, cardNoMaxLength - cardNoMinLength);
                        setInputTypeForField(cardNoCharset, thirdCardNumberSuffixInput);
                        setMaxLength(thirdCardNumberSuffixInput, cardNoMinLength);
                        // Password fields take their input type from passwordCharset and their length
                        // limit from passwordMaxLength.
                        setInputTypeForField(passwordCharset, cardPasswordInput);
                        setMaxLength(cardPasswordInput, passwordMaxLength);
                        setInputTypeForField(passwordCharset, secondCardPasswordInput);
                        setMaxLength(secondCardPasswordInput, passwordMaxLength);
                        setInputTypeForField(passwordCharset, thirdCardPasswordInput);
                        setMaxLength(thirdCardPasswordInput, passwordMaxLength);
                        break;
                }
            }
        }
    }
}
