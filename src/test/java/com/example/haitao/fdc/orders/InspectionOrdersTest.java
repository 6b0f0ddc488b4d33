/*
 * Tests the inspection-order screens against a backend started before each test. inspection adds
 * orders on the backend, and InspectionOrderListActivity pages them into 全部, 待支付 and 已支付 tabs,
 * each a fragment loading its own list, which tab waits for. From a row the tests open the order's
 * detail, and from the detail its process steps, contract and report pages. The last test pays a
 * fee with the payment plugin set to report success, then tells the backend the payment went
 * through.
 */
package com.example.haitao.fdc.orders;

import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.orders.OrderInput.inspection;
import static com.example.haitao.fdc.orders.OrderInput.login;
import static com.example.haitao.fdc.orders.OrdersTest.get;
import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.order.InspectionOrderFragment;
import com.example.haitao.fdc.order.InspectionOrderInfoActvity;
import com.example.haitao.fdc.order.InspectionOrderListActivity;
import com.example.haitao.fdc.order.InspectionProcessActivity;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.PaySuccessActivity;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.google.gson.JsonObject;
import com.heepay.plugin.api.HPlugin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Inspection orders by tab, an inspection order's detail, process, contract and report, paying its fee. */
@RunWith(RobolectricTestRunner.class)
public class InspectionOrdersTest {
    private FdcServer s;

    @Before
    public void start() throws Exception {
        s = FdcServer.start();
    }

    /** The list of tab `tab` (全部, 待支付, 已支付) once it shows `rows` rows. */
    static RecyclerView tab(InspectionOrderListActivity a, int tab, int rows) {
        // The same wait as ContractsTest.tab, on this screen's pager and list ids.
        ViewPager vp = a.findViewById(R.id.vp_list);
        vp.setCurrentItem(tab);
        Wait.until(() -> {
            android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + tab);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_inspectionorder_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_list + ":" + tab)
                .getView().findViewById(R.id.rv_inspectionorder_list);
    }

