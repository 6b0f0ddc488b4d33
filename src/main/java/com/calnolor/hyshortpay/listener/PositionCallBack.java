/*
 * Carries the list position of an item chosen for unbinding.
 */
package com.calnolor.hyshortpay.listener;

public interface PositionCallBack {
	
	void onUnbind(int position);
}
