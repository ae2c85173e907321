/*
 * Static helpers over AppPreferences with nothing cached, so each call reads the value stored at
 * that moment. The two session guard checks combine the stored token with the lock flags: setup
 * needs a token, the lock off and the reminder on; unlock needs a token and the lock on.
 */
package com.weldatra.advodroid;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

import app.consent.AppPreferences;

/**
 * Read-only view of the session state the app routes on: the current program, the session token
 * and the session guard (app lock) settings, all from the stored preferences.
 */
public class StateManager {

    /**
     * Private, so the class is only used through its static methods.
     */
    private StateManager() {
    }

    /**
     * Program id plus territory slug of the current program, "" when none is chosen.
     */
    public static String getCurrentAccountKey() {
        return AppPreferences.getCurrentAccountKey();
    }

    public static String getProgramId() {
        return AppPreferences.getCurrentAccountId();
    }

    public static String getSessionId(Context context) {
        return AppPreferences.getSessionIdFromContext(context);
    }

    /**
     * The session token sent with every request; null when nobody is signed in.
     */
    public static String getToken(Context context) {
        // Reads the same preference as getSessionId.
        return AppPreferences.getSessionIdFromContext(context);
    }

    /**
     * Features switched on for this install (debug settings), stored as boolean preferences.
     */
    public static boolean isFeatureEnabled(String feature) {
        return AppPreferences.getBooleanPref(feature);
    }

    /**
     * A signed-in member who has not set up the app lock yet and has not turned the reminder off.
     */
    public static boolean needsSessionGuardSetup(Context context) {
        // isNotBlank counts a null, empty or whitespace-only token as signed out.
        return StringUtils.isNotBlank(getToken(context))
                && !AppPreferences.isSessionGuardEnabled(context)
                && AppPreferences.isSessionGuardRemind(context);
    }

    /**
     * A signed-in member with the app lock on: the app must be unlocked when it comes back.
     */
    public static boolean needsSessionGuardUnlock(Context context) {
        // Never true together with needsSessionGuardSetup, since the two require opposite lock
        // states.
        return StringUtils.isNotBlank(getToken(context))
                && AppPreferences.isSessionGuardEnabled(context);
    }
}
