/*
 * Part of the backend replacement (see FdcServer): the calls of the account screens that nothing starts ([LegacyAccount]):
 * enterprise sign-up with an 8-digit 发财号, trading-library visits (来馆预约), clearing the older collections,
 * the password mail, the old Mine tab's counts, and the chat token (a chat sign-in service: not rebuilt).
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LegacyAccount {
    /** user_id → the goods waiting to be booked for a visit (comeliblist); how goods get there is not in the app: each user starts with seed visit_items */
    static final Map<String, JsonArray> visitItems = new HashMap<>();
    /** user_id → the booked visits, newest first (comeliblist2) */
    static final Map<String, JsonArray> bookings = new HashMap<>();
    /** user_id → the e-mail addresses a password mail was sent to */
    static final Map<String, List<String>> passwordMails = new HashMap<>();
    private static int nextRec = 1;
    private static int nextBooking = 1;
    private static final SecureRandom random = new SecureRandom();

    static void register(FdcServer s) {
        // 8 个未被占用的 8 位发财号（fortune_number=eight 在 URL 里）
        s.route("act:get_fortune_number_eight", r -> {
            JsonObject o = new JsonObject();
            if (!"eight".equals(r.get("fortune_number"))) {
                o.addProperty("state", 2);
                return o;
            }
            Set<String> numbers = new LinkedHashSet<>();
            while (numbers.size() < 8) {
                String n = String.valueOf(10000000 + random.nextInt(90000000));
                if (Accounts.byAccount(s, n) == null) {
                    numbers.add(n);
                }
            }
            JsonArray code = new JsonArray();
            numbers.forEach(code::add);
            o.addProperty("state", 1);
            o.add("code", code);
            return o;
        });
        // 企业注册：建用户（企业认证审核中），msg 答所选的发财号
        s.route("act:app_register_enterprise", r -> {
            String phone = r.get("mobile_phone");
            String number = r.get("per_number");
            if (!phone.matches(Accounts.PHONE)) {
                return FdcServer.old("10001", "手机格式不正确");
            }
            if (Accounts.user(s, phone) != null) {
                return FdcServer.old("10001", "该手机号已注册");
            }
            if (!number.matches("[1-9]\\d{7}")) {
                return FdcServer.old("10002", "请选择8位发财号");
            }
            if (Accounts.byAccount(s, number) != null) {
                return FdcServer.old("10002", "该发财号已被占用，请重新选择");
            }
            JsonObject u = Accounts.create(s, phone, r.get("password"));
            u.addProperty("per_number", number);
            u.addProperty("user_name", r.get("u_name"));
            u.addProperty("email", r.get("email"));
            u.addProperty("id_number", r.get("id_number"));
            u.addProperty("deal_state", "3");
            // 企业资料作认证资料存下（企业类型 3），待审核
            JsonObject company = Certify.fields(r, Certify.COMPANY);
            company.addProperty("msn", "3");
            company.addProperty("fault", "");
            Certify.profiles.put(u.get("user_id").getAsString(), company);
            JsonObject o = FdcServer.old("10000", number);
            o.add("user_id", u.get("user_id"));
            return o;
        });
        // 未预约的来馆商品
        s.route("act:comeliblist", r -> {
            JsonArray items = items(s, r.get("user_id"));
            if (items == null) {
                return FdcServer.old("10002", "请先登录");
            }
            JsonObject o = FdcServer.old(items.size() == 0 ? "10001" : "10000", items.size() == 0 ? "暂无未预约商品" : "ok");
            o.add("comeliblist", items.deepCopy());
            return o;
        });
        // 已预约的来馆
        s.route("act:comeliblist2", r -> {
            if (!s.state.users.containsKey(r.get("user_id"))) {
                return FdcServer.old("10002", "请先登录");
            }
            JsonArray list = bookings.computeIfAbsent(r.get("user_id"), k -> new JsonArray());
            JsonObject o = FdcServer.old(list.size() == 0 ? "10001" : "10000", list.size() == 0 ? "暂无预约" : "ok");
            o.add("comeliblist", list.deepCopy());
            return o;
        });
        s.route("act:deletecomelib", r -> {
            JsonArray items = items(s, r.get("user_id"));
            JsonObject item = items == null ? null : find(items, r.get("rec_id"));
            if (item == null) {
                return FdcServer.old("10001", "该商品不存在");
            }
            items.remove(item);
            return FdcServer.old("10000", "删除成功");
        });
        // 立即预约：rec_ids 所列商品移入一条预约
        s.route("act:lijiyuyue", r -> {
            JsonArray items = items(s, r.get("user_id"));
            if (items == null) {
                return FdcServer.old("10001", "请先登录");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : r.get("rec_ids").split(",")) {
                JsonObject item = find(items, id);
                if (item == null) {
                    return FdcServer.old("10002", "预约商品不存在");
                }
                chosen.add(item);
            }
            LocalDate day;
            try {
                day = LocalDate.parse(r.get("cometime"), LegacyShop.DAY);
            } catch (DateTimeParseException e) {
                return FdcServer.old("10003", "来馆时间格式不正确");
            }
            if (day.isBefore(LocalDate.now())) {
                return FdcServer.old("10004", "来馆时间不能早于今天");
            }
            if (!library(s, r.get("lib_id"))) {
                return FdcServer.old("10005", "该场馆暂未开放");
            }
            StringBuilder names = new StringBuilder();
            for (JsonObject item : chosen) {
                names.append(names.length() > 0 ? "、" : "").append(item.get("goods_name").getAsString());
                items.remove(item);
            }
            JsonObject b = new JsonObject();
            b.addProperty("comelib_sn", "LG" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", nextBooking++));
            b.addProperty("cometime", day.toString());
            b.add("goods_img", chosen.get(0).get("goods_thumb"));
            b.addProperty("goods_name", names.toString());
            b.addProperty("goods_number", String.valueOf(chosen.size()));
            b.addProperty("state", "0");
            b.addProperty("lib_id", r.get("lib_id"));
            JsonArray list = new JsonArray();
            list.add(b);
            list.addAll(bookings.getOrDefault(r.get("user_id"), new JsonArray()));
            bookings.put(r.get("user_id"), list);
            return FdcServer.old("10000", "预约成功");
        });
        // 旧「我的」页的角标：待付款、待发货、待收货订单数，及认证状态
        s.route("act:action_nums", r -> {
            JsonObject u = s.state.users.get(r.get("user_id"));
            if (u == null) {
                return FdcServer.old("10001", "请先登录");
            }
            Orders.expire(s);
            int[] tabs = new int[4];
            for (JsonObject order : s.state.orders) {
                if (order.get("user_id").getAsString().equals(r.get("user_id"))) {
                    tabs[Orders.tab(order.get("status1").getAsInt())]++;
                }
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.addProperty("wait_pay", String.valueOf(tabs[1]));
            o.addProperty("wait_sending", String.valueOf(tabs[2]));
            o.addProperty("wait_delivery", String.valueOf(tabs[3]));
            o.add("deal_state", u.get("deal_state"));
            o.addProperty("eight_state", u.get("per_number").getAsString().length() == 8 ? "1" : "0");
            return o;
        });
        // 清空这页列出的收藏：商品与料卡（店铺、笔记的收藏在另一页，不动）
        s.route("act:clear_my_collect", r -> {
            if (!s.state.users.containsKey(r.get("user_id"))) {
                JsonObject o = FdcServer.old("10001", "请先登录");
                o.addProperty("clear_my_collect", "0");
                return o;
            }
            List<String> goods = Stores.collectsOf(r.get("user_id"), Stores.GOODS);
            List<String> packs = Stores.collectsOf(r.get("user_id"), Stores.PACK);
            int cleared = goods.size() + packs.size();
            goods.clear();
            packs.clear();
            JsonObject o = FdcServer.old("10000", cleared == 0 ? "暂无收藏" : "已清空收藏");
            o.addProperty("clear_my_collect", String.valueOf(cleared));
            return o;
        });
        // 发修改密码的验证邮件：不真发，记下并打印到 stdout
        s.route("act:change_pwd_email", r -> {
            JsonObject u = s.state.users.get(r.get("user_id"));
            if (u == null) {
                return FdcServer.old("10001", "用户不存在");
            }
            String email = r.get("email");
            if (email.isEmpty() || !email.equalsIgnoreCase(u.get("email").getAsString())) {
                return FdcServer.old("10002", "该邮箱未绑定，请先绑定邮箱");
            }
            passwordMails.computeIfAbsent(r.get("user_id"), k -> new ArrayList<>()).add(email);
            System.out.println("Password mail for " + email + ": " + Accounts.hex(8));
            return FdcServer.old("10000", "验证邮件已发送");
        });
        // 聊天登录服务不重建：不发 token（空答）
        s.route("/api/get_rongyun_token.php", r -> "");
    }

    /** The user's goods waiting for a visit, or null if there is no such user. */
    static JsonArray items(FdcServer s, String userId) {
        if (!s.state.users.containsKey(userId)) {
            return null;
        }
        return visitItems.computeIfAbsent(userId, k -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("visit_items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject goods = Catalogue.find(s.seed.getAsJsonArray("goods"), "goods_id", item.get("goods_id").getAsString());
                item.addProperty("rec_id", String.valueOf(nextRec++));
                item.add("goods_name", goods.get("goods_name"));
                item.add("goods_thumb", goods.get("goods_thumb"));
                item.addProperty("state", -1);
                list.add(item);
            }
            return list;
        });
    }

    static JsonObject find(JsonArray items, String recId) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("rec_id").getAsString().equals(recId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean library(FdcServer s, String libId) {
        for (JsonElement e : s.seed.getAsJsonArray("showrooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(libId)) {
                return true;
            }
        }
        return false;
    }
}
