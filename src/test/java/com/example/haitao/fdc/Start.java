/*
 * Starts the backend replacement, builds the launcher activity through its whole lifecycle, and
 * lets the main looper run for about a second so that answers can arrive. It then prints the
 * visible view tree to standard output. The recursive printer walks depth-first and indents two
 * spaces per level. It prints a line only for views that have an app resource id or some text.
 */
package com.example.haitao.fdc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.ui.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fdcserver.FdcServer;

/**
 * The start command (README): starts the backend replacement, launches the launcher activity
 * inside App and prints what the first screen shows.
 * mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void main() throws Exception {
        FdcServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of a 20 ms sleep plus a looper idle give roughly one second for responses
        // to come in and for their callbacks to run on the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        print(activity.getWindow().getDecorView(), "");
    }

    /** Prints each shown view with its id and its text. */
    static void print(View v, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, are looked up by name.
        // For example, 0x7f0a0012 >>> 24 is 0x7f and is named, while 0x01020002 >>> 24 is 0x01 and
        // prints with no name.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
