/*
 * Logs in a user and taps the Home queue entry, which opens QRActivity. The test then waits for
 * the QR image and reads it back with ZXing. The decoded text must be "U", the user's phone, then
 * ten digits, and the no-order image must be hidden.
 */
package com.example.haitao.fdc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.QRActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fdcserver.FdcServer;

/** L2: Home 扫码排队 → the queue QR of "U" + my phone + the time, while samples wait (getTotal ≠ 0). */
@RunWith(RobolectricTestRunner.class)
public class QueueQrTest {
    @Test
    public void queueShowsMyQrCode() throws Exception {
        Login.as(FdcServer.start(), "13800002222");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the started-activity queue so that the next intent read is the one the queue
        // entry starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        main.findViewById(R.id.ll_diaoyan).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), open.getComponent().getClassName());

        QRActivity queue = Robolectric.buildActivity(QRActivity.class, open).setup().get();
        ImageView qr = queue.findViewById(R.id.iv_qr);
        // The QR image is set later than setup, so the pixels can only be read once a drawable is
        // there.
        Wait.until(() -> qr.getDrawable() != null);
        assertEquals(View.GONE, queue.findViewById(R.id.iv_noorder).getVisibility());
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Copies the whole bitmap into one ARGB array, row by row, with the width as the stride: a
        // 300 by 300 image fills 90000 ints.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // RGBLuminanceSource turns the pixels to grey, HybridBinarizer to black and white, and
        // MultiFormatReader finds the code. If no code is found, decode throws and the test fails
        // there.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // Requires exactly ten digits after the phone; the decoded text is the failure message, so
        // a mismatch shows what was actually encoded.
        assertTrue(text, text.matches("U13800002222\\d{10}"));
    }
}
