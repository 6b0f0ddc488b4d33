/*
 * Checks the app-update prompt against the server's seeded version number. A raised number makes
 * MainActivity show UpdateDialog at start, and the seeded number makes About's check report that
 * the app is current. Because the seed object is changed in place, @After sets it back after every
 * test.
 */
package com.example.haitao.fdc.home;

import static org.junit.Assert.assertTrue;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.AboutActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.view.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The app-update prompt at start and in About (now_version against versionCode 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private FdcServer server;

    @Before
    public void start() throws Exception {
        server = FdcServer.start();
    }

    @After
    public void seedVersion() {
        // Puts "1" back after each test, so a raised number cannot leak into a later test that
        // reads this seed.
        server.seed.getAsJsonObject("version").addProperty("number", "1");
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAtStart() {
        // Raised to "2" before the activity starts, because the check this test waits for runs as
        // MainActivity starts.
        server.seed.getAsJsonObject("version").addProperty("number", "2");
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sameVersionInAboutSaysLatest() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_gengxing).performClick();
        Wait.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With the seeded "1" the check ends in the toast only; the latest dialog, if any, must
        // not be an UpdateDialog.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof UpdateDialog));
    }
}
