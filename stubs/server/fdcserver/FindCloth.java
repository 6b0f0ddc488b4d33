/*
 * Part of the backend replacement (see FdcServer): the find-cloth service ([FindCloth]).
 * servlet/tobject keeps its objects in an embedded SQLite database, one table each: GroupRole
 * (service points; group_role_type bits: 1 亲送, 4 快递), FabricTicket (a find-cloth request),
 * FabricSample (its samples), FabricResult (the fabrics a sample was matched with) and Pack (the
 * parcel the samples travel in), seeded from seed.json's "findcloth". The app's `condition`
 * strings run as given (SQLite runs the bit test "group_role_type & 1 = 1" the app sends); the
 * server's own SQL takes values as parameters. Named parameters that are columns select rows by
 * equality; <prefix>_id (fabric_ticket_id, …) is the row's id.
 * Also the fee (Tool/getSingleFabric: the price of one sample; Pay/apppay: a WeChat prepay order
 * for a ticket, whose payment WeChat itself makes), the goods a match names (Pro/findGoodsByName)
 * and the invoices over paid tickets (Invoice/makeInvoice, invoiceHistory, invoiceDetail).
 */
package fdcserver;

import com.example.haitao.fdc.utils.MD5Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.sqlite.SQLiteDataSource;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

class FindCloth {
    /** objectName, the prefix of its parameters, then its columns ("name TYPE", TEXT where none); each has id too */
    static final String[][] TABLES = {
            {"GroupRole", "group_role", "name", "group_role_group", "group_role_type INTEGER", "group_role_period",
                    "group_role_longitude", "group_role_latitude", "group_role_telephone", "group_role_addressstate",
                    "group_role_addresscity", "group_role_addressstreet", "group_role_addressname",
                    "group_role_addresslandmark"},
            {"FabricTicket", "fabric_ticket", "name", "fabric_ticket_owner", "fabric_ticket_status INTEGER",
                    "fabric_ticket_ingroup", "fabric_ticket_deliver", "fabric_ticket_fetch", "fabric_ticket_client",
                    "fabric_ticket_address", "fabric_ticket_telephone", "fabric_ticket_price REAL",
                    "fabric_ticket_cost REAL", "fabric_ticket_paid REAL", "fabric_ticket_payment INTEGER",
                    "fabric_ticket_tradeno", "fabric_ticket_ordertime", "createTime"},
            {"FabricSample", "fabric_sample", "name", "fabric_sample_ticket", "fabric_sample_ownerid",
                    "fabric_sample_ingroup", "fabric_sample_status INTEGER", "fabric_sample_result",
                    "fabric_sample_code", "fabric_sample_path", "fabric_sample_color", "fabric_sample_content",
                    "fabric_sample_length", "fabric_sample_minprice", "fabric_sample_maxprice",
                    "fabric_sample_packcode", "fabric_sample_packtime", "createTime"},
            {"FabricResult", "fabric_result", "name", "fabric_result_sample"},
            {"Pack", "product_pack", "name", "product_pack_code", "product_pack_name", "product_pack_objectName",
                    "product_pack_objectId", "product_pack_latest"}};

    static Connection db;
    /** every invoice asked for, vat_id - 1 its index */
    static final List<JsonObject> invoices = new ArrayList<>();

    interface Handler {
        Object run(FdcServer.Req r) throws Exception;
    }

