/*
 * Checks that CrashLogHandler passes an uncaught exception on to the default handler that was set
 * before it was constructed. The test installs a recording handler, builds CrashLogHandler, calls
 * it directly and expects the very same exception object to reach the recorder.
 */
package com.weldatra.advodroid.util.logging;

import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class CrashLogHandlerTest {

    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void crashIsStillHandedToThePreviousHandler() {
        AtomicReference<Throwable> seen = new AtomicReference<>();
        // Set before the constructor runs, since the previous handler is the one in place when
        // CrashLogHandler is created.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.set(e));
        CrashLogHandler handler = new CrashLogHandler();
        RuntimeException crash = new RuntimeException("boom");

        handler.uncaughtException(Thread.currentThread(), crash);

        // assertSame requires the identical exception object, not an equal or wrapped one.
        assertSame(crash, seen.get());
    }
}
