/*
 * Shows the outcome of the payment stored in PaySession and, while it is still processing, polls
 * the order status. showPaymentResult reads the status; for pay type 18 in status 0 it starts
 * queryPayStatus, which calls the API on a pool thread and posts the reply to
 * PaymentResultHandler. The handler writes the new status back to the session's PaymentReturnInfo
 * and calls showStatus. For status 0 that schedules the next query one second later, up to five
 * queries in all. sendResultCallback reports the final status to the caller's callback and closes
 * every bound activity.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.OrderInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogicPaymentResultActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView statusImage;

    protected TextView statusText;

    protected LinearLayout actionLayout;

    protected CustomTextView primaryText;

    protected CustomTextView secondaryText;

    protected TextView infoText;

    protected TextView processingHint;

    protected LinearLayout failureLayout;

    protected TextView detailText;

    protected Button retryButton;

    protected PaymentResultHandler handler;


    /**
     * Counts every queryPayStatus call over the activity's life and is never reset. It is the only
     * limit on the polling loop.
     */
    private int queryCount = 0;

    protected void showPaymentResult() {
        // PaySession must already hold a PaymentReturnInfo here. Statuses other than 1, 0 and -1,
        // such as -2, leave the status views as they are.
        int status = PaySession.getInstance().getPaymentReturnInfo().getStatus();
        if (status == 0 && PaySession.getInstance().getPaymentReturnInfo().getPayType() == 18)//处理中时轮询支付状态
        {
            queryPayStatus();
        }
        showStatus(status);
    }

    private void queryPayStatus() {
        // Incremented before the check, so calls 1 to 5 go through and the sixth and later return
        // at once.
        queryCount++;
        if (queryCount > 5) {
            return; // 最多查询5次
        }

        // Stops polling once the activity is closing, so no further replies are posted for it.
        if (isFinishing()) {
            return;
        }

        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseInfo responseInfo = apiService.queryOrderStatus(
                            PaySession.getInstance().getToken(),
                            PaySession.getInstance().getAgentId(),
                            PaySession.getInstance().getAgentBillId(), true);

                    Log.i("LogicPaymentResultActiv", "run: " + responseInfo.toString());
                    if (responseInfo.hasError()) {
                        handler.sendMessage(
                                MessageFactory.obtainEntityMessage(4181, responseInfo));
                    } else {
                        handler.sendMessage(
                                MessageFactory.obtainPayAltMessage(4151, responseInfo));
                    }

                } catch (Exception e) {
                    // Exceptions are only logged and post no message, so the loop stops here until
                    // something calls queryPayStatus again.
                    Logger.logError("QueryPayStatus", e.getMessage());
                }
            }
        });
    }

    private void scheduleQuery() {
        // A Handler made with no Looper binds to the calling thread. Its callers here are
        // showStatus and PaymentResultHandler, so the delayed query starts from that thread.
        Handler next = new Handler();
        next.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus();
            }

        }, 1000);
    }

    /**
     * Handles order-status replies from the pool thread. It holds the activity weakly and drops
     * messages once that reference is cleared.
     */
    public class PaymentResultHandler extends Handler {

        private WeakReference<LogicPaymentResultActivity> activityRef;

        public PaymentResultHandler(LogicPaymentResultActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogicPaymentResultActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case 4181:
                    ResponseInfo responseInfo = (ResponseInfo) msg.obj;
                    // On an error reply, code 0 is treated as still processing and the
                    // wait-and-retry continues. Any other code marks the payment failed.
                    if (responseInfo.getCode() == 0) {
                        PaySession.getInstance().getPaymentReturnInfo().setStatus(0);
                        scheduleQuery();  // 继续查询
                    } else {
                        PaySession.getInstance().getPaymentReturnInfo().setStatus(-1);
                        showStatus(-1);
                    }
                    break;
                case 4151:
                    // msg.obj is cast to OrderInfo, so the 4151 message must carry that type.
                    // Example: amount 100 gives status 1, amount 0 keeps status 0 and polls again,
                    // and any negative amount gives -1.
                    OrderInfo orderInfo = (OrderInfo) msg.obj;
                    if (orderInfo.getAmount() > 0) {
                        PaySession.getInstance().getPaymentReturnInfo().setStatus(1);
                        showStatus(1);
                    } else if (orderInfo.getAmount() == 0) {
                        //支付等待 继续轮询
                        PaySession.getInstance().getPaymentReturnInfo().setStatus(0);
                        showStatus(0);
                    } else {
                        PaySession.getInstance().getPaymentReturnInfo().setStatus(-1);
                        showStatus(-1);
                    }
                    break;
            }
        }
    }

    /**
     * Only status 0 reschedules a query, so success and failure end the polling loop.
     */
    private void showStatus(int status) {
        switch (status) {
            case 1:
                statusImage.setImageResource(R.drawable.heepay_icon_pay_success);
                statusText.setText(getResources().getString(R.string.payment_success));
                processingHint.setVisibility(View.GONE);
                failureLayout.setVisibility(View.GONE);
                break;
            case -1:
                statusImage.setImageResource(R.drawable.heepay_icon_pay_failed);
                statusText.setText(getResources().getString(R.string.payment_failed));
                processingHint.setVisibility(View.GONE);
                failureLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                statusImage.setImageResource(R.drawable.heepay_icon_pay_processing);
                statusText.setText(getResources().getString(R.string.pay_processing));
                processingHint.setVisibility(View.VISIBLE);
                failureLayout.setVisibility(View.GONE);
                scheduleQuery();
                break;
        }
    }

    /**
     * Builds the caller's result from the session's PaymentReturnInfo. pay_amt is added only when
     * non-empty, and total_amt and pay_type only when status is 1.
     */
    protected void sendResultCallback() {//第三方应用返回值
        JSONObject payResult = new JSONObject();
        int status = PaySession.getInstance().getPaymentReturnInfo().getStatus();
        String payAmt = PaySession.getInstance().getPaymentReturnInfo().getPayAmt();
        try {
            payResult.put("token_id", PaySession.getInstance().getPaymentReturnInfo().getTokenId());
            payResult.put("status", status);
            if (!TextUtils.isEmpty(payAmt)) {
                payResult.put("pay_amt", PaySession.getInstance().getPaymentReturnInfo().getPayAmt());
            }
            if (status == 1) {
                payResult.put("total_amt", PaySession.getInstance().getPaymentReturnInfo().getTotalAmt());
                payResult.put("pay_type", PaySession.getInstance().getPaymentReturnInfo().getPayType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (PaySession.getInstance().getCallBack() != null) {
            PaySession.getInstance().getCallBack().onSuccess(payResult);
        }
        // Closes every bound activity once the callback has run.
        ActivityBinder.finishAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the exit dialog with its own prompt. Unlike the other screens, it does
        // not create a PaymentReturnInfo first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog(getResources().getString(R.string.exit_prompt_content2));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }
}
