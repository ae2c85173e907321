/*
 * Decides, without any network call, whether a stored session can be reused, by combining two
 * flags that are kept in separate preference stores.
 */
package com.weldatra.advodroid.api;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

import app.consent.AppPreferences;

/**
 * Whether the stored session can be used without signing in again: a session token is stored for
 * the current program and that program is still marked as signed in. The server has the last
 * word: a 401/403 answer ends the session anyway.
 */
public class SessionValidator {

    /**
     * Only the static check is meant to be used.
     */
    private SessionValidator() {
    }

    public static boolean isValid(Context context) {
        // The session id is read through app.consent.AppPreferences and the login flag through
        // app.storage.AppPreferences; a null, empty or whitespace-only id fails before the login
        // flag is read.
        return StringUtils.isNotBlank(AppPreferences.getSessionIdFromContext(context))
                && app.storage.AppPreferences.isProgramLoggedIn();
    }
}
