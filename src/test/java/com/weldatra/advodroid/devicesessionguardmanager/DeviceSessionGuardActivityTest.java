/*
 * Tests the app lock in DeviceSessionGuardActivity. Setup makes the device secure, sets the
 * program, a session id and the guard flag. One test feeds the confirm-credential result back: a
 * cancel leaves the lock open and OK finishes it. Another drives the fingerprint callback into
 * lockout and expects the password fragment. The last test signs in through the program's form,
 * chaining each finished activity's next intent, then checks that the lock's texts read and that
 * its primary button ends the session at the server.
 */
package com.weldatra.advodroid.devicesessionguardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.Device;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J10: the app lock asks for the device credential and lets the member in only when it is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionGuardActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowBuild.setTags("release-keys");
        // A secure keyguard means the device has a credential the lock can ask for.
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        app.storage.AppPreferences.setProgramId("1");
        app.storage.AppPreferences.setProgramIdSlug("1community");
        AppPreferences.setSessionId(context, "session-1");
        AppPreferences.setSessionGuardEnabled(context, true);
    }

    @Test
    public void unlocksOnlyAfterTheDeviceCredential() {
        DeviceSessionGuardActivity activity = Robolectric.buildActivity(DeviceSessionGuardActivity.class,
                DeviceSessionGuardActivity.createIntent(context, true)).setup().get();
        // The first start-for-result must be the system's confirm-credential request under
        // REQUEST_UNLOCK_CREDENTIAL.
        ShadowActivity.IntentForResult credential = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceSessionGuardActivity.REQUEST_UNLOCK_CREDENTIAL, credential.requestCode);
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", credential.intent.getAction());

        // A cancelled result leaves the lock in front; only RESULT_OK finishes it.
        shadowOf(activity).receiveResult(credential.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(credential.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }

    /** J10: a fingerprint locked out by too many tries moves the unlock on to the account password. */
    @Test
    public void fingerprintLockoutMovesTheUnlockToThePassword() {
        // Hardware present and one enrolled fingerprint put the lock on its fingerprint path, so
        // fingerprintCallback is used.
        ShadowFingerprintManager fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        DeviceSessionGuardActivity activity = Robolectric.buildActivity(DeviceSessionGuardActivity.class,
                DeviceSessionGuardActivity.createIntent(context, true)).setup().get();

        // The lockout error is delivered straight to the callback, and idling runs the fragment
        // change it posts.
        activity.fingerprintCallback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        shadowOf(Looper.getMainLooper()).idle();

        // The lockout is saved in preferences, and root_container now holds the password fragment.
        assertTrue(AppPreferences.isFingerprintLockout(context));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof PasswordLoginIdentityFragment);
    }

    /**
     * J10: signed in through the program's form, the lock shows the program's name, brand and buttons readable on the program's wallpaper.
     * J37: its "Sign in with another account" ends the session at the server too.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockTextsReadOnTheProgramsWallpaperAndItsSignOutEndsTheSession() throws Exception {
        BackendServer.start().reset();
        // The lock is on already, so signing in offers nothing.
        AppPreferences.setSessionGuardRemind(context, false);
        try {
            Device.start(context);
            // Asset loading for program 1 finishes and starts the login screen; each step waits
            // for isFinishing before building the next activity from the started intent.
            AssetsLoadingActivity assets = Robolectric.buildActivity(AssetsLoadingActivity.class,
                    AssetsLoadingActivity.createProgramIdIntent(context, "1")).setup().get();
            Until.done(assets::isFinishing);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(assets).getNextStartedActivity()).setup().get();
            OnScreen.waitForText(login, "Sign in");
            LoginRegistrationFragment form = (LoginRegistrationFragment) login.getSupportFragmentManager().findFragmentById(R.id.root_container);
            // The form is filled with the server's seeded credentials; the sign-in button is the
            // one that submits them.
            form.binding.emailInput.setText(BackendServer.USER_EMAIL);
            form.binding.passwordInput.setText(BackendServer.USER_PASSWORD);
            form.binding.signUpButton.performClick();
            Until.done(login::isFinishing);
            AuthorizationActivity authorization = Robolectric.buildActivity(AuthorizationActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            Until.done(authorization::isFinishing);

            DeviceSessionGuardActivity lock = Robolectric.buildActivity(DeviceSessionGuardActivity.class,
                    DeviceSessionGuardActivity.createIntent(context, true)).setup().get();
            // waitForText returns every text on screen once the brand shows, so the program's name
            // can be checked in the same snapshot.
            List<String> shown = OnScreen.waitForText(lock, "Example Works");
            assertTrue(shown.toString(), shown.contains("Example Community"));
            // Title, subtitle and both buttons each go through OnScreen.assertReads against the
            // wallpaper.
            for (int id : new int[]{R.id.session_guard_title, R.id.session_guard_subtitle, R.id.session_guard_primary, R.id.session_guard_secondary}) {
                OnScreen.assertReads((TextView) lock.findViewById(id));
            }
            // The session id is read before the tap, so the check below asks about the session the
            // lock was holding.
            String sid = AppPreferences.getSessionIdFromContext(context);
            lock.findViewById(R.id.session_guard_primary).performClick();
            // validate answers null once the server no longer accepts that session.
            Until.done(() -> SignedIn.call("POST", "/api/v1/sessions/validate?program_id=1", sid) == null);
        } finally {
            BackendServer.stop();
        }
    }
}
