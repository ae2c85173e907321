/*
 * Polls a condition against a 10-second wall-clock deadline. Before each check it idles the main
 * looper, and it sleeps 20 ms between checks, so background threads get time to post their
 * results. A condition that never turns true ends in an AssertionError.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the app's network or job work has made a condition true (at most 10 s). */
public final class Until {

    private Until() {
    }

    public static void done(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
