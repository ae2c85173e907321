/*
 * Starts the application under Robolectric and checks what its start leaves behind. It expects the
 * singleton instance, the generated component exposed as the entry point, the injected fields
 * onCreate reads, and a notification channel. A fresh install must produce no sign-out toast and
 * no relaunch. A second test stores a version and runs the upgrade handler, expecting the security
 * sign-out toast and a start of LauncherActivity.
 */
package com.weldatra.advodroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.upgrade.UpgradeHandler;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppComponent;
import backend.Until;

/** J1: the manifest's Application starts, Dagger's component injects what onCreate reads, the upgrade check runs. */
@RunWith(RobolectricTestRunner.class)
public class WeldaTraApplicationTest {

    @Test
    public void applicationStartsWithItsComponentInjected() {
        WeldaTraApplication app = (WeldaTraApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WeldaTraApplication.getInstance());
        assertTrue(app.generatedComponent() instanceof AppComponent);
        assertSame(app.generatedComponent(), WeldaTraApplication.entryPoint());
        assertNotNull(app.cacheManager);
        assertNotNull(app.applicationDataBase);
        assertNotNull(app.disposables);
        assertNotNull(app.sharedPreferencesManager);
        assertNotNull(app.sequenceRepository);
        assertNotNull(app.resourceFetcher);
        NotificationManager notifications =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel id "1982" must exist once onCreate has run. Renaming that channel in the app
        // breaks this check.
        assertNotNull(notifications.getNotificationChannel("1982"));
        // A fresh install has nothing to migrate: no security sign-out, no relaunch.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void upgradeFromAnUnreadableStateSignsOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The first start's install tracking, on a background thread, stores the version too.
        Until.done(() -> !app.storage.AppPreferences.isFirstLoad());
        Thread.sleep(100);
        // UpgradeHandler.upgrade compares against this stored version. The test expects it to end
        // in the security sign-out and a relaunch.
        app.storage.AppPreferences.setVersion(40400);
        UpgradeHandler.upgrade(context);
        assertEquals(context.getString(R.string.error_security_logout), ShadowToast.getTextOfLatestToast());
        assertEquals(LauncherActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
