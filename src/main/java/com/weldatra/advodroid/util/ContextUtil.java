/*
 * Keeps one process-wide application context in a static field: init sets it, and getContext
 * returns it to code that has no context of its own.
 */
package com.weldatra.advodroid.util;

import android.content.Context;

/**
 * Holds the application context from Application.onCreate on, for helpers that are called
 * without a context (toasts, preferences, file paths).
 */
public final class ContextUtil {

    private static Context appContext;

    private ContextUtil() {
    }

    public static void init(Context context) {
        // Storing the application context rather than the one passed keeps no activity alive after
        // it closes; the given context is the fallback when no application context is reported.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The application context; fails loudly when asked before init.
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("ContextUtil.init has not been called");
        }
        return appContext;
    }
}
