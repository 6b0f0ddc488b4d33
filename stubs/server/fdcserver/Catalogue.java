/*
 * Part of the backend replacement (see FdcServer): the read-only catalogue calls, answered
 * from seed.json (with the server's clock), the per-user flags joined in from State and from
 * the collections kept in Stores.
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class Catalogue {
    /** notes a page of page_note_list */
    static final int NOTE_PAGE = 10;

    static void register(FdcServer s) {
        s.route("act:now_version", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", s.seed.get("version"));
            return o;
        });
        s.route("act:app_picture", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("picture_list", s.seed.get("banners"));
            return o;
        });
        s.route("act:fdcfabric_magazine", r -> {
            JsonArray info = s.seed.getAsJsonArray("magazines").deepCopy();
            // the list shows code_time as it comes: the day text
            for (JsonElement m : info) {
                m.getAsJsonObject().addProperty("code_time", LegacyShop.day(m.getAsJsonObject().get("code_time").getAsLong()));
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", info);
            return o;
        });
        // type 2: hot goods, type 1: new goods; num a page
        s.route("s:app.Store/New_Arrivals", r -> {
            String flag = "2".equals(r.get("type")) ? "hot" : "new";
            JsonArray goods = new JsonArray();
            for (JsonElement g : s.seed.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get(flag).getAsInt() == 1) {
                    goods.add(g);
                }
            }
            return FdcServer.state(200, "ok", FdcServer.page(goods, r.getInt("page", 1), r.getInt("num", 3)));
        });
        s.route("s:app.Store/page_note_list", r -> {
            JsonArray notes = FdcServer.page(s.seed.getAsJsonArray("notes"), r.getInt("page", 1), NOTE_PAGE);
            if (notes.size() == 0) {
                return FdcServer.state(400, "没有更多内容", new JsonArray());
            }
            for (JsonElement e : notes) {
                joinNote(s, e.getAsJsonObject(), r.get("user_id"));
            }
            return FdcServer.state(200, "ok", notes);
        });
        s.route("act:now_time", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("time", System.currentTimeMillis() / 1000);
            return o;
        });
        s.route("act:classify", r -> {
            JsonArray categories = s.seed.getAsJsonArray("categories").deepCopy();
            for (JsonElement c : categories) {
                for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("cat_id")) {
                    sub.getAsJsonObject().remove("goods");
                }
            }
            JsonObject o = new JsonObject();
            o.add("categories", categories);
            return o;
        });
        // type 100: the goods of the category whose id is in keywords; else goods whose name holds keywords
        s.route("act:search", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                boolean hit = "100".equals(r.get("type"))
                        ? inCategory(s, r.get("keywords"), g.get("goods_id").getAsString())
                        : !r.get("keywords").isEmpty() && g.get("goods_name").getAsString().contains(r.get("keywords"));
                if (hit) {
                    JsonObject row = row(g, "goods_id", "goods_name", "goods_thumb", "kezhong", "fukuan", "chengfen");
                    row.addProperty("shop_price", Stores.yuan(g.get("shop_price").getAsString()));
                    row.addProperty("vend_dayang_price", Stores.yuan(g.get("vend_dayang_price").getAsString()));
                    row.addProperty("act_id", g.get("goods_id").getAsString());
                    row.addProperty("goods_price", g.get("vend_dayang_price").getAsString());
                    row.addProperty("status_type", "1");
                    found.add(row);
                }
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("search_goods", FdcServer.page(found, r.getInt("number", 1), LIST_PAGE));
            return o;
        });
        s.route("act:search_info", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("search_info", s.seed.get("search_info"));
            return o;
        });
        // 精品面料: every goods, LIST_PAGE a page
        s.route("act:zheng_lie", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject row = row(g, "goods_id", "goods_name", "goods_thumb", "fukuan", "chengfen", "kezhong", "unit_type");
                row.addProperty("shop_price", Stores.yuan(g.get("shop_price").getAsString()));
                row.addProperty("vend_dayang_price", Stores.yuan(g.get("vend_dayang_price").getAsString()));
                row.add("goods_img", g.get("goods_thumb"));
                row.addProperty("act_id", g.get("goods_id").getAsInt());
                row.addProperty("code_id", 0);
                row.addProperty("status_type", 1);
                row.addProperty("rec_type", 0);
                row.add("storeid", find(s.seed.getAsJsonArray("stores"), "vend_id", g.get("vend_id").getAsString()).get("storeid"));
                all.add(row);
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("tuan", FdcServer.page(all, r.getInt("number", 1), LIST_PAGE));
            return o;
        });
        // a card pack (magazine) with its pages; shoucang 1 = collected by userId
        s.route("act:fabricCodeDetails", r -> {
            JsonObject pack = find(s.seed.getAsJsonArray("magazines"), "code_id", r.get("codeId"));
            JsonObject detail = find(s.seed.getAsJsonArray("pack_details"), "code_id", r.get("codeId"));
            if (pack == null || detail == null || !"1".equals(pack.get("code_status").getAsString())) {
                return FdcServer.old("10001", "该料卡包已下架");
            }
            JsonObject info = row(pack, "code_id", "code_name", "code_number_type", "code_price");
            info.add("code_type", detail.get("code_type"));
            info.add("end_time", detail.get("end_time"));
            info.addProperty("shoucang", Stores.collectsOf(r.get("userId"), Stores.PACK).contains(r.get("codeId")) ? 1 : 0);
            JsonArray pages = new JsonArray();
            for (JsonElement p : detail.getAsJsonArray("img_info")) {
                pages.add(row(p.getAsJsonObject(), "id", "img"));
            }
            info.add("img_info", pages);
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", info);
            return o;
        });
        // the goods on one page (id) of a pack; a page without goods answers one row with goods_id ""
        s.route("act:fabricCodeImgGoodsActivity", r -> {
            JsonObject detail = find(s.seed.getAsJsonArray("pack_details"), "code_id", r.get("codeId"));
            JsonObject page = detail == null ? null : find(detail.getAsJsonArray("img_info"), "id", r.get("id"));
            if (page == null) {
                return FdcServer.old("10001", "该页不存在");
            }
            JsonArray info = new JsonArray();
            for (JsonElement id : page.getAsJsonArray("goods")) {
                JsonObject g = find(s.seed.getAsJsonArray("goods"), "goods_id", id.getAsString());
                JsonObject row = row(g, "goods_id", "goods_name", "shop_price");
                row.add("goods_img", g.get("goods_thumb"));
                row.add("group_title", g.get("goods_name"));
                row.addProperty("group_type", "0");
                info.add(row);
            }
            if (info.size() == 0) {
                JsonObject none = new JsonObject();
                none.addProperty("goods_id", "");
                info.add(none);
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", info);
            return o;
        });
        // a scanned fabric code: the goods of that name
        s.route("act:fabric_code", r -> {
            JsonObject g = find(s.seed.getAsJsonArray("goods"), "goods_name", r.get("goods_name").trim());
            if (g == null) {
                return FdcServer.old("10002", "暂时没有收录该商品");
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("group_goods_detail", row(g, "goods_id", "goods_name", "goods_thumb"));
            return o;
        });
    }

    /** rows a page of search and zheng_lie */
    static final int LIST_PAGE = 4;

    static boolean inCategory(FdcServer s, String catId, String goodsId) {
        for (JsonElement c : s.seed.getAsJsonArray("categories")) {
            JsonObject sub = find(c.getAsJsonObject().getAsJsonArray("cat_id"), "id", catId);
            if (sub != null) {
                return sub.getAsJsonArray("goods").contains(new JsonPrimitive(goodsId));
            }
        }
        return false;
    }

    /** The first object of the array whose key has the value, or null. */
    static JsonObject find(JsonArray all, String key, String value) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the named keys of o that it has. */
    static JsonObject row(JsonObject o, String... keys) {
        JsonObject row = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                row.add(k, o.get(k).deepCopy());
            }
        }
        return row;
    }

    /** A note with its store and the user's like flag. */
    static void joinNote(FdcServer s, JsonObject note, String userId) {
        JsonObject store = find(s.seed.getAsJsonArray("stores"), "vend_id", note.get("vend_id").getAsString());
        for (String k : new String[]{"vend_shop_name", "vend_logo", "storeid"}) {
            note.add(k, store.get(k));
        }
        note.addProperty("is_praise", s.state.praisesOf(userId).contains(note.get("note_id").getAsInt()) ? 1 : 0);
    }
}
