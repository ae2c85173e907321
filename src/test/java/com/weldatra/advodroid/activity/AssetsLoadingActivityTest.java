/*
 * Runs AssetsLoadingActivity against the local BackendServer for program id "1" and waits for the
 * activity to finish. It then checks that LoginActivity was started with the program serialized as
 * JSON in the "program_payload" extra. It also checks that the login background file for that
 * program was written with content.
 */
package com.weldatra.advodroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.model.Program;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.consent.LandingAssets;
import app.web.util.JsonUtils;
import backend.BackendServer;
import backend.Until;

/** J5: a program id is loaded from the backend, its wallpapers downloaded, then sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class AssetsLoadingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Release-keys build tags make the device read as unrooted, as in LauncherActivityTest's
        // unrootedDevice.
        ShadowBuild.setTags("release-keys");
        // Reset gives each test fresh server data, and stop in tearDown frees the server for the
        // next class.
        BackendServer.start().reset();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void loadsProgramAndWallpapersThenOpensSignIn() throws Exception {
        AssetsLoadingActivity activity = Robolectric.buildActivity(AssetsLoadingActivity.class,
                AssetsLoadingActivity.createProgramIdIntent(context, "1")).setup().get();
        // Finishing is the sign that loading is done and the next screen has been started.
        Until.done(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Program program = JsonUtils.fromJson(next.getStringExtra("program_payload"), Program.class);
        assertEquals("1community", program.getIdentifier());
        assertTrue(LandingAssets.getLoginAssetFile(context, LandingAssets.getLoginLandingBgName(),
                program.getIdentifier()).length() > 0);
    }
}
