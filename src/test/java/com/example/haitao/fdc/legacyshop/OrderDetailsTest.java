/*
 * Builds the wait-list head adapter by hand inside a Host, taps a row's icon, and checks that the
 * order details screen it starts holds a single page, an InformationPager. The test starts no
 * backend.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.pager.order.InformationPager;
import com.example.haitao.fdc.ui.activity.OrderDetailsActivity;
import com.example.haitao.fdc.view.WaitMovieHeadAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The wait-list head row opens the order details, whose page is the information pager. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    @Test
    public void theHeadRowOpensTheOrderDetails() {
        OldOrdersTest.Host host = Robolectric.buildActivity(OldOrdersTest.Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        // A layout manager is set so the list can make the rows that row reads.
        list.setLayoutManager(new LinearLayoutManager(host));
        // Three items given as 1, 2 and 3, so the adapter should count three.
        list.setAdapter(new WaitMovieHeadAdapter(host, Arrays.asList(1, 2, 3), 20));
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.iv_waitmovie_head_bottom_icon).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The started intent is used as it is, so the details screen sees whatever extras the row
        // put in.
        OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // With a single page, tapping the pay tab has nowhere to move the pager, and it stays at
        // 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof InformationPager);
        screen.findViewById(R.id.tab_pay).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
