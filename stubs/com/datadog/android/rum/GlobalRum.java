// Stand-in for the Datadog Android SDK 1.x GlobalRum (not served by the registry): holds the
// app-wide RumMonitor.
package com.datadog.android.rum;

public final class GlobalRum {
    private static RumMonitor monitor;

    private GlobalRum() {
    }

    /** Registers the monitor unless one is registered already; true when this one was taken. */
    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (monitor != null) {
            return false;
        }
        monitor = rumMonitor;
        return true;
    }
}
