/*
 * Follows links from confirmation and password-reset mails through the app. Each test first
 * creates the account or the reset on the local backend with SignedIn.call, and saves program 1 as
 * the app would with programSaved(). It then opens a link through open(), which builds
 * DeeplinkHandler with a VIEW intent and builds the AuthorizationActivity it routes to. Finally
 * the test waits for that activity to finish, checks the stored session or the new password on the
 * server, and checks that MainActivity is started next.
 */
package com.weldatra.advodroid.login.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.advodroid.model.Program;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.consent.AppPreferences;
import app.databinding.LoginNotificationBinding;
import backend.BackendServer;
import backend.Device;
import backend.SignedIn;
import backend.Until;

/**
 * J9: the link in the confirmation e-mail of a new account confirms it, signs the member in and opens the main screen;
 * the link in a password-reset e-mail asks for the new password, which then signs the member in.
 */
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

    /** The program a member joined or signed in to, as the app saved it, and the app in use when the mail is opened. */
    private void programSaved() throws Exception {
        // Program 1 is fetched without a session, and its first entry is parsed into the app's
        // Program model.
        Program program = new Gson().fromJson(SignedIn.call("GET", "/api/v1/programs/1", null).getAsJsonArray("programs").get(0), Program.class);
        // blockingAwait waits for the save to complete before the test continues.
        WeldaTraApplication.getInstance().resourceFetcher.saveProgram(program).blockingAwait();
        // A plain activity is started so that the app counts as in use.
        Robolectric.buildActivity(Activity.class).setup();
        // Waits until the cache manager returns the saved program by its identifier.
        Until.done(() -> WeldaTraApplication.getInstance().cacheManager.getProgram(program.getIdentifier()) != null);
    }

    /** Opens a link from a mail as the system does, through the deep-link handler, and the screen it routes to. */
    private AuthorizationActivity open(String link) {
        DeeplinkHandler handler = Robolectric.buildActivity(DeeplinkHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link), context, DeeplinkHandler.class)).setup().get();
        // The handler only routes, so its started intent is checked to be the authorization screen
        // before that screen is built.
        Intent routed = shadowOf(handler).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), routed.getComponent().getClassName());
        return Robolectric.buildActivity(AuthorizationActivity.class, routed).setup().get();
    }

    @Test
    public void emailConfirmationLinkSignsTheNewMemberIn() throws Exception {
        // Joined from the program's sign-in screen, which the app had loaded and saved (J5, J7).
        SignedIn.call("POST", "/api/v1/authentications/registrations?program=1&email=dana@example.com&password=password9", null);
        programSaved();

        // The address's token is appended to the url parameter to form the mail's link; start() is
        // used here to reach the server for that token.
        AuthorizationActivity activity = open("https://deeplinks.example/app-link/email_confirmations?program=1&program_slug=community"
                + "&url=https://community.example/ease_of_access/email_confirmations/" + BackendServer.start().tokenFor("dana@example.com"));
        Until.done(activity::isFinishing);
        String sid = AppPreferences.getSessionIdFromContext(context);
        assertNotNull(sid);
        // A membership request with the stored session id shows the member is signed in.
        assertNotNull(SignedIn.call("GET", "/api/v2/program_memberships?program_id=1", sid));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordResetLinkShowsTheNewPasswordFieldWhoseValueSignsIn() throws Exception {
        SignedIn.call("POST", "/api/v1/authentications/password_resets?program=1&email=cleo@example.com", null);
        programSaved();

        AuthorizationActivity activity = open("https://deeplinks.example/app-link/password_resets?program=1&program_slug=community"
                + "&url=https://community.example/ease_of_access/password_resets/" + BackendServer.start().tokenFor("cleo@example.com") + "/edit");
        // Waits for the new-password step to become the content of the root container.
        Until.done(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof LoginNotificationFragment);
        LoginNotificationBinding form = ((LoginNotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_container)).binding;
        // isShown requires the field and all its parents to be visible.
        assertTrue(form.passwordInput.isShown());
        form.passwordInput.setText("newpassword7");
        form.primaryButton.performClick();

        Until.done(activity::isFinishing);
        // Signing in on the server directly with the new password shows that the reset took effect
        // there.
        assertNotNull(SignedIn.call("POST", "/api/v1/authentications/sign_in?program=1&email=cleo@example.com&password=newpassword7", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
