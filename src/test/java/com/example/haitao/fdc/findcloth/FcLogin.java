package com.example.haitao.fdc.findcloth;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import fdcserver.Accounts;
import fdcserver.FdcServer;

/** Login.as, plus the find-cloth account the code login stores (saveIFindUserInfo's my_id, my_token). */
class FcLogin {
    /** the seed's user 56, who owns the seed's find-cloth requests */
    static final String PHONE = "13800138000";

    static void as(FdcServer s) {
        Login.as(s, PHONE);
        JsonObject u = Accounts.user(s, PHONE);
        SharedPreferencesUtils sp = new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "fdc_sp");
        sp.putString("my_id", u.get("user_id").getAsString());
        sp.putString("my_token", u.get("token").getAsString());
    }
}
