/*
 * Stand-in for WeChat pay (billing; not rebuilt). pay() does not reach WeChat: it answers
 * unpaid (a toast) unless a test has called WxpayUtil.setPaidForTest(true). A paid answer opens
 * the result screen the order kind leads to.
 */
package com.example.haitao.fdc.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.example.haitao.fdc.bean.paybean.WxpayBean;
import com.example.haitao.fdc.lookforclothnew.activity.FindClothPayResultActivity;
import com.example.haitao.fdc.ui.activity.PaySuccessActivity;

/**
 * 微信支付
 */
public class WxpayUtil {
    /** Only a test's own call sets this; otherwise every payment answers unpaid. */
    private static boolean sPaidForTest = false;

    private final Activity mActivity;
    private final WxpayBean mBean;

    public WxpayUtil(Activity activity, WxpayBean bean) {
        mActivity = activity;
        mBean = bean;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        // The flag is static, so it holds for every instance in the process until it is set again.
        sPaidForTest = paid;
    }

    public void pay() {
        // While the flag is false, pay only shows the toast: no preference is read and no screen
        // opens.
        if (!sPaidForTest) {
            Toast.makeText(mActivity, "支付未完成", Toast.LENGTH_SHORT).show();
            return;
        }
        // 找布订单在发起支付前把 isFindCluthOrder 记为 "1"
        SharedPreferencesUtils sp = new SharedPreferencesUtils(mActivity, "fdc_sp");
        // Only the exact value "1" in the fdc_sp preferences selects the find-cloth result screen.
        // An absent key reads as empty and falls through to PaySuccessActivity.
        if ("1".equals(sp.getString("isFindCluthOrder", ""))) {
            // Reset to "0" before the screen starts, so a later payment goes to PaySuccessActivity
            // unless it is marked again.
            sp.putString("isFindCluthOrder", "0");
            mActivity.startActivity(new Intent(mActivity, FindClothPayResultActivity.class));
        } else {
            mActivity.startActivity(new Intent(mActivity, PaySuccessActivity.class));
        }
    }
}
