package com.i.love.india.punjabivideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** What the tests share: the backend stand-in on this machine, and time for the main looper. */
public final class TestSupport {

    public static void startBackend() {
        BackendServer.startDefault();
    }

    /** Runs the main looper for the given time while the network threads answer. */
    public static void idle(long millis) {
        for (long done = 0; done < millis; done += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        return condition.getAsBoolean();
    }
}