    static void register(FdcServer s) {
        JsonObject seed = s.seed.getAsJsonObject("findcloth");
        try {
            SQLiteDataSource source = new SQLiteDataSource();
            source.setUrl("jdbc:sqlite::memory:");
            db = source.getConnection();
            for (String[] t : TABLES) {
                StringBuilder ddl = new StringBuilder("CREATE TABLE " + t[0] + " (id TEXT PRIMARY KEY");
                for (int i = 2; i < t.length; i++) {
                    ddl.append(", ").append(t[i].contains(" ") ? t[i] + " DEFAULT 0" : t[i] + " TEXT DEFAULT ''");
                }
                run(ddl + ")");
                for (JsonElement e : seed.getAsJsonArray(t[0])) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (String k : e.getAsJsonObject().keySet()) {
                        row.put(k, e.getAsJsonObject().get(k).getAsString());
                    }
                    insert(t[0], row);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }

        for (String[] t : TABLES) {
            s.route("tobject:" + t[0] + "/getList", tobject(r -> list(t, r, false)));
        }
        s.route("tobject:FabricTicket/readInfo", tobject(r -> {
            JsonArray t = query("SELECT * FROM FabricTicket WHERE id = ?", r.get("fabric_ticket_id"));
            return t.size() == 0 ? answer("-1", "找布单不存在", "") : answer("0", "ok", "1", t);
        }));
        s.route("tobject:FabricSample/getTotal", tobject(r -> list(TABLES[2], r, true)));
        // 新找布单：所属用户、服务点、送布方式（0 亲送 / 1 快递）；value 为单号
        s.route("tobject:FabricTicket/addInfo", tobject(r -> {
            if (r.get("fabric_ticket_owner").isEmpty()) {
                return answer("-1", "请先登录", "");
            }
            if (query("SELECT id FROM GroupRole WHERE id = ?", r.get("fabric_ticket_ingroup")).size() == 0) {
                return answer("-1", "服务点不存在", "");
            }
            Map<String, String> v = given(TABLES[1], r);
            v.put("name", "找布单");
            v.put("fabric_ticket_status", "0");
            v.put("fabric_ticket_paid", "0");
            v.put("fabric_ticket_cost", "0");
            v.put("fabric_ticket_payment", "0");
            v.put("fabric_ticket_ordertime", String.valueOf(System.currentTimeMillis()));
            v.put("createTime", v.get("fabric_ticket_ordertime"));
            return answer("0", "添加成功", insert("FabricTicket", v));
        }));
        s.route("tobject:FabricSample/addInfo", tobject(r -> {
            if (query("SELECT id FROM FabricTicket WHERE id = ?", r.get("fabric_sample_ticket")).size() == 0) {
                return answer("-1", "找布单不存在", "");
            }
            Map<String, String> v = given(TABLES[2], r);
            v.put("fabric_sample_status", "0");
            v.put("fabric_sample_result", "0");
            v.put("createTime", String.valueOf(System.currentTimeMillis()));
            return answer("0", "添加成功", insert("FabricSample", v));
        }));
        s.route("tobject:FabricSample/removeInfo", tobject(r ->
                run("DELETE FROM FabricSample WHERE id = ?", r.get("fabric_sample_id")) == 0
                        ? answer("-1", "布样不存在", "") : answer("0", "删除成功", "1")));
        // 取回方式：fetch 1 寄回、-2 寄回并放弃、0 不寄回、-1 不寄回并放弃；寄回要地址。费用按布样块数计
        s.route("tobject:FabricTicket/setInfo", tobject(r -> {
            String id = r.get("fabric_ticket_id");
            String fetch = r.get("fabric_ticket_fetch");
            if (query("SELECT id FROM FabricTicket WHERE id = ?", id).size() == 0) {
                return answer("-1", "找布单不存在", "");
            }
            if (!fetch.matches("1|-2|0|-1")) {
                return answer("-1", "请选择取回方式", "");
            }
            if (fetch.matches("1|-2") && (r.get("contact_name").isEmpty() || r.get("_address").isEmpty()
                    || r.get("telephone_number").isEmpty())) {
                return answer("-1", "请选择回寄地址", "");
            }
            int samples = query("SELECT id FROM FabricSample WHERE fabric_sample_ticket = ?", id).size();
            if (samples == 0) {
                return answer("-1", "您尚未添加布料", "");
            }
            int price = seed.get("price").getAsInt();
            run("UPDATE FabricTicket SET fabric_ticket_fetch = ?, fabric_ticket_client = ?, fabric_ticket_address = ?,"
                            + " fabric_ticket_telephone = ?, fabric_ticket_price = ?, fabric_ticket_cost = ? WHERE id = ?",
                    fetch, r.get("contact_name"), r.get("_address"), r.get("telephone_number"), price, price * samples, id);
            return answer("0", "ok", id);
        }));
        // 快递单：登记到已支付的找布单上，其布样随这个包裹寄出，单子转为待投递（10）
        s.route("tobject:Pack/addInfo", tobject(r -> {
            String ticket = r.get("product_pack_objectId");
            if (!"FabricTicket".equals(r.get("product_pack_objectName"))
                    || query("SELECT id FROM FabricTicket WHERE id = ? AND fabric_ticket_paid != 0", ticket).size() == 0) {
                return answer("-1", "找布单不存在或未支付", "");
            }
            Map<String, String> v = given(TABLES[4], r);
            v.put("product_pack_latest", String.valueOf(System.currentTimeMillis()));
            String id = insert("Pack", v);
            run("UPDATE FabricSample SET fabric_sample_packcode = ?, fabric_sample_packtime = ? WHERE fabric_sample_ticket = ?",
                    v.get("product_pack_code"), v.get("product_pack_latest"), ticket);
            run("UPDATE FabricTicket SET fabric_ticket_status = 10 WHERE id = ?", ticket);
            return answer("0", "提交成功", id);
        }));

        // 每块布样的找布费
        s.route("s:ifindfabricv1/Tool/getSingleFabric", r -> {
            JsonObject d = new JsonObject();
            d.add("price", seed.get("price"));
            return FdcServer.state(200, "ok", d);
        });
        // 微信支付下单（rec_type 88：找布单）：金额须是单子的费用；答调起微信支付的参数
        s.route("s:Pay/apppay", api(r -> {
            JsonArray t = query("SELECT * FROM FabricTicket WHERE id = ? AND fabric_ticket_owner = ?",
                    r.get("order_id"), r.get("user_id"));
            if (!"88".equals(r.get("rec_type")) || t.size() == 0) {
                return FdcServer.state(303, "订单不存在", new JsonObject());
            }
            JsonObject ticket = t.get(0).getAsJsonObject();
            if (new BigDecimal(ticket.get("fabric_ticket_paid").getAsString()).signum() != 0) {
                return FdcServer.state(303, "订单已支付", new JsonObject());
            }
            BigDecimal cost = new BigDecimal(ticket.get("fabric_ticket_cost").getAsString());
            if (cost.signum() == 0 || cost.compareTo(new BigDecimal(r.get("price"))) != 0) {
                return FdcServer.state(303, "支付金额与订单不符", new JsonObject());
            }
            JsonObject wx = seed.getAsJsonObject("wxpay");
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", wx.get("appid").getAsString());
            pay.put("partnerid", wx.get("partnerid").getAsString());
            // The prepayid is made up here rather than obtained from WeChat Pay, where a real
            // prepay id is issued by WeChat's own unified-order call.
            pay.put("prepayid", "wx" + System.currentTimeMillis() + Accounts.hex(4));
            pay.put("noncestr", Accounts.hex(16));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            StringBuilder signed = new StringBuilder();
            JsonObject d = new JsonObject();
            for (Map.Entry<String, String> e : pay.entrySet()) {
                signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
                d.addProperty(e.getKey(), e.getValue());
            }
            d.addProperty("sign", MD5Utils.md5jdk(signed + "key=" + wx.get("key").getAsString()).toUpperCase(Locale.ROOT));
            run("UPDATE FabricTicket SET fabric_ticket_tradeno = ? WHERE id = ?", pay.get("prepayid"), r.get("order_id"));
            return FdcServer.state(200, "ok", d);
        }));
        // 按名称找商品（找布结果匹配到的面料）
        s.route("s:ifindfabricv1/Pro/findGoodsByName", r -> {
            for (JsonElement e : s.seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("goods_name").getAsString().equals(r.get("goods_name"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("goods_id", g.get("goods_id").getAsInt());
                    d.add("goods_name", g.get("goods_name"));
                    d.add("goods_img", g.get("goods_thumb"));
                    d.add("fk", g.get("fukuan"));
                    d.add("cat_name", g.get("chengfen"));
                    d.add("number_type", g.get("unit_type"));
                    d.add("vend_dayang_price_bi", g.get("vend_dayang_price"));
                    return FdcServer.state(200, "ok", d);
                }
            }
            return FdcServer.state(303, "未找到该面料", new JsonObject());
        });

        // 发票：所选的已付找布单（未开过票）合开一张，金额须等于其实付之和
        s.route("s:ifindfabricv1/Invoice/makeInvoice", api(r -> {
            JsonObject u = user(s, r);
            if (u == null) {
                return FdcServer.state(303, "登录已失效，请重新登录", new JsonObject());
            }
            if (r.get("vat_title").isEmpty()) {
                return FdcServer.state(303, "发票抬头不能为空", new JsonObject());
            }
            BigDecimal sum = BigDecimal.ZERO;
            String[] orders = r.get("order_codes").split(",");
            for (String id : orders) {
                JsonArray t = query("SELECT * FROM FabricTicket WHERE id = ? AND fabric_ticket_owner = ?"
                        + " AND fabric_ticket_paid != 0 AND fabric_ticket_payment = 0", id, r.get("user_id"));
                if (t.size() == 0) {
                    return FdcServer.state(303, "订单" + id + "不能开票", new JsonObject());
                }
                sum = sum.add(new BigDecimal(t.get(0).getAsJsonObject().get("fabric_ticket_paid").getAsString()));
            }
            if (sum.compareTo(new BigDecimal(r.get("vat_money"))) != 0) {
                return FdcServer.state(303, "发票金额与订单不符", new JsonObject());
            }
            JsonObject vat = new JsonObject();
            for (String k : new String[]{"user_id", "inv_id", "vat_type", "vat_title", "vat_content", "comment",
                    "vat_get_man", "vat_get_phone", "vat_address", "taxpayer_code", "order_codes"}) {
                vat.addProperty(k, r.get(k));
            }
            vat.addProperty("vat_id", invoices.size() + 1);
            vat.addProperty("num", orders.length);
            vat.addProperty("vat_money", sum.setScale(2).toPlainString());
            vat.addProperty("vat_state", "0");
            vat.addProperty("add_time", System.currentTimeMillis() / 1000);
            vat.addProperty("update_time", String.valueOf(System.currentTimeMillis()));
            invoices.add(vat);
            for (String id : orders) {
                run("UPDATE FabricTicket SET fabric_ticket_payment = ? WHERE id = ?", invoices.size(), id);
            }
            return FdcServer.state(200, "提交成功", new JsonObject());
        }));
        s.route("s:ifindfabricv1/Invoice/invoiceHistory", r -> {
            if (user(s, r) == null) {
                return FdcServer.state(303, "登录已失效，请重新登录", new JsonArray());
            }
            JsonArray data = new JsonArray();
            for (int i = invoices.size() - 1; i >= 0; i--) {
                if (invoices.get(i).get("user_id").getAsString().equals(r.get("user_id"))) {
                    data.add(invoices.get(i));
                }
            }
            return FdcServer.state(200, "ok", data);
        });
        s.route("s:ifindfabricv1/Invoice/invoiceDetail", api(r -> {
            int id = r.getInt("vat_id", 0);
            if (id < 1 || id > invoices.size()) {
                return FdcServer.state(303, "发票不存在", new JsonObject());
            }
            JsonObject vat = invoices.get(id - 1).deepCopy();
            JsonArray info = new JsonArray();
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            for (String order : vat.get("order_codes").getAsString().split(",")) {
                JsonObject t = query("SELECT * FROM FabricTicket WHERE id = ?", order).get(0).getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("order", order);
                line.add("money", t.get("fabric_ticket_paid"));
                line.addProperty("time", time.format(new Date(Long.parseLong(t.get("fabric_ticket_ordertime").getAsString()))));
                info.add(line);
            }
            vat.add("info", info);
            return FdcServer.state(200, "ok", vat);
        }));
    }

    /** getList / getTotal: rows matching the named columns given and the app's condition, as given. */
    static JsonObject list(String[] table, FdcServer.Req r, boolean total) throws SQLException {
        StringBuilder sql = new StringBuilder("SELECT * FROM " + table[0] + " WHERE 1 = 1");
        List<String> values = new ArrayList<>();
        for (String c : columns(table)) {
            String param = c.equals("id") ? table[1] + "_id" : c;
            if (r.params.containsKey(param)) {
                sql.append(" AND ").append(c).append(" = ?");
                values.add(r.get(param));
            }
        }
        if (!r.get("condition").isEmpty()) {
            sql.append(" AND (").append(r.get("condition")).append(")");
        }
        JsonArray rows = query(sql.toString(), values.toArray());
        if (total) {
            return answer("0", "ok", String.valueOf(rows.size()));
        }
        if ("1".equals(r.get("blob")) && table[0].equals("FabricSample")) {
            for (JsonElement e : rows) {
                String path = e.getAsJsonObject().get("fabric_sample_path").getAsString();
                JsonObject blob = new JsonObject();
                blob.addProperty("path", path);
                blob.addProperty("filename", path.substring(path.lastIndexOf('/') + 1));
                blob.addProperty("filelength", "");
                blob.add("modifyTime", e.getAsJsonObject().get("createTime"));
                e.getAsJsonObject().add("blob", blob);
            }
        }
        return answer("0", "ok", String.valueOf(rows.size()), rows);
    }

    static List<String> columns(String[] table) {
        List<String> c = new ArrayList<>();
        c.add("id");
        for (int i = 2; i < table.length; i++) {
            c.add(table[i].split(" ")[0]);
        }
        return c;
    }

    /** The request's parameters that are columns of the table (not its id). */
    static Map<String, String> given(String[] table, FdcServer.Req r) {
        Map<String, String> v = new LinkedHashMap<>();
        List<String> columns = columns(table);
        for (String c : columns.subList(1, columns.size())) {
            if (r.params.containsKey(c)) {
                v.put(c, r.get(c));
            }
        }
        return v;
    }

    /** Adds a row under the next id; answers the id. */
    static String insert(String table, Map<String, String> row) throws SQLException {
        if (!row.containsKey("id")) {
            row.put("id", query("SELECT COALESCE(MAX(CAST(id AS INTEGER)), 0) + 1 AS id FROM " + table)
                    .get(0).getAsJsonObject().get("id").getAsString());
        }
        run("INSERT INTO " + table + " (" + String.join(", ", row.keySet()) + ") VALUES ("
                + String.join(", ", Collections.nCopies(row.size(), "?")) + ")", row.values().toArray());
        return row.get("id");
    }

    static int run(String sql, Object... values) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            return st.executeUpdate();
        }
    }

