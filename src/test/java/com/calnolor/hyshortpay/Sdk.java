/*
 * Plays both the host app and the user against the payment SDK, one screen at a time. Shared
 * static state links the calls: callbacks gathers what the SDK hands back to the host, started
 * buffers launched intents until next claims them, and orders numbers each session's token and
 * bill. Call reset before each test, then start or startAt, then next for each screen the SDK
 * opens. Every wait runs the main looper repeatedly, because the SDK answers on pool threads and
 * posts its results back.
 */
package com.calnolor.hyshortpay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnolor.hyshortpay.api.HYShortPayPlugin;
import com.calnolor.hyshortpay.listener.HYShortPayCallBack;
import com.calnolor.hyshortpay.net.service.PayService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the SDK the way a host and a user do: start(...) from a plain activity, then screen by screen. */
final class Sdk {

    /**
     * Every JSON object the SDK passes to the host callback, in arrival order; callback() returns
     * the newest.
     */
    static final List<JSONObject> callbacks = new ArrayList<JSONObject>();
    /**
     * Intents taken from the application's started-activity queue but not yet claimed by next, so
     * waiting for one screen doesn't lose another launched in between.
     */
    private static final List<Intent> started = new ArrayList<Intent>();
    /**
     * reset never clears this, so tokens and bill numbers stay unique across the whole run.
     */
    private static int orders;

    /** An unpaid gateway; each start(...) begins its own session. */
    static void reset() {
        PayService.answerPaidForTest(false);
        callbacks.clear();
        started.clear();
    }

    static Bundle params(int aid, String payType) {
        Bundle params = new Bundle();
        // The count goes up before use: the first call gives "TOKEN1" and "BILL1", the second
        // "TOKEN2" and "BILL2". "aid" is stored as an int, and pay_type is added only when it is
        // given.
        orders++;
        params.putString("tid", "TOKEN" + orders);
        params.putInt("aid", aid);
        params.putString("bn", "BILL" + orders);
        if (payType != null) {
            params.putString("pay_type", payType);
        }
        return params;
    }

    /** The host's call, from a plain activity. */
    static Activity start(Bundle params) {
        // A plain Activity, brought up to resumed, stands in as the host that calls the SDK.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HYShortPayPlugin.getInstance().start(host, params, new HYShortPayCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                callbacks.add(response);
            }
        });
        return host;
    }

    /** Starts the SDK and follows the welcome screen to the screen it routes to. */
    static <T extends Activity> T startAt(int aid, String payType, Class<T> screen) {
        start(params(aid, payType));
        next(com.calnolor.hyshortpay.ui.activity.ShortPayWelcomeActivity.class);
        return next(screen);
    }

    /** Waits until the SDK starts an activity of this type, then runs it. */
    static <T extends Activity> T next(final Class<T> type) {
        // Each poll moves every newly started intent into started, then claims the first one of
        // the wanted class and leaves the rest for later calls. Returning null means keep waiting.
        Intent intent = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    started.add(i);
                }
                for (Intent i : started) {
                    if (i.getComponent().getClassName().equals(type.getName())) {
                        started.remove(i);
                        return i;
                    }
                }
                return null;
            }
        });
        // The screen is built from the SDK's own intent, so it receives the extras the SDK put
        // there.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; the SDK answers on pool threads. */
    static <T> T waitFor(Callable<T> condition) {
        // Gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // The looper is run before each check, so results the SDK posted are handled
                // before the condition is read.
                shadowOf(Looper.getMainLooper()).idle();
                T value = condition.call();
                // Null and Boolean.FALSE both mean "not yet"; any other value ends the wait and is
                // returned.
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, so the catch below lets it
                    // through unchanged.
                    fail("timed out");
                }
                // Sleeping gives the SDK's pool threads time to answer between polls.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the SDK drops taps closer than 300 ms together. */
    static void click(Activity activity, int id) {
        // Sleeping 310 ms keeps taps just past the SDK's 300 ms guard, so back-to-back clicks are
        // not dropped.
        pause();
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickItem(Activity activity, int listId, int position) {
        pause();
        ((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
        idle();
    }

    /** A finger on a list row: down, moved dx sideways, lifted; dx 0 is a plain tap. */
    static void touch(ListView list, int position, float dx) {
        pause();
        idle();
        // Child views are numbered from the first visible row, so the adapter position is shifted
        // by it.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The touch lands 20 px inside the row's right edge, halfway down the row.
        float x = row.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 4; k++) {
            // Four moves of dx/4 each, 10 ms apart, then the lift at 50 ms; for example, dx -200
            // moves -50, -100, -150, -200.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, x + dx * k / 4, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs 300 ms of main-looper time, so timed work started by the gesture finishes before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void pause() {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void back(Activity activity) {
        // A down and an up together make one back press; idle then runs whatever the press posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Confirms the SDK's exit dialog. */
    static void confirmExit() {
        // Confirms through the tvExitEnter view of the newest AlertDialog, so the exit dialog must
        // be the last one shown.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tvExitEnter).performClick();
        idle();
    }

    /** Waits for the callback to the host. */
    static JSONObject callback() {
        return waitFor(new Callable<JSONObject>() {
            @Override
            public JSONObject call() {
                // The newest callback, or null while none has arrived, which keeps waitFor
                // polling.
                return callbacks.isEmpty() ? null : callbacks.get(callbacks.size() - 1);
            }
        });
    }
}
