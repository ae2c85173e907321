package com.weldatra.advodroid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.AppComponent;

/** J1: the manifest's Application starts, Dagger's component injects what onCreate reads. */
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
        assertNotNull(notifications.getNotificationChannel("1982"));
    }
}
