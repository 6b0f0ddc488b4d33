package com.example.haitao.fdc.legacyaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import fdcserver.FdcServer;

/** O16 the chat test screens open (no chat token: the chat sign-in is not rebuilt); O17 the custom camera. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    @Test
    public void chatScreensOpenAndNoTokenIsIssued() throws Exception {
        FdcServer.start();
        TextDetails details = Robolectric.buildActivity(TextDetails.class).setup().get();
        details.findViewById(R.id.btn_token).performClick();
        assertEquals("", ((TextView) details.findViewById(R.id.tv_token)).getText().toString());
        Robolectric.buildActivity(ConversationListActivity.class).setup().get();
    }

    /** The device's camera hands the app's picture callback a JPEG (Robolectric's hands it no bytes). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void cameraPreviewsAndAPictureIsSavedAndReturned() throws Exception {
        SelfPhotoActivity camera = Robolectric.buildActivity(SelfPhotoActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView1))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 480, 800);
        }
        ShadowLooper.idleMainLooper();
        camera.findViewById(R.id.takepicture).performClick();

        assertEquals(1111, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("pic_uri")).length() > 0);
        assertTrue(camera.isFinishing());
    }
}
