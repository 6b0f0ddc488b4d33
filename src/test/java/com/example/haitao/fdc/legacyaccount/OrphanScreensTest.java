/*
 * Smoke-tests screens reached outside the main flows. The chat test screen TextDetails is expected
 * to leave its token view empty after the token button is pressed, and ConversationListActivity
 * only has to open without throwing. The camera test drives SelfPhotoActivity's preview by firing
 * the surface callbacks itself. It then takes a picture and checks the result code, the saved file
 * and that the screen finished.
 */
package com.example.haitao.fdc.legacyaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.pager.particulars.ConversationListActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.SelfPhotoActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.TextDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

import fdcserver.FdcServer;

/** The chat test screens open (no chat token: the chat sign-in is not rebuilt); the custom camera. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    @Test
    public void chatScreensOpenAndNoTokenIsIssued() throws Exception {
        FdcServer.start();
        TextDetails details = Robolectric.buildActivity(TextDetails.class).setup().get();
        details.findViewById(R.id.btn_token).performClick();
        // The token view must still be empty after the request.
        assertEquals("", ((TextView) details.findViewById(R.id.tv_token)).getText().toString());
        Robolectric.buildActivity(ConversationListActivity.class).setup().get();
    }

    @Test
    public void cameraPreviewsAndAPictureIsSavedAndReturned() throws Exception {
        SelfPhotoActivity camera = Robolectric.buildActivity(SelfPhotoActivity.class).setup().get();
        // Robolectric creates no real surface, so the test gets the fake holder and calls every
        // registered callback itself with a 480 by 800 size.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView1))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 480, 800);
        }
        // Runs the pending main-thread work, including the first layout after the preview starts,
        // before the shutter is pressed.
        ShadowLooper.idleMainLooper(); // the first layout after the preview starts
        camera.findViewById(R.id.takepicture).performClick();

        // SelfPhotoActivity reports 1111 as its result code, and the pic_uri extra is a file path
        // that must point to a non-empty file.
        assertEquals(1111, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("pic_uri")).length() > 0);
        assertTrue(camera.isFinishing());
    }
}