    /** The rows as the app reads them: every value a string, money with two decimals, <prefix>_id = id. */
    static JsonArray query(String sql, Object... values) throws SQLException {
        JsonArray rows = new JsonArray();
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            ResultSet rs = st.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                JsonObject o = new JsonObject();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String v = "REAL".equals(md.getColumnTypeName(i))
                            ? String.format(Locale.ROOT, "%.2f", rs.getDouble(i)) : rs.getString(i);
                    o.addProperty(md.getColumnName(i), v == null ? "" : v);
                }
                for (String[] t : TABLES) {
                    // a row of the table: it has the table's first own column
                    if (o.has(columns(t).get(2))) {
                        o.add(t[1] + "_id", o.get("id"));
                    }
                }
                rows.add(o);
            }
        }
        return rows;
    }

    static JsonObject answer(String code, String message, String value) {
        return answer(code, message, value, new JsonArray());
    }

    /** servlet/tobject's envelope */
    static JsonObject answer(String code, String message, String value, JsonArray record) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("value", value);
        o.add("record", record);
        return o;
    }

    /** A tobject operation; a fault (such as a condition that does not run) answers its message. */
    static Function<FdcServer.Req, Object> tobject(Handler h) {
        return r -> {
            try {
                return h.run(r);
            } catch (Exception e) {
                return answer("-1", String.valueOf(e.getMessage()), "");
            }
        };
    }

    static Function<FdcServer.Req, Object> api(Handler h) {
        return r -> {
            try {
                return h.run(r);
            } catch (Exception e) {
                return FdcServer.state(303, "参数错误", new JsonObject());
            }
        };
    }

    /** The logged-in user the request names (user_id with its token), or null. */
    static JsonObject user(FdcServer s, FdcServer.Req r) {
        JsonObject u = s.state.users.get(r.get("user_id"));
        return u != null && u.get("token").getAsString().equals(r.get("token")) ? u : null;
    }
}
