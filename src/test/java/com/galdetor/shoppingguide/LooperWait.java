/*
 * Polls a condition while running Robolectric's main looper, so that results posted from
 * background network threads get delivered.
 */
package com.galdetor.shoppingguide;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Waits for answers of the server stand-in under Robolectric. */
public final class LooperWait {

    private LooperWait() {
    }

    /** Idles the main looper until the condition holds, for up to five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds. Each round first sleeps to give background
        // work time, then runs whatever that work posted to the main looper.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition still fails after the last round, the assertion fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
