/*
 * Shared Robolectric helpers for the assistant tests, plus one test that the landing tab builds
 * its three tabs. signIn prepares a release-tagged device, a freshly reset BackendServer and a
 * signed-in session, and must run before openAssistantTab, which builds MainActivity and pumps the
 * main looper until the landing fragment has its pager adapter. assertShows, showing, tap and
 * startNext drive screens by their visible text and follow started intents; other test classes
 * import them statically. Each test stops the server afterwards, so every test starts from the
 * seeded data.
 */
package com.weldatra.advodroid.assistantredisign.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreFragment;
import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxFragment;
import com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

/** J21: the assistant tab of the main screen loads the assistant bootstrap and builds its tabs. */
@RunWith(RobolectricTestRunner.class)
public class AssistantLandingFragmentTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** An unrooted device with the seeded member signed in at a fresh stand-in. */
    public static void signIn() throws Exception {
        // Tags are set before any activity is built, so the device reads as the unrooted one the
        // Javadoc describes.
        ShadowBuild.setTags("release-keys");
        // A device answers an empty bundle when no restrictions are set; Robolectric answers null.
        shadowOf((RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        // Starting and then resetting the server gives each test the seeded data, whatever an
        // earlier test changed.
        BackendServer.start().reset();
        // This runs after the server is up, because signing in calls it.
        SignedIn.ada(RuntimeEnvironment.getApplication());
    }

    /** The first fragment of the given class in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first and pre-order: a fragment is matched before its children, and the first
        // match in getFragments order wins.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are descended into, so getChildFragmentManager is never called
            // on a fragment without a host, where it throws.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Starts the main screen, whose assistant tab loads the bootstrap, and waits for its tabs. */
    public static AssistantLandingFragment openAssistantTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AssistantLandingFragment landing = find(activity.getSupportFragmentManager(), AssistantLandingFragment.class);
        assertNotNull(landing);
        // Up to 100 rounds of an idle plus a 50 ms sleep, about five seconds, give the bootstrap
        // time to arrive from the server thread. The loop ends as soon as the adapter is set; if
        // it never is, the landing is returned with a null adapter.
        for (int i = 0; i < 100 && landing.viewPagerAdapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs whatever was posted when the adapter was set, so the tabs exist
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return landing;
    }

    /** Waits, frame by frame, until the view shows a text view with the given text, and fails with what it shows if it never does. */
    public static void assertShows(View root, String text) throws Exception {
        List<String> texts = new ArrayList<>();
        // Each of up to 100 frames advances the looper clock by 20 ms so that delayed posts run,
        // then sleeps 50 ms (not on the first frame) so that background replies can land. It then
        // lays the window out and collects its texts again, ending as soon as the text appears.
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(i == 0 ? 0 : 50);
            // The whole window is measured and laid out at exactly 720 by 1280 px, so lists bind
            // their rows and widths and line counts are real. The search test relies on this 720
            // px width.
            root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.getRootView().layout(0, 0, 720, 1280);
            // The list is rebuilt each frame, so the failure message lists only what is shown now.
            texts.clear();
            collect(root, texts);
        }
        assertTrue(text + " not among " + texts, texts.contains(text));
    }

    /** The text view under root showing the given text, or null. */
    public static TextView showing(View root, String text) {
        // The match is exact, not a substring. String.valueOf turns a null text into "null", so a
        // null never throws here.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        // Children are searched in order, and the first match in pre-order wins. A view that is
        // not a group skips the loop through its condition.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text, as a touch reaches its first clickable ancestor. */
    public static void tap(View root, String text) throws Exception {
        // Waiting first makes sure showing finds the view, so it is never null below.
        assertShows(root, text);
        View view = showing(root, text);
        // performClick returns false when a view has no click listener, so the tap climbs the
        // parents until one handles it, like a touch reaching its first clickable ancestor.
        while (!view.performClick()) {
            view = (View) view.getParent();
        }
    }

    /** Starts the activity the app started last from the given one, as the system would, and lets it load. */
    @SuppressWarnings("unchecked")
    public static Activity startNext(Activity from) throws Exception {
        // The activity's own start queue is checked first. A start made from a non-activity
        // context lands on the application's queue instead.
        Intent intent = shadowOf(from).getNextStartedActivity();
        intent = intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is passed in so its extras reach the new activity, and setup runs it through
        // create, start and resume.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * Collects every TextView in pre-order, including buttons and hidden views, since visibility
     * is not checked.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void bootstrapBuildsInboxExploreAndNotificationTabs() throws Exception {
        AssistantLandingFragment landing = openAssistantTab();

        // Inbox, explore and notifications: the bootstrap yields exactly three tabs, in this order
        // in the adapter.
        assertEquals(3, landing.binding.tabs.getTabCount());
        assertTrue(landing.viewPagerAdapter.getFragmentAt(0) instanceof AssistantInboxFragment);
        assertTrue(landing.viewPagerAdapter.getFragmentAt(1) instanceof AssistantExploreFragment);
        assertTrue(landing.viewPagerAdapter.getFragmentAt(2) instanceof AssistantNotificationsFragment);
        // The bootstrap also stores the assistant's avatar URL in preferences, which is checked by
        // its file-name ending only.
        assertTrue(AppPreferences.getAssistantAvatarImageUrl().endsWith("/assets/assistant-1E4D8C.png"));
    }
}
