package com.weldatra.advodroid.util;

import android.os.Build;

import timber.log.Timber;

/**
 * Facts about where the app runs: a unit-test host (Robolectric) or a device.
 */
public class EnvironmentUtil {

    private EnvironmentUtil() {
    }

    /**
     * True under Robolectric, whose devices report "robolectric" as their fingerprint.
     */
    public static boolean isTestRun() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * Sends log output to logcat when nothing else receives it yet.
     */
    public static void setup() {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
