/*
 * Runs LoginBootStrapActivity against a local backend in two cases. In the first, it waits until
 * loadingState is enabled, checks the stored bootstrap JSON and the tap-to-continue title, and
 * clicks the content layout to reach ProgramListActivity. In the second, the server's validation
 * token and the device's managed restrictions differ, and the activity is expected to finish with
 * the stored session id blank.
 */
package com.weldatra.advodroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.apache.commons.lang3.StringUtils;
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
import backend.SignedIn;
import backend.Until;

/**
 * J3: the bootstrap is fetched from the backend, stored, and "tap to continue" opens the program list. J44: a validation
 * token in the bootstrap that the managed device does not hold ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBootStrapActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void fetchesBootstrapThenTapOpensProgramList() throws Exception {
        LoginBootStrapActivity activity = Robolectric.buildActivity(LoginBootStrapActivity.class,
                LoginBootStrapActivity.createIntent(context)).setup().get();
        // loadingState turning enabled marks the fetch as done; without this wait the checks below
        // would race it.
        Until.done(() -> activity.loadingState.isEnabled());

        // Two AppPreferences classes are in use here: the bootstrap is read from app.storage's,
        // and the session id from the imported app.consent one.
        assertTrue(app.storage.AppPreferences.getBootstrapJson().contains("/pages/sign-in"));
        assertEquals(context.getString(R.string.tap_to_continue), activity.binding.titleText.getText().toString());
        activity.binding.contentLayout.performClick();
        assertEquals(ProgramListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After starting the list, the bootstrap screen must also be finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void validationTokenTheManagedDeviceDoesNotHoldEndsTheSession() throws Exception {
        // The server is given "token-a" while the restrictions below give "token-b", so the two
        // never match.
        BackendServer.start().validationToken("token-a");
        SignedIn.ada(context);
        Bundle restrictions = new Bundle();
        restrictions.putString("validationToken", "token-b");
        // The managed restrictions are set before the activity is built, so they are in place on
        // its first run.
        shadowOf((RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);

        LoginBootStrapActivity activity = Robolectric.buildActivity(LoginBootStrapActivity.class,
                LoginBootStrapActivity.createIntent(context)).setup().get();
        Until.done(activity::isFinishing);
        // isBlank accepts null, empty or whitespace, so a removed or a cleared session id both
        // pass.
        assertTrue(StringUtils.isBlank(AppPreferences.getSessionIdFromContext(context)));
    }
}
