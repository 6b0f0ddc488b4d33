/*
 * Shared helpers for the app's tests: taps that also run the main looper, reads and writes of
 * on-screen text, waits for the next launched screen or for network calls to finish, and direct
 * form POSTs to the FdcServer. Screens and the backend both run in the test, so most helpers first
 * wait until the app's requests have answered.
 */
package com.example.haitao.fdc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import butterknife.internal.DebouncingOnClickListener;
import fdcserver.FdcServer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** For every area's tests: taps, what a screen shows, and calls of the backend as the app sends them. */
public class Helpers {
    /**
     * A click that acts through the main looper (a dialog button, or a view whose listener
     * ButterKnife bound: it takes one such click at a time until the looper runs what it posted).
     */
    public static void tap(View v) {
        v.performClick();
        // Without running the looper, the click's posted work, and ButterKnife's re-enabling of
        // clicks, would not happen before the next step.
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The next screen the activity starts, once the server's answer has come. */
    public static Intent started(Activity a) {
        // peek leaves the intent queued, so the wait can poll; get then takes it off the queue.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lets ButterKnife take clicks again, should an earlier test have ended right after one. */
    public static void allowClicks() {
        // Sets ButterKnife's static "enabled" flag directly, because it is shared by every
        // listener in the process.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets every request in flight answer and its callback run. */
    public static void settle() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        // Waits until the app's shared OkHttp client has nothing running or queued, then runs the
        // looper so the callbacks those responses posted are handled.
        Wait.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lays a list out so its rows are bound; returns the view of row `i`. */
    public static View row(RecyclerView list, int i) {
        // A 480 × 20000 layout is tall enough that many rows get bound. A row that still falls
        // outside has no view holder, and the call below then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks the picture `name` from the album in the dialog the app opened, as the picker answers `a`. */
    public static void pickPicture(Activity a, String name) throws IOException {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        // The album tap starts the picker for a result. The plain started queue gets the same
        // intent, and it is drained so a later started() does not return the picker.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        File photo = new File(a.getCacheDir(), name);
        // The file holds only the first four bytes of the PNG signature, enough to pass as a
        // picked image file.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A call of the backend, as the app sends it (a form POST). */
    public static JsonObject post(FdcServer s, String pathAndQuery, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // params are name/value pairs in turn; an odd count makes params[i + 1] throw.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(s.base + pathAndQuery).post(form.build()).build();
        // A fresh OkHttpClient, separate from the app's client, so settle's count of app calls is
        // unaffected; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
