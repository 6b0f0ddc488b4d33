/*
 * Goes from the find-cloth centre to the map of service points and on to sample entry. The
 * location permission and an enabled GPS provider are set before SeekClothMapActivity is built,
 * and a fix near the points is sent once the screen exists. Turning switch1 on and sending a
 * second fix reloads the list with the express points. Picking the second of these opens
 * AddClothDirectActivity, and the test checks the point id, tag, title and address that arrive
 * there.
 */
package com.example.haitao.fdc.findcloth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.AddClothDirectActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import fdcserver.FdcServer;

/** 找布中心 → the map's service points for 亲送, then 快递 → the chosen point opens sample entry. */
@RunWith(RobolectricTestRunner.class)
public class SeekClothMapTest {
    @Test
    public void pickAServicePoint() throws Exception {
        FdcServer.start();
        FcLogin.as();
        // The permission is granted at app level before any activity asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        SeekClothActivity centre = Robolectric.buildActivity(SeekClothActivity.class).setup().get();
        centre.findViewById(R.id.ll_ybzb).performClick();
        Intent toMap = shadowOf(centre).getNextStartedActivity();
        SeekClothMapActivity map = Robolectric.buildActivity(SeekClothMapActivity.class, toMap).setup().get();
        // The fix is sent after setup, when the map screen already exists.
        shadowOf(lm).simulateLocation(fix());

        RecyclerView points = map.findViewById(R.id.seek_cloth_rv);
        Wait.until(() -> points.getAdapter() != null);
        // In the first mode two points are listed.
        assertEquals(2, points.getAdapter().getItemCount());
        points.measure(0, 0);
        points.layout(0, 0, 480, 2000);
        TextView first = points.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_group_role_group);
        assertEquals("中大布匹市场服务点", first.getText().toString());

        // 快递: the points whose type has bit 4
        ((Switch) map.findViewById(R.id.switch1)).setChecked(true);
        // The clock moves on two seconds, so the second fix carries a later elapsed-realtime stamp
        // than the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(lm).simulateLocation(fix());
        // Both modes list two points, so only the name at position 1 shows that the reload
        // happened.
        Wait.until(() -> points.getAdapter().getItemCount() == 2
                && "找布中心快递收件处".equals(name(points, 1)));
        // The first point appears in both lists.
        assertEquals("中大布匹市场服务点", name(points, 0));

        points.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_seek_cloth_btn).performClick();
        Intent entry = shadowOf(map).getNextStartedActivity();
        assertEquals(AddClothDirectActivity.class.getName(), entry.getComponent().getClassName());
        // Id 3 and tag 1 come from the chosen express point and the express mode.
        assertEquals("3", entry.getStringExtra("group_role_id"));
        assertEquals("1", entry.getStringExtra("tag"));
        AddClothDirectActivity add = Robolectric.buildActivity(AddClothDirectActivity.class, entry).setup().get();
        assertEquals("快递找布", ((TextView) add.findViewById(R.id.i_title_tvtitle)).getText().toString());
        assertEquals("找布中心一楼", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());
    }

    /** A location fix near the service points, now. */
    private static Location fix() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0990);
        here.setLongitude(113.3020);
        here.setTime(System.currentTimeMillis());
        // The stamp comes from the Robolectric clock, so it includes any advanceBy made earlier.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return here;
    }

    /**
     * Lays the list out again on each call because the adapter may have changed, and returns null
     * when there is no holder at position i so the wait retries instead of throwing.
     */
    private static String name(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.tv_group_role_group)).getText().toString();
    }
}