    @Test
    public void inspectionOrdersByTab() {
        String u = login(s, "13708100000");
        // Two orders: 81 unpaid, and 82 paid with a report text; each of 待支付 and 已支付 should hold
        // one.
        inspection(u, "81", 81001, 0, 1, null);
        inspection(u, "82", 82001, 1, 5, "检验合格");

        InspectionOrderListActivity a = Robolectric.buildActivity(InspectionOrderListActivity.class).setup().get();
        RecyclerView all = tab(a, 0, 2);
        // Row 0 of 全部 is the paid one, with a total of 200.00.
        assertEquals("已支付", text(row(all, 0), R.id.tv_status));
        assertEquals("合计200.00元", text(row(all, 0), R.id.tv_sumprice));
        InspectionOrderFragment first = (InspectionOrderFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_list + ":0");
        // Load-more is called straight on the first page's fragment with its refresh layout; both
        // orders came on the first page, so there is nothing more.
        first.onLoadMore((SmartRefreshLayout) first.getView().findViewById(R.id.srl_layout));
        Wait.until(() -> "没有更多内容".equals(ShadowToast.getTextOfLatestToast()));
        View unpaid = row(tab(a, 1, 1), 0);
        assertEquals("未支付", text(unpaid, R.id.tv_status));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_awiat_pay).getVisibility());
        View paid = row(tab(a, 2, 1), 0);
        assertEquals(View.GONE, paid.findViewById(R.id.btn_awiat_pay).getVisibility());
        // back to 全部 (paged past its end before), whose view was made again: its first page again
        assertEquals(2, tab(a, 0, 2).getAdapter().getItemCount());
    }

    @Test
    public void detailProcessContractAndReport() throws Exception {
        String u = login(s, "13708300000");
        // One paid order, 83, with its report text.
        inspection(u, "83", 83001, 1, 5, "色差4-5级，检验合格");

        InspectionOrderListActivity a = Robolectric.buildActivity(InspectionOrderListActivity.class).setup().get();
        // The look button starts the detail screen, and its intent is reused to build it.
        row(tab(a, 0, 1), 0).findViewById(R.id.btn_awiat_look).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        InspectionOrderInfoActvity d = Robolectric.buildActivity(InspectionOrderInfoActvity.class, open).setup().get();
        View page = d.getWindow().getDecorView();
        // The detail loads after the screen is up; 出具报告 as the title state shows it has.
        Wait.until(() -> "出具报告".equals(text(page, R.id.tv_title_state)));
        assertEquals("合同编号:JY83001", text(page, R.id.tv_contract_id));
        assertEquals("发票类型:普票", text(page, R.id.tv_invoice_type));
        // A paid order shows no pay button.
        assertEquals(View.GONE, d.findViewById(R.id.btn_look_pay).getVisibility());

        d.findViewById(R.id.tv_stateandtime).performClick();
        Intent process = shadowOf(d).getNextStartedActivity();
        assertEquals(InspectionProcessActivity.class.getName(), process.getComponent().getClassName());
        InspectionProcessActivity p = Robolectric.buildActivity(InspectionProcessActivity.class, process).setup().get();
        RecyclerView steps = p.findViewById(R.id.rv_list);
        // Seven process steps; with the order at 5, the step at index 5, 检验方发货, has its tv_yuan
        // marker in the red colour.
        assertEquals(7, steps.getAdapter().getItemCount());
        TextView next = row(steps, 5).findViewById(R.id.tv_yuan);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.red), next.getCurrentTextColor());
        assertEquals("检验方发货", text(row(steps, 5), R.id.tv_state));

        d.findViewById(R.id.btn_look_contract).performClick();
        // The contract page is the large_details act for this user, order 83001 and agreement 831.
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("menuurl")
                .endsWith("act=large_details&user_id=" + u + "&order_id=83001&agree=831"));

        d.findViewById(R.id.btn_look_report).performClick();
        Intent report = started(d);
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        String url = report.getStringExtra("menuurl");
        // Only the part from report/view on is kept and fetched against the local backend's base,
        // so the check does not hang on the host the app put in front.
        assertTrue(get(s.base + "/" + url.substring(url.indexOf("report/view"))).contains("色差4-5级，检验合格"));
    }

    @Test
    public void anUnknownInspectionOrderIsRefused() {
        login(s, "13708400000");
        // The detail is opened with a receipt id, 999, that has no order; only the toast is
        // checked.
        Robolectric.buildActivity(InspectionOrderInfoActvity.class, new Intent().putExtra("recipt_id", "999")).setup();
        Wait.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payAnInspectionFee() throws Exception {
        String u = login(s, "13708500000");
        JsonObject fee = inspection(u, "85", 85001, 0, 1, null);

        InspectionOrderListActivity a = Robolectric.buildActivity(InspectionOrderListActivity.class).setup().get();
        row(tab(a, 1, 1), 0).findViewById(R.id.btn_awiat_pay).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ImmediatelyPayaActivity.class.getName(), pay.getComponent().getClassName());
        // OrderType "15" and Orderid "85", the receipt id, are what the pay button passes on.
        assertEquals("15", pay.getStringExtra("OrderType"));
        assertEquals("85", pay.getStringExtra("Orderid"));
        ImmediatelyPayaActivity p = Robolectric.buildActivity(ImmediatelyPayaActivity.class, pay).setup().get();
        // The payment screen shows the fee as 200.00.
        assertEquals("200.00", text(p.getWindow().getDecorView(), R.id.tv_pay_price));

        // paid (set by this test), and the fee is paid once the payment service says so
        HPlugin.setPaidForTest(true);
        // finally sets the plugin back to unpaid even when the wait fails, so later tests do not
        // see it paid.
        try {
            // The ll_weixin option is chosen before the pay button is tapped.
            p.findViewById(R.id.ll_weixin).performClick();
            p.findViewById(R.id.tv_order_pay).performClick();
            // peek leaves the started intent in place so it can be taken below.
            Wait.until(() -> shadowOf(p).peekNextStartedActivity() != null);
        } finally {
            HPlugin.setPaidForTest(false);
        }
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // The notify call carries order_id 85 and respCode 1 with an empty body; its response is
        // closed at once.
        new OkHttpClient().newCall(new Request.Builder().url(s.base + "/pay/notify?order_id=85&respCode=1")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        // is_pay is read on the object inspection returned; the test expects the notify to have
        // set it to 1.
        assertEquals(1, fee.get("is_pay").getAsInt());
    }
}
