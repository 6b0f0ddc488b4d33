/*
 * Part of the backend replacement (see FdcServer): the calls of the shopping screens that nothing starts ([LegacyShop]):
 * group-buy lists, magazine and card-pack details, group-buy appointments, the older order state call,
 * a store's goods and the goods detail pages, a cart line's detail, and the user's group-buy applications (拼单).
 * Group buys, seasons and applications come from seed.json (group_buys' times are hours from the server's start);
 * card packs, goods and stores are the ones Catalogue and Stores answer; pack collections are Stores', cart lines Cart's,
 * orders State's.
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LegacyShop {
    /** group_type of a group buy: 1 日团 (tuan_lie), 3 秒团 (tuan_lie2) */
    static final String DAILY = "1", FLASH = "3";
    /** the date AppointmentActivity (a space may follow) and LjyyActivity send, e.g. 2026-12-5 */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);

    /** user_id → the appointments booked (tuan_xiangqing): {goods_id, consignee, tel, add_time, address} */
    static final Map<String, List<JsonObject>> appointments = new HashMap<>();
    /** user_id → the user's group-buy applications (AppleBean1 rows), oldest first */
    static final Map<String, List<JsonObject>> pins = new HashMap<>();

    static void register(FdcServer s) {
        long started = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.seed.getAsJsonArray("pin_applications")) {
            pins.computeIfAbsent(e.getAsJsonObject().get("user_id").getAsString(), k -> new ArrayList<>()).add(e.getAsJsonObject().deepCopy());
        }
        s.route("act:tuan_lie", r -> groupBuys(s, DAILY, started));
        s.route("act:tuan_lie2", r -> groupBuys(s, FLASH, started));

        // a magazine (a card pack, bid = code_id): its date, page count and page images
        s.route("act:magazine_details", r -> {
            JsonObject pack = Catalogue.find(s.seed.getAsJsonArray("magazines"), "code_id", r.get("bid"));
            JsonObject detail = Catalogue.find(s.seed.getAsJsonArray("pack_details"), "code_id", r.get("bid"));
            if (pack == null || detail == null) {
                return FdcServer.old("10001", "该杂志不存在");
            }
            JsonObject info = new JsonObject();
            JsonArray pages = new JsonArray();
            for (JsonElement p : detail.getAsJsonArray("img_info")) {
                pages.add(p.getAsJsonObject().get("img"));
            }
            info.addProperty("magazine_time", day(pack.get("code_time").getAsLong()));
            info.addProperty("datenum", "共" + pages.size() + "页");
            info.add("img_info", pages);
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", info);
            return o;
        });
        // a card pack (act_id = code_id) with the goods of its pages; shoucang 1 = collected by user_id
        s.route("act:liao_xiangqing", r -> {
            JsonObject pack = Catalogue.find(s.seed.getAsJsonArray("magazines"), "code_id", r.get("act_id"));
            JsonObject detail = Catalogue.find(s.seed.getAsJsonArray("pack_details"), "code_id", r.get("act_id"));
            if (pack == null || detail == null) {
                return FdcServer.old("10001", "该料卡包不存在");
            }
            JsonObject info = Catalogue.row(pack, "code_name", "code_img", "code_number_type", "code_price");
            info.add("goods_id", pack.get("code_id"));
            info.add("code_type", detail.get("code_type"));
            info.addProperty("start_time", day(pack.get("code_time").getAsLong()));
            info.addProperty("shoucang", Stores.collectsOf(r.get("user_id"), Stores.PACK).contains(r.get("act_id")) ? 1 : 0);
            JsonArray goods = new JsonArray();
            for (JsonElement p : detail.getAsJsonArray("img_info")) {
                for (JsonElement id : p.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject g = Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", id.getAsString());
                    JsonObject row = Catalogue.row(g, "goods_thumb", "shop_price");
                    row.addProperty("goods_name", "FD-" + g.get("goods_id").getAsString());
                    row.add("group_title", g.get("goods_name"));
                    // the goods' group buy, if any: its kind, and 3 (taken down) once it is over
                    JsonObject buy = Catalogue.find(s.seed.getAsJsonArray("group_buys"), "goods_id", id.getAsString());
                    row.addProperty("group_type", buy == null ? "0" : buy.get("group_type").getAsString());
                    boolean over = buy != null && started + buy.get("end_hours").getAsLong() * 3600 <= System.currentTimeMillis() / 1000;
                    row.addProperty("state_type", over ? "3" : "1");
                    goods.add(row);
                }
            }
            info.add("xiangqing", goods);
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("fabric_info", info);
            return o;
        });

        // an appointment to see the goods at the library, on a day from today on
        s.route("act:tuan_xiangqing", r -> {
            if (!s.state.users.containsKey(r.get("user_id"))) {
                return FdcServer.old("10001", "请先登录");
            }
            if (r.get("consignee").trim().isEmpty() || !r.get("tel").matches(Accounts.PHONE)) {
                return FdcServer.old("10002", "请填写正确的姓名和手机号");
            }
            if (r.get("address").trim().isEmpty()) {
                return FdcServer.old("10002", "请填写预约地址");
            }
            LocalDate day;
            try {
                day = LocalDate.parse(r.get("add_time").trim(), DAY);
            } catch (DateTimeParseException e) {
                return FdcServer.old("10003", "来馆时间有误");
            }
            if (day.isBefore(LocalDate.now())) {
                return FdcServer.old("10003", "来馆时间不能早于今天");
            }
            JsonObject a = new JsonObject();
            a.addProperty("goods_id", r.get("goods_id"));
            a.addProperty("consignee", r.get("consignee").trim());
            a.addProperty("tel", r.get("tel"));
            a.addProperty("add_time", day.toString());
            a.addProperty("address", r.get("address").trim());
            appointments.computeIfAbsent(r.get("user_id"), k -> new ArrayList<>()).add(a);
            return FdcServer.old("10000", "预约成功");
        });

        // the state of one of the user's orders, with its events oldest first
        s.route("act:user_order_status", r -> {
            for (JsonObject o : s.state.orders) {
                if (Orders.str(o, "order_id").equals(r.get("order_id")) && Orders.str(o, "user_id").equals(r.get("user_id"))) {
                    Orders.expire(s);
                    JsonObject out = FdcServer.old("10000", "ok");
                    out.add("order_id", o.get("order_id"));
                    out.add("status", o.get("status"));
                    out.add("status1", o.get("status1"));
                    out.add("order_status", Orders.events(o).deepCopy());
                    return out;
                }
            }
            return FdcServer.old("10001", "订单不存在");
        });

        // a store's goods; images as paths under the site
        s.route("act:vend_shop", r -> {
            JsonObject store = Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", r.get("vend_id"));
            JsonObject shop = new JsonObject();
            JsonArray goods = new JsonArray();
            if (store != null) {
                shop.add("vend_name", store.get("vend_shop_name"));
                shop.addProperty("vend_logo", path(s, store.get("vend_logo")));
                for (JsonElement e : s.seed.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("vend_id").equals(store.get("vend_id"))) {
                        JsonObject row = Catalogue.row(g, "goods_id", "goods_name");
                        row.addProperty("goods_thumb", path(s, g.get("goods_thumb")));
                        row.addProperty("dahuo_price", Stores.dahuoPrice(g));
                        row.add("ex_info_str", g.get("give_integral"));
                        goods.add(row);
                    }
                }
            }
            shop.add("vend_goods", goods);
            JsonObject o = store == null ? FdcServer.old("10001", "店铺不存在") : FdcServer.old("10000", "ok");
            o.add("vend_shop", shop);
            return o;
        });
        // group_type 5: a goods (act_id = goods_id) with its store, pictures (paths under the site) and properties
        s.route("act:group_detail", r -> {
            JsonObject g = "5".equals(r.get("group_type")) ? Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", r.get("act_id")) : null;
            if (g == null) {
                return FdcServer.old("10001", "该商品不存在");
            }
            JsonObject store = Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", g.get("vend_id").getAsString());
            JsonObject d = new JsonObject();
            d.add("group_title", g.get("goods_name"));
            d.add("group_price", g.get("shop_price"));
            d.addProperty("goods_number", "FD-" + g.get("goods_id").getAsString());
            d.addProperty("vend_id", store.get("vend_id").getAsString());
            d.add("vend_name", store.get("vend_shop_name"));
            JsonArray imgs = new JsonArray();
            for (JsonElement url : g.getAsJsonArray("lunbo")) {
                if (!url.getAsString().endsWith(".mp4")) {
                    JsonObject img = new JsonObject();
                    img.addProperty("img_url", path(s, url));
                    imgs.add(img);
                }
            }
            d.add("group_img", imgs);
            JsonObject property = Catalogue.row(g, "fukuan", "kezhong");
            property.add("gongyi", values(g.get("gong_yi")));
            property.add("jijie", values(s.seed.getAsJsonObject("goods_seasons").get(g.get("goods_id").getAsString())));
            property.add("tuan", values(g.get("tu_an")));
            property.add("zhigan", values(g.get("zhi_gan")));
            property.add("zhonglei", values(g.get("chengfen")));
            d.add("property", property);
            d.add("vend_dayang", new JsonObject());
            d.add("vend_jieyue", new JsonObject());
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("group_goods_detail", d);
            return o;
        });
        // one line of the user's cart (rec_id): the goods, its price, colour number and the buyer's own picture
        s.route("act:goods_detail", r -> {
            JsonObject row = Cart.byRecId(r.get("user_id"), r.get("rec_id"));
            if (row == null) {
                return FdcServer.old("10001", "购物车中没有该商品");
            }
            JsonObject line = Cart.line(s, row);
            JsonObject[] gv = Cart.variant(s, row.get("goods_id").getAsString());
            JsonObject d = Catalogue.row(line, "goods_name", "goods_price", "choose_num");
            d.add("choose_goods_img", line.get("goods_thumb"));
            for (String k : new String[]{"chengfen", "fukuan", "kezhong"}) {
                String v = gv == null ? "" : Cart.str(gv[0], k, "");
                // the screen adds the units itself
                d.addProperty(k, "chengfen".equals(k) ? v : v.replaceAll("^([0-9.]*).*$", "$1"));
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("goods_detail", d);
            return o;
        });

        // state: none or 0 all, 1 审核中, 2 已通过, 3 未通过 (is_pass = state - 1)
        s.route("act:faqi_list", r -> {
            JsonArray list = new JsonArray();
            int state = r.getInt("state", 0);
            for (JsonObject p : pins.getOrDefault(r.get("user_id"), new ArrayList<>())) {
                if (state == 0 || String.valueOf(state - 1).equals(p.get("is_pass").getAsString())) {
                    list.add(p.deepCopy());
                }
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("pin_list", list);
            return o;
        });
        // the initiator of an approved application may go on to order its group buy (act_id)
        s.route("act:pin_initiator_order_is_exists", r -> {
            JsonObject pin = null;
            for (JsonObject p : pins.getOrDefault(r.get("user_id"), new ArrayList<>())) {
                pin = "1".equals(p.get("is_pass").getAsString()) && !r.get("act_id").isEmpty()
                        && p.get("act_id").getAsString().equals(r.get("act_id")) ? p : pin;
            }
            return pin == null ? FdcServer.old("10001", "拼单未通过审核") : FdcServer.old("10000", "ok");
        });
    }

    /**
     * The group buys of one kind: tuan[0] those on now (正在热卖), tuan[1] those to come (即将开始);
     * jindu is the share of the target sold, shijian 1 on now, 2 to come.
     */
    static JsonObject groupBuys(FdcServer s, String type, long started) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray on = new JsonArray();
        JsonArray coming = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("group_buys")) {
            JsonObject b = e.getAsJsonObject();
            long start = started + b.get("start_hours").getAsLong() * 3600;
            long end = started + b.get("end_hours").getAsLong() * 3600;
            if (!type.equals(b.get("group_type").getAsString()) || end <= now) {
                continue;
            }
            JsonObject g = Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", b.get("goods_id").getAsString());
            JsonObject row = Catalogue.row(b, "act_id", "goods_id", "group_title", "group_price");
            row.addProperty("goods_name", "FD-" + g.get("goods_id").getAsString());
            row.addProperty("code_id", "0");
            row.addProperty("attr_id", "0");
            row.add("group_img", g.get("goods_thumb"));
            row.add("goods_img", g.get("goods_thumb"));
            row.add("shop_price", g.get("shop_price"));
            row.add("attr_price", g.get("shop_price"));
            row.add("unit_type", g.get("unit_type"));
            row.addProperty("end_time", String.valueOf(end));
            row.addProperty("jindu", b.get("sold").getAsDouble() / b.get("target").getAsDouble());
            row.addProperty("shijian", start <= now ? 1 : 2);
            (start <= now ? on : coming).add(row);
        }
        JsonArray tuan = new JsonArray();
        tuan.add(on);
        tuan.add(coming);
        JsonObject o = FdcServer.old("10000", "ok");
        o.add("tuan", tuan);
        return o;
    }

    /** An image URL of the seed as the path under the site the older screens put after their host. */
    static String path(FdcServer s, JsonElement url) {
        String u = url.getAsString();
        return u.startsWith(s.base + "/") ? u.substring(s.base.length() + 1) : u;
    }

    /** [{attr_value}] of one value. */
    static JsonArray values(JsonElement value) {
        JsonObject v = new JsonObject();
        v.add("attr_value", value);
        JsonArray a = new JsonArray();
        a.add(v);
        return a;
    }

    static String day(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(unixSeconds * 1000));
    }
}
