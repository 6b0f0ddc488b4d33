package com.example.haitao.fdc.stores;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreListActivity;
import com.example.haitao.fdc.myshop.activity.StoreSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** C1 browse stores, C2 search stores by name. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    @Test
    public void storesListThenOpenAStoreAndItsGoodsAndPageToTheEnd() throws Exception {
        FdcServer.start();
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView stores = activity.findViewById(R.id.swipe_target);
        Wait.until(() -> stores.getAdapter().getItemCount() == 2);
        list(activity);
        RecyclerView.ViewHolder row = stores.findViewHolderForAdapterPosition(0);
        assertEquals("柯桥布行", ((TextView) row.itemView.findViewById(R.id.tv_store_name)).getText().toString());
        RecyclerView goods = row.itemView.findViewById(R.id.recyclerview_good);
        assertEquals(3, goods.getAdapter().getItemCount());

        row.itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("storeid"));
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 400);
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("102", shop.getStringExtra("goodsId"));

        activity.onLoadMore((SmartRefreshLayout) activity.findViewById(R.id.swipeToLoadLayout));
        Wait.until(() -> "没有更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, stores.getAdapter().getItemCount());
    }

    @Test
    public void searchByNameFromTheListThenNoMatchAndEmptyInput() throws Exception {
        FdcServer.start();
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.et_search);
        box.setText("柯桥");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("柯桥", search.getStringExtra("search"));

        StoreSearchActivity found = Robolectric.buildActivity(StoreSearchActivity.class, search).setup().get();
        RecyclerView stores = found.findViewById(R.id.swipe_target);
        Wait.until(() -> stores.getAdapter().getItemCount() == 1);
        assertEquals("绍兴柯桥布行", ((TextView) list(found).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_store_id)).getText().toString());

        EditText again = found.findViewById(R.id.et_search);
        again.setText("苏州");
        again.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Wait.until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stores.getAdapter().getItemCount());
        again.setText("");
        again.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }
}
