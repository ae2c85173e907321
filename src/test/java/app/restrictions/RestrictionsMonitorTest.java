/*
 * Launches MainActivity under managed app restrictions set on the Robolectric RestrictionsManager
 * shadow and checks how the restrictions are applied. Setup sets the build tags, starts and resets
 * the backend, signs a member in and stores bootstrap JSON whose validation token is token-a. The
 * restrict helper then sets the token and copy-paste flag that the device reports. A matching
 * token keeps the session and records the copy-paste rule, while a different token clears the
 * session and starts LauncherActivity. With copying allowed, a long press on a post copies its
 * text to the clipboard.
 */
package app.restrictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;

/** J44: the main screen applies the MDM restrictions; a wrong validation token ends the session; where copying is allowed, a long press on a post offers to copy its text. */
@RunWith(RobolectricTestRunner.class)
public class RestrictionsMonitorTest {

    /**
     * Text of the welcome post served by the backend, used both to find the post on screen and to
     * compare with the clipboard.
     */
    private static final String WELCOME = "Start here: what the community is for and how to take part.";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        SignedIn.ada(context);
        // The stored bootstrap token is what the reported restriction token is compared against:
        // token-a matches and token-b does not.
        app.storage.AppPreferences.setBootstrapJson("{\"mobile_app\":{\"validation_token\":\"token-a\"}}");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void restrict(String token, boolean copyPasteDisabled) {
        Bundle restrictions = new Bundle();
        restrictions.putString("validationToken", token);
        restrictions.putBoolean("isCopyPasteDisabled", copyPasteDisabled);
        // Sets the restrictions the system service returns for the rest of the test. It must run
        // before the activity is built.
        shadowOf((RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);
    }

    @Test
    public void matchingTokenKeepsSessionAndStoresCopyPasteRule() {
        restrict("token-a", true);
        Robolectric.buildActivity(MainActivity.class, MainActivity.createLaunchIntent(context)).setup();
        // Runs whatever setup posted to the main looper before the assertions read the stored rule
        // and the session.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RestrictionsPreferences.isCopyPasteDisabled(context));
        assertTrue(StringUtils.isNotBlank(AppPreferences.getSessionIdFromContext(context)));
    }

    @Test
    public void wrongTokenEndsSessionAndRelaunches() {
        restrict("token-b", true);
        Robolectric.buildActivity(MainActivity.class, MainActivity.createLaunchIntent(context)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // A token mismatch leaves the stored session blank.
        assertTrue(StringUtils.isBlank(AppPreferences.getSessionIdFromContext(context)));
        // The relaunch is read from the application's shadow.
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressOnAPostOffersToCopyItsText() throws Exception {
        restrict("token-a", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntentForTab(context, "feed")).setup().get();
        // Waits until the welcome post's text is on screen, since the feed loads from the server.
        OnScreen.waitForText(main, WELCOME);
        ArrayList<View> shown = new ArrayList<>();
        // Collects the views that show the welcome text, and the first match gets the long press.
        main.getWindow().getDecorView().findViewsWithText(shown, WELCOME, View.FIND_VIEWS_WITH_TEXT);
        shown.get(0).performLongClick();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button has just been clicked. Idling lets the copy finish before
        // the clipboard's first item is compared with the post text.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(WELCOME, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
