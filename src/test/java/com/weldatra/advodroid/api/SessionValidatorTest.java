/*
 * Checks that SessionValidator.isValid needs both a stored session token and the program's
 * signed-in flag. With only the token set in setUp it returns false, and with the flag set too it
 * returns true.
 */
package com.weldatra.advodroid.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.AppPreferences;

/** AssetsLoadingActivity sends to sign-in unless the stored session is valid. */
@RunWith(RobolectricTestRunner.class)
public class SessionValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeToken() {
        // Both tests use the same slug and token, so only the signed-in flag differs between them.
        app.storage.AppPreferences.setProgramIdSlug("1community");
        AppPreferences.setSessionId(context, "token-1");
    }

    @Test
    public void tokenOfASignedInProgramIsValid() {
        app.storage.AppPreferences.setProgramLoggedIn(true);
        assertTrue(SessionValidator.isValid(context));
    }

    @Test
    public void tokenWithoutASignedInProgramIsNot() {
        assertFalse(SessionValidator.isValid(context));
    }
}
