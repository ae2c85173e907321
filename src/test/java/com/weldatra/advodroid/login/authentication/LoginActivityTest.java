package com.weldatra.advodroid.login.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.gson.Gson;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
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

import java.util.List;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J7: the program's sign-in flow comes from the server; e-mail and password sent from its form start a session. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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

    private LoginActivity openForm() throws Exception {
        Program program = new Gson().fromJson(SignedIn.call("GET", "/api/v1/programs/1", null).getAsJsonArray("programs").get(0), Program.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newDeepLinkIntent(context, program, false)).setup().get();
        List<String> shown = OnScreen.waitForText(activity, "Sign in");
        assertTrue(shown.toString(), shown.contains("Sign in"));
        return activity;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void signInFromTheServerFlowStartsASession() throws Exception {
        LoginActivity activity = openForm();
        LoginRegistrationFragment form = (LoginRegistrationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
        form.binding.emailInput.setText(BackendServer.USER_EMAIL);
        form.binding.passwordInput.setText(BackendServer.USER_PASSWORD);
        assertEquals("Sign in", form.binding.signUpButton.getText().toString());
        form.binding.signUpButton.performClick();
        Until.done(activity::isFinishing);

        String sid = AppPreferences.getSessionIdFromContext(context);
        assertNotNull(sid);
        assertNotNull(SignedIn.call("GET", "/api/v2/program_memberships?program_id=1", sid));
        assertEquals(AuthorizationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Issue 18: e-mail above password above the Sign in button, none on another, and the password masked. */
    @Test
    public void signInFormLaysOutItsFieldsApartAndMasksThePassword() throws Exception {
        LoginRegistrationFragment form = (LoginRegistrationFragment) openForm().getSupportFragmentManager().findFragmentById(R.id.root_container);
        Rect email = bounds(form.binding.emailInput);
        Rect password = bounds(form.binding.passwordInput);
        Rect button = bounds(form.binding.signUpButton);
        assertTrue(email + " " + password + " " + button, email.bottom <= password.top && password.bottom <= button.top);
        assertTrue(form.binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
