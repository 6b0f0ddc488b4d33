/*
 * Entry point that checks a payment request and launches the payment flow. A caller gets the
 * shared plugin through getInstance and calls start from the main thread with a Bundle and a
 * callback. start checks, in order, the thread, network connectivity, a non-empty "tid" string, a
 * non-zero "aid" int and a non-empty "bn" string, and shows one toast for the first check that
 * fails. Only when every check passes does it open a fresh PaySession holding the callback and
 * start ShortPayWelcomeActivity with the Bundle as extras.
 */
package com.calnolor.hyshortpay.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.listener.HYShortPayCallBack;
import com.calnolor.hyshortpay.ui.activity.ShortPayWelcomeActivity;
import com.calnolor.hyshortpay.utils.BundleParams;
import com.calnolor.hyshortpay.utils.NetworkHelper;
import com.calnolor.hyshortpay.utils.ToastUtils;

/**
 * 
 * 支付插件调用入口
 * 
 */
public class HYShortPayPlugin {
	private static HYShortPayPlugin heepayServicePlugin = null;

	/**
	 * 
	 * 获取插件调用实例
	 * 
	 */
	public synchronized static HYShortPayPlugin getInstance() {
		// Created lazily on the first call; the method is synchronized so concurrent first calls
		// share one object.
		if (heepayServicePlugin == null) {
			heepayServicePlugin = new HYShortPayPlugin();
		}
		return heepayServicePlugin;
	}

	/**
	 * 
	 * 释放插件调用实例
	 * 
	 */
	public static void releaseInstance() {
		// Only drops the static reference; the next getInstance call builds a new plugin.
		if (heepayServicePlugin != null) {
			heepayServicePlugin = null;
		}
	}

	/**
	 * 
	 * 启动支付插件服务
	 * 
	 * @param activity
	 * @param params
	 *            即所有参数
	 * @param callBack
	 *            回调类
	 */
	public synchronized void start(final Activity activity, Bundle params,
			HYShortPayCallBack callBack) {
		NetworkHelper networkHelper = new NetworkHelper(activity);
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (networkHelper.isNetworkConnected()) {
				if (!TextUtils
						.isEmpty(BundleParams.getInstance().getString(params, "tid"))) {
					// A zero "aid" is rejected with the agent-id toast, so zero never reaches the
					// payment screens.
					if (0 != BundleParams.getInstance().getInt(params,
							"aid")) {
						if (!TextUtils.isEmpty(BundleParams.getInstance().getString(params,
								"bn"))) {
								Intent intent = new Intent();
								intent.setClass(activity
										.getApplicationContext(),
										ShortPayWelcomeActivity.class);
								intent.putExtras(params);
								// Each start begins a new session holding the callback before the
								// activity starts, so the payment screens can read it.
								PaySession.newInstance().setCallBack(callBack);
								activity.startActivity(intent);
						} else {
							ToastUtils.getInstance().showToastResId(activity,
									R.string.check_payparams_bn);
						}
					} else {
						ToastUtils.getInstance().showToastResId(activity,
								R.string.check_payparams_agentid);
					}
				} else {
					ToastUtils.getInstance().showToastResId(activity,
							R.string.check_payparams_token);
				}
			} else {
				ToastUtils.getInstance().showToastResId(activity,
						R.string.net_work_error);
			}
		} else {
			// Off the main thread nothing is launched and no session is created; only the
			// thread-error toast is posted.
			activity.runOnUiThread(new Runnable() { // 如果不在主线程需要切换到主线程操作
						@Override
						public void run() {
							ToastUtils.getInstance().showToastResId(activity,
									R.string.thread_error);
						}
					});
		}
	}

}
