/*
 * Prepares a logged-in buyer for the cart tests and finds cart pages inside ShopCarActivity.
 */
package com.example.haitao.fdc.cart;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.haitao.fdc.Helpers;
import com.example.haitao.fdc.Login;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import fdcserver.Accounts;
import fdcserver.FdcServer;

/** The cart tests' buyer: logged in, with its certification state and a 6-digit 发财号 (in-app payment). */
class Buyer {
    /**
     * Logs in, then sets deal_state and a 6-digit per_number on the server's user record, writes
     * the same per_number to the app's fdc_sp preferences so both sides hold it, and returns the
     * user_id.
     */
    static String as(FdcServer s, String phone, int dealState) {
        Helpers.allowClicks();
        Login.as(s, phone);
        JsonObject user = Accounts.user(s, phone);
        user.addProperty("deal_state", String.valueOf(dealState));
        user.addProperty("per_number", "123456");
        // commit writes synchronously, so the value is in place before any screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("fdc_sp", Context.MODE_PRIVATE).edit()
                .putString("per_number", "123456").commit();
        return user.get("user_id").getAsString();
    }

    /** The view of the cart page `page` (ShopFragment, DaHuoFragment) in ShopCarActivity. */
    static View page(FragmentActivity a, Class<? extends Fragment> page) {
        // Pages are children of the fragment tagged ShopFragment, and the first child of the
        // requested class is returned.
        Fragment carts = a.getSupportFragmentManager().findFragmentByTag("ShopFragment");
        for (Fragment f : carts.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }
}
