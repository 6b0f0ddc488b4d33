/*
 * Part of the backend replacement (see FdcServer): sample and bulk carts, checkout, addresses, invoice titles and payment ([Cart]).
 * Goods are the seed's "goods" and their colour variants ("sehao"; a cart line's goods_id is a
 * variant's), card packs the seed's "magazines", trading libraries the seed's "libraries".
 * Orders made here go into s.state.orders (their shape: see newOrder). Payment: pay/payInit opens
 * a bill; the order turns paid only when the payment service notifies a paid result (/pay/notify).
 */
package fdcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Cart {
    /** user_id → cart rows {rec_id, goods_id, rec_type "5" sample | "6" bulk | "8" card pack, goods_number, choose_goods_img, libid, libname} */
    static final Map<String, List<JsonObject>> carts = new HashMap<>();
    /** user_id → delivery addresses (RessBean rows), the default first */
    static final Map<String, List<JsonObject>> addresses = new HashMap<>();
    /** user_id → invoice titles (FapiaoBean vat_list rows: inv_id "1" plain, "2" VAT; moren 1 = default of its kind) */
    static final Map<String, List<JsonObject>> invoices = new HashMap<>();
    /** order_id → the bill pay/payInit last opened for it {order_id, user_id, agent_bill_id, order_amt, tokenID} */
    static final Map<String, JsonObject> bills = new HashMap<>();
    /** the shop's merchant number at the payment service */
    static final String AGENT_ID = "2003617";
    /** status1 of a received bulk order with a difference to pay (补差, second_pay) */
    static final int SECOND_PAY = 14;
    /** the order states whose row has a pay button: unpaid, and a difference to pay */
    static final List<Integer> PAYABLE = Arrays.asList(Orders.UNPAID, SECOND_PAY);
    /** the hours an order waits for payment */
    static final int PAY_HOURS = 2;
    private static int nextId = 1;

    /** The user's inspection order whose fee bill is `reciptId`, or null. */
    static JsonObject inspection(String userId, String reciptId) {
        for (JsonObject d : Orders.inspectionsOf(userId)) {
            if (d.get("recipt_id").getAsString().equals(reciptId)) {
                return d;
            }
        }
        return null;
    }

    static void register(FdcServer s) {
        // ---- sample cart (rec_type 5) and card packs (rec_type 8) ----
        s.route("act:add_cart2", r -> {
            String type = r.get("rec_type");
            JsonObject answer = FdcServer.old("10000", "ok");
            JsonObject said = new JsonObject();
            answer.add("cart_goods", said);
            String refused = null;
            double number = number(r.get("goods_number"));
            if (!s.state.users.containsKey(r.get("user_id"))) {
                refused = "请先登录";
            } else if ("8".equals(type)) {
                refused = pack(s, r.get("goods_id")) == null ? "料卡包不存在" : null;
            } else if (!"5".equals(type) || variant(s, r.get("goods_id")) == null) {
                refused = "商品不存在";
            } else if (!samples(variant(s, r.get("goods_id"))[1])) {
                refused = "此商品不支持大样购买";
            } else if (number < number(str(variant(s, r.get("goods_id"))[1], "promote_start_date", "1"))) {
                refused = "大样购买数量最低为" + str(variant(s, r.get("goods_id"))[1], "promote_start_date", "1");
            }
            if (refused != null) {
                answer.addProperty("code", "10001");
                answer.addProperty("msg", refused);
                said.addProperty("1", refused);
                return answer;
            }
            addRow(r.get("user_id"), r.get("goods_id"), type, Math.max(number, 1));
            said.addProperty("1", "加入购物车成功");
            return answer;
        });
        s.route("act:group_cart", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("group_goods_cart", groups(s, r.get("user_id"), "5", "8"));
            o.add("group_goods_cart1", new JsonArray());
            return o;
        });
        s.route("act:delete_cart", r -> {
            JsonObject row = byRecId(r.get("user_id"), r.get("rec_id"));
            if (row == null) {
                return FdcServer.old("10001", "商品不存在");
            }
            cart(r.get("user_id")).remove(row);
            return FdcServer.old("10000", "删除成功");
        });
        // the buyer's own reference picture for a cart line
        s.route("s:app.Store/kedanPicture", r -> {
            JsonObject row = row(r.get("user_id"), r.get("goods_id"), r.get("rec_type"));
            if (row == null || r.get("choose_goods_img").isEmpty()) {
                return FdcServer.state(400, "上传失败", new JsonObject());
            }
            row.addProperty("choose_goods_img", r.get("choose_goods_img"));
            return FdcServer.state(200, "上传成功", new JsonObject());
        });
        // order preview of the chosen rows, rec_id = {"<rec_id>":<count>}; the counts are kept on the rows.
        // Both this and insert_order_two also take the goods a buy-now caller hands over (see handed).
        s.route("act:sure_cart_goods", r -> {
            List<JsonObject> lines = new ArrayList<>();
            try {
                JsonObject chosen = JsonParser.parseString(r.get("rec_id")).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : chosen.entrySet()) {
                    JsonObject row = byRecId(r.get("user_id"), e.getKey());
                    if (row != null && !"6".equals(row.get("rec_type").getAsString())) {
                        JsonObject l = line(s, row);
                        double min = number(l.get("promote_start_date").getAsString());
                        row.addProperty("goods_number", money(Math.max(e.getValue().getAsDouble(), min)));
                        lines.add(line(s, row));
                    }
                }
            } catch (RuntimeException e) {
                lines.clear();
            }
            lines.addAll(handed(s, r));
            if (lines.isEmpty()) {
                return FdcServer.old("10001", "请选择商品");
            }
            JsonObject o = FdcServer.old("10000", "ok");
            o.add("info", preview(s, r.get("user_id"), lines));
            return o;
        });

        // ---- bulk cart (rec_type 6) and its contract ----
        s.route("s:app.Store/dhAdd_cart", r -> {
            JsonObject[] gv = variant(s, r.get("goods_id"));
            double number = number(r.get("goods_number"));
            if (!s.state.users.containsKey(r.get("user_id"))) {
                return FdcServer.state(303, "请先登录", new JsonObject());
            }
            if (library(s, r.get("libid")) == null) {
                return FdcServer.state(307, "请选择交易图书馆", new JsonObject());
            }
            if (gv == null || tiers(gv[1]) == null) {
                return FdcServer.state(307, "此商品暂不支持大货购买", new JsonObject());
            }
            String min = tiers(gv[1]).getAsJsonArray("attr_value").get(0).getAsString();
            if (number < number(min)) {
                return FdcServer.state(307, "大货购买数量最低为" + min, new JsonObject());
            }
            JsonObject row = addRow(r.get("user_id"), r.get("goods_id"), "6", number);
            row.addProperty("libid", r.get("libid"));
            row.addProperty("libname", library(s, r.get("libid")).get("name").getAsString());
            return FdcServer.state(200, "添加成功", new JsonObject());
        });
        s.route("s:app.Store/dhcartShow", r -> {
            JsonObject data = new JsonObject();
            data.add("group_goods_cart", groups(s, r.get("user_id"), "6"));
            if (data.getAsJsonArray("group_goods_cart").size() == 0) {
                return FdcServer.state(400, "大货购物车没有商品", data);
            }
            return FdcServer.state(200, "ok", data);
        });
        // the purchase contract of one bulk line: the line becomes a bulk order with its agreement
        s.route("act:is_large", r -> {
            JsonObject row = row(r.get("user_id"), r.get("goods_id"), "6");
            if (row == null) {
                return FdcServer.old("10001", "大货购物车中没有该商品");
            }
            if (number(r.get("goods_number")) >= number(line(s, row).get("promote_start_date").getAsString())) {
                row.addProperty("goods_number", money(number(r.get("goods_number"))));
            }
            List<JsonObject> lines = new ArrayList<>();
            lines.add(line(s, row));
            JsonObject order = newOrder(s, r.get("user_id"), "7", lines, defaultAddress(r.get("user_id")), "0");
            order.addProperty("oagree_id", String.valueOf(nextId++));
            order.addProperty("libid", row.get("libid").getAsString());
            cart(r.get("user_id")).remove(row);
            JsonObject o = FdcServer.old("10000", "ok");
            o.addProperty("src", "group_user.php?act=large_detail&user_id=" + r.get("user_id")
                    + "&order_id=" + order.get("order_id").getAsString() + "&agree=" + order.get("oagree_id").getAsString());
            return o;
        });

        // ---- trading libraries (napi) ----
        s.route("/auth/getAccessToken", r -> {
            JsonObject data = new JsonObject();
            if (r.get("app_id").isEmpty() || r.get("app_secret").isEmpty()) {
                return napi(401, "app_id 或 app_secret 为空", null);
            }
            data.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("expires_in", 7200);
            return napi(200, "ok", data);
        });
        s.route("/lib/getLibs", r -> napi(200, "ok", s.seed.getAsJsonArray("libraries")));
        s.route("/lib/saveLibOrder", r -> {
            JsonObject order = order(s, r.get("orderid"));
            if (order == null || library(s, r.get("libid")) == null) {
                return napi(400, "订单或图书馆不存在", null);
            }
            order.addProperty("libid", r.get("libid"));
            return napi(200, "ok", null);
        });

        // ---- orders ----
        s.route("act:insert_order_two", r -> {
            String uid = r.get("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (String id : r.get("rec_id").replaceAll("[\\[\\] ]", "").split(",")) {
                JsonObject row = byRecId(uid, id);
                if (row != null && !"6".equals(row.get("rec_type").getAsString())) {
                    rows.add(row);
                }
            }
            JsonObject address = address(uid, r.get("address_id"));
            List<JsonObject> lines = handed(s, r);
            if (rows.isEmpty() && lines.isEmpty()) {
                return FdcServer.old("10001", "请选择商品");
            }
            if (address == null) {
                return FdcServer.old("10002", "请选择收货地址");
            }
            for (JsonObject row : rows) {
                lines.add(line(s, row));
                cart(uid).remove(row);
            }
            JsonObject order = newOrder(s, uid, "6", lines, address, r.get("inv_id"));
            JsonObject o = FdcServer.old("10000", "下单成功");
            o.add("orders_info", ordersInfo(order));
            return o;
        });
        // buy samples now: rec_id = [{"<variant goods_id>":<count>},...]
        s.route("s:app.Store/by_now_dy", r -> {
            List<JsonObject> lines = buyNow(s, r.get("rec_id"));
            if (lines == null) {
                return FdcServer.state(400, "商品信息有误", new JsonObject());
            }
            JsonObject info = preview(s, r.get("user_id"), lines);
            // NewConfirmClass reads goods_info as the lines themselves, not grouped by store
            JsonArray flat = new JsonArray();
            lines.forEach(flat::add);
            info.add("goods_info", flat);
            JsonObject data = new JsonObject();
            data.add("info", info);
            return FdcServer.state(200, "ok", data);
        });
        s.route("s:app.Store/order_sub_dy", r -> {
            String uid = r.get("user_id");
            List<JsonObject> lines = buyNow(s, r.get("rec_id"));
            JsonObject address = address(uid, r.get("address_id"));
            if (lines == null || !s.state.users.containsKey(uid)) {
                return FdcServer.state(400, "商品信息有误", new JsonObject());
            }
            if (address == null) {
                return FdcServer.state(400, "请选择收货地址", new JsonObject());
            }
            try {
                for (JsonElement e : JsonParser.parseString(r.get("guest_pass_figure")).getAsJsonArray()) {
                    for (JsonObject l : lines) {
                        if (l.get("goods_id").getAsString().equals(e.getAsJsonObject().get("goods_id").getAsString())) {
                            l.add("guest_pass_figure", e.getAsJsonObject().get("customstr"));
                        }
                    }
                }
            } catch (RuntimeException e) {
                return FdcServer.state(400, "图片信息有误", new JsonObject());
            }
            JsonObject order = newOrder(s, uid, "6", lines, address, r.get("inv_id"));
            JsonObject data = new JsonObject();
            data.add("order_id", order.get("order_id"));
            data.add("goods_amount", order.get("order_amount"));
            return FdcServer.state(200, "下单成功", data);
        });

        // ---- payment: a bill for the payment plugin; paid only on the payment service's notice ----
        s.route("/pay/payInit", r -> {
            JsonObject order = order(s, r.get("order_id"));
            JsonObject fee = inspection(r.get("user_Id"), r.get("order_id"));
            if (fee != null) {
                // an inspection fee: its bill is the inspection order's
                order = new JsonObject();
                order.addProperty("order_id", r.get("order_id"));
                order.addProperty("user_id", r.get("user_Id"));
                order.addProperty("status1", fee.get("is_pay").getAsInt() == 0 ? 1 : 2);
                order.add("order_amount", fee.getAsJsonObject("recipt").get("ins_fees"));
            }
            if (order == null || !order.get("user_id").getAsString().equals(r.get("user_Id"))) {
                return napi(400, "订单不存在", null);
            }
            if (!PAYABLE.contains(order.get("status1").getAsInt())) {
                return napi(400, "订单已支付或已关闭", null);
            }
            JsonObject bill = new JsonObject();
            bill.add("order_id", order.get("order_id"));
            bill.add("user_id", order.get("user_id"));
            bill.addProperty("agent_bill_id", nextId++);
            bill.addProperty("order_amt", r.get("order_amt"));
            bill.addProperty("tokenID", UUID.randomUUID().toString().replace("-", ""));
            bills.put(order.get("order_id").getAsString(), bill);
            JsonObject data = new JsonObject();
            data.add("tokenID", bill.get("tokenID"));
            data.addProperty("agentId", AGENT_ID);
            data.add("billState", bill.get("agent_bill_id"));
            data.addProperty("payType", r.get("pay_id"));
            return napi(200, "ok", data);
        });
        // the payment service's notice of the result of an order's bill: respCode "1" paid
        s.route("/pay/notify", r -> {
            JsonObject order = order(s, r.get("order_id"));
            JsonObject bill = bills.get(r.get("order_id"));
            JsonObject fee = bill == null ? null : inspection(bill.get("user_id").getAsString(), r.get("order_id"));
            if (fee != null) {
                if ("1".equals(r.get("respCode"))) {
                    fee.addProperty("is_pay", 1);
                }
                return napi(200, "ok", null);
            }
            if (order == null || !bills.containsKey(order.get("order_id").getAsString())) {
                return napi(400, "账单不存在", null);
            }
            if ("1".equals(r.get("respCode")) && order.get("status1").getAsInt() == Orders.UNPAID) {
                Orders.setStatus(order, 2, "待发货", "付款成功");
                order.addProperty("pay_time", String.valueOf(System.currentTimeMillis() / 1000));
            } else if ("1".equals(r.get("respCode")) && order.get("status1").getAsInt() == SECOND_PAY) {
                Orders.setStatus(order, Orders.RECEIVED, "已完成", "补差价付款成功");
            }
            return napi(200, "ok", null);
        });

        // ---- delivery addresses ----
        s.route("act:user_address_list", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses.getOrDefault(r.get("user_id"), new ArrayList<>())) {
                list.add(a);
            }
            o.add("user_address_list", list);
            return o;
        });
        s.route("act:insert_address", r -> {
            JsonObject o;
            if (!s.state.users.containsKey(r.get("user_id")) || r.get("consignee").isEmpty() || r.get("tel").isEmpty()
                    || r.get("province").isEmpty() || r.get("address").isEmpty()) {
                o = FdcServer.old("10001", "收货信息不完整");
                o.addProperty("address_info", "");
                return o;
            }
            JsonObject a = addAddress(r.get("user_id"), r.get("consignee"), r.get("tel"), r.get("province"),
                    r.get("city"), r.get("district"), r.get("address"));
            o = FdcServer.old("10000", "添加成功");
            o.add("address_info", a.get("address_id"));
            return o;
        });
        s.route("act:update_moren_address", r -> {
            JsonObject a = address(r.get("user_id"), r.get("address_id"));
            if (a == null) {
                return FdcServer.old("10001", "地址不存在");
            }
            List<JsonObject> list = addresses.get(r.get("user_id"));
            for (JsonObject x : list) {
                x.addProperty("is_default", "0");
            }
            a.addProperty("is_default", "1");
            list.remove(a);
            list.add(0, a);
            return FdcServer.old("10000", "设置成功");
        });
        s.route("act:delete_address", r -> {
            JsonObject a = address(r.get("user_id"), r.get("address_id"));
            if (a == null) {
                return FdcServer.old("10001", "地址不存在");
            }
            List<JsonObject> list = addresses.get(r.get("user_id"));
            list.remove(a);
            if ("1".equals(a.get("is_default").getAsString()) && !list.isEmpty()) {
                list.get(0).addProperty("is_default", "1");
            }
            return FdcServer.old("10000", "删除成功");
        });

        // ---- invoice titles ----
        s.route("act:vat_invoice_list", r -> {
            JsonObject o = FdcServer.old("10000", "ok");
            JsonArray list = new JsonArray();
            for (JsonObject v : invoices.getOrDefault(r.get("user_id"), new ArrayList<>())) {
                list.add(v);
            }
            o.add("vat_list", list);
            return o;
        });
        s.route("act:insert_vat_invoice", r -> {
            if (!s.state.users.containsKey(r.get("user_id"))) {
                return FdcServer.old("10001", "请先登录");
            }
            if (r.get("vat_title").isEmpty() || !r.get("inv_id").matches("[12]")) {
                return FdcServer.old("10001", "发票信息不完整");
            }
            addInvoice(r.get("user_id"), r.get("inv_id"), r.get("vat_title"), r.get("vat_content"), r.get("taxpayer_code"),
                    r.get("reg_address"), r.get("reg_tel"), r.get("bank_name"), r.get("bank_number"));
            return FdcServer.old("10000", "添加成功");
        });
        s.route("act:update_moren_vat", r -> {
            JsonObject chosen = null;
            for (JsonObject v : invoices.getOrDefault(r.get("user_id"), new ArrayList<>())) {
                chosen = v.get("vat_id").getAsString().equals(r.get("vat_id")) ? v : chosen;
            }
            if (chosen == null) {
                return FdcServer.old("10001", "发票不存在");
            }
            for (JsonObject v : invoices.get(r.get("user_id"))) {
                if (v.get("inv_id").equals(chosen.get("inv_id"))) {
                    v.addProperty("moren", v == chosen ? 1 : 0);
                }
            }
            return FdcServer.old("10000", "设置成功");
        });
        // the user's default titles: invoice (plain, else any) and invoice_1 (VAT) or null
        s.route("act:user_invoice_info", r -> {
            JsonObject plain = defaultInvoice(r.get("user_id"), "1");
            JsonObject vat = defaultInvoice(r.get("user_id"), "2");
            plain = plain == null ? vat : plain;
            JsonObject o = new JsonObject();
            if (plain == null) {
                o.addProperty("code", 10001);
                o.addProperty("msg", "暂无发票信息");
                return o;
            }
            o.addProperty("code", 10000);
            o.addProperty("msg", "ok");
            JsonObject info = new JsonObject();
            JsonObject invoice = new JsonObject();
            invoice.add("true_name", plain.get("vat_title"));
            invoice.add("vend_tax_registration", plain.get("taxpayer_code"));
            info.add("invoice", invoice);
            info.add("invoice_info", plain.get("vat_content"));
            if (vat != null) {
                JsonObject invoice1 = new JsonObject();
                invoice1.add("true_name", vat.get("vat_title"));
                invoice1.add("vend_tax_registration", vat.get("taxpayer_code"));
                invoice1.add("register_address", vat.get("reg_address"));
                invoice1.add("register_phone", vat.get("reg_tel"));
                invoice1.add("open_bank", vat.get("bank_name"));
                invoice1.add("open_band_id", vat.get("bank_number"));
                info.add("invoice_1", invoice1);
            }
            o.add("user_invoice_info", info);
            return o;
        });
    }

    /**
     * Makes an order and adds it to s.state.orders. Each order is the JSON that order_list answers
     * for it (OrderBean), plus what the other order calls read:
     * <pre>
     * {order_id:"1001", order_sn:"FDC20260101000001", gorder_id:"1001", oagree_id:"" (bulk: the agreement id),
     *  order_amount:"64.00", total_amount:"64.00", total_count:"1" (lines), second_pay:"0.00",
     *  end_time:"&lt;unix s, pay deadline&gt;", rec_type:"大样订单"|"大货订单", rec_type1:"6" sample | "7" bulk,
     *  status:"待付款"|"待发货", status1:1 unpaid | 2 paid,
     *  goods:[{goods_id (variant), goods_name, goods_thumb, goods_number, shop_price, unit_type,
     *          goods_colnumber, is_refunds:"0", guest_pass_figure}],
     *  user_id, add_time:"&lt;unix s&gt;", pay_time:"" (set when paid), inv_id:"0" none | "1" plain | "2" VAT,
     *  fapiao:{vat_type, vat_title, company_name, vat_content, taxpayer_code} (the invoice title asked for),
     *  libid:"" (trading library),
     *  shouhuo:{user_name, user_phone, user_address (full), user_country, user_province, user_city,
     *           user_district, user_xxaddress}}
     * </pre>
     * lines are cart lines (see line).
     */
    static JsonObject newOrder(FdcServer s, String uid, String recType1, List<JsonObject> lines, JsonObject address, String invId) {
        int id = 1000;
        for (JsonObject o : s.state.orders) {
            id = Math.max(id, Integer.parseInt(o.get("order_id").getAsString()));
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(id + 1));
        o.addProperty("order_sn", "FDC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id + 1));
        o.addProperty("gorder_id", String.valueOf(id + 1));
        o.addProperty("oagree_id", "");
        double amount = 0;
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines) {
            amount += number(l.get("goods_price").getAsString()) * number(l.get("goods_number").getAsString());
            JsonObject g = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "goods_thumb", "goods_number", "unit_type", "guest_pass_figure"}) {
                g.add(k, l.get(k));
            }
            g.add("shop_price", l.get("goods_price"));
            g.add("goods_colnumber", l.get("choose_num"));
            g.addProperty("is_refunds", "0");
            goods.add(g);
        }
        o.addProperty("order_amount", money(amount));
        o.addProperty("total_amount", money(amount));
        o.addProperty("total_count", String.valueOf(lines.size()));
        o.addProperty("second_pay", "0.00");
        o.addProperty("end_time", String.valueOf(now + PAY_HOURS * 3600));
        o.addProperty("rec_type", "7".equals(recType1) ? "大货订单" : "大样订单");
        o.addProperty("rec_type1", recType1);
        o.addProperty("status", "待付款");
        o.addProperty("status1", 1);
        o.add("goods", goods);
        o.addProperty("user_id", uid);
        o.addProperty("add_time", String.valueOf(now));
        o.addProperty("pay_time", "");
        o.addProperty("inv_id", invId.matches("[12]") ? invId : "0");
        JsonObject title = defaultInvoice(uid, o.get("inv_id").getAsString());
        JsonObject fapiao = new JsonObject();
        fapiao.addProperty("vat_type", new String[]{"不开发票", "增值税普票", "增值税专票"}[Integer.parseInt(o.get("inv_id").getAsString())]);
        for (String k : new String[]{"vat_title", "vat_content", "taxpayer_code"}) {
            fapiao.addProperty(k, title == null ? "" : title.get(k).getAsString());
        }
        fapiao.add("company_name", fapiao.get("vat_title"));
        o.add("fapiao", fapiao);
        o.addProperty("libid", "");
        JsonObject shouhuo = new JsonObject();
        String[][] keys = {{"user_name", "consignee"}, {"user_phone", "tel"}, {"user_address", "address0"}, {"user_country", "country"},
                {"user_province", "province"}, {"user_city", "city"}, {"user_district", "district"}, {"user_xxaddress", "address"}};
        for (String[] k : keys) {
            shouhuo.addProperty(k[0], address == null ? "" : address.get(k[1]).getAsString());
        }
        o.add("shouhuo", shouhuo);
        s.state.orders.add(o);
        return o;
    }

    /** PayOrderBean's orders_info of an order. */
    static JsonObject ordersInfo(JsonObject order) {
        JsonObject i = new JsonObject();
        i.add("order_id", order.get("order_id"));
        i.add("order_sn", order.get("order_sn"));
        i.add("rec_type", order.get("rec_type1"));
        i.add("goods_amount", order.get("order_amount"));
        i.add("goods_price", order.get("order_amount"));
        i.add("add_time", order.get("add_time"));
        return i;
    }

    /**
     * The line of the one goods a "buy now" caller of Confirm1Activity hands over (goods_id,
     * goods_number, rec_type), or none: a card pack (rec_type "10", goods_id = code_id) in that
     * number, or the user's approved group-buy application (rec_type "2", goods_id = act_id) at its
     * price and quantity.
     */
    static List<JsonObject> handed(FdcServer s, FdcServer.Req r) {
        List<JsonObject> lines = new ArrayList<>();
        if ("10".equals(r.get("rec_type")) && pack(s, r.get("goods_id")) != null) {
            JsonObject row = new JsonObject();
            row.addProperty("rec_id", "");
            row.addProperty("goods_id", r.get("goods_id"));
            row.addProperty("rec_type", "8");
            row.addProperty("goods_number", money(Math.max(number(r.get("goods_number")), 1)));
            row.addProperty("choose_goods_img", "");
            lines.add(line(s, row));
        }
        for (JsonObject p : LegacyShop.pins.getOrDefault(r.get("user_id"), new ArrayList<>())) {
            if ("2".equals(r.get("rec_type")) && "1".equals(p.get("is_pass").getAsString()) && !r.get("goods_id").isEmpty()
                    && p.get("act_id").getAsString().equals(r.get("goods_id"))) {
                JsonObject l = Catalogue.row(p, "goods_name", "vend_name");
                l.add("goods_id", p.get("act_id"));
                l.add("goods_thumb", p.get("goods_img"));
                l.addProperty("goods_price", money(p.get("p_price").getAsDouble()));
                l.addProperty("goods_number", money(p.get("need_number").getAsDouble()));
                l.add("choose_num", p.get("color_sort"));
                l.addProperty("unit_type", "米"); // ApplyDetailsActivity's unit of an application
                l.addProperty("guest_pass_figure", "");
                lines.add(l);
            }
        }
        return lines;
    }

    /** The lines of a "buy now" rec_id, [{"<variant goods_id>":<count>}], or null when one is not for sale as a sample. */
    static List<JsonObject> buyNow(FdcServer s, String recId) {
        List<JsonObject> lines = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(recId).getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                    JsonObject[] gv = variant(s, c.getKey());
                    if (gv == null || !samples(gv[1]) || c.getValue().getAsDouble() < number(str(gv[1], "promote_start_date", "1"))) {
                        return null;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("rec_id", "");
                    row.addProperty("goods_id", c.getKey());
                    row.addProperty("rec_type", "5");
                    row.addProperty("goods_number", money(c.getValue().getAsDouble()));
                    row.addProperty("choose_goods_img", "");
                    lines.add(line(s, row));
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return lines.isEmpty() ? null : lines;
    }

    /** The info of an order preview (ConfirmBean; by_now_dy gives NewConfirmClass the lines ungrouped): amount, invoice kinds, default address, lines by store. */
    static JsonObject preview(FdcServer s, String uid, List<JsonObject> lines) {
        JsonObject info = new JsonObject();
        double amount = 0;
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            amount += number(l.get("goods_price").getAsString()) * number(l.get("goods_number").getAsString());
            JsonObject group = byStore.computeIfAbsent(l.get("vend_name").getAsString(), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("vend_name", k);
                g.add("goods", new JsonArray());
                return g;
            });
            group.getAsJsonArray("goods").add(l);
        }
        info.addProperty("order_amount", money(amount));
        // the invoice kinds the user can ask for: none, plain when a title exists, VAT when a VAT title exists
        JsonArray fapiao = new JsonArray();
        String[][] kinds = {{"0", "不开发票"}, {"1", "增值税普票"}, {"2", "增值税专票"}};
        int n = defaultInvoice(uid, "2") != null ? 3 : defaultInvoice(uid, "1") != null ? 2 : 1;
        for (int i = 0; i < n; i++) {
            JsonObject kind = new JsonObject();
            kind.addProperty("inv_id", kinds[i][0]);
            kind.addProperty("inv_name", kinds[i][1]);
            fapiao.add(kind);
        }
        info.add("fapiao", fapiao);
        JsonObject a = defaultAddress(uid);
        JsonObject shouhuo = new JsonObject();
        shouhuo.addProperty("address_id", a == null ? "" : a.get("address_id").getAsString());
        shouhuo.addProperty("user_name", a == null ? "" : a.get("consignee").getAsString());
        shouhuo.addProperty("user_phone", a == null ? "" : a.get("tel").getAsString());
        shouhuo.addProperty("user_address", a == null ? "" : a.get("address0").getAsString());
        info.add("shouhuo", shouhuo);
        JsonArray goodsInfo = new JsonArray();
        for (JsonObject g : byStore.values()) {
            goodsInfo.add(g);
        }
        info.add("goods_info", goodsInfo);
        return info;
    }

    /** The user's rows of these kinds, grouped by store and kind (ShopRaduioBean / BigGoodsForCartClass groups). */
    static JsonArray groups(FdcServer s, String uid, String... types) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : cart(uid)) {
            String type = row.get("rec_type").getAsString();
            if (!Arrays.asList(types).contains(type)) {
                continue;
            }
            JsonObject l = line(s, row);
            JsonObject group = groups.computeIfAbsent(l.get("vend_name").getAsString() + "/" + type, k -> {
                JsonObject g = new JsonObject();
                g.add("vend_name", l.get("vend_name"));
                g.addProperty("rec_type", type);
                g.add("goods", new JsonArray());
                return g;
            });
            group.getAsJsonArray("goods").add(l);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            out.add(g);
        }
        return out;
    }

    /**
     * A cart row as the cart, preview and order calls show it: the goods (or card pack) with its
     * name, picture (the buyer's own one when set), price (bulk: by the quantity's tier), minimum
     * quantity (promote_start_date) and store. attr_value/attr_price: the bulk tiers, lists on bulk
     * rows, comma-joined text on the others.
     */
    static JsonObject line(FdcServer s, JsonObject row) {
        String type = row.get("rec_type").getAsString();
        String number = row.get("goods_number").getAsString();
        JsonObject l = new JsonObject();
        l.add("rec_id", row.get("rec_id"));
        l.add("goods_id", row.get("goods_id"));
        l.addProperty("goods_number", number);
        l.addProperty("goods_count", number);
        JsonArray values = new JsonArray();
        JsonArray prices = new JsonArray();
        if ("8".equals(type)) {
            JsonObject p = pack(s, row.get("goods_id").getAsString());
            l.add("goods_name", p.get("code_name"));
            l.add("goods_thumb", p.get("code_img"));
            l.add("goods_price", p.get("code_price"));
            l.addProperty("promote_start_date", "1");
            l.addProperty("unit_type", "套");
            l.addProperty("choose_num", "");
            l.addProperty("vend_name", "料卡包");
        } else {
            JsonObject[] gv = variant(s, row.get("goods_id").getAsString());
            JsonObject tiers = tiers(gv[1]);
            if (tiers != null) {
                values = tiers.getAsJsonArray("attr_value");
                prices = tiers.getAsJsonArray("attr_price");
            }
            l.add("goods_name", gv[0].get("goods_name"));
            l.addProperty("goods_thumb", str(gv[1], "goods_thumb", str(gv[0], "goods_thumb", "")));
            if ("6".equals(type)) {
                String price = prices.get(0).getAsString();
                for (int i = 0; i < values.size(); i++) {
                    price = number(number) >= number(values.get(i).getAsString()) ? prices.get(i).getAsString() : price;
                }
                l.addProperty("goods_price", price);
                l.add("promote_start_date", values.get(0));
            } else {
                l.addProperty("goods_price", str(gv[1], "vend_dayang_price", ""));
                l.addProperty("promote_start_date", str(gv[1], "promote_start_date", "1"));
            }
            l.addProperty("unit_type", str(gv[0], "unit_type", "米"));
            l.addProperty("choose_num", str(gv[1], "colornumber", "1"));
            JsonObject store = Catalogue.find(s.seed.getAsJsonArray("stores"), "vend_id", gv[0].get("vend_id").getAsString());
            l.addProperty("vend_name", str(store, "vend_shop_name", ""));
        }
        String own = row.get("choose_goods_img").getAsString();
        if (!own.isEmpty()) {
            l.addProperty("goods_thumb", own);
        }
        l.addProperty("guest_pass_figure", own);
        l.addProperty("company_name", l.get("vend_name").getAsString());
        if ("6".equals(type)) {
            l.add("attr_value", values);
            l.add("attr_price", prices);
        } else {
            l.addProperty("attr_value", join(values));
            l.addProperty("attr_price", join(prices));
        }
        l.addProperty("promote_price", "");
        l.addProperty("promote_end_date", "");
        l.addProperty("promote_end_date1", "");
        l.addProperty("start_time", "");
        l.addProperty("room_type", "");
        l.addProperty("formula_transform", "0");
        l.addProperty("formula_unit", "1");
        l.addProperty("formula_ratio", 0);
        return l;
    }

    /**
     * The goods and the colour variant of a variant goods_id (a goods without variants is its own variant), or null.
     * A variant of the seed says what differs from its goods (colour, sample minimum, samples offered); the rest is the goods'.
     */
    static JsonObject[] variant(FdcServer s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("sehao")) {
                for (JsonElement v : g.getAsJsonArray("sehao")) {
                    if (v.getAsJsonObject().get("goods_id").getAsString().equals(id)) {
                        JsonObject colour = g.deepCopy();
                        colour.remove("sehao");
                        v.getAsJsonObject().entrySet().forEach(k -> colour.add(k.getKey(), k.getValue()));
                        return new JsonObject[]{g, colour};
                    }
                }
            } else if (g.get("goods_id").getAsString().equals(id)) {
                return new JsonObject[]{g, g};
            }
        }
        return null;
    }

    /** Whether a variant is sold as a sample: offered ("is_offer_hy" not "2") and priced. */
    static boolean samples(JsonObject v) {
        String price = str(v, "vend_dayang_price", "");
        return !"2".equals(str(v, "is_offer_hy", "1")) && !price.isEmpty() && !"0.00".equals(price) && !"N/A".equals(price);
    }

    /** A variant's bulk tiers {attr_value, attr_price}, or null when it has no usable bulk price. */
    static JsonObject tiers(JsonObject v) {
        if (!v.has("jiage") || v.getAsJsonObject("jiage").getAsJsonArray("attr_price").size() == 0) {
            return null;
        }
        JsonObject j = v.getAsJsonObject("jiage");
        String first = j.getAsJsonArray("attr_price").get(0).getAsString();
        return first.matches("0|0\\.00|N/A|") || j.getAsJsonArray("attr_value").get(0).getAsString().isEmpty() ? null : j;
    }

    static JsonObject pack(FdcServer s, String codeId) {
        for (JsonElement e : s.seed.getAsJsonArray("magazines")) {
            if (e.getAsJsonObject().get("code_id").getAsString().equals(codeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject library(FdcServer s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("libraries")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject order(FdcServer s, String orderId) {
        for (JsonObject o : s.state.orders) {
            if (o.get("order_id").getAsString().equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> cart(String uid) {
        return carts.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    static JsonObject byRecId(String uid, String recId) {
        for (JsonObject row : cart(uid)) {
            if (row.get("rec_id").getAsString().equals(recId.trim())) {
                return row;
            }
        }
        return null;
    }

    /** Adds goods to the user's cart (add_cart2, dhAdd_cart): a new row, or more of the goods on its row. */
    public static JsonObject addRow(String uid, String goodsId, String type, double number) {
        JsonObject row = row(uid, goodsId, type);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("rec_id", String.valueOf(nextId++));
            row.addProperty("goods_id", goodsId);
            row.addProperty("rec_type", type);
            row.addProperty("goods_number", "0");
            row.addProperty("choose_goods_img", "");
            row.addProperty("libid", "");
            row.addProperty("libname", "");
            cart(uid).add(row);
        }
        row.addProperty("goods_number", money(number(row.get("goods_number").getAsString()) + number));
        return row;
    }

    /** The user's row of this goods and kind, or null. */
    static JsonObject row(String uid, String goodsId, String type) {
        for (JsonObject row : cart(uid)) {
            if (row.get("goods_id").getAsString().equals(goodsId) && row.get("rec_type").getAsString().equals(type)) {
                return row;
            }
        }
        return null;
    }

    /** Adds a delivery address (insert_address); the user's first one is the default. */
    public static JsonObject addAddress(String uid, String consignee, String tel, String province, String city,
                                        String district, String street) {
        List<JsonObject> list = addresses.computeIfAbsent(uid, k -> new ArrayList<>());
        JsonObject a = new JsonObject();
        a.addProperty("address_id", String.valueOf(nextId++));
        a.addProperty("consignee", consignee);
        a.addProperty("tel", tel);
        a.addProperty("country", "中国");
        a.addProperty("province", province);
        a.addProperty("city", city);
        a.addProperty("district", district);
        a.addProperty("address", street);
        a.addProperty("address0", province + city + district + street);
        a.addProperty("is_default", list.isEmpty() ? "1" : "0");
        list.add(a);
        return a;
    }

    static JsonObject address(String uid, String addressId) {
        for (JsonObject a : addresses.getOrDefault(uid, new ArrayList<>())) {
            if (a.get("address_id").getAsString().equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    static JsonObject defaultAddress(String uid) {
        List<JsonObject> list = addresses.getOrDefault(uid, new ArrayList<>());
        return list.isEmpty() ? null : list.get(0);
    }

    /** Adds an invoice title (insert_vat_invoice): invId "1" plain, "2" VAT; the first of its kind is the default. */
    public static JsonObject addInvoice(String uid, String invId, String title, String content, String taxpayerCode,
                                        String regAddress, String regTel, String bankName, String bankNumber) {
        JsonObject v = new JsonObject();
        v.addProperty("vat_id", String.valueOf(nextId++));
        v.addProperty("inv_id", invId);
        v.addProperty("vat_title", title);
        v.addProperty("vat_content", content);
        v.addProperty("taxpayer_code", taxpayerCode);
        v.addProperty("reg_address", regAddress);
        v.addProperty("reg_tel", regTel);
        v.addProperty("bank_name", bankName);
        v.addProperty("bank_number", bankNumber);
        v.addProperty("moren", defaultInvoice(uid, invId) == null ? 1 : 0);
        v.addProperty("vat_status", "1");
        invoices.computeIfAbsent(uid, k -> new ArrayList<>()).add(v);
        return v;
    }

    static JsonObject defaultInvoice(String uid, String invId) {
        for (JsonObject v : invoices.getOrDefault(uid, new ArrayList<>())) {
            if (v.get("inv_id").getAsString().equals(invId) && v.get("moren").getAsInt() == 1) {
                return v;
            }
        }
        return null;
    }

    /** The napi answer: {code, msg, data}. */
    static JsonObject napi(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String join(JsonArray a) {
        StringBuilder b = new StringBuilder();
        for (Iterator<JsonElement> i = a.iterator(); i.hasNext(); ) {
            b.append(i.next().getAsString()).append(i.hasNext() ? "," : "");
        }
        return b.toString();
    }
}
