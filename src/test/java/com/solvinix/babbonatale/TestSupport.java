package com.solvinix.babbonatale;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvinix.babbonatale.backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and runs the main looper until what a test waits for happens. */
public final class TestSupport {

    static {
        Backend.start();
    }

    private TestSupport() {
    }

    /** Idles the main looper (network and Glide callbacks arrive on it) until done, for at most 15 s. */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
