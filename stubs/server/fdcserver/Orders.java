/*
 * Part of the backend replacement (see FdcServer): orders, logistics, reports, inspection orders and contracts ([Orders]).
 *
 * An order is a JsonObject in s.state.orders, in the shape order_list answers (a row of OrderBean's
 * orders_list) plus its user_id. These keys are read when present: add_time, shouhuo, fapiao,
 * pay_info, shipping_name (the carrier), invoice_no (the tracking number), logistics_fee,
 * send_time, report (the inspection report's text); events ([{order_info, order_time}], oldest
 * first) is kept here. status1: 1 待付款 (end_time is the pay deadline, unix seconds; past it the
 * order is cancelled), 2..5 待发货, 6 待收货 (shipped), 7 已完成, 10 已取消.
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Orders {
    static final int UNPAID = 1, SHIPPED = 6, RECEIVED = 7, CANCELLED = 10;
    /** why_abolish 1..5, as the cancel popup lists them */
    static final String[] REASONS = {"", "不想买了", "信息填写错误", "卖家缺货", "同城见面交易", "其他原因"};
    /** Agreementlist's agree_status "02".."07" → the state of the contract */
    static final String[] AGREE = {"等他签", "要我签", "签约完成", "生效", "履行完毕", "已失效"};
    /** rows a page of Agreementlist and inspect_order_list */
    static final int PAGE = 10;

    /**
     * user_id → contracts: Agreementlist rows (Awiat1Bean) plus oagree_id; the URLs are added when
     * answered. A bulk order with an oagree_id (from is_large) brings its 买布合同, awaiting the buyer.
     */
    private static final Map<String, List<JsonObject>> agreements = new ConcurrentHashMap<>();
    /** user_id → inspection orders in inspect_order_detail's data shape plus report; status comes from order.flow */
    private static final Map<String, List<JsonObject>> inspections = new ConcurrentHashMap<>();

    public static List<JsonObject> agreementsOf(String userId) {
        return agreements.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public static List<JsonObject> inspectionsOf(String userId) {
        return inspections.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    static void register(FdcServer s) {
        // status 0 all, 1 待付款, 2 待发货, 3 待收货; newest first
        s.route("act:order_list", r -> {
            expire(s);
            int status = r.getInt("status", 0);
            JsonArray list = new JsonArray();
            for (int i = s.state.orders.size() - 1; i >= 0; i--) {
                JsonObject o = s.state.orders.get(i);
                if (str(o, "user_id").equals(r.get("user_id")) && (status == 0 || status == tab(o.get("status1").getAsInt()))) {
                    list.add(o.deepCopy());
                }
            }
            JsonObject out = FdcServer.old("10000", "ok");
            out.add("orders_list", list);
            return out;
        });
        s.route("act:order_list_goto_info", r -> {
            expire(s);
            JsonObject o = order(s, r);
            if (o == null) {
                return FdcServer.old("10001", "订单不存在");
            }
            JsonObject goodsInfo = new JsonObject();
            goodsInfo.add("goods_count", o.get("total_count"));
            for (String k : new String[]{"order_id", "gorder_id", "total_amount", "order_amount", "second_pay"}) {
                goodsInfo.addProperty(k, str(o, k));
            }
            goodsInfo.addProperty("total_amount1", str(o, "total_amount"));
            goodsInfo.addProperty("rec_type", str(o, "rec_type"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                if (!g.has("goods_price")) {
                    g.add("goods_price", g.get("shop_price"));
                }
                if (!g.has("choose_num")) {
                    String n = str(g, "goods_colnumber").replaceAll("\\D", "");
                    g.addProperty("choose_num", n.isEmpty() ? 0 : Integer.parseInt(n));
                }
                if (!g.has("code_id")) {
                    g.addProperty("code_id", "0");
                }
                goods.add(g);
            }
            goodsInfo.add("goods", goods);
            JsonObject status = new JsonObject();
            status.addProperty("status", str(o, "status"));
            status.addProperty("status1", str(o, "status1"));
            JsonObject sent = new JsonObject();
            for (String k : new String[]{"shipping_name", "invoice_no", "order_sn", "send_time", "logistics_fee"}) {
                sent.addProperty(k, str(o, k));
            }
            sent.addProperty("add_time", when(str(o, "add_time")));
            JsonArray events = events(o);
            JsonObject newest = events.get(events.size() - 1).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("oagree_id", str(o, "oagree_id"));
            info.add("order_status", status);
            info.add("shouhuo", obj(o, "shouhuo"));
            info.add("pay_info", obj(o, "pay_info"));
            JsonObject fapiao = obj(o, "fapiao");
            if (!fapiao.has("vat_type")) {
                fapiao.addProperty("vat_type", "不开发票");
            }
            info.add("fapiao", fapiao);
            info.add("goods_info", goodsInfo);
            info.add("order_info", sent);
            info.add("order_change_time", newest.get("order_time"));
            info.add("newest_order_info", newest.deepCopy());
            JsonObject out = FdcServer.old("10000", "ok");
            out.add("order_info", info);
            return out;
        });
        // only an unpaid order can be cancelled, with one of the popup's reasons
        s.route("act:abrogate_order", r -> {
            JsonObject o = order(s, r);
            int why = r.getInt("why_abolish", 0);
            if (o == null) {
                return FdcServer.old("10001", "订单不存在");
            }
            if (o.get("status1").getAsInt() != UNPAID) {
                return FdcServer.old("10002", "订单当前状态不能取消");
            }
            if (why < 1 || why >= REASONS.length) {
                return FdcServer.old("10003", "请选择取消原因");
            }
            o.addProperty("why_abolish", why);
            setStatus(o, CANCELLED, "已取消", "订单已取消：" + REASONS[why]);
            JsonObject out = FdcServer.old("10000", "ok");
            JsonObject info = new JsonObject();
            info.addProperty("status", "订单已取消");
            out.add("info", info);
            return out;
        });
        // receipt can be confirmed once the order is shipped
        s.route("act:confirm_order", r -> {
            JsonObject o = order(s, r);
            if (o == null) {
                return FdcServer.old("10001", "订单不存在");
            }
            if (o.get("status1").getAsInt() != SHIPPED) {
                return FdcServer.old("10002", "订单当前状态不能确认收货");
            }
            setStatus(o, RECEIVED, "已完成", "买家已确认收货");
            return FdcServer.old("10000", "成功");
        });
        // the order's events, oldest first, under "msg"
        s.route("act:order_status", r -> {
            expire(s);
            JsonObject o = order(s, r);
            if (o == null) {
                return FdcServer.old("10001", "订单不存在");
            }
            JsonObject out = FdcServer.old("10000", "ok");
            out.add("msg", events(o).deepCopy());
            JsonObject info = new JsonObject();
            info.addProperty("wuliu_number", str(o, "invoice_no"));
            info.addProperty("wuliu_company", str(o, "shipping_name"));
            info.addProperty("order_img", str(o.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_thumb"));
            out.add("info", info);
            return out;
        });
        // the report of an order, or of an inspection order's order (rec_type 7)
        s.route("act:test_report", r -> {
            JsonObject report = reportOwner(s, r.get("user_id"), r.get("order_id"));
            if (report == null || !report.has("report")) {
                return FdcServer.old("10001", "暂无检验报告");
            }
            JsonObject out = FdcServer.old("10000", "ok");
            out.addProperty("src", "report/view?user_id=" + r.get("user_id") + "&order_id=" + r.get("order_id"));
            return out;
        });
        s.route("/report/view", r -> {
            JsonObject owner = reportOwner(s, r.get("user_id"), r.get("order_id"));
            return page("检验报告", owner == null || !owner.has("report") ? "暂无检验报告"
                    : "<p>订单编号：" + r.get("order_id") + "</p><p>" + str(owner, "report") + "</p>");
        });

        s.route("s:app.Store/Agreementlist", r -> {
            String uid = r.get("user_id");
            int code = r.getInt("agree_status", 0);
            String want = code >= 2 && code <= 7 ? AGREE[code - 2] : null;
            List<JsonObject> mine = contracts(s, uid);
            JsonArray rows = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject a = mine.get(i);
                if (want != null && !want.equals(str(a, "agree_status"))) {
                    continue;
                }
                JsonObject row = a.deepCopy();
                // a bulk order's contract shows its order's state
                for (JsonObject o : s.state.orders) {
                    if (str(o, "order_id").equals(str(a, "order_id")) && str(o, "user_id").equals(uid)) {
                        row.add("status", o.get("status"));
                        row.add("status1", o.get("status1"));
                    }
                }
                String q = "user_id=" + uid + "&order_id=" + str(a, "order_id") + "&agree=" + str(a, "oagree_id");
                String act = "检验合同".equals(str(a, "contracttype")) ? "large_details" : "large_detail";
                row.addProperty("seeurl", s.base + "/group_user.php?act=" + act + "&" + q);
                row.addProperty("notdownurl", s.base + "/agreement/download?" + q);
                row.addProperty("cancleurl", s.base + "/agreement/cancel?" + q);
                rows.add(row);
            }
            JsonArray page = FdcServer.page(rows, r.getInt("page", 1), PAGE);
            return page.size() == 0 ? FdcServer.state(303, "没有更多内容", page) : FdcServer.state(200, "ok", page);
        });
        s.route("act:large_detail", r -> contract(s, r, true));
        s.route("act:large_details", r -> contract(s, r, true));
        s.route("/agreement/download", r -> contract(s, r, false));
        // signing on the contract page: 要我签 → 签约完成, 起草中 → 等他签
        s.route("/agreement/sign", r -> {
            JsonObject a = agreement(s, r);
            if (a != null && "要我签".equals(str(a, "agree_status"))) {
                setAgree(a, "签约完成");
            } else if (a != null && "起草中".equals(str(a, "agree_status"))) {
                setAgree(a, "等他签");
            }
            return contract(s, r, true);
        });
        // the cancleurl of a contract not yet signed by both
        s.route("/agreement/cancel", r -> {
            JsonObject a = agreement(s, r);
            if (a == null) {
                return FdcServer.state(400, "合同不存在", new JsonObject());
            }
            if (!str(a, "agree_status").matches("等他签|要我签|起草中")) {
                return FdcServer.state(400, "合同当前状态不能取消", new JsonObject());
            }
            setAgree(a, "已失效");
            // its bulk order, not yet paid, is called off with it
            for (JsonObject o : s.state.orders) {
                if (str(o, "order_id").equals(str(a, "order_id")) && str(o, "user_id").equals(r.get("user_id"))
                        && o.get("status1").getAsInt() == UNPAID) {
                    setStatus(o, CANCELLED, "已取消", "合同已取消，订单关闭");
                }
            }
            return FdcServer.state(200, "success", new JsonObject());
        });

        // type 1 all, 2 unpaid, 3 paid
        s.route("s:app.Store/inspect_order_list", r -> {
            String type = r.get("type");
            List<JsonObject> mine = inspectionsOf(r.get("user_id"));
            JsonArray rows = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject d = mine.get(i);
                int paid = d.get("is_pay").getAsInt();
                if ("2".equals(type) && paid != 0 || "3".equals(type) && paid == 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                JsonObject goods = d.getAsJsonObject("goods");
                JsonObject recipt = d.getAsJsonObject("recipt");
                row.addProperty("recipt_id", str(d, "recipt_id"));
                row.addProperty("order_sn", str(d.getAsJsonObject("order"), "order_sn"));
                row.addProperty("goods_name", str(goods, "goods_name"));
                row.addProperty("goods_thumb", str(goods, "goods_thumb"));
                row.addProperty("goods_type", str(goods, "goods_type"));
                for (String k : new String[]{"ins_fees", "ins_money", "total_rolls"}) {
                    row.addProperty(k, str(recipt, k));
                }
                row.addProperty("is_pay", paid);
                // the pay button: unpaid, and this user is the one who pays
                row.addProperty("pay_money", paid == 0 && d.get("ins_pay_obj").getAsInt() == 1 ? 1 : 0);
                rows.add(row);
            }
            JsonArray page = FdcServer.page(rows, r.getInt("page", 1), PAGE);
            return page.size() == 0 ? FdcServer.state(400, "没有更多内容", page) : FdcServer.state(200, "ok", page);
        });
        s.route("s:app.Store/inspect_order_detail", r -> {
            for (JsonObject d : inspectionsOf(r.get("user_id"))) {
                if (str(d, "recipt_id").equals(r.get("recipt_id"))) {
                    JsonObject data = d.deepCopy();
                    data.remove("report");
                    // the current state: the last step of the flow that has happened
                    JsonObject flow = d.getAsJsonObject("order").getAsJsonObject("flow");
                    JsonObject now = flow.getAsJsonObject("status1");
                    for (int i = 2; i <= 7; i++) {
                        JsonObject step = flow.getAsJsonObject("status" + i);
                        if (!str(step, "time").isEmpty()) {
                            now = step;
                        }
                    }
                    data.add("status", now.deepCopy());
                    return FdcServer.state(200, "ok", data);
                }
            }
            return FdcServer.state(400, "订单不存在", new JsonObject());
        });
    }

    /** The order_list tab an order's status1 falls in: 1 待付款, 2 待发货, 3 待收货, else 0. */
    static int tab(int status1) {
        return status1 == UNPAID ? 1 : status1 >= 2 && status1 <= 5 ? 2 : status1 == SHIPPED ? 3 : 0;
    }

    /** Unpaid orders past their pay deadline are cancelled. */
    static void expire(FdcServer s) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject o : s.state.orders) {
            String end = str(o, "end_time");
            if (o.get("status1").getAsInt() == UNPAID && end.matches("\\d+") && Long.parseLong(end) < now) {
                setStatus(o, CANCELLED, "已取消", "超时未付款，订单已自动取消");
            }
        }
    }

    static JsonObject order(FdcServer s, FdcServer.Req r) {
        for (JsonObject o : s.state.orders) {
            if (str(o, "order_id").equals(r.get("order_id")) && str(o, "user_id").equals(r.get("user_id"))) {
                return o;
            }
        }
        return null;
    }

    /** The user's order, or inspection order by its order.order_id, that a report belongs to. */
    static JsonObject reportOwner(FdcServer s, String userId, String orderId) {
        for (JsonObject o : s.state.orders) {
            if (str(o, "order_id").equals(orderId) && str(o, "user_id").equals(userId)) {
                return o;
            }
        }
        for (JsonObject d : inspectionsOf(userId)) {
            if (str(d.getAsJsonObject("order"), "order_id").equals(orderId)) {
                return d;
            }
        }
        return null;
    }

    static void setStatus(JsonObject o, int status1, String label, String event) {
        events(o);
        o.addProperty("status1", status1);
        o.addProperty("status", label);
        JsonObject e = new JsonObject();
        e.addProperty("order_info", event);
        e.addProperty("order_time", time(System.currentTimeMillis() / 1000));
        o.getAsJsonArray("events").add(e);
    }

    /** The order's events; an order that has none starts with its submission. */
    static JsonArray events(JsonObject o) {
        if (!o.has("events")) {
            String added = str(o, "add_time");
            JsonObject e = new JsonObject();
            e.addProperty("order_info", "订单已提交");
            e.addProperty("order_time", when(added));
            JsonArray events = new JsonArray();
            events.add(e);
            o.add("events", events);
        }
        return o.getAsJsonArray("events");
    }

    /** The user's contracts, with the 买布合同 of bulk orders that have none yet. */
    static List<JsonObject> contracts(FdcServer s, String userId) {
        List<JsonObject> mine = agreementsOf(userId);
        for (JsonObject o : s.state.orders) {
            if (!str(o, "user_id").equals(userId) || str(o, "oagree_id").isEmpty()) {
                continue;
            }
            boolean known = false;
            for (JsonObject a : mine) {
                known |= str(a, "oagree_id").equals(str(o, "oagree_id"));
            }
            if (!known) {
                JsonObject g = o.getAsJsonArray("goods").get(0).getAsJsonObject();
                JsonObject a = new JsonObject();
                a.add("oagree_id", o.get("oagree_id"));
                a.addProperty("contracttype", "买布合同");
                a.addProperty("fdccode", "HT" + str(o, "order_sn"));
                for (String k : new String[]{"order_id", "order_sn", "gorder_id", "rec_type1", "order_amount"}) {
                    a.add(k.equals("rec_type1") ? "rec_type" : k, o.get(k));
                }
                for (String k : new String[]{"goods_name", "goods_thumb", "goods_number"}) {
                    a.add(k, g.get(k));
                }
                a.add("goods_price", g.get("shop_price"));
                a.add("totalPrice", o.get("total_amount"));
                a.add("user_name", obj(o, "shouhuo").get("user_name"));
                // to be signed before the order's pay deadline
                a.addProperty("agree_status", "要我签");
                a.addProperty("agree_modified_time", when(str(o, "end_time")));
                mine.add(a);
            }
        }
        return mine;
    }

    static JsonObject agreement(FdcServer s, FdcServer.Req r) {
        for (JsonObject a : contracts(s, r.get("user_id"))) {
            if (str(a, "oagree_id").equals(r.get("agree"))) {
                return a;
            }
        }
        return null;
    }

    static void setAgree(JsonObject a, String state) {
        a.addProperty("agree_status", state);
        a.addProperty("agree_modified_time", time(System.currentTimeMillis() / 1000));
    }

    /** The contract page; one awaiting the user's signature carries a sign button when signable. */
    static String contract(FdcServer s, FdcServer.Req r, boolean signable) {
        JsonObject a = agreement(s, r);
        if (a == null) {
            return page("合同", "合同不存在");
        }
        String body = "<p>合同编号：" + str(a, "fdccode") + "</p><p>签约方：" + str(a, "user_name") + "</p>"
                + "<p>面料：" + str(a, "goods_name") + " x" + str(a, "goods_number") + "，单价 ￥" + str(a, "goods_price")
                + "，合计 ￥" + str(a, "totalPrice") + "</p><p>状态：" + str(a, "agree_status") + "</p>";
        if (signable && str(a, "agree_status").matches("要我签|起草中")) {
            body += "<form method=\"post\" action=\"" + s.base + "/agreement/sign?user_id=" + r.get("user_id")
                    + "&agree=" + str(a, "oagree_id") + "\"><button type=\"submit\">签约</button></form>";
        }
        return page(str(a, "contracttype"), body);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /** A time the orders keep, unix seconds or already shown as text, as text. */
    static String when(String time) {
        return time.matches("\\d+") ? time(Long.parseLong(time)) : time;
    }

    static String time(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(unixSeconds * 1000));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k).deepCopy() : new JsonObject();
    }
}
