/*
 * Checks the two lock decisions StateManager makes from stored preferences. A stored session token
 * with the lock off asks for lock setup until the setup reminder is switched off. Turning the lock
 * on asks for unlock only once a token is stored. Each test writes preferences through
 * app.consent.AppPreferences and reads the decisions back.
 */
package com.weldatra.advodroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.AppPreferences;

/** The app lock rules WeldaTraApplication.onActivityResumed routes on. */
@RunWith(RobolectricTestRunner.class)
public class StateManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each one starts with the same current program slug set.
     */
    @Before
    public void currentProgram() {
        app.storage.AppPreferences.setProgramIdSlug("1community");
    }

    @Test
    public void signedInWithoutLockNeedsSetupUntilTheReminderIsOff() {
        AppPreferences.setSessionId(context, "token-1");
        assertTrue(StateManager.needsSessionGuardSetup(context));
        assertFalse(StateManager.needsSessionGuardUnlock(context));

        AppPreferences.setSessionGuardRemind(context, false);
        assertFalse(StateManager.needsSessionGuardSetup(context));
    }

    @Test
    public void lockOnNeedsUnlockOnlyWithAToken() {
        AppPreferences.setSessionGuardEnabled(context, true);
        // With the lock on but no token stored, there is no session to guard, so unlock is not
        // needed yet.
        assertFalse(StateManager.needsSessionGuardUnlock(context));

        AppPreferences.setSessionId(context, "token-1");
        assertTrue(StateManager.needsSessionGuardUnlock(context));
        assertFalse(StateManager.needsSessionGuardSetup(context));
    }
}
