package com.example.haitao.fdc.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import fdcserver.Accounts;
import fdcserver.FdcServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The cart tests' buyer: logged in, with its certification state and a 6-digit 发财号 (in-app payment). */
class Buyer {
    static String as(FdcServer s, String phone, int dealState) {
        allowClicks();
        Login.as(s, phone);
        JsonObject user = Accounts.user(s, phone);
        user.addProperty("deal_state", String.valueOf(dealState));
        user.addProperty("per_number", "123456");
        RuntimeEnvironment.getApplication().getSharedPreferences("fdc_sp", Context.MODE_PRIVATE).edit()
                .putString("per_number", "123456").commit();
        return user.get("user_id").getAsString();
    }

    /**
     * A click that acts through the main looper (a dialog button, or a view whose listener
     * ButterKnife bound: it takes one such click at a time until the looper runs what it posted).
     */
    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets ButterKnife take clicks again, should an earlier test have ended right after one. */
    static void allowClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app and the backend run for a second, where nothing shows that the answer came. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A call of the backend, as the app sends it (a form POST). */
    static JsonObject post(FdcServer s, String pathAndQuery, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(s.base + pathAndQuery).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The view of the cart page `page` (ShopFragment, DaHuoFragment) in ShopCarActivity. */
    static View page(FragmentActivity a, Class<? extends Fragment> page) {
        Fragment carts = a.getSupportFragmentManager().findFragmentByTag("ShopFragment");
        for (Fragment f : carts.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** Picks the picture `name` from the album in the dialog the app opened, as the picker answers `a`. */
    static void pickPicture(Activity a, String name) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays a list out so its rows are bound; returns the view of row `i`. */
    static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
