/*
 * Chains onto the default uncaught-exception handler. The constructor captures whichever handler
 * is current, so an instance must be built before it is installed as the new default. Otherwise it
 * would capture itself and loop.
 */
package com.weldatra.advodroid.util.logging;

import timber.log.Timber;

/**
 * Writes an uncaught exception to the log (and so to the recorded log file) before handing it to
 * the handler that was installed before this one, which still ends the process.
 */
public class CrashLogHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    public CrashLogHandler() {
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // A failure inside logging is swallowed, so it can never keep the crash from reaching
            // the previous handler.
            Timber.e(throwable, "Uncaught exception in thread %s", thread.getName());
        } catch (Throwable ignored) {
        }
        // With no previous handler, the exception is only logged and this method returns.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
