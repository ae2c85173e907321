/*
 * Feeds intents straight to SCFireBaseMessagingService through deliver(), which creates the
 * service, runs one start command and drains the main looper. Each test then checks what results:
 * a notification posted through the NotificationManager, or a push registration recorded in
 * AppPreferences. The backend is started and reset before each test and stopped after it; only the
 * token test signs in.
 */
package com.weldatra.advodroid.firebasemodule.pushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.SignedIn;

/**
 * J27: a data push reaches the messaging service, is re-broadcast to PushNotificationReceiver and
 * shown by PushNotificationManager. J28: a new token goes the same way and is registered with the
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SCFireBaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        BackendServer.start().reset();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Delivers an intent to the service the way Play services does. */
    private void deliver(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1, and a fresh service is created for
        // each delivery.
        Robolectric.buildService(SCFireBaseMessagingService.class, intent).create().startCommand(0, 1);
        // Runs the work the service posted to the main thread before the checks read its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dataPushIsShownWithALinkIntoTheApp() {
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGE)
                .putExtra("sc_url", "sc://contents/1")
                .putExtra("alert", "Ben Sample mentioned you")
                .putExtra("program_id", "1"));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Exactly one notification must be posted for one push.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ben Sample mentioned you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, so the tap
        // target is checked without sending it.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DeeplinkHandler.class.getName(), open.getComponent().getClassName());
        assertEquals("sc://contents/1", open.getDataString());
        // The extra defaults to false here, so a missing notification_open flag fails the check.
        assertTrue(open.getBooleanExtra("notification_open", false));
    }

    @Test
    public void newTokenIsRegisteredWithTheBackend() throws Exception {
        SignedIn.ada(context);

        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"));
        // Registration completes asynchronously: the loop runs up to 100 rounds of idling the main
        // looper and sleeping 50 ms, about 5 s, and the assertion after it reports a timeout.
        for (int i = 0; i < 100 && !AppPreferences.isRegisteredPushNotificationWithServer(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(AppPreferences.isRegisteredPushNotificationWithServer());
    }

}
