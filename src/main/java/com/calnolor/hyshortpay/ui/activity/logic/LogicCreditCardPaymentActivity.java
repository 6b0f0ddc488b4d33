/*
 * Holds the views and SMS-send reply handling for a card-payment screen, where the card number and
 * bank name appear as text and the user types the CVV, expiry and SMS code.
 * CreditPaymentMessageHandler reacts only to codes 4168 and 4169. On success it stays on this
 * screen with the send button locked instead of opening another page. The 60-second countDownTimer
 * updates countdownSeconds and the button label each second, and both a failure reply and the
 * timer's end bring the button back with the count at 60.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;

import java.lang.ref.WeakReference;

/**
 * 跟刷卡支付有关的页面
 */
public abstract class LogicCreditCardPaymentActivity extends BaseActivity implements TextWatcher, View.OnClickListener {


    protected EditText cvvInput;

    protected EditText smsCodeInput;

    protected EditText expiryInput;

    protected ImageButton clearCvvButton;
    protected ImageButton clearSmsCodeButton;
    protected ImageButton clearExpiryButton;

    protected Button sendCodeButton;
    protected Button nextButton;

    protected RelativeLayout cvvRow;
    protected RelativeLayout expiryRow;

    protected LinearLayout smsCodeRow;
    protected CheckBox agreementCheckBox;

    protected TextView cardNumberText;
    protected CustomTextView bankNameText;

    /**
     * Remaining whole seconds of the resend wait, reset to 60 on both replies and when the timer
     * finishes.
     */
    protected int countdownSeconds;
    protected CreditPaymentMessageHandler handler;
    protected ImageView logoImage;
    protected ScrollView scrollView;
    protected LinearLayout headerLayout;
    protected View productInfoView;
    protected View bankInfoView;


    /**
     * Acts only while the weak reference still returns the activity; otherwise a reply is dropped.
     */
    public class CreditPaymentMessageHandler extends Handler {
        private WeakReference<LogicCreditCardPaymentActivity> activityRef;

        public CreditPaymentMessageHandler(LogicCreditCardPaymentActivity activity) {
            activityRef = new WeakReference<LogicCreditCardPaymentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicCreditCardPaymentActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Success leaves the send button disabled and sets paymentSucceeded, without
                    // opening any other screen.
                    case 4168:// 消息类型，发送交易短信成功
                        progressDialog.dismiss();
                        countdownSeconds = 60;
                        setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
                        paymentSucceeded = true;
                        toaster.show(getApplicationContext(), "短信发送成功，请注意查收");
                        setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
                        break;

                    case 4169:// 消息类型，发送交易短信失败
                        progressDialog.dismiss();
                        // msg.obj must be non-null, since its toString becomes the toast text.
                        toaster.show(getApplicationContext(), msg.obj.toString());
                        setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
                        // Cancelling first stops a pending tick from overwriting the send-SMS
                        // label set next.
                        countDownTimer.cancel();
                        sendCodeButton.setText("发送短信");
                        // Restores the same flags and count that onFinish leaves.
                        paymentSucceeded = false;
                        countdownSeconds = 60;
                        break;

                    // Any other what-code is ignored.
                    default:
                        break;
                }
            }

        }

    }

    protected CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division, so 30500 ms left shows as 30.
            countdownSeconds = (int) (millisUntilFinished / 1000);
            sendCodeButton.setText((countdownSeconds) + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // The end of the wait resets the state the way a failure does, but the label reads as
            // a resend prompt.
            paymentSucceeded = false;
            countdownSeconds = 60;
            setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
            sendCodeButton.setText("重新发送");
        }
    };

    /**
     * Null result, so no verify request is built here.
     */
    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    /**
     * Null result, so no payment request is built here.
     */
    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }


}
