/*
 * Checks the My Orders screens end to end against a fresh FdcServer started before each test.
 * OrderInput.order seeds orders straight into the server's data, orders(page) opens
 * PerOrDerActivity, and tab waits until one tab's list has settled before any row is read. Row
 * buttons start other activities: the test takes the started Intent from Robolectric and builds
 * that activity from it. Payments go through the /pay/payInit and /pay/notify routes that Cart
 * answers, where a bill must be opened before a notice can mark an order paid. Throughout, the
 * assertions read each list with the most recently made order first.
 */
package com.example.haitao.fdc.orders;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.text;
import static com.example.haitao.fdc.orders.OrderInput.login;
import static com.example.haitao.fdc.orders.OrderInput.now;
import static com.example.haitao.fdc.orders.OrderInput.order;
import static com.example.haitao.fdc.Helpers.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.PayFailActivity;
import com.example.haitao.fdc.ui.activity.OrdDetAct;
import com.example.haitao.fdc.ui.activity.PerActivity.OrderLogisticsActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import fdcserver.FdcServer;
import okhttp3.Dispatcher;

/** My orders by status, an order's detail, cancel, receipt, logistics, report and agreement, paying the rest. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private FdcServer s;

    @Before
    public void start() throws Exception {
        s = FdcServer.start();
    }

    /**
     * The list of tab `tab` once every answer the pages asked for is shown: a page loads its list
     * more than once, and each answer puts new rows in place of the ones shown before.
     */
    static RecyclerView tab(PerOrDerActivity a, int tab, int rows) {
        // Tab index 0 to 3 maps to the labels tv1 to tv4. As the status assertions show, the tabs
        // are all, unpaid, awaiting shipment and shipped.
        int[] labels = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        a.findViewById(labels[tab]).performClick();
        ViewPager vp = a.findViewById(R.id.vp);
        android.support.v4.app.Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab);
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        // The wait ends only when OkHttp's dispatcher has nothing running or queued and the main
        // looper is idle, so no answer is still in flight. Only then is the row count trusted,
        // because a later answer would replace the rows. The count must match exactly, which is
        // how tab(a, 1, 0) checks that a tab became empty.
        Wait.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()
                && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rl_order)).getAdapter() != null
                && ((RecyclerView) f.getView().findViewById(R.id.rl_order)).getAdapter().getItemCount() == rows);
        return f.getView().findViewById(R.id.rl_order);
    }

    static PerOrDerActivity orders(int page) {
        return Robolectric.buildActivity(PerOrDerActivity.class, new Intent().putExtra("page", page)).setup().get();
    }

    @Test
    public void ordersByStatus() {
        String u = login(s, "13706100000");
        // order() takes the user id, order id, rec_type1 ("6" sample, "7" bulk, as in
        // Cart.newOrder), status1 and the status text.
        order(s, u, "61000", "4", 7, "已完成");
        order(s, u, "61001", "6", 1, "待付款").addProperty("end_time", String.valueOf(now() + 600));
        JsonObject two = order(s, u, "61002", "6", 2, "待发货");
        two.getAsJsonArray("goods").add(JsonParser.parseString("{goods_id:'102', goods_name:'FDC-102', goods_thumb:'',"
                + " goods_number:5, shop_price:'32.00', unit_type:'米', goods_colnumber:'1', is_refunds:'0'}"));
        // total_count is raised to match the two goods lines, just as Cart.newOrder sets it to the
        // line count.
        two.addProperty("total_count", 2);
        order(s, u, "61003", "6", 6, "待收货");
        order(s, u, "61004", "6", 7, "已完成");
        // This order belongs to another user id, so the all tab expects five rows, not six.
        order(s, "61999", "61005", "6", 1, "待付款");

        PerOrDerActivity a = orders(0);
        RecyclerView all = tab(a, 0, 5);
        // Rows run newest first, so row 2 is 61002, the order given two goods lines, and row 4 is
        // 61000.
        assertEquals("已完成", text(row(all, 0), R.id.sta_item_ordcen));
        assertEquals(View.GONE, row(all, 4).findViewById(R.id.tv_order_zt).getVisibility());
        assertEquals("x2米", text(row(all, 0), R.id.size_item_ordcen));
        assertEquals("共2款商品", text(row(all, 2), R.id.totalNum_item_ord_cen));
        // Each order row holds a nested list of its goods. Row 1 of that list is the line added
        // above with goods_number 5.
        RecyclerView goods = row(all, 2).findViewById(R.id.rv_item_ordcen_more);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("5米", text(row(goods, 1), R.id.size_item_ordcen));

        assertEquals("待付款", text(row(tab(a, 1, 1), 0), R.id.sta_item_ordcen));
        assertEquals("待发货", text(row(tab(a, 2, 1), 0), R.id.sta_item_ordcen));
        View shipped = row(tab(a, 3, 1), 0);
        assertEquals("待收货", text(shipped, R.id.sta_item_ordcen));
        // bt4 is the confirm-receipt button and bt0 the cancel button, as the tests below use
        // them. A shipped order offers only the first.
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.bt4).getVisibility());
        assertEquals(View.GONE, shipped.findViewById(R.id.bt0).getVisibility());
    }

    /** The seconds an HH:mm:ss countdown shows. */
    static int seconds(String hms) {
        // Worked example: "00:09:58" splits into 0, 9 and 58, giving 0*3600 + 9*60 + 58 = 598. A
        // part that is not a number makes parseInt throw, and fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    @Test
    public void countdownRunsToZeroAndAPassedDeadlineCancels() {
        String u = login(s, "13706200000");
        order(s, u, "62001", "6", 1, "待付款").addProperty("end_time", String.valueOf(now() - 5));
        order(s, u, "62002", "6", 1, "待付款").addProperty("end_time", String.valueOf(now() + 600));

        PerOrDerActivity a = orders(1);
        View unpaid = row(tab(a, 1, 1), 0);
        assertEquals("共1款商品", text(unpaid, R.id.totalNum_item_ord_cen));
        View countdown = unpaid.findViewById(R.id.sta_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Ten minutes were set, so the range below allows for time passing before the screen reads
        // the clock.
        int left = seconds(text(unpaid, R.id.sta_time));
        assertTrue(left > 590 && left <= 603); // the app adds 3 s to the time left
        // This runs the main looper's scheduled work five minutes ahead, so the countdown ticks
        // without any real waiting. The next check allows one second either side of 300 s less.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(seconds(text(unpaid, R.id.sta_time)) >= left - 301 && seconds(text(unpaid, R.id.sta_time)) <= left - 299);
        // Eleven minutes in total passes the ten-minute deadline. The countdown is expected to
        // stop at zero rather than go negative.
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        assertEquals("00:00:00", text(unpaid, R.id.sta_time));

        // The unpaid tab listed only 62002. Row 1 of all is the older 62001, whose deadline had
        // already passed: it is expected to show as cancelled, with no countdown and no pay button
        // (bt5).
        View closed = row(tab(a, 0, 2), 1);
        assertEquals("已取消", text(closed, R.id.sta_item_ordcen));
        assertEquals(View.GONE, closed.findViewById(R.id.sta_time).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.bt5).getVisibility());
    }

    @Test
    public void detailOfAnOrder() {
        String u = login(s, "13706300000");
        JsonObject o = order(s, u, "63001", "6", 6, "待收货");
        o.addProperty("shipping_name", "顺丰速运");
        o.addProperty("invoice_no", "SF1000063001");

        PerOrDerActivity a = orders(3);
        row(tab(a, 3, 1), 0).findViewById(R.id.item_ordcen_good).performClick();
        // The click only starts OrdDetAct. Robolectric records the Intent instead of launching the
        // activity, so the test builds OrdDetAct from that Intent itself.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(OrdDetAct.class.getName(), open.getComponent().getClassName());
        OrdDetAct d = Robolectric.buildActivity(OrdDetAct.class, open).setup().get();
        // both answers: the detail's text, and the buttons of its state (all show until then)
        Wait.until(() -> "待收货".equals(text(d, R.id.tv_status))
                && d.findViewById(R.id.bt5).getVisibility() == View.GONE);
        assertEquals("收货人: 张三", text(d.getWindow().getDecorView(), R.id.name_ord_detact));
        assertEquals("订单编号: 202405063001", text(d.getWindow().getDecorView(), R.id.dingdanhao));
        assertEquals("物流单号: SF1000063001", text(d.getWindow().getDecorView(), R.id.tv_wuliu_feiyong));
        assertEquals("大样订单", text(d.getWindow().getDecorView(), R.id.tv_title_name1));
        RecyclerView goods = d.findViewById(R.id.rv_item_ordcen_more);
        // Goods are grouped: each row of the outer list holds its own list of lines, and this
        // order has one.
        RecyclerView lines = row(goods, 0).findViewById(R.id.rv_item_ordcen_more);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt4).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.bt0).getVisibility());
    }

    @Test
    public void cancelWithAReasonLeavesTheUnpaidList() {
        String u = login(s, "13706400000");
        order(s, u, "64001", "6", 1, "待付款").addProperty("end_time", String.valueOf(now() + 600));

        PerOrDerActivity a = orders(1);
        RecyclerView unpaid = tab(a, 1, 1);
        // bt0 opens the cancel-reason popup, which is read as the application's latest
        // PopupWindow.
        row(unpaid, 0).findViewById(R.id.bt0).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View reasons = pop.getContentView();
        // Submitting with no reason chosen only shows a toast. The same popup then takes the next
        // clicks.
        reasons.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        reasons.findViewById(R.id.btn_err_03).performClick();
        reasons.findViewById(R.id.tv_submit1).performClick();
        Wait.until(() -> unpaid.getAdapter().getItemCount() == 0);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!pop.isShowing());

        // A new screen loads from the server, which proves the cancel was stored there: the order
        // shows as cancelled under all, and the unpaid tab is empty.
        PerOrDerActivity again = orders(0);
        assertEquals("已取消", text(row(tab(again, 0, 1), 0), R.id.sta_item_ordcen));
        tab(again, 1, 0);
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheOrder() {
        String u = login(s, "13706400001");
        JsonObject other = order(s, u, "64003", "6", 1, "待付款");
        other.addProperty("end_time", String.valueOf(now() + 600));
        other.addProperty("total_amount", "80.00");
        JsonObject o = order(s, u, "64002", "6", 1, "待付款");
        o.addProperty("end_time", String.valueOf(now() + 600));

        RecyclerView unpaid = tab(orders(1), 1, 2);
        // The status changes after the list was loaded, so the app still offers cancel and only
        // the server's answer refuses it. The change is made holding s's lock so it does not
        // interleave with other code that synchronizes on s.
        synchronized (s) {
            o.addProperty("status1", 2); // paid meanwhile
        }
        row(unpaid, 0).findViewById(R.id.bt0).performClick();
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.findViewById(R.id.btn_err_03).performClick();
        reasons.findViewById(R.id.tv_submit1).performClick();
        Wait.until(() -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is the newer order, 64002, and row 1 is 64003 with the 80.00 set above. Both stay
        // listed with their amounts.
        assertEquals("合计:￥120.00元", text(row(unpaid, 0), R.id.totalPric_item_ordcen));
        assertEquals("合计:￥80.00元", text(row(unpaid, 1), R.id.totalPric_item_ordcen));
    }

    @Test
    public void confirmReceiptLeavesTheShippedList() {
        String u = login(s, "13706500000");
        order(s, u, "65001", "6", 6, "待收货");
        order(s, u, "65002", "6", 6, "待收货");

        PerOrDerActivity a = orders(3);
        RecyclerView shipped = tab(a, 3, 2);
        row(shipped, 1).findViewById(R.id.bt4).performClick();
        Wait.until(() -> shipped.getAdapter().getItemCount() == 1);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());

        // A fresh screen shows one shipped order left, while the older 65001 now appears as
        // complete in row 1 of all.
        PerOrDerActivity again = orders(3);
        tab(again, 3, 1);
        assertEquals("已完成", text(row(tab(again, 0, 2), 1), R.id.sta_item_ordcen));
    }

    @Test
    public void logisticsTimeline() {
        String u = login(s, "13706600000");
        JsonObject o = order(s, u, "66001", "6", 6, "待收货");
        o.addProperty("shipping_name", "顺丰速运");
        o.addProperty("invoice_no", "SF1000066001");
        JsonArray events = new JsonArray();
        for (String e : new String[]{"订单已提交", "付款成功", "卖家已发货"}) {
            JsonObject ev = new JsonObject();
            ev.addProperty("order_info", e);
            // The day in order_time counts up as events are added, so the three events are in time
            // order.
            ev.addProperty("order_time", "2024-05-0" + (events.size() + 1) + " 10:00:00");
            events.add(ev);
        }
        o.add("events", events);

        PerOrDerActivity a = orders(3);
        row(tab(a, 3, 1), 0).findViewById(R.id.bt1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderLogisticsActivity.class.getName(), open.getComponent().getClassName());
        Activity l = Robolectric.buildActivity(OrderLogisticsActivity.class, open).setup().get();
        RecyclerView steps = l.findViewById(R.id.rl_order_state);
        Wait.until(() -> steps.getAdapter() != null);
        assertEquals("快递单号：SF1000066001", text(l.getWindow().getDecorView(), R.id.tv_wuliu_id));
        assertEquals("快递公司：顺丰速运", text(l.getWindow().getDecorView(), R.id.tv_wuliu_name));
        assertEquals(View.VISIBLE, l.findViewById(R.id.tv_timelines).getVisibility());
        assertEquals(3, steps.getAdapter().getItemCount());
        // The timeline is expected to show the latest event first: row 0 is the last one added and
        // row 2 the first.
        assertEquals("卖家已发货", text(row(steps, 0), R.id.tv_value));
        assertEquals("订单已提交", text(row(steps, 2), R.id.tv_value));
    }

    @Test
    public void reportAndAgreementOfABulkOrder() throws Exception {
        String u = login(s, "13706700000");
        JsonObject o = order(s, u, "67001", "7", 6, "待收货");
        o.addProperty("oagree_id", "671");
        o.addProperty("report", "色牢度4级，缩水率2%，检验合格");

        PerOrDerActivity a = orders(3);
        View shipped = row(tab(a, 3, 1), 0);
        shipped.findViewById(R.id.bt2).performClick();
        Intent report = started(a);
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        // The report's address travels as the menuurl extra, and the WebView is expected to load
        // it unchanged.
        String url = report.getStringExtra("menuurl");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, report).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // the page the report's src names, on this server
        String src = url.substring(url.indexOf("report/view"));
        assertTrue(get(s.base + "/" + src).contains("色牢度4级，缩水率2%，检验合格"));

        shipped.findViewById(R.id.bt3).performClick();
        Intent agreement = shadowOf(a).getNextStartedActivity();
        // This matches the query that Cart's is_large route builds for a bulk order's contract:
        // user, order id and agreement id.
        assertTrue(agreement.getStringExtra("menuurl").endsWith("act=large_detail&user_id=" + u + "&order_id=67001&agree=671"));
    }

    @Test
    public void payTheRestOpensThePayment() throws Exception {
        String u = login(s, "13706800000");
        order(s, u, "68001", "6", 1, "待付款").addProperty("end_time", String.valueOf(now() + 600));

        PerOrDerActivity a = orders(1);
        row(tab(a, 1, 1), 0).findViewById(R.id.bt5).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ImmediatelyPayaActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("68001", pay.getStringExtra("Orderid"));
        // price_type is "3" for paying an unpaid order here, and "2" below for paying the
        // difference on a received bulk order.
        assertEquals("3", pay.getStringExtra("price_type"));
        ImmediatelyPayaActivity p = Robolectric.buildActivity(ImmediatelyPayaActivity.class, pay).setup().get();
        assertEquals("120.00", text(p.getWindow().getDecorView(), R.id.tv_pay_price));

        // 补差 of a received bulk order: billed, and done once the payment service says paid
        JsonObject rest = order(s, u, "68002", "7", 14, "待补差价");
        // status1 14 is Cart.SECOND_PAY, which is in Cart.PAYABLE, so /pay/payInit accepts it. The
        // all tab holds 68001 and 68002, and row 0 is the newer 68002.
        PerOrDerActivity all = orders(0);
        row(tab(all, 0, 2), 0).findViewById(R.id.bt7).performClick();
        Intent second = shadowOf(all).getNextStartedActivity();
        assertEquals("2", second.getStringExtra("price_type"));
        ImmediatelyPayaActivity q = Robolectric.buildActivity(ImmediatelyPayaActivity.class, second).setup().get();
        assertEquals("15.00", text(q.getWindow().getDecorView(), R.id.tv_pay_price));
        q.findViewById(R.id.ll_weixin).performClick();
        q.findViewById(R.id.tv_order_pay).performClick();
        // Paying through the app here ends on PayFailActivity. The paid result comes only from the
        // notice posted next.
        assertEquals(PayFailActivity.class.getName(), started(q).getComponent().getClassName());
        // Cart's /pay/notify answers 400 and changes nothing unless a bill for 68002 was opened
        // through /pay/payInit. With a bill, respCode "1" on a SECOND_PAY order moves it to
        // RECEIVED as 已完成, with the event checked below.
        post(s, "/pay/notify", "order_id", "68002", "respCode", "1");
        assertEquals("已完成", rest.get("status").getAsString());
        JsonArray events = rest.getAsJsonArray("events");
        assertEquals("补差价付款成功", events.get(events.size() - 1).getAsJsonObject().get("order_info").getAsString());
    }

    @Test
    public void anOrderPlacedThroughTheCartKeepsItsState() throws Exception {
        String u = login(s, "13700069000");
        // address_info in the answer is the new address's id, which order_sub_dy needs; with no
        // stored address it answers 请选择收货地址.
        JsonObject address = post(s, "/group_user.php?act=insert_address", "user_id", u, "consignee", "王五", "tel", "13700069000",
                "province", "浙江省", "city", "绍兴市", "district", "柯桥区", "address", "轻纺城大道3号");
        // order_sub_dy reads rec_id as buy-now lines, here two of variant 101. It refuses them all
        // if any variant is not sold as a sample or its count is under the minimum. "[]" attaches
        // no pictures, while text that is not a JSON array is refused.
        JsonObject made = post(s, "/index.php?s=fdc/app.Store/order_sub_dy", "user_id", u, "rec_id", "[{\"101\":2}]",
                "address_id", address.get("address_info").getAsString(), "inv_id", "0", "guest_pass_figure", "[]");
        String id = made.getAsJsonObject("data").get("order_id").getAsString();

        View unpaid = row(tab(orders(1), 1, 1), 0);
        assertEquals("待付款", text(unpaid, R.id.sta_item_ordcen));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.sta_time).getVisibility());
        // Cart.newOrder sets end_time to now plus PAY_HOURS * 3600 = 7200 s, which shows as
        // 02:00:00. The prefix covers 02:00:00 to 02:00:09, leaving room for the 3 s the app adds
        // and some elapsed time.
        assertTrue(text(unpaid, R.id.sta_time).startsWith("02:00:0"));

        // the payment service's notice of a paid bill
        new URL(s.base + "/pay/payInit?order_amt=1&pay_id=7&order_type=1&user_Id=" + u + "&order_id=" + id).openStream().close();
        // The payInit request above checks that the order belongs to user_Id and is payable, then
        // stores a bill under its id; order_amt and pay_id are only echoed. With that bill,
        // respCode "1" on an unpaid order sets status1 2, 待发货 and pay_time.
        post(s, "/pay/notify", "order_id", id, "respCode", "1");
        PerOrDerActivity a = orders(2);
        assertEquals("待发货", text(row(tab(a, 2, 1), 0), R.id.sta_item_ordcen));
        tab(a, 1, 0);
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner sc = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token. On an empty body next() throws NoSuchElementException.
            return sc.useDelimiter("\\A").next();
        }
    }
}
