package com.weldatra.advodroid.login.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.model.Program;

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
import backend.SignedIn;
import backend.Until;

/** J9: the link in the confirmation e-mail of a new account confirms it, signs the member in and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthLinkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setTags("release-keys");
        Device.start(context);
        BackendServer.start().reset();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void emailConfirmationLinkSignsTheNewMemberIn() throws Exception {
        // Joined from the program's sign-in screen, which the app had loaded and saved (J5, J7).
        SignedIn.call("POST", "/api/v1/authentications/registrations?program=1&email=dana@example.com&password=password9", null);
        Program program = new Gson().fromJson(SignedIn.call("GET", "/api/v1/programs/1", null).getAsJsonArray("programs").get(0), Program.class);
        WeldaTraApplication.getInstance().resourceFetcher.saveProgram(program).blockingAwait();
        // The app is in use while the member opens the mail, so it has read its saved programs.
        Robolectric.buildActivity(Activity.class).setup();
        Until.done(() -> WeldaTraApplication.getInstance().cacheManager.getProgram(program.getIdentifier()) != null);

        String link = "https://deeplinks.example/app-link/email_confirmations?program=1&program_slug=community"
                + "&url=https://community.example/ease_of_access/email_confirmations/" + BackendServer.start().tokenFor("dana@example.com");
        DeeplinkHandler handler = Robolectric.buildActivity(DeeplinkHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link), context, DeeplinkHandler.class)).setup().get();
        Intent routed = shadowOf(handler).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), routed.getComponent().getClassName());

        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class, routed).setup().get();
        Until.done(activity::isFinishing);
        String sid = AppPreferences.getSessionIdFromContext(context);
        assertNotNull(sid);
        assertNotNull(SignedIn.call("GET", "/api/v2/program_memberships?program_id=1", sid));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
