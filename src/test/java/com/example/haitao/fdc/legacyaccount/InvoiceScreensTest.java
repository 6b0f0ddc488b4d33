/*
 * Checks two invoice screens under Robolectric against an in-process FdcServer, each test logging
 * in its own number and seeding invoices with Cart.addInvoice. The first reads the invoice info
 * screen; the second adds a title with AddinvoiceActivity, once while logged out and once logged
 * in, hands its result back to the title list and then picks the new row on the chooser screen.
 */
package com.example.haitao.fdc.legacyaccount;

import static com.example.haitao.fdc.Helpers.text;
import static com.example.haitao.fdc.Helpers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.adapter.paradapter.AddFapiaoActivity;
import com.example.haitao.fdc.ui.activity.AddFapiaoActivity1;
import com.example.haitao.fdc.ui.activity.AddinvoiceActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.InformationFPActivity;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Cart;
import fdcserver.FdcServer;

/** Invoice info and invoice titles, of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceScreensTest {
    @Test
    public void invoiceInfoShowsTheDefaultTitles() throws Exception {
        FdcServer s = FdcServer.start();
        String userId = Login.as(s, "13555040001");
        // The first entry has only a name and content, the second every tax and bank field, so the
        // bank shown must come from the second.
        Cart.addInvoice(userId, "1", "绍兴蓝坊纺织有限公司", "面料发票", "", "", "", "", "");
        Cart.addInvoice(userId, "2", "绍兴蓝坊纺织有限公司", "面料发票", "91330621MA2BXXX", "绍兴市柯桥区华舍街道工业园8号",
                "05758456123", "中国工商银行绍兴柯桥支行", "1211012309200123456");

        InformationFPActivity info = Robolectric.buildActivity(InformationFPActivity.class).setup().get();
        TextView bank = info.findViewById(R.id.tv_open_bank);
        // Polls until the bank field is filled after setup.
        Wait.until(() -> bank.getText().length() > 0);
        assertEquals("中国工商银行绍兴柯桥支行", bank.getText().toString());
        assertEquals("绍兴蓝坊纺织有限公司", text(info, R.id.tv_true_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_invoice_1).getVisibility());
    }

    @Test
    public void addAVatTitleThenChooseIt() throws Exception {
        FdcServer s = FdcServer.start();
        String userId = Login.as(s, "13555040002");
        Cart.addInvoice(userId, "1", "绍兴蓝坊纺织有限公司", "面料发票", "", "", "", "", "");
        AddFapiaoActivity1 list = Robolectric.buildActivity(AddFapiaoActivity1.class).setup().get();
        RecyclerView titles = list.findViewById(R.id.rl_add_fapiao);
        Wait.until(() -> titles.getAdapter() != null);
        // One seeded title, so 1; the chooser later must list before + 1.
        int before = titles.getAdapter().getItemCount();
        assertEquals(1, before);

        list.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
        // The add button starts AddinvoiceActivity for a result; its intent builds that screen and
        // later carries the result back.
        ShadowActivity.IntentForResult sent = shadowOf(list).getNextStartedActivityForResult();
        AddinvoiceActivity add = Robolectric.buildActivity(AddinvoiceActivity.class, sent.intent).setup().get();
        ((Spinner) add.findViewById(R.id.sp_searchcondition_addg)).setSelection(1);
        // Idling the main looper delivers the spinner's selection, after which the fields for
        // option 1 are visible.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_ordinary_invoice).getVisibility());
        type(add, R.id.et_ordinary_taitou, "杭州锦程服饰有限公司");
        type(add, R.id.et_ordinary_shibiema, "913301057517654");
        type(add, R.id.et_ordinary_zhucedizhi, "杭州市上城区凤起路128号");
        type(add, R.id.et_ordinary_phone, "05718765432");
        type(add, R.id.et_ordinary_kaihuyinhan, "招商银行杭州分行");
        type(add, R.id.et_ordinary_yinhanzhanghu, "571908765410201");
        // logged out meanwhile: the server adds nothing, and the screen says so and stays
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "fdc_sp");
        prefs.putString("user_id", "");
        add.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // With the same user id back, the second submit finishes the screen.
        prefs.putString("user_id", userId);
        add.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
        Wait.until(add::isFinishing);
        // Robolectric does not route results between separately built activities, so the add
        // screen's code and intent are handed to the list, which then sets RESULT_OK and the new
        // taitou as its own result.
        shadowOf(list).receiveResult(sent.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("杭州锦程服饰有限公司", shadowOf(list).getResultIntent().getStringExtra("taitou"));

        AddFapiaoActivity choose = Robolectric.buildActivity(AddFapiaoActivity.class).setup().get();
        ListView rows = choose.findViewById(R.id.myset_address_listView1);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == before + 1);
        // The new title sits at index before, the last row.
        rows.performItemClick(null, before, 0);
        Wait.until(choose::isFinishing);
        // Picking a row finishes the chooser with code 1007 and that title's shibiema.
        assertEquals(1007, shadowOf(choose).getResultCode());
        assertEquals("913301057517654", shadowOf(choose).getResultIntent().getStringExtra("shibiema"));
    }
}
