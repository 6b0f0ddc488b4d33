/*
 * Seeds collections for the store and collection tests by posting each id with opera 1, one
 * request per id; an empty id list posts nothing.
 */
package com.example.haitao.fdc.stores;

import com.example.haitao.fdc.Helpers;

import fdcserver.FdcServer;

/** What a user of the tests of stores and collections collected before. */
public class Shopper {
    /** What the user collected before (rec_type 0 goods, 3 store, 7 note), through the server's own call. */
    public static void collected(FdcServer s, String userId, String recType, String... ids) throws Exception {
        for (String id : ids) {
            Helpers.post(s, "/index.php?s=fdc/app.Store/collection", "user_id", userId, "collect_id", id, "rec_type", recType, "opera", "1");
        }
    }
}
