/*
 * Drives the address screens and the invoice screen under Robolectric against an FdcServer started
 * for each test. Screens opened for a result get their child's result handed back with
 * receiveResult, so each test checks both what a child returned and how the caller reacts to it.
 * Data goes in through Cart and is read back from the group_user.php endpoints, so what the
 * screens show is compared with the stored records.
 */
package com.example.haitao.fdc.cart;

import static com.example.haitao.fdc.Helpers.post;
import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.AddressActivity;
import com.example.haitao.fdc.ui.activity.BuyAddress;
import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.ui.activity.ShopActivity.PTFapiaoActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Cart;
import fdcserver.FdcServer;

/** Delivery addresses, the invoice type of an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressInvoiceTest {
    /**
     * Builds a fresh AddressActivity and waits until its list holds exactly `rows` entries; the
     * adapter is checked for null first because it may not be attached yet when polling starts.
     */
    static AddressActivity addresses(int rows) {
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.mrv);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return a;
    }

    /**
     * The tests treat index 0 of this list as the default address.
     */
    static JsonArray onServer(FdcServer s, String uid) throws Exception {
        return post(s, "/group_user.php?act=user_address_list", "user_id", uid).getAsJsonArray("user_address_list");
    }

    @Test
    public void addSetDefaultDeleteAndChooseAddresses() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000401", 1);
        AddressActivity list = addresses(0);
        list.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        BuyAddress form = Robolectric.buildActivity(BuyAddress.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_consignee_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_consignee_phone)).setText("13900000401");
        ((EditText) form.findViewById(R.id.et_consignee_address)).setText("中关村大街5号");
        form.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
        assertEquals("请输入所在城市及城区", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.ll_btn_area).performClick();
        // Confirming the area dialog without changing it fills the city field with the dialog's
        // initial choice.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("北京市北京市海淀区", text(form.getWindow().getDecorView(), R.id.et_consignee_city));
        form.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
        // Saving now succeeds and the form finishes itself; with only one address stored, server
        // index 0 holds its id.
        Wait.until(form::isFinishing);
        String first = onServer(s, uid).get(0).getAsJsonObject().get("address_id").getAsString();
        assertEquals(first, shadowOf(form).getResultIntent().getStringExtra("addressid"));
        // The list passes the form's address id on as its own result.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals(first, shadowOf(list).getResultIntent().getStringExtra("addressid"));

        String second = Cart.addAddress(uid, "钱七", "13900000402", "浙江省", "杭州市", "西湖区", "文三路8号")
                .get("address_id").getAsString();
        list = addresses(2);
        // Ticking row 1's checkbox makes that address the default, which the server then lists
        // first.
        row(list.findViewById(R.id.mrv), 1).findViewById(R.id.loading_checkbox).performClick();
        Wait.until(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(second, onServer(s, uid).get(0).getAsJsonObject().get("address_id").getAsString());

        // A fresh list follows the server's new order, so row 1 is now the first address added.
        list = addresses(2);
        RecyclerView rows = list.findViewById(R.id.mrv);
        row(rows, 1).performLongClick();
        // Deletion is confirmed here with the dialog's negative button.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, onServer(s, uid).size());
        // Clicking a row chooses it: the result carries isresult "1", the id, and province, city,
        // district and street joined with no separator.
        row(rows, 0).performClick();
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals("1", chosen.getStringExtra("isresult"));
        assertEquals(second, chosen.getStringExtra("addressid"));
        assertEquals("浙江省杭州市西湖区文三路8号", chosen.getStringExtra("address"));
    }

    @Test
    public void chooseTheVatInvoiceForAnOrder() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000403", 2);
        Cart.addRow(uid, "105", "5", 1);
        // Type "1" has only title, content and tax number; type "2" adds the address, phone, bank
        // and account that the VAT view shows.
        Cart.addInvoice(uid, "1", "绍兴柯桥锦纶纺织有限公司", "面料", "91330603MA2BXXXX1A", "", "", "", "");
        Cart.addInvoice(uid, "2", "绍兴柯桥锦纶纺织有限公司", "面料", "91330603MA2BXXXX1A", "绍兴市柯桥区钱清镇1号",
                "0575-88880000", "工商银行柯桥支行", "1211020009000012345");
        JsonArray rows = post(s, "/group_user.php?act=group_cart", "user_id", uid).getAsJsonArray("group_goods_cart");
        String recId = rows.get(0).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject().get("rec_id").getAsString();
        // rec_id is a JSON object from cart line id to count, and list_str is a JSON array of line
        // ids, both built for the one line.
        Confirm1Activity c = Robolectric.buildActivity(Confirm1Activity.class, new Intent().putExtra("shop_type", "2")
                .putExtra("rec_id", "{\"" + recId + "\":1}").putExtra("list_str", "[" + recId + "]")).setup().get();
        Wait.until(() -> "￥66.0".equals(text(c.getWindow().getDecorView(), R.id.tv_confirm_price)));
        assertEquals("不开发票", text(c.getWindow().getDecorView(), R.id.tv_fapiao_leixin));

        tap(c, R.id.rl_yes_fapiao);
        ShadowActivity.IntentForResult open = shadowOf(c).getNextStartedActivityForResult();
        // The invoice screen is opened with fapiao "3", and under that value the VAT option is
        // visible.
        assertEquals("3", open.intent.getStringExtra("fapiao"));
        PTFapiaoActivity p = Robolectric.buildActivity(PTFapiaoActivity.class, open.intent).setup().get();
        assertEquals(View.VISIBLE, p.findViewById(R.id.radioButton3).getVisibility());
        p.findViewById(R.id.radioButton3).performClick();
        // Choosing VAT loads the type "2" invoice; the wait ends when its bank name is shown.
        Wait.until(() -> "工商银行柯桥支行".equals(text(p.getWindow().getDecorView(), R.id.tv_open_bank)));
        assertEquals("面料", text(p.getWindow().getDecorView(), R.id.tv_invoice_info1));
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_zzs_fapiao).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.ll_putong_fapiao).getVisibility());
        p.findViewById(R.id.btn_fapiao).performClick();
        // Feeding the result back changes the confirmation screen's label to the VAT special
        // invoice.
        shadowOf(c).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertEquals("增值税专票", text(c.getWindow().getDecorView(), R.id.tv_fapiao_leixin));
    }

    /**
     * With fapiao "1" and no invoice stored, the screen shows a toast and finishes at once.
     */
    @Test
    public void noInvoiceTitleClosesTheInvoiceScreen() throws Exception {
        Buyer.as(FdcServer.start(), "13900000404", 1);
        PTFapiaoActivity p = Robolectric.buildActivity(PTFapiaoActivity.class, new Intent().putExtra("fapiao", "1")).setup().get();
        Wait.until(p::isFinishing);
        assertTrue(ShadowToast.showedToast("暂无发票信息"));
    }
}
