/*
 * Builds the data the order tests read by logging a user in and then putting order and inspection
 * records straight into the fake server's stores, so the app's screens fetch them over HTTP like
 * any other answer. Each builder returns the live object it added, so a test can change or add
 * properties after the call and the server serves the changed record. Orders go into
 * s.state.orders while the server's monitor is held, and inspections go into a per-user list kept
 * by Orders.
 */
package com.example.haitao.fdc.orders;

import android.content.Context;

import com.example.haitao.fdc.Login;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import fdcserver.Accounts;
import fdcserver.FdcServer;
import fdcserver.Orders;

/** Input of the order tests: a logged-in user and the orders the server keeps for them. */
class OrderInput {
    /**
     * Unix time in whole seconds, which tests add to or subtract from to set an order's end_time
     * deadline; for example now() + 600 is ten minutes ahead.
     */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Logs the user of this phone in; a 6-digit 发财号 lets the pay buttons go to the app's payment. Answers the user_id. */
    static String login(FdcServer s, String phone) {
        Login.as(s, phone);
        // commit() writes synchronously, so the number is stored before the next activity reads
        // these preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("fdc_sp", Context.MODE_PRIVATE).edit()
                .putString("per_number", "168168").commit();
        // The server's user_id for this phone, which order and inspection need to attach their
        // records to the user.
        return Accounts.user(s, phone).get("user_id").getAsString();
    }

    /** An order of one goods line (rec_type1 "6" sample, "7" bulk) added to the server's orders. */
    static JsonObject order(FdcServer s, String userId, String orderId, String recType1, int status1, String status) {
        // The template uses unquoted keys and single quotes, which Gson's parser accepts. order_sn
        // is "2024050" followed by the id, so id "63001" gives "202405063001". rec_type is the
        // bulk label only for rec_type1 "7" and the sample label for anything else.
        JsonObject o = JsonParser.parseString("{order_sn:'2024050" + orderId + "', gorder_id:'" + orderId + "', oagree_id:'',"
                + "order_amount:'60.00', total_amount:'120.00', second_pay:'15.00', total_count:1, end_time:'',"
                + "rec_type:'" + ("7".equals(recType1) ? "大货订单" : "大样订单") + "', add_time:'2024-05-01 10:00:00',"
                + "goods:[{goods_id:'101', goods_name:'FDC-101', goods_thumb:'', goods_number:'2', shop_price:'60.00',"
                + " unit_type:'米', goods_colnumber:'3', is_refunds:'0'}],"
                + "shouhuo:{user_name:'张三', user_address:'浙江省绍兴市柯桥区轻纺城大道1号', user_phone:'13800000000'}}").getAsJsonObject();
        // Per-order fields are added after parsing and none of them is in the template. status1 is
        // a number and status is the shown text, so callers pass matching pairs.
        o.addProperty("user_id", userId);
        o.addProperty("order_id", orderId);
        o.addProperty("rec_type1", recType1);
        o.addProperty("status1", status1);
        o.addProperty("status", status);
        synchronized (s) {
            s.state.orders.add(o);
        }
        // This is the same object that sits in the server's list, so a later addProperty on it
        // changes what the server answers.
        return o;
    }

    /** An inspection order whose first `steps` flow steps have happened, added to the user's. */
    static JsonObject inspection(String userId, String reciptId, int orderId, int isPay, int steps, String report) {
        // Step i of this flow becomes key "status" + (i + 1) under order.flow.
        String[] flow = {"创建订单", "发检方付款", "检验方收货", "检验中", "出具报告", "检验方发货", "完成"};
        // isPay and orderId go in unquoted, so they are JSON numbers, and the agreement's
        // oagree_id is reciptId with "1" appended.
        JsonObject d = JsonParser.parseString("{is_pay:" + isPay + ", ins_pay_obj:1,"
                + "address:{consignee:'李四', tel:'13900000000', country:'中国', province:'浙江省', city:'绍兴市', district:'柯桥区', receipt_address:'轻纺城大道2号'},"
                + "agreement:{oagree_id:'" + reciptId + "1', code:'JY" + orderId + "', operator:'2024-05-02 09:00:00', agree_confirmok_time:'2024-05-01 18:00:00'},"
                + "goods:{goods_name:'FDC-101', goods_thumb:'', give_integral:'纯棉府绸', goods_type:'3'},"
                + "order:{order_id:" + orderId + ", order_sn:'JY2024" + orderId + "', operator:'2024-05-01 12:00:00', operat_time:'2024-05-01 10:00:00', flow:{}},"
                + "recipt:{ins_fees:'200.00', ins_money:'2.00', total_rolls:'100'},"
                + "ship:{shipping_name:'顺丰速运', shipping_time:'', take_time:''},"
                + "vat_msg:{inv_id:1, vat_type:'2', vat_title:'绍兴某纺织有限公司', taxpayer_code:'91330600MA2BXXXX'}}").getAsJsonObject();
        d.addProperty("recipt_id", reciptId);
        for (int i = 0; i < flow.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("state", flow[i]);
            // Only the first `steps` entries get a time; the rest get an empty string. For example
            // steps = 3 leaves four steps with empty times.
            step.addProperty("time", i < steps ? "2024-05-0" + (i + 1) + " 10:00:00" : "");
            d.getAsJsonObject("order").getAsJsonObject("flow").add("status" + (i + 1), step);
        }
        // With a null report the key is left out entirely rather than set to JSON null.
        if (report != null) {
            d.addProperty("report", report);
        }
        Orders.inspectionsOf(userId).add(d);
        return d;
    }
}
