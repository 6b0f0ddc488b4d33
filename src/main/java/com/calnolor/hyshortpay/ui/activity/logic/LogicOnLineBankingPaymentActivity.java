/*
 * Drives the online-banking screen: it lists the banks from the session's bank codes and submits
 * the chosen bank code as a payment order. submitOrder calls the API on a pool thread and posts
 * the outcome to OnLineBankingHandler. On success the handler opens ShortPayWapActivity with the
 * returned token and URL; on failure it shows a toast.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.adapter.BankListAdapter;
import com.calnolor.hyshortpay.ui.activity.ShortPayWapActivity;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;

public abstract class LogicOnLineBankingPaymentActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    protected BankListAdapter bankAdapter;

    protected ListView bankListView;

    protected OnLineBankingHandler handler;

    /**
     * Builds the list only when hasOnlineBankCodes() holds; otherwise it shows a toast and leaves
     * the list empty.
     */
    protected void loadBankList() {
        if (hasOnlineBankCodes()) {
            // Codes, icons and names are passed together to the adapter, which builds the rows
            // from them.
            bankAdapter = new BankListAdapter(this, onlineBankCodes, bankIconsAlt, bankNamesAlt);
            bankListView.setAdapter(bankAdapter);
        } else {
            toaster.showToast((Context) this, (CharSequence) "\u6ca1\u6709\u5bf9\u5e94\u7684\u7f51\u4e0a\u94f6\u884c\u5217\u8868");
        }
    }

    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    /**
     * Code 4179, sent when hasError() is false and not cancelled, opens the web page. Code 4180,
     * also used for exceptions, only shows a toast.
     */
    protected void submitOrder(final String bankCode) {
        // Resets the cancel flag for this request. The progress dialog stored here is dismissed by
        // the handler for both 4179 and 4180.
        cancelled = false;
        progressDialog = showProgressDialog(this, "", "\u8bf7\u7a0d\u540e...");
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network call on a pool thread. Its result reaches the UI only through
                    // handler, which must be set before submitOrder runs.
                    ResponseInfo responseInfo = apiService.payByOnlineBank(
                            PaySession.getInstance().getToken(),
                            PaySession.getInstance().getAgentId(),
                            PaySession.getInstance().getAgentBillId(),
                            bankCode);

                    if (responseInfo.hasError()) {
                        handler.sendMessage(
                                MessageFactory.obtainTextMessage(4180, responseInfo.getMessage()));
                    } else {
                        if (!cancelled)
                            handler.sendMessage(MessageFactory.obtainPayAltMessage(4179, responseInfo));
                    }

                } catch (Exception e) {
                    handler.sendMessage(MessageFactory.obtainErrorMessage(4180, e, "\u63d0\u4ea4\u5931\u8d25!"));
                }
            }
        });
    }

    /**
     * Moves results from the pool thread to the UI thread. It holds the activity weakly and
     * ignores messages once that reference is cleared.
     */
    public class OnLineBankingHandler extends Handler {

        private WeakReference<LogicOnLineBankingPaymentActivity> activityRef;

        public OnLineBankingHandler(LogicOnLineBankingPaymentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogicOnLineBankingPaymentActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case 4179:
                    progressDialog.dismiss();

                    // msg.obj is cast to PaymentReturnInfo, so the 4179 message must carry that
                    // type. Its token and URL are passed as the "tokenID" and "url" extras of the
                    // web page.
                    PaymentReturnInfo paymentReturnInfo = (PaymentReturnInfo) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("tokenID",paymentReturnInfo.getTokenId());
                    bundle.putString("url",paymentReturnInfo.getUrl());
                    launchActivityWithExtras(ShortPayWapActivity.class,bundle);
                    break;
                case 4180:
                    progressDialog.dismiss();
                    // For 4180 the payload is either the server message text or the error message
                    // built in the catch block, shown as text.
                    toaster.showToast(getApplicationContext(), (CharSequence) msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    }
}
