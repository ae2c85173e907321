package com.weldatra.advodroid.assistantredisign.inbox;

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

/** J22: the inbox tab of the assistant loads the member's open to-dos, polls and notifications. */
@RunWith(RobolectricTestRunner.class)
public class AssistantInboxFragmentTest {

    @Before
    public void signedIn() throws Exception {
        AssistantLandingFragmentTest.signIn();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void inboxTabShowsTheOpenEntries() throws Exception {
        AssistantLandingFragment landing = openAssistantTab();
        AssistantInboxFragment inbox = (AssistantInboxFragment) landing.viewPagerAdapter.getFragmentAt(0);

        assertShows(inbox.requireView(), "Please acknowledge: Quarterly results summary");
        assertShows(inbox.requireView(), "Which day works best for the next offsite?");
    }
}
