/*
 * Checks the in-app program switch on a multi-tenant app. Setup runs in a fixed order: server
 * reset, multi-tenant mode, sign-in, a bootstrap run, and then a stored program lookup for the
 * known user's e-mail. The main screen's menu tab must then show a switch_community entry that
 * opens the program list. The test checks that the tapped row is big enough and laid out as
 * required. It also checks that the asset loader starts in switch mode for the other program.
 */
package com.weldatra.advodroid.login.programlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest;
import com.weldatra.advodroid.login.LoginBootStrapActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.preferences.MainMenuFragment;
import com.weldatra.advodroid.preferences.PrimarySettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.web.util.JsonUtils;
import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J38: on a multi-tenant app, the menu's Switch community lists the member's programs, in rows a finger can tap, and loads the other one picked. */
@RunWith(RobolectricTestRunner.class)
public class MultitenantProgamListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        BackendServer.start().multitenant(true);
        // Sign-in happens before the bootstrap activity is built, an order this setup keeps.
        SignedIn.ada(context);
        // The bootstrap activity is built only for its side effect of saving bootstrap JSON; the
        // instance is never kept.
        Robolectric.buildActivity(LoginBootStrapActivity.class, LoginBootStrapActivity.createIntent(context)).setup();
        // Blocks until the bootstrap JSON is stored, so the menu built later can read it.
        Until.done(() -> app.storage.AppPreferences.getBootstrapJson() != null);
        // ada found her programs by her e-mail on the discovery screen (J6) before signing in to program 1.
        app.storage.AppPreferences.setProgramLookup("multitenant_landing,programs," + BackendServer.USER_EMAIL);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), for the switch_community
     * preference. Each pass idles the main looper and then looks through the child fragments of
     * every MainMenuFragment tab for a PrimarySettingsFragment whose preference screen is
     * inflated. Tabs of any other type give an empty list. Throws AssertionError if nothing
     * appears in time.
     */
    private Preference switchCommunity(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Idling runs posted fragment transactions, so newly added tabs and children show up
            // in the lists.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment child : tab instanceof MainMenuFragment ? tab.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                    // A null preference screen means the fragment exists but has not inflated its
                    // preferences, so findPreference would find nothing yet.
                    if (child instanceof PrimarySettingsFragment && ((PrimarySettingsFragment) child).getPreferenceScreen() != null) {
                        // findPreference returns null when no preference has this key, and the
                        // caller's isVisible would then throw.
                        return ((PrimarySettingsFragment) child).findPreference("switch_community");
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no menu tab");
    }

    @Test
    public void switchCommunityLoadsTheOtherProgramPicked() throws Exception {
        // createIntentForTab opens MainActivity on its menu tab, where the settings fragment is
        // created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntentForTab(context, "menu")).setup().get();
        Preference entry = switchCommunity(main);
        // Visibility is checked on its own, because a click alone would not prove the member can
        // see the entry.
        assertTrue(entry.isVisible());
        entry.performClick();

        // The list is built from the intent the menu click recorded.
        MultitenantProgamListActivity list = Robolectric.buildActivity(MultitenantProgamListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        OnScreen.tap(list, "Example Partners");
        // The row is tall enough to tap, its name apart from its brand.
        TextView name = AssistantLandingFragmentTest.showing(list.getWindow().getDecorView(), "Example Partners");
        // The name's parent is treated as the row, so the name must sit directly inside the row
        // layout.
        ViewGroup row = (ViewGroup) name.getParent();
        // 48 dp is converted to pixels with the screen density: at density 1.0 the row needs 48
        // px, at 2.0 it needs 96 px. The name must also end left of the row's third child, which
        // is read by index and so depends on the row's child order.
        assertTrue(row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density && name.getRight() < row.getChildAt(2).getLeft());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AssetsLoadingActivity.class.getName(), next.getComponent().getClassName());
        // With a default of false, a missing extra_switch_program fails this check.
        assertTrue(next.getBooleanExtra("extra_switch_program", false));
        // Program 2 is the other program, not the one signed in to.
        assertEquals("2", JsonUtils.fromJson(next.getStringExtra("extra_program_info"), Program.class).getId());
    }
}
