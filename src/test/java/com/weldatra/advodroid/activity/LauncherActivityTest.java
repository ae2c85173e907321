/*
 * Launches LauncherActivity with the package's launch intent and reads which activity it starts
 * next. With nothing stored, it goes to LoginBootStrapActivity. With bootstrap JSON, a program id
 * and a session stored, it goes to MainActivity when both landing images exist in the account's
 * asset dir, and otherwise to AssetsLoadingActivity. RxJava's io scheduler is swapped for
 * trampoline for the whole class, so background work runs inline, and it is reset afterwards.
 */
package com.weldatra.advodroid.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.login.LoginBootStrapActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import app.consent.AppPreferences;
import app.consent.LandingAssets;

/** J2: the launcher routes from what the app has stored, on an unrooted device. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The app's first-run setup wipes external files in the background: let it finish first. */
    @BeforeClass
    public static void backgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void backgroundWorkOnItsThreads() {
        // Restores the default schedulers, so later test classes don't inherit inline io work.
        RxJavaPlugins.reset();
    }

    @Before
    public void unrootedDevice() {
        ShadowBuild.setTags("release-keys");
    }

    private String launch() {
        Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        // Throws a NullPointerException if the launcher started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void storeBootstrapAndSession() {
        app.storage.AppPreferences.setBootstrapJson("{\"mobile_app\":{}}");
        app.storage.AppPreferences.setProgramId("42");
        AppPreferences.setSessionId(context, "session-1");
    }

    @Test
    public void nothingStoredGoesToBootstrap() {
        assertEquals(LoginBootStrapActivity.class.getName(), launch());
    }

    @Test
    public void sessionWithLandingImagesGoesToMain() throws Exception {
        storeBootstrapAndSession();
        // The images go under the current account's key, so the session must be stored first.
        // Empty files are enough for the launcher here.
        File dir = LandingAssets.getProgramAssetsDir(context, AppPreferences.getCurrentAccountKey());
        dir.mkdirs();
        new File(dir, LandingAssets.getProgramLandingBgName()).createNewFile();
        new File(dir, LandingAssets.getProgramBlurredBgName()).createNewFile();
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void sessionWithoutLandingImagesLoadsAssets() {
        storeBootstrapAndSession();
        assertEquals(AssetsLoadingActivity.class.getName(), launch());
    }
}
