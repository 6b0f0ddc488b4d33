/*
 * Polls a condition on the calling thread, sleeping 10 ms and then idling the main looper between
 * checks so that callbacks from the backend replacement's answers get run. It fails with an
 * AssertionError after ten seconds or on interruption.
 */
package com.example.haitao.fdc;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Lets the backend replacement answer: idles the main looper until the condition holds. */
public class Wait {
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
