package com.weldatra.advodroid.devicesessionguardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import app.consent.AppPreferences;

/** J10: the app lock asks for the device credential and lets the member in only when it is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionGuardActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowBuild.setTags("release-keys");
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
        ShadowActivity.IntentForResult credential = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceSessionGuardActivity.REQUEST_UNLOCK_CREDENTIAL, credential.requestCode);
        assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", credential.intent.getAction());

        shadowOf(activity).receiveResult(credential.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(credential.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }
}
