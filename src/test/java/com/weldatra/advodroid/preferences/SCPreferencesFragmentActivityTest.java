/*
 * Opens the settings activity with a signed-in session. It checks that the Account and About
 * headers render as readable text. It also checks that the terms-of-service entry starts the web
 * view activity with the URL the test server gives for its terms page. The intent arrives only
 * after later work, so the test polls for the started activity rather than reading it once.
 */
package com.weldatra.advodroid.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;

import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;

/** J39: settings opens the program's terms from the policies the server names, under section headers that read. */
@RunWith(RobolectricTestRunner.class)
public class SCPreferencesFragmentActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        SignedIn.ada(context);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * NATIVE graphics mode makes Robolectric draw with real native graphics for this test rather
     * than with the legacy stubs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void termsOpenTheLinkTheServerGives() throws Exception {
        SCPreferencesFragmentActivity activity = Robolectric.buildActivity(SCPreferencesFragmentActivity.class,
                new Intent(context, SCPreferencesFragmentActivity.class)).setup().get();
        // The section headers read on the page.
        OnScreen.assertReads(activity, "Account");
        OnScreen.assertReads(activity, "About");
        // The settings fragment sits in R.id.container, and its terms entry is looked up by key.
        SCPreferencesFragment fragment = (SCPreferencesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Preference terms = fragment.findPreference("terms_of_service");
        terms.performClick();
        Intent started = null;
        // Up to 100 passes: each one sleeps 50 ms, idles the main looper so posted callbacks run,
        // and then checks for a started intent.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The expected address is on the local test server, so the link must come from the server
        // rather than from a built-in value.
        assertEquals("http://127.0.0.1:8765/pages/terms-of-use", started.getStringExtra(WebViewActivity.EXTRA_URL));
    }
}
