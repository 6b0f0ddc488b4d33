/*
 * Receives a JSON response object through a single success callback.
 */
package com.calnolor.hyshortpay.listener;

import org.json.JSONObject;

public interface HYShortPayCallBack {
	void onSuccess(JSONObject response);
}
