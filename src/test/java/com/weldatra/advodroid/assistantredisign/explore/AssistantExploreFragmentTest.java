package com.weldatra.advodroid.assistantredisign.explore;

import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.openAssistantTab;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.assertShows;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.startNext;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest;
import com.weldatra.advodroid.cache_content.CacheContentListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;

/** J23: the explore tab of the assistant loads the program's services and quick actions, in each program; a quick action runs its action, "My bookmarks" opening the member's bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class AssistantExploreFragmentTest {

    @Before
    public void signedIn() throws Exception {
        AssistantLandingFragmentTest.signIn();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void exploreTabShowsServicesAndQuickActions() throws Exception {
        AssistantLandingFragment landing = openAssistantTab();
        // Page 1 of the pager is explore, and page 0 is the inbox, as AssistantInboxFragmentTest
        // uses it.
        AssistantExploreFragment explore = (AssistantExploreFragment) landing.viewPagerAdapter.getFragmentAt(1);

        // Selects the tab before the view is read, so the explore page is the one shown.
        landing.binding.tabs.getTabAt(1).select();
        assertShows(explore.requireView(), "Things the assistant can do for you");
        tap(explore.requireView(), "Explore channels");

        assertEquals("sc://explore?title=Explore channels", shadowOf(landing.requireActivity()).getNextStartedActivity().getDataString());
        tap(explore.requireView(), "My bookmarks");
        // startNext is applied twice: the quick action opens one activity, and that activity
        // starts the bookmarks screen.
        FragmentActivity bookmarks = (FragmentActivity) startNext(startNext(landing.requireActivity()));
        assertEquals("[Welcome to Example Community]", OnScreen.titles(OnScreen.feedList(bookmarks, CacheContentListFragment.class, f -> true)).toString());
    }

    @Test
    public void otherProgramsExploreTabShowsItsQuickActions() throws Exception {
        // ada has switched to program 2, where she is a member too, and signed in there.
        SignedIn.ada(RuntimeEnvironment.getApplication(), "2");
        // Opened only after the switch to program 2, so the tab loads that program's quick
        // actions.
        AssistantLandingFragment landing = openAssistantTab();

        landing.binding.tabs.getTabAt(1).select();
        assertShows(landing.viewPagerAdapter.getFragmentAt(1).requireView(), "My bookmarks");
    }
}
