package com.example.haitao.fdc.legacyshop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import fdcserver.FdcServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Input the tests make through the backend replacement, as the app sends it (a form POST). */
class Http {
    static JsonObject post(FdcServer s, String act, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(s.base + "/group_user.php?act=" + act).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The user's cart line of a goods put in the sample cart (rec_type 5): its rec_id. */
    static String cartLine(FdcServer s, String uid, String goodsId, String number) throws IOException {
        post(s, "add_cart2", "user_id", uid, "goods_id", goodsId, "rec_type", "5", "goods_number", number);
        for (JsonElement group : post(s, "group_cart", "user_id", uid).getAsJsonArray("group_goods_cart")) {
            for (JsonElement line : group.getAsJsonObject().getAsJsonArray("goods")) {
                if (goodsId.equals(line.getAsJsonObject().get("goods_id").getAsString())) {
                    return line.getAsJsonObject().get("rec_id").getAsString();
                }
            }
        }
        throw new AssertionError("not in the cart: " + goodsId);
    }

    /** A sample order of the user, to an address of theirs: its order_id. */
    static String order(FdcServer s, String uid, String goodsId) throws IOException {
        String address = post(s, "insert_address", "user_id", uid, "consignee", "陈霞", "tel", "13800138000",
                "province", "浙江省", "city", "绍兴市", "district", "柯桥区", "address", "轻纺城大道1号").get("address_info").getAsString();
        String recId = cartLine(s, uid, goodsId, "2");
        return post(s, "insert_order_two", "user_id", uid, "rec_id", "[" + recId + "]", "address_id", address, "inv_id", "0")
                .getAsJsonObject("orders_info").get("order_id").getAsString();
    }
}
