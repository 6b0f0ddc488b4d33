/*
 * Part of the backend replacement (see FdcServer): stores, goods detail, notes, likes and
 * collections ([Stores]). Stores, goods and notes come from seed.json; each user's collections
 * are kept here, likes in State.praises with their counts in the seed's notes.
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Stores {
    /** rows a page of the store lists and of a store's goods and notes */
    static final int PAGE = 10;
    /** the store rows show this many of the store's goods */
    static final int STORE_GOODS = 3;

    /** rec_type of a collection: goods, card pack, store, note */
    static final String GOODS = "0", PACK = "1", STORE = "3", NOTE = "7";

    /** user_id → rec_type → collected ids, in collecting order; a pinned store goes first */
    static final Map<String, Map<String, List<String>>> collects = new HashMap<>();

    static List<String> collectsOf(String userId, String recType) {
        return collects.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(recType, k -> new ArrayList<>());
    }

    /** The API's collect flag: 0 = collected, 1 = not. */
    static int flag(String userId, String recType, JsonElement id) {
        return collectsOf(userId, recType).contains(id.getAsString()) ? 0 : 1;
    }

    static void register(FdcServer s) {
        s.route("s:app.Store/storeList", r -> stores(s, r, "", 400));
        s.route("s:app.Store/storeSearch", r -> stores(s, r, r.get("store_name").trim(), 303));
        s.route("s:app.Store/detail_store", r -> {
            JsonObject store = Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", r.get("vend_id"));
            if (store == null) {
                return FdcServer.state(400, "店铺不存在", new JsonObject());
            }
            JsonObject data = new JsonObject();
            data.addProperty("collect", flag(r.get("user_id"), STORE, store.get("vend_id")));
            data.add("vend", Catalogue.row(store, "vend_id", "vend_name", "vend_shop_name", "vend_desc", "vend_logo", "storeid"));
            return FdcServer.state(200, "ok", data);
        });
        s.route("s:app.Store/vend_detail", r -> {
            JsonObject store = Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", r.get("vend_id"));
            if (store == null) {
                return FdcServer.state(400, "店铺不存在", new JsonObject());
            }
            return FdcServer.state(200, "ok", Catalogue.row(store, "vend_shop_name", "vend_name", "vend_logo", "vend_details"));
        });
        // type 1: the store's goods, type 2: its notes; 400 past the last page
        s.route("s:app.Store/shop_or_note_list", r -> {
            boolean goods = "1".equals(r.get("type"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray(goods ? "goods" : "notes")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("vend_id").getAsString().equals(r.get("vend_id"))) {
                    rows.add(goods ? goodsRow(o) : noteRow(s, o, r.get("user_id")));
                }
            }
            JsonArray page = FdcServer.page(rows, r.getInt("page", 1), PAGE);
            if (page.size() == 0) {
                return FdcServer.state(400, "没有更多内容", new JsonObject());
            }
            JsonObject data = new JsonObject();
            data.add(goods ? "goods" : "note", page);
            return FdcServer.state(200, "ok", data);
        });
        // each opening counts a read
        s.route("s:app.Store/note_detail", r -> {
            JsonObject note = Catalogue.find(s.seed.getAsJsonArray("notes"), "note_id", r.get("note_id"));
            if (note == null) {
                return FdcServer.state(400, "笔记不存在", new JsonObject());
            }
            note.addProperty("redNum", note.get("redNum").getAsInt() + 1);
            String userId = r.get("user_id");
            JsonObject store = Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", note.get("vend_id").getAsString());
            JsonObject vend = Catalogue.row(store, "vend_logo", "vend_name", "vend_shop_name");
            vend.addProperty("collect2", flag(userId, STORE, store.get("vend_id")));
            JsonObject msg = Catalogue.row(note, "note_id", "vend_id", "note_title", "note_content", "note_figure");
            msg.addProperty("note_label", note.has("note_label") ? note.get("note_label").getAsString() : "");
            int collectors = 0;
            for (Map<String, List<String>> byType : collects.values()) {
                collectors += byType.getOrDefault(NOTE, new ArrayList<>()).contains(note.get("note_id").getAsString()) ? 1 : 0;
            }
            msg.addProperty("collectNumber", collectors);
            msg.add("redNumber", note.get("redNum"));
            msg.addProperty("goodsNumber", note.getAsJsonArray("goods").size());
            msg.addProperty("is_praise", s.state.praisesOf(userId).contains(note.get("note_id").getAsInt()) ? 1 : 0);
            msg.addProperty("collect1", flag(userId, NOTE, note.get("note_id")));
            msg.add("praiseNumber", note.get("praiseNum"));
            JsonObject data = new JsonObject();
            data.add("vend_msg", vend);
            data.add("note_msg", msg);
            return FdcServer.state(200, "ok", data);
        });
        s.route("s:app.Store/note_goods_list", r -> {
            JsonObject note = Catalogue.find(s.seed.getAsJsonArray("notes"), "note_id", r.get("note_id"));
            if (note == null) {
                return FdcServer.state(400, "笔记不存在", new JsonArray());
            }
            JsonArray rows = new JsonArray();
            for (JsonElement id : note.getAsJsonArray("goods")) {
                JsonObject g = Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", id.getAsString());
                JsonObject row = Catalogue.row(g, "goods_id", "goods_thumb", "give_integral");
                row.addProperty("dy_price", yuan(g.get("vend_dayang_price").getAsString()));
                row.addProperty("dh_price", yuan(dahuoPrice(g)));
                rows.add(row);
            }
            return FdcServer.state(200, "ok", rows);
        });
        s.route("act:zheng_xiangqing", r -> {
            JsonObject g = Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", r.get("goods_id"));
            if (g == null) {
                return FdcServer.old("10001", "该商品已下架");
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("tuan_xiangqing", detail(s, g, r.get("user_id")));
            return o;
        });

        // opera 1 adds, 2 removes (rec_type 0 goods, 1 card pack, 3 store, 7 note)
        s.route("s:app.Store/collection", r -> {
            String userId = r.get("user_id");
            String recType = r.get("rec_type");
            String id = r.get("collect_id");
            if (!s.state.users.containsKey(userId)) {
                return FdcServer.state(400, "请先登录", new JsonObject());
            }
            if (!exists(s, recType, id)) {
                return FdcServer.state(400, "收藏的内容不存在", new JsonObject());
            }
            List<String> ids = collectsOf(userId, recType);
            if ("1".equals(r.get("opera"))) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
                return FdcServer.state(200, "收藏成功", new JsonObject());
            }
            if ("2".equals(r.get("opera"))) {
                ids.remove(id);
                return FdcServer.state(200, "取消收藏", new JsonObject());
            }
            return FdcServer.state(400, "参数错误", new JsonObject());
        });
        // opera 1 likes, 2 unlikes; the note's count follows
        s.route("s:app.Store/praise", r -> {
            String userId = r.get("user_id");
            if (!s.state.users.containsKey(userId)) {
                return FdcServer.state(400, "请先登录", new JsonObject());
            }
            JsonObject note = Catalogue.find(s.seed.getAsJsonArray("notes"), "note_id", r.get("note_id"));
            if (note == null) {
                return FdcServer.state(400, "笔记不存在", new JsonObject());
            }
            Set<Integer> liked = s.state.praisesOf(userId);
            int id = note.get("note_id").getAsInt();
            int count = note.get("praiseNum").getAsInt();
            if ("1".equals(r.get("opera"))) {
                count += liked.add(id) ? 1 : 0;
            } else if ("2".equals(r.get("opera"))) {
                count -= liked.remove(id) ? 1 : 0;
            } else {
                return FdcServer.state(400, "参数错误", new JsonObject());
            }
            note.addProperty("praiseNum", count);
            JsonObject data = new JsonObject();
            data.addProperty("praiseNum", count);
            return FdcServer.state(200, "ok", data);
        });
        s.route("s:app.Store/store_top", r -> {
            List<String> ids = collectsOf(r.get("user_id"), STORE);
            if (!ids.remove(r.get("vend_id"))) {
                return FdcServer.state(400, "未收藏该店铺", new JsonObject());
            }
            ids.add(0, r.get("vend_id"));
            return FdcServer.state(200, "置顶成功", new JsonObject());
        });
        s.route("s:app.Store/Count_shoucang", r -> {
            if (!s.state.users.containsKey(r.get("user_id"))) {
                return FdcServer.state(303, "请先登录", new JsonObject());
            }
            JsonObject data = new JsonObject();
            data.addProperty("goods", collectsOf(r.get("user_id"), GOODS).size());
            data.addProperty("store", collectsOf(r.get("user_id"), STORE).size());
            data.addProperty("note", collectsOf(r.get("user_id"), NOTE).size());
            return FdcServer.state(200, "ok", data);
        });
        // number 0 goods, 3 card packs, 4 stores, 5 notes
        s.route("act:wode_shoucang", r -> {
            String userId = r.get("user_id");
            JsonArray rows = new JsonArray();
            JsonObject o = s.state.users.containsKey(userId) ? FdcServer.old("10000", "ok") : FdcServer.old("10001", "请先登录");
            switch (r.get("number")) {
                case "0":
                    for (String id : collectsOf(userId, GOODS)) {
                        JsonObject g = Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", id);
                        JsonObject row = Catalogue.row(g, "goods_id", "goods_thumb", "fukuan", "chengfen", "shop_price", "unit_type");
                        row.add("act_name", g.get("give_integral"));
                        row.add("goods_sn", g.get("goods_name"));
                        row.addProperty("act_id", "0");
                        row.addProperty("code_id", "0");
                        row.addProperty("status_type", "1");
                        row.addProperty("rec_type", 5);
                        row.addProperty("is_delete", 0);
                        rows.add(row);
                    }
                    break;
                case "3":
                    for (String id : collectsOf(userId, PACK)) {
                        JsonObject m = Catalogue.find(s.seed.getAsJsonArray("magazines"), "code_id", id);
                        JsonObject row = new JsonObject();
                        row.add("goods_id", m.get("code_id"));
                        row.add("goods_name", m.get("code_name"));
                        row.add("goods_thumb", m.get("code_img"));
                        row.add("code_number_type", m.get("code_number_type"));
                        row.add("code_type", Catalogue.find(s.seed.getAsJsonArray("pack_details"), "code_id", id).get("code_type"));
                        row.add("group_price", m.get("code_price"));
                        row.addProperty("start_time", LegacyShop.day(m.get("code_time").getAsLong()));
                        row.addProperty("is_delete", 0);
                        rows.add(row);
                    }
                    break;
                case "4":
                    for (String id : collectsOf(userId, STORE)) {
                        rows.add(Catalogue.row(Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", id), "vend_id", "vend_name", "vend_shop_name", "vend_logo"));
                    }
                    break;
                case "5":
                    for (String id : collectsOf(userId, NOTE)) {
                        JsonObject note = Catalogue.find(s.seed.getAsJsonArray("notes"), "note_id", id).deepCopy();
                        Catalogue.joinNote(s, note, userId);
                        rows.add(Catalogue.row(note, "note_id", "vend_id", "note_title", "note_figure", "vend_shop_name", "vend_logo",
                                "redNum", "praiseNum", "is_praise", "width", "height"));
                    }
                    break;
            }
            if (rows.size() == 0 && "10000".equals(o.get("code").getAsString())) {
                o.addProperty("msg", "暂无收藏");
            }
            o.add("wode_shoucang", rows);
            return o;
        });
        // the old toggle for a card pack or magazine: answers the new state, 0 = not collected
        s.route("act:shoucang", r -> {
            String userId = r.get("user_id");
            String recType = r.get("rec_type");
            String id = r.get("collect_id");
            if (!s.state.users.containsKey(userId) || !exists(s, recType, id)) {
                JsonObject o = FdcServer.old("10001", s.state.users.containsKey(userId) ? "收藏的内容不存在" : "请先登录");
                o.addProperty("shoucang", 0);
                return o;
            }
            List<String> ids = collectsOf(userId, recType);
            boolean now = !ids.remove(id);
            if (now) {
                ids.add(id);
            }
            JsonObject o = FdcServer.old("10000", now ? "收藏成功" : "取消收藏");
            o.addProperty("shoucang", now ? 1 : 0);
            return o;
        });
        // the old goods favourite, params in the URL query
        s.route("act:collect_goods", r -> {
            JsonObject message = new JsonObject();
            if (!s.state.users.containsKey(r.get("user_id")) || !exists(s, GOODS, r.get("goods_id"))) {
                message.addProperty("message", "收藏失败");
            } else {
                List<String> ids = collectsOf(r.get("user_id"), GOODS);
                message.addProperty("message", ids.contains(r.get("goods_id")) ? "已收藏" : "收藏成功");
                if (!ids.contains(r.get("goods_id"))) {
                    ids.add(r.get("goods_id"));
                }
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("user_collect_goods", message);
            return o;
        });
        s.route("act:delete_collection", r -> {
            JsonObject message = new JsonObject();
            message.addProperty("message", collectsOf(r.get("user_id"), GOODS).remove(r.get("goods_id")) ? "取消收藏成功" : "未收藏该商品");
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("collection_list", message);
            return o;
        });
    }

    /** A page of the stores whose names hold `name`, each with its collect flag and first goods. */
    static JsonObject stores(FdcServer s, FdcServer.Req r, String name, int endState) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (store.get("vend_shop_name").getAsString().contains(name) || store.get("vend_name").getAsString().contains(name)) {
                found.add(Catalogue.row(store, "vend_id", "vend_name", "vend_shop_name", "vend_logo", "vend_desc"));
            }
        }
        JsonArray page = FdcServer.page(found, r.getInt("page", 1), PAGE);
        if (page.size() == 0) {
            return FdcServer.state(endState, "没有更多数据", new JsonArray());
        }
        for (JsonElement e : page) {
            JsonObject store = e.getAsJsonObject();
            store.addProperty("collect", flag(r.get("user_id"), STORE, store.get("vend_id")));
            JsonArray goods = new JsonArray();
            for (JsonElement g : s.seed.getAsJsonArray("goods")) {
                if (goods.size() < STORE_GOODS && g.getAsJsonObject().get("vend_id").equals(store.get("vend_id"))) {
                    goods.add(Catalogue.row(g.getAsJsonObject(), "goods_id", "goods_name", "goods_thumb", "vend_dayang_price"));
                }
            }
            store.add("goods", goods);
        }
        return FdcServer.state(200, "ok", page);
    }

    /** A goods row of a store's goods list. */
    static JsonObject goodsRow(JsonObject g) {
        JsonObject row = Catalogue.row(g, "goods_id", "goods_thumb", "give_integral");
        row.addProperty("vend_dayang_price", yuan(g.get("vend_dayang_price").getAsString()));
        row.add("cf", g.get("chengfen"));
        row.add("fk", g.get("fukuan"));
        row.add("kz", g.get("kezhong"));
        row.addProperty("vend_dahuo_price", yuan(dahuoPrice(g)));
        return row;
    }

    /** A price as the lists read it through OtherUtils.getPriceText, which drops its first character: "¥32.00". */
    static String yuan(String price) {
        return "¥" + price;
    }

    /** A note row of a store's notes list, with the user's like flag. */
    static JsonObject noteRow(FdcServer s, JsonObject note, String userId) {
        JsonObject row = Catalogue.row(note, "note_id", "note_title", "note_figure", "width", "height");
        row.addProperty("is_praise", s.state.praisesOf(userId).contains(note.get("note_id").getAsInt()) ? 1 : 0);
        row.add("praise", note.get("praiseNum"));
        row.add("statistical", note.get("redNum"));
        return row;
    }

    /** The lowest bulk price (the first tier). */
    static String dahuoPrice(JsonObject g) {
        return g.getAsJsonObject("jiage").getAsJsonArray("attr_price").get(0).getAsString();
    }

    /** tuan_xiangqing of zheng_xiangqing: the goods, its store, its colours (the seed's sehao, else the goods itself) and price tiers. */
    static JsonObject detail(FdcServer s, JsonObject g, String userId) {
        JsonObject store = Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", g.get("vend_id").getAsString());
        JsonObject x = Catalogue.row(g, "goods_name", "shop_price", "give_integral", "goods_desc", "brand_name", "unit_type");
        x.add("goods_img", g.get("goods_thumb"));
        x.add("storeid", store.get("storeid"));
        x.add("vend_logo", store.get("vend_logo"));
        x.add("vend_shop_name", store.get("vend_shop_name"));
        x.add("provider_name", store.get("vend_name"));
        x.addProperty("vend_id", g.get("vend_id").getAsString());
        x.addProperty("has_dayang_number", "0");
        x.addProperty("source", "");
        x.addProperty("formula_transform", "0");
        x.addProperty("formula_unit", "1");
        x.addProperty("formula_ratio", 0);

        JsonArray variants = g.has("sehao") ? g.getAsJsonArray("sehao") : new JsonArray();
        if (variants.size() == 0) {
            variants.add(g);
        }
        JsonArray sehao = new JsonArray();
        for (JsonElement v : variants) {
            JsonObject c = Cart.variant(s, v.getAsJsonObject().get("goods_id").getAsString())[1];
            JsonObject jiage = c.getAsJsonObject("jiage");
            JsonArray prices = jiage.getAsJsonArray("attr_price");
            JsonObject colour = Catalogue.row(c, "goods_id", "goods_thumb", "vend_dayang_price");
            colour.add("jiage", jiage);
            colour.add("price_range", prices);
            colour.add("min", prices.get(prices.size() - 1));
            colour.add("max", prices.get(0));
            colour.addProperty("count", 0);
            colour.addProperty("colornumber", Integer.parseInt(Cart.str(c, "colornumber", "1")));
            colour.addProperty("act_id", "0");
            colour.addProperty("code_id", "0");
            colour.addProperty("state_type", "1");
            colour.addProperty("rec_type", "5");
            colour.addProperty("is_checked", "0");
            colour.addProperty("color_standard_no", "");
            colour.addProperty("goods_type", Cart.str(c, "goods_type", g.get("tu_an").getAsString()));
            colour.addProperty("integral", "0");
            colour.addProperty("promote_start_date", Cart.str(c, "promote_start_date", "1"));
            colour.addProperty("is_offer_hy", Cart.str(c, "is_offer_hy", "1"));
            if (Cart.samples(c)) {
                x.addProperty("has_dayang_number", "1");
            }
            sehao.add(colour);
        }

        JsonObject t = Catalogue.row(g, "goods_id", "unit_type", "fukuan", "chengfen", "kezhong", "gong_yi", "mi_du", "zhi_gan",
                "sha_zhi", "tu_an", "lunbo");
        t.addProperty("shoucang", flag(userId, GOODS, g.get("goods_id")));
        t.add("origin", g.get("origin"));
        t.add("is_abroad", g.get("is_abroad"));
        t.add("provider_name", store.get("vend_name"));
        t.add("vend_shop_name", store.get("vend_shop_name"));
        t.addProperty("merchant_id", g.get("vend_id").getAsString());
        t.add("pinpai", g.get("brand_name"));
        t.addProperty("act_id", "0");
        t.addProperty("code_id", "0");
        t.addProperty("state_type", "1");
        t.addProperty("rec_type", "5");
        t.add("xiangqing", x);
        t.add("sehao", sehao);
        return t;
    }

    /** Whether the thing a collection names is there. */
    static boolean exists(FdcServer s, String recType, String id) {
        switch (recType) {
            case GOODS:
                return Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", id) != null;
            case PACK:
                return Catalogue.find(s.seed.getAsJsonArray("magazines"), "code_id", id) != null;
            case STORE:
                return Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", id) != null;
            case NOTE:
                return Catalogue.find(s.seed.getAsJsonArray("notes"), "note_id", id) != null;
            default:
                return false;
        }
    }
}
