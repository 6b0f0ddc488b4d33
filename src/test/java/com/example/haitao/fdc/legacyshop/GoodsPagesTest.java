/*
 * Follows links between goods pages on a fresh FdcServer. A ParticularsActivity page leads through
 * its vendor name to ShopGoodsActivity, and a row there opens PositiveParticularsActivity. On that
 * page the goods is collected and uncollected, each step checked against the server's collection
 * list. The second test builds a cart line, opens ShopDetailsActivity for it, and follows its
 * picture to PicFullScreenShowActivity and back. collected reads the server's collection as a
 * comma-joined id string for exact comparison.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.ParticularsActivity;
import com.example.haitao.fdc.ui.activity.PicFullScreenShowActivity;
import com.example.haitao.fdc.ui.activity.ShopDetailsActivity;
import com.example.haitao.fdc.ui.activity.ShopGoodsActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.PositiveParticularsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** A goods page → its store's goods → another goods page, collected and uncollected; a cart line's page and its picture. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPagesTest {
    @Test
    public void fromAGoodsToItsStoreToAnotherGoodsCollectedAndUncollected() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Login.as(s, "13666060007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticularsActivity.class)
                .putExtra("url", "http://www.textile-store.example/group_user.php?act=group_detail&act_id=101&group_type=5");
        ParticularsActivity goods = Robolectric.buildActivity(ParticularsActivity.class, intent).setup().get();
        RecyclerView detail = goods.findViewById(R.id.recyclerview_good);
        Wait.until(() -> detail.getAdapter() != null);
        // Row 1 of the detail list carries the goods name, texture, pattern and vendor link.
        View about = row(detail, 1);
        assertEquals("全棉府绸", text(about, R.id.tv_store_name));
        assertEquals("质感: 挺括", text(about, R.id.tv_zhigan));
        assertEquals("图案: 素色", text(about, R.id.tv_tuan));
        about.findViewById(R.id.vend_name).performClick();
        Intent store = shadowOf(goods).getNextStartedActivity();
        // The vendor link passes the store's id as vendId to the next screen.
        assertEquals("1", store.getStringExtra("vendId"));

        ShopGoodsActivity shop = Robolectric.buildActivity(ShopGoodsActivity.class, store).setup().get();
        RecyclerView list = shop.findViewById(R.id.shopgoodsrecycle);
        Wait.until(() -> list.getAdapter() != null);
        // Row 0 carries the store's name; the goods rows follow it.
        assertEquals("绍兴柯桥布行", text(row(list, 0), R.id.tv_vend_name));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("亚麻平纹", text(row(list, 2), R.id.tv_shop_goods_name));
        row(list, 2).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        // Tapping a goods row in the store opens PositiveParticularsActivity, not
        // ParticularsActivity.
        assertEquals(PositiveParticularsActivity.class.getName(), next.getComponent().getClassName());

        PositiveParticularsActivity page = Robolectric.buildActivity(PositiveParticularsActivity.class, next).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerview_good);
        Wait.until(() -> rows.getAdapter() != null);
        assertEquals("亚麻平纹", text(row(rows, 1), R.id.tv_store_name));
        page.findViewById(R.id.btn_collect).performClick();
        // Once the collect succeeds, btn_collect_on becomes visible, and it is the button used to
        // uncollect.
        Wait.until(() -> page.findViewById(R.id.btn_collect_on).getVisibility() == View.VISIBLE);
        // Only the goods just opened is in the collection.
        assertEquals("102", collected(s, uid));
        page.findViewById(R.id.btn_collect_on).performClick();
        Wait.until(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // An empty string means the collection list came back with no goods.
        assertEquals("", collected(s, uid));
    }

    @Test
    public void aCartLinesPageAndItsPicture() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Login.as(s, "13666060008");
        // Creates a cart line for the user and returns its rec_id. The rec_id and user_id then go
        // into the page url.
        String recId = Http.cartLine(s, uid, "105", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra("url", s.base + "/group_user.php?act=goods_detail&user_id=" + uid + "&rec_id=" + recId);
        ShopDetailsActivity page = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        View v = page.getWindow().getDecorView();
        Wait.until(() -> text(v, R.id.tv_details_name).length() > 0);
        assertEquals("羊毛法兰绒", text(v, R.id.tv_details_name));
        assertEquals("66.00", text(v, R.id.tv_details_price));
        assertEquals("面料幅宽:  150cm", text(v, R.id.tv_details_fukuan));
        page.findViewById(R.id.imageView29).performClick();
        Intent picture = shadowOf(page).getNextStartedActivity();
        // The picture URL travels under the extra key inagephoto, spelled as the screens use it.
        assertEquals(s.base + "/img/g105.png", picture.getStringExtra("inagephoto"));
        PicFullScreenShowActivity full = Robolectric.buildActivity(PicFullScreenShowActivity.class, picture).setup().get();
        full.findViewById(R.id.back).performClick();
        // The back button only finishes the full-screen picture.
        assertEquals(true, full.isFinishing());
    }

    /** The goods the user has collected, comma-joined. */
    private static String collected(FdcServer s, String uid) throws Exception {
        StringBuilder ids = new StringBuilder();
        // Asks for the whole list with number "0" and joins the goods_id of each entry with
        // commas, so [102] gives "102" and an empty list gives "".
        Http.post(s, "wode_shoucang", "user_id", uid, "number", "0").getAsJsonArray("wode_shoucang")
                .forEach(g -> ids.append(ids.length() > 0 ? "," : "").append(g.getAsJsonObject().get("goods_id").getAsString()));
        return ids.toString();
    }
}
