/*
 * Base for an SMS verification-code screen. A 60-second timer updates countdownText every second
 * and restores the resend label when it ends. VerifyHandler handles send-code results: 4166 stores
 * the returned id and resends on a non-zero result code, 4167 and 4169 show an error and reset the
 * timer and state, and 4168 marks success. The timer and the handler share countdownSeconds and
 * the inherited paymentSucceeded flag. Every handler case dismisses progressDialog, so a dialog
 * must be showing before any of these messages arrives.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.entity.ResultInfo;
import com.calnolor.hyshortpay.entity.SubmitPayInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 基础层 - 手机验证相关页面
 * 封装验证码倒计时、发送验证码等通用逻辑
 */
public abstract class LogicVerifyPhoneNumberActivity extends BaseActivity implements View.OnClickListener {
    protected View rootView;
    protected TextView countdownText;
    protected ImageButton clearButton;
    protected EditText codeInput;
    protected Button sendButton;
    protected ScrollView scrollView;
    protected SubmitPayInfo payInfo;
    protected int resultCode;
    protected int countdownSeconds;
    protected VerifyHandler handler;

    /**
     * 验证码发送60秒倒计时
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownSeconds = (int) (millisUntilFinished / 1000);
            countdownText.setText(countdownSeconds + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Ending the countdown clears paymentSucceeded and sets countdownSeconds back to 60,
            // the same reset that cases 4167 and 4169 apply.
            paymentSucceeded = false;
            countdownSeconds = 60;
            countdownText.setText("重新发送");
        }
    };

    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public class VerifyHandler extends Handler {
        private WeakReference<LogicVerifyPhoneNumberActivity> activityRef;

        public VerifyHandler(LogicVerifyPhoneNumberActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicVerifyPhoneNumberActivity activity = this.activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 4166:
                        progressDialog.dismiss();
                        ResultInfo resultInfo = (ResultInfo) msg.obj;
                        // The returned hy_auth_uid is stored in the session and is
                        // read back as the first argument of the retry calls below.
                        PaySession.getInstance().setBankCardNo(resultInfo.getHyAuthUid());
                        resultCode = resultInfo.getResultCode();

                        // 0 means the code was sent. Any other code starts an automatic resend
                        // with the stored card number, using the CVV2 variant only when payInfo
                        // holds a CVV2; if payInfo is null, a non-zero code does nothing more.
                        if (resultCode == 0) {
                            toaster.show(getApplicationContext(), "短信发送成功，请注意查收");
                        } else if (payInfo != null) {
                            if (TextUtils.isEmpty(payInfo.getCvv2())) {
                                sendAuthorizationCode(this, PaySession.getInstance().getBankCardNo());
                            } else {
                                sendAuthorizationCodeWithParams(this,
                                        PaySession.getInstance().getBankCardNo(),
                                        payInfo.getCvv2(),
                                        payInfo.getExpiryDate(),
                                        PaySession.getInstance().getBankCode());
                            }
                        }
                        break;

                    case 4167:
                        progressDialog.dismiss();
                        toaster.show(getApplicationContext(), msg.obj.toString());
                        // cancel stops further onTick and onFinish calls, so the label set next is
                        // not overwritten by the running countdown.
                        countDownTimer.cancel();
                        countdownText.setText("发送短信");
                        paymentSucceeded = false;
                        countdownSeconds = 60;
                        break;

                    case 4168:
                        progressDialog.dismiss();
                        countdownSeconds = 60;
                        // Success sets paymentSucceeded to true; onFinish and the failure cases
                        // set it back to false.
                        paymentSucceeded = true;
                        toaster.show(getApplicationContext(), "短信发送成功，请注意查收");
                        break;

                    case 4169:
                        progressDialog.dismiss();
                        toaster.show(getApplicationContext(), msg.obj.toString());
                        countDownTimer.cancel();
                        countdownText.setText("发送短信");
                        paymentSucceeded = false;
                        countdownSeconds = 60;
                        break;
                }
            }
        }
    }
}
