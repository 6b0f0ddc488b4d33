package com.example.haitao.fdc.stores;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import fdcserver.FdcServer;

/** A logged-in user for the tests of stores and collections, and what it collected before. */
class Shopper {
    /** Logs in the user of this phone (made on the server if missing); answers its user_id. */
    static String as(FdcServer s, String phone) {
        Login.as(s, phone);
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "fdc_sp").getString("user_id", "");
    }

    /** What the user collected before (rec_type 0 goods, 3 store, 7 note), through the server's own call. */
    static void collected(FdcServer s, String userId, String recType, String... ids) throws Exception {
        for (String id : ids) {
            RequestBody form = new FormBody.Builder().add("user_id", userId).add("collect_id", id)
                    .add("rec_type", recType).add("opera", "1").build();
            new OkHttpClient().newCall(new Request.Builder().url(s.base + "/index.php?s=fdc/app.Store/collection")
                    .post(form).build()).execute().close();
        }
    }
}
