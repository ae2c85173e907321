/*
 * Checks that AuthorizationActivity, opened after sign-in, stores the program membership id and
 * the profile id and then starts MainActivity. setUp resets the local backend, starts the device's
 * providers and builds a plain caller activity, whose context creates the authorization intent.
 */
package com.weldatra.advodroid.login.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;


import com.weldatra.advodroid.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.Device;
import backend.Until;
import backend.SignedIn;

/** J8: after sign-in the membership and profile are fetched and stored, then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is a started activity used only as the context for createIntent.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        // A device starts the app's providers before its first screen, so the app is already in the
        // foreground when the member signs in.
        Device.start(context);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void membershipAndProfileLeadToMain() throws Exception {
        SignedIn.ada(context);
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class,
                AuthorizationActivity.createIntent(caller)).setup().get();
        // Finishing marks the end of the flow, so the stored ids are read only afterwards.
        Until.done(activity::isFinishing);

        assertNotNull(AppPreferences.getProgramMembershipId(context));
        // The stored profile id must be "106", the id the local server gives the member signed in
        // by SignedIn.ada.
        assertEquals("106", AppPreferences.getStoredProfileId(context));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
