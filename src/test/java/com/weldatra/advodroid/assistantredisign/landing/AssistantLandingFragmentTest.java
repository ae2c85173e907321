package com.weldatra.advodroid.assistantredisign.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
        ShadowBuild.setTags("release-keys");
        // A device answers an empty bundle when no restrictions are set; Robolectric answers null.
        shadowOf((RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        BackendServer.start().reset();
        SignedIn.ada(RuntimeEnvironment.getApplication());
    }

    /** The first fragment of the given class in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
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
        for (int i = 0; i < 100 && landing.viewPagerAdapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return landing;
    }

    /** Waits until the view shows a text view with the given text, and fails with what it shows if it never does. */
    public static void assertShows(View root, String text) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(i == 0 ? 0 : 50);
            texts.clear();
            collect(root, texts);
        }
        assertTrue(text + " not among " + texts, texts.contains(text));
    }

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

        assertEquals(3, landing.binding.tabs.getTabCount());
        assertTrue(landing.viewPagerAdapter.getFragmentAt(0) instanceof AssistantInboxFragment);
        assertTrue(landing.viewPagerAdapter.getFragmentAt(1) instanceof AssistantExploreFragment);
        assertTrue(landing.viewPagerAdapter.getFragmentAt(2) instanceof AssistantNotificationsFragment);
        assertTrue(AppPreferences.getAssistantAvatarImageUrl().endsWith("/assets/assistant-1E4D8C.png"));
    }
}
