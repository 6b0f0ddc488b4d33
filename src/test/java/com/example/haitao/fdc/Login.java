/*
 * Makes a logged-in user for tests without the login screen. It finds or creates the phone's
 * account on the FdcServer under the server's lock, and converts the account to GroupLoginBean1
 * through Gson. It then saves it with the app's own saveFDCUserInfo into "fdc_sp". Screens built
 * afterwards see the user as logged in.
 */
package com.example.haitao.fdc;

import com.example.haitao.fdc.lookforclothnew.bean.GroupLoginBean1;
import com.example.haitao.fdc.utils.MD5Utils;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import fdcserver.Accounts;
import fdcserver.FdcServer;

/** For every area's tests: a logged-in user without going through the login screen. */
public class Login {
    /** the password of the users made here */
    public static final String PASSWORD = "abc12345";

    /**
     * Makes the user of this phone on the server if missing, then stores in "fdc_sp" what the
     * password login stores (SharedPreferencesUtils.saveFDCUserInfo), islogin true. Answers its user_id.
     */
    public static String as(FdcServer s, String phone) {
        JsonObject answer = new JsonObject();
        // The lookup and a possible create run under the server's lock, so a request handled
        // meanwhile cannot see a half-made user or make a second one.
        synchronized (s) {
            JsonObject user = Accounts.user(s, phone);
            // Wrapped under "data", the shape GroupLoginBean1 is read from. deepCopy keeps the
            // answer from sharing the server's live object.
            answer.add("data", (user != null ? user : Accounts.create(s, phone, MD5Utils.md5jdk(PASSWORD))).deepCopy());
        }
        GroupLoginBean1 bean = new Gson().fromJson(answer, GroupLoginBean1.class);
        // The plain password goes along with the bean, as the password login stores it.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "fdc_sp").saveFDCUserInfo(bean, phone, PASSWORD);
        return answer.getAsJsonObject("data").get("user_id").getAsString();
    }
}
