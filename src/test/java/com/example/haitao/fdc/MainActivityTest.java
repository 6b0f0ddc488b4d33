/*
 * Checks MainActivity's shell: the bottom tabs switch which child fragment is hidden, also after
 * the activity is recreated. Drawer items open the login screen until "fdc_sp" says logged in.
 * Back first closes an open drawer, then needs two presses to finish. Every test starts a fresh
 * FdcServer and a new MainActivity before it runs.
 */
package com.example.haitao.fdc;

import static com.example.haitao.fdc.Helpers.settle;
import static com.example.haitao.fdc.Helpers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;

import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.fragment.HomeFragment;
import com.example.haitao.fdc.ui.fragment.MainFragment;
import com.example.haitao.fdc.ui.fragment.MineFragment;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import fdcserver.FdcServer;

/** The launcher, its tabs, its drawer and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private MainFragment tabs;

    @Before
    public void launch() throws Exception {
        FdcServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab container fragment, whose child fragments are checked for being hidden.
        tabs = activity.findFragment(MainFragment.class);
    }

    @Test
    public void tabsSwitch() {
        // tap runs the main looper, so the tab change made through it takes effect before the
        // checks.
        tap(activity, R.id.rb_main_myorder);
        assertFalse(tabs.findChildFragment(MineFragment.class).isHidden());
        assertTrue(tabs.findChildFragment(HomeFragment.class).isHidden());
        tap(activity, R.id.rb_main_home);
        assertFalse(tabs.findChildFragment(HomeFragment.class).isHidden());
    }

    @Test
    public void tabsSwitchAfterARestore() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tap(c.get(), R.id.rb_main_myorder);
        settle(); // the first screen's answers come before it goes
        // recreate destroys the activity and builds a new one from saved state, so the fragment
        // reference is fetched again.
        activity = c.recreate().get();
        tabs = activity.findFragment(MainFragment.class);
        tap(activity, R.id.rb_main_home);
        assertFalse(tabs.findChildFragment(HomeFragment.class).isHidden());
        assertTrue(tabs.findChildFragment(MineFragment.class).isHidden());
    }

    @Test
    public void drawerItemsAskForLoginThenAct() {
        DrawerLayout drawer = activity.findViewById(R.id.dl_rootview);
        drawer.openDrawer(GravityCompat.START);
        // Logged out, a drawer item opens Login2Activity instead of its own screen.
        activity.findViewById(R.id.iv_orderlist).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // commit writes at once, and a second MainActivity is built afterwards, so the same tap
        // now opens the order list.
        RuntimeEnvironment.getApplication().getSharedPreferences("fdc_sp", Context.MODE_PRIVATE)
                .edit().putBoolean("islogin", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.iv_orderlist).performClick();
        assertEquals(PerOrDerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceFinishesAndAnOpenDrawerClosesFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.dl_rootview);
        // false opens the drawer without animation, so it is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        back();
        for (int frame = 0; frame < 30; frame++) { // the drawer slides shut frame by frame
            // 30 frames of 16 ms, about 480 ms; computeScroll moves the drawer's scroller one step
            // per frame.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // With the drawer shut, the first back press only shows the hint toast and the second one
        // finishes the activity.
        back();
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    private void back() {
        // A down and an up make one back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
