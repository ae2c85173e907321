/*
 * Runs the main screen on its menu tab with a signed-in session and checks two settings entries.
 * Bookmarks must start the content list. Sign-out, once confirmed, must end the session on the
 * server and finish the main screen. Setup keeps the session id so the sign-out test can ask the
 * server whether it still validates. menu() waits for the settings fragment to be ready before any
 * preference is looked up.
 */
package com.weldatra.advodroid.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.contentlists.ContentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.SignedIn;

/** J36 and J37: the menu tab of the main screen opens Bookmarks, and signs out at the server. */
@RunWith(RobolectricTestRunner.class)
public class PrimarySettingsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Session id from sign-in, used to probe the server after sign-out.
     */
    private String sid;
    /**
     * Main screen built fresh for each test on the menu tab.
     */
    private MainActivity main;

    @Before
    public void openMenuTab() throws Exception {
        BackendServer.start().reset();
        sid = SignedIn.ada(context);
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntentForTab(context, "menu")).setup().get();
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * Polls up to 100 passes, 50 ms apart, idling the main looper each time. Returns the first
     * PrimarySettingsFragment inside a MainMenuFragment whose preference screen is inflated, and
     * throws AssertionError if none appears.
     */
    private PrimarySettingsFragment menu() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof MainMenuFragment) {
                    for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                        if (child instanceof PrimarySettingsFragment && ((PrimarySettingsFragment) child).getPreferenceScreen() != null) {
                            return (PrimarySettingsFragment) child;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no menu tab");
    }

    @Test
    public void bookmarksOpenTheBookmarkList() throws Exception {
        menu().findPreference("bookmarks").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signOutEndsTheSessionAtTheServer() throws Exception {
        menu().findPreference("signout").performClick();
        // Sign-out asks for confirmation first, so the latest dialog is that prompt.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so the work posted by the positive button starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The sign-out request may finish after the click returns, so validate for program 1 is
        // polled until it answers null, up to 100 tries 50 ms apart.
        for (int i = 0; i < 100 && SignedIn.call("POST", "/api/v1/sessions/validate?program_id=1", sid) != null; i++) {
            Thread.sleep(50);
        }
        // A null answer from validate is taken to mean the session is gone.
        assertEquals(null, SignedIn.call("POST", "/api/v1/sessions/validate?program_id=1", sid));
        // Signing out also closes the main screen.
        assertTrue(main.isFinishing());
    }
}
