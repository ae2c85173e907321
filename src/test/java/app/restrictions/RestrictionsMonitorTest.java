package app.restrictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;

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

/** J44: the main screen applies the MDM restrictions; a wrong validation token ends the session. */
@RunWith(RobolectricTestRunner.class)
public class RestrictionsMonitorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        SignedIn.ada(context);
        app.storage.AppPreferences.setBootstrapJson("{\"mobile_app\":{\"validation_token\":\"token-a\"}}");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void restrict(String token) {
        Bundle restrictions = new Bundle();
        restrictions.putString("validationToken", token);
        restrictions.putBoolean("isCopyPasteDisabled", true);
        shadowOf((RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);
    }

    @Test
    public void matchingTokenKeepsSessionAndStoresCopyPasteRule() {
        restrict("token-a");
        Robolectric.buildActivity(MainActivity.class, MainActivity.createLaunchIntent(context)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RestrictionsPreferences.isCopyPasteDisabled(context));
        assertTrue(StringUtils.isNotBlank(AppPreferences.getSessionIdFromContext(context)));
    }

    @Test
    public void wrongTokenEndsSessionAndRelaunches() {
        restrict("token-b");
        Robolectric.buildActivity(MainActivity.class, MainActivity.createLaunchIntent(context)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(StringUtils.isBlank(AppPreferences.getSessionIdFromContext(context)));
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
