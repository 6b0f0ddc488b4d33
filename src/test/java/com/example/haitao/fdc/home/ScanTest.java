/*
 * Opens the scanner from the Home screen, then feeds it a QR picture as if picked from the
 * gallery. A fabric code known to the server opens its goods detail. An unknown code opens
 * ScanResultActivity with a toast, and that page's button leads to WebActivity. The scanner screen
 * is built fresh before each test, and pick drives the gallery round trip it has.
 */
package com.example.haitao.fdc.home;

import static com.example.haitao.fdc.Helpers.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.MipcaActivityCapture;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.ui.activity.ScanResultActivity;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import fdcserver.FdcServer;

/** L1: Home 扫一扫 → a fabric code picked from the gallery → its goods, or the not-found page. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Set by openScan before each test and used by pick and by the tests.
     */
    private MipcaActivityCapture scan;

    @Before
    public void openScan() throws Exception {
        FdcServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        // The scan button may start other intents before the capture screen, some with no
        // component, which count as null here. The loop pops intents until it reaches
        // MipcaActivityCapture.
        Intent open = shadowOf(main).getNextStartedActivity();
        while (!MipcaActivityCapture.class.getName().equals(open.getComponent() == null ? null : open.getComponent().getClassName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        scan = Robolectric.buildActivity(MipcaActivityCapture.class, open).setup().get();
        // Empties what the capture screen started at setup, so started(scan) later returns the
        // scan's result and not an older intent.
        while (shadowOf(scan).getNextStartedActivity() != null) {
            // the camera permission request
        }
    }

    /** Picks a picture of a QR code of the text from the gallery. */
    private void pick(String text) throws Exception {
        // The UTF-8 hint makes the encoder carry the Chinese text as UTF-8 bytes; without it the
        // encoder's default character set would apply.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // A set module becomes a black pixel and an unset one white, giving a 300 by 300
                // picture.
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // Written to the app's cache directory so that a file URI can be handed back as the
        // gallery's pick.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        ImageIO.write(image, "png", file);
        scan.findViewById(R.id.i_title_tvmore).performClick();
        // The gallery is opened for a result, and that request is kept so the picked file can be
        // returned to it.
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        // Pops the same launch from the plain started-activity queue, so the next intent the tests
        // read is the one the scan result starts.
        shadowOf(scan).getNextStartedActivity();
        // Returns RESULT_OK with the file's URI as data, as a gallery would, and the scanner goes
        // on to decode the picture.
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void knownCodeOpensItsGoods() throws Exception {
        pick("亚麻平纹");
        Intent detail = started(scan);
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The known code leads to goods "102".
        assertEquals("102", detail.getStringExtra("goodsId"));
    }

    @Test
    public void unknownCodeEndsOnTheShopSite() throws Exception {
        pick("无此面料");
        Intent result = started(scan);
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        // The not-found toast is shown together with the ScanResultActivity launch.
        assertEquals("暂时没有收录该商品", ShadowToast.getTextOfLatestToast());

        ScanResultActivity page = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        page.findViewById(R.id.btn_scan_result).performClick();
        Intent web = started(page);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The result page's button hands the shop site address to WebActivity as the "menuurl"
        // extra.
        assertEquals("http://www.shop.example/", web.getStringExtra("menuurl"));
    }
}
