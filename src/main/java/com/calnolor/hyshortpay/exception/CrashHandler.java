/*
 * Process-wide uncaught-exception handler that shows a short error toast, waits three seconds,
 * closes every tracked activity and kills the process. install must run first, because it records
 * the previous default handler and the Context the toast uses.
 */
package com.calnolor.hyshortpay.exception;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.calnolor.hyshortpay.utils.ActivityBinder;
import com.calnolor.hyshortpay.utils.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private CrashHandler() {
	}

	private static CrashHandler instance;
	
	public synchronized static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}
	
	private Context context;
	
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	public void install(Context ctx){
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		context = ctx;
	}
	

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		
		// handleException returns true for any non-null throwable, so the previous handler runs
		// only for a null one.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// Gives the toast thread time to show its message before the process ends.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Logger.print(e.getMessage());
			}
			ActivityBinder.finishAll();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	// 在新线程中弹出提示，留出时间让用户看到
	private boolean handleException(final Throwable throwable) {
		if (throwable != null) {
			new Thread() {
				public void run() {
					// A plain thread has no Looper and Toast needs one; loop then keeps it running
					// until the process is killed.
					Looper.prepare();
					if (Logger.enabled) {
						throwable.printStackTrace();
					}
					Toast.makeText(context, "支付遇到错误，请重新发起支付", Toast.LENGTH_SHORT).show();
					Looper.loop();
				}
			}.start();
			return true;
		}
		return false;
	}

}
