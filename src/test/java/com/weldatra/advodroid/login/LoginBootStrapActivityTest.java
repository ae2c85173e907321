package com.weldatra.advodroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import backend.BackendServer;
import backend.Until;

/** J3: the bootstrap is fetched from the backend, stored, and "tap to continue" opens the program list. */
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
        Until.done(() -> activity.loadingState.isEnabled());

        assertTrue(app.storage.AppPreferences.getBootstrapJson().contains("/pages/sign-in"));
        assertEquals(context.getString(R.string.tap_to_continue), activity.binding.titleText.getText().toString());
        activity.binding.contentLayout.performClick();
        assertEquals(ProgramListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
