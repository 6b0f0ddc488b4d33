/*
 * Exercises the order screens kept from the older code against a fresh FdcServer per test, with
 * orders put in through Http.order. OrderFragment is shown inside the bare Host activity.
 * MineIndentActivity's list and its pull-to-refresh are checked. StatePagerPresenter is called
 * with Host as its view and reports an order's state into it. Each test waits for the asynchronous
 * answers before asserting.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.OrdStateBean;
import com.example.haitao.fdc.presenter.StatePagerPresenter;
import com.example.haitao.fdc.ui.activity.IView.IStatePagerView;
import com.example.haitao.fdc.ui.activity.MineIndentActivity;
import com.example.haitao.fdc.ui.fragment.OrderFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The older orders list (OrderFragment and its tabs) and the MVP orders screen. */
@RunWith(RobolectricTestRunner.class)
public class OldOrdersTest {
    /** A screen to show a fragment in, and the view the state presenter answers. */
    public static class Host extends ActBase implements IStatePagerView {
        /**
         * Set by setState. It stays null until the presenter answers, which is what the second
         * test waits on.
         */
        OrdStateBean state;

        @Override
        public int setRootView() {
            return R.layout.fragment_group_buy;
        }

        @Override
        public boolean isUseTitle() {
            return false;
        }

        @Override
        public void initViews() {
        }

        @Override
        public void initDatas() {
        }

        @Override
        public void setState(OrdStateBean bean) {
            state = bean;
        }
    }

    @Test
    public void theOrdersTabsShowTheUsersOrders() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Login.as(s, "13666060005");
        Http.order(s, uid, "102");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the layout pass
        // below. Adding it to android.R.id.content places it over Host's own layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commitNow();
        View screen = host.getWindow().getDecorView();
        // A zero measure spec is MeasureSpec UNSPECIFIED. The fixed 480×800 layout then gives the
        // RecyclerView a size, so it can create the rows that row() reads.
        screen.measure(0, 0);
        screen.layout(0, 0, 480, 800);
        RecyclerView all = host.findViewById(R.id.rl_order);
        Wait.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 1);
        assertEquals("面料编号:  亚麻平纹", text(row(all, 0), R.id.num_item_ordcen));
        // Clicking the second tab label is expected to move the ViewPager to page 1.
        host.findViewById(R.id.tv2).performClick();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void theMvpScreenListsTheUsersOrdersAndRefreshes() throws Exception {
        FdcServer s = FdcServer.start();
        // An order for another user id is made first. The single row expected below therefore
        // shows that the list holds only the logged-in user's orders.
        Http.order(s, "56", "101");
        String orderId = Http.order(s, Login.as(s, "13666060009"), "102");
        MineIndentActivity screen = Robolectric.buildActivity(MineIndentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) screen.findViewById(R.id.swipeToLoadLayout)).autoRefresh();
        Wait.until(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The presenter's answer arrives asynchronously and lands in host.state through setState.
        new StatePagerPresenter(orderId, host).getStateData();
        Wait.until(() -> host.state != null);
        assertEquals("10000", host.state.getCode());
    }
}
