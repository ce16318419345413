/*
 * Polls a condition while moving the Robolectric main looper's clock forward, so posted and
 * delayed callbacks run between checks.
 */
package com.bellatra.mall;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Lets the main looper run, its clock moving on, while background requests and database work finish. */
public final class Looping {

    private Looping() {
    }

    /**
     * Each of the 250 rounds idles 20 ms of looper time, checks the condition, then sleeps 20 ms
     * of real time for worker threads, so failure comes after about 5 s of each.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
