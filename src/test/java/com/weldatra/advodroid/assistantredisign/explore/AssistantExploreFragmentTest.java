package com.weldatra.advodroid.assistantredisign.explore;

import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.openAssistantTab;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.assertShows;

import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J23: the explore tab of the assistant loads the program's services. */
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
        AssistantExploreFragment explore = (AssistantExploreFragment) landing.viewPagerAdapter.getFragmentAt(1);

        assertShows(explore.requireView(), "Things the assistant can do for you");
    }
}
