/*
 * Opens the sign-in form the way the app does, by letting AssetsLoadingActivity load program 1 and
 * building LoginActivity from the intent it started. The tests then drive the form against a local
 * backend: signing in, checking layout and password masking, checking that labels and texts read
 * on their grounds, and going through account creation back to sign-in. The form's controller is
 * kept in a field so that tearDown can pause it, and each test starts from a reset server with
 * release-keys build tags.
 */
package com.weldatra.advodroid.login.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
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
    /**
     * This field is set by openForm and stays null when a test fails before the form is built,
     * which is why tearDown checks it.
     */
    private ActivityController<LoginActivity> form;

    @Before
    public void setUp() {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
    }

    @After
    public void tearDown() {
        // A resumed form stays subscribed to the app's events, so the next test's sends would reach it too.
        if (form != null) {
            form.pause();
        }
        BackendServer.stop();
    }

    /** The form as the app opens it: after the assets loader has loaded the program picked. */
    private LoginActivity openForm() throws Exception {
        AssetsLoadingActivity assets = Robolectric.buildActivity(AssetsLoadingActivity.class,
                AssetsLoadingActivity.createProgramIdIntent(context, "1")).setup().get();
        // The loader is finishing once it has started the next screen, so its started intent can
        // be read after this wait.
        Until.done(assets::isFinishing);
        // The controller, and not only the activity, is kept so that tearDown can pause it.
        form = Robolectric.buildActivity(LoginActivity.class, shadowOf(assets).getNextStartedActivity()).setup();
        LoginActivity activity = form.get();
        // Waits until the server-driven flow has drawn the "Sign in" label; if the label is
        // missing, the assertion reports every text shown.
        List<String> shown = OnScreen.waitForText(activity, "Sign in");
        assertTrue(shown.toString(), shown.contains("Sign in"));
        return activity;
    }

    /**
     * Builds the view's rectangle in window coordinates from its location and size; a zero width
     * or height fails at once, since an unlaid-out view would make the order checks meaningless.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void signInFromTheServerFlowStartsASession() throws Exception {
        LoginActivity activity = openForm();
        // The form fragment sits in root_container; this local variable named form hides the field
        // of the same name.
        LoginRegistrationFragment form = (LoginRegistrationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
        form.binding.emailInput.setText(BackendServer.USER_EMAIL);
        form.binding.passwordInput.setText(BackendServer.USER_PASSWORD);
        assertEquals("Sign in", form.binding.signUpButton.getText().toString());
        // The sign-in button's id is signUpButton; its label is checked just above.
        form.binding.signUpButton.performClick();
        // Finishing marks the sign-in as complete, so the session id is read only afterwards.
        Until.done(activity::isFinishing);

        String sid = AppPreferences.getSessionIdFromContext(context);
        assertNotNull(sid);
        // A membership request made with the new session id shows that the server accepts it.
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
        // Bottom at most next top means the views do not overlap; for example, an email bottom of
        // 200 with a password top of 200 passes and 201 fails. The message prints all three
        // rectangles.
        assertTrue(email + " " + password + " " + button, email.bottom <= password.top && password.bottom <= button.top);
        assertTrue(form.binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** J7, J9: before sign-in the form's and a step's buttons take the picked program's colours, and each label, typed text and step text reads on what is behind it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonLabelsReadOnTheirGroundsBeforeSignIn() throws Exception {
        LoginActivity activity = openForm();
        LoginRegistrationFragment form = (LoginRegistrationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
        assertEquals("Create an account", form.binding.registerButton.getText().toString());
        // Native graphics mode is set on this test so that assertReads works on real drawn pixels.
        OnScreen.assertReads(form.binding.registerButton);
        form.binding.emailInput.setText(BackendServer.USER_EMAIL);
        form.binding.passwordInput.setText(BackendServer.USER_PASSWORD);
        OnScreen.assertReads(form.binding.emailInput);
        OnScreen.assertReads(form.binding.passwordInput);
        // Posted on the default bus, this reaches the resumed form as a shown keyboard before the
        // forgot-password link is tapped.
        EventBus.getDefault().post(KeyboardVisibilityEvent.createVisible());
        OnScreen.tap(activity, "Forgot your password?");
        OnScreen.waitForText(activity, "Send the link");
        // The step replaces the form in root_container, so the same container now holds a
        // LoginNotificationFragment.
        LoginNotificationFragment step = (LoginNotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
        assertEquals("Send the link", step.binding.primaryButton.getText().toString());
        OnScreen.assertReads(step.binding.primaryButton);
        assertEquals("Back to sign in", step.binding.secondaryButton.getText().toString());
        OnScreen.assertReads(step.binding.secondaryButton);
        assertEquals("Reset your password", step.binding.titleText.getText().toString());
        OnScreen.assertReads(step.binding.titleText);
        OnScreen.assertReads(step.binding.descriptionText);
        // The e-mail typed on the form is expected to carry over into the reset step.
        assertEquals(BackendServer.USER_EMAIL, step.binding.emailInput.getText().toString());
        OnScreen.assertReads(step.binding.emailInput);
    }

    /** J7: the join form's password rules and the confirm step's texts read on their grounds; after joining, "Back to sign in" returns to the sign-in form, not to the join form. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backToSignInAfterJoiningOpensTheSignInForm() throws Exception {
        LoginActivity activity = openForm();
        OnScreen.tap(activity, "Create an account");
        // The join form is looked up by its "register" tag, and only once it has been added.
        Until.done(() -> activity.getSupportFragmentManager().findFragmentByTag("register") != null);
        LoginRegistrationFragment join = (LoginRegistrationFragment) activity.getSupportFragmentManager().findFragmentByTag("register");
        join.binding.emailInput.setText("dana@example.com");
        join.binding.passwordInput.setText("password9");
        // On the join form, the password rules appear in termsText.
        assertTrue(join.binding.termsText.getText().toString().startsWith("The password must follow"));
        OnScreen.assertReads(join.binding.termsText);
        // The keyboard's done action submits the join form instead of a button click.
        join.binding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        OnScreen.waitForText(activity, "Confirm your e-mail");
        LoginNotificationFragment step = (LoginNotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
        OnScreen.assertReads(step.binding.titleText);
        OnScreen.assertReads(step.binding.descriptionText);
        OnScreen.tap(activity, "Back to sign in");
        // The sign-in form shows "Create an account", so that label is waited for as the sign of
        // being back on it.
        List<String> shown = OnScreen.waitForText(activity, "Create an account");
        assertTrue(shown.toString(), shown.contains("Create an account"));
    }
}
