/*
 * Helpers that create backend state through the same form POSTs the app sends, so tests start from
 * cart lines and orders made the app's way. order builds on cartLine, which builds on post, and
 * each returns the id that the next step or the test needs.
 */
package com.example.haitao.fdc.legacyshop;

import com.example.haitao.fdc.Helpers;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import fdcserver.FdcServer;

/** Input the tests make through the backend replacement, as the app sends it (a form POST). */
class Http {
    /** A call of /group_user.php?act=`act`. */
    static JsonObject post(FdcServer s, String act, String... params) throws IOException {
        return Helpers.post(s, "/group_user.php?act=" + act, params);
    }

    /** The user's cart line of a goods put in the sample cart (rec_type 5): its rec_id. */
    static String cartLine(FdcServer s, String uid, String goodsId, String number) throws IOException {
        // The add's answer is not read; the line is found by listing the cart afterwards.
        post(s, "add_cart2", "user_id", uid, "goods_id", goodsId, "rec_type", "5", "goods_number", number);
        // The cart comes back in groups, each holding its goods lines, so both levels are searched
        // and the first line with the goods id wins.
        for (JsonElement group : post(s, "group_cart", "user_id", uid).getAsJsonArray("group_goods_cart")) {
            for (JsonElement line : group.getAsJsonObject().getAsJsonArray("goods")) {
                if (goodsId.equals(line.getAsJsonObject().get("goods_id").getAsString())) {
                    return line.getAsJsonObject().get("rec_id").getAsString();
                }
            }
        }
        // Fails the test, not the caller, when the add left no line for the goods.
        throw new AssertionError("not in the cart: " + goodsId);
    }

    /** A sample order of the user, to an address of theirs: its order_id. */
    static String order(FdcServer s, String uid, String goodsId) throws IOException {
        // The new address's id comes back as address_info and is passed on as address_id.
        String address = post(s, "insert_address", "user_id", uid, "consignee", "陈霞", "tel", "13800138000",
                "province", "浙江省", "city", "绍兴市", "district", "柯桥区", "address", "轻纺城大道1号").get("address_info").getAsString();
        String recId = cartLine(s, uid, goodsId, "2");
        // rec_id is sent as a JSON array of line ids, here the single line holding two units of
        // the goods.
        return post(s, "insert_order_two", "user_id", uid, "rec_id", "[" + recId + "]", "address_id", address, "inv_id", "0")
                .getAsJsonObject("orders_info").get("order_id").getAsString();
    }
}
