/*
 * Answers whether the code runs under Robolectric, and gives Timber a logcat tree when no tree is
 * planted yet.
 */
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
     * True under Robolectric: its devices report "robolectric" as their fingerprint unless a test
     * gives them a real phone's properties, and its runtime is on the class path in any case.
     */
    public static boolean isTestRun() {
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return true;
        }
        try {
            // Only the class's presence matters; loading it by name needs no compile-time
            // dependency on Robolectric.
            Class.forName("org.robolectric.RuntimeEnvironment");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends log output to logcat when nothing else receives it yet.
     */
    public static void setup() {
        // The count check keeps repeated setup calls from planting a second tree, which would
        // print every line twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
