/*
 * Checks how DeviceSecurity classifies an account from two stored values: the session id and the
 * program membership status, both written through app.consent.AppPreferences. The member helper
 * stores both values before each check. The last test stores only the status, so there a missing
 * session has to outweigh whatever status is stored.
 */
package app.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.AppPreferences;

/** Guest and pending-guest modes, from the session and the stored membership status. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSecurityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void currentProgram() {
        // The program slug goes through app.storage.AppPreferences, a separate class from the
        // imported app.consent one that holds the session and status, and it is set again before
        // every test.
        app.storage.AppPreferences.setProgramIdSlug("1community");
    }

    private void member(String status) {
        // A session id and the given status together make up a signed-in member; the tests vary
        // only the status string.
        AppPreferences.setSessionId(context, "token-1");
        AppPreferences.setProgramMembershipStatus(context, status);
    }

    @Test
    public void guestIsRestrictedAndNotRegistered() {
        member("guest");
        assertTrue(DeviceSecurity.isGuestMode(context));
        assertFalse(DeviceSecurity.isPendingGuest(context));
        assertFalse(DeviceSecurity.isRegistered(context));
        assertTrue(DeviceSecurity.isRestrictedAccount(context));
    }

    @Test
    public void registeringMemberIsAPendingGuest() {
        member("registering");
        assertTrue(DeviceSecurity.isPendingGuest(context));
        // A "registering" member is pending but not a plain guest, while "guest" is in guest mode
        // but not pending, so the two checks exclude each other for these statuses.
        assertFalse(DeviceSecurity.isGuest(context));
        assertFalse(DeviceSecurity.isRegistered(context));
    }

    @Test
    public void activeMemberIsRegistered() {
        member("active");
        assertTrue(DeviceSecurity.isRegistered(context));
        assertFalse(DeviceSecurity.isRestrictedAccount(context));
    }

    @Test
    public void withoutSessionAStoredGuestStatusCountsForNothing() {
        // No session id is stored here, so the stored "guest" status alone must make the account
        // neither a guest, nor registered, nor authorized.
        AppPreferences.setProgramMembershipStatus(context, "guest");
        assertFalse(DeviceSecurity.isGuest(context));
        assertFalse(DeviceSecurity.isRegistered(context));
        assertFalse(DeviceSecurity.isAuthorized(context));
    }
}
