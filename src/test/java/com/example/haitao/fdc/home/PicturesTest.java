/*
 * Opens goods 101's detail and moves its image pager to item 2. The test taps the image in the
 * fragment for that position and checks that PhotoViewPager opens on the matching picture. It pins
 * down how a pager position maps to an index in the "infoList" extra: item 2 maps to picture 1 of
 * 2.
 */
package com.example.haitao.fdc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.fragment.ShopDetailImgsFragment;
import com.example.haitao.fdc.ui.activity.PhotoViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fdcserver.FdcServer;

/** A goods picture tapped on the goods detail opens full screen at that picture. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    @Test
    public void tappedPictureOpensFullScreenAtItself() throws Exception {
        FdcServer.start();
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("goodsId", "101")).setup().get();
        ViewPager images = shop.findViewById(R.id.img);
        Wait.until(() -> images.getAdapter() != null);
        // Moving the pager does not create the page fragment at once; idling the main looper runs
        // the pending work, so the fragment for position 2 exists and has a view.
        images.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            // Page fragments are told apart by their "ARG_POSITION" argument. If none has position
            // 2, nothing is clicked and the intent read below is null.
            if (f instanceof ShopDetailImgsFragment && f.getArguments().getInt("ARG_POSITION") == 2) {
                f.getView().findViewById(R.id.img).performClick();
            }
        }
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(PhotoViewPager.class.getName(), open.getComponent().getClassName());

        PhotoViewPager full = Robolectric.buildActivity(PhotoViewPager.class, open).setup().get();
        ViewPager pager = full.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // Two pictures with the viewer on index 1, although the detail pager was at item 2. So, as
        // asserted, detail item 2 is picture 1, the one whose URL ends in g101b.png.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(open.getStringArrayListExtra("infoList").get(pager.getCurrentItem()).endsWith("g101b.png"));
    }
}
