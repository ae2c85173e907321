package com.weldatra.advodroid.assistantredux;

import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.assertShows;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.openAssistantTab;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.showing;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.startNext;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J25: the assistant's detail lists load from the routes the bootstrap names, also after Resources; a poll is answered once and then shows its results, and an unknown poll shows nothing stale. */
@RunWith(RobolectricTestRunner.class)
public class AssistantDetailsFragmentTest {

    @Before
    public void signedIn() throws Exception {
        AssistantLandingFragmentTest.signIn();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void pollFromTheInboxIsAnsweredOnceAndShowsAmongTheAnsweredPolls() throws Exception {
        AssistantLandingFragment landing = openAssistantTab();
        tap(landing.viewPagerAdapter.getFragmentAt(0).requireView(), "Which day works best for the next offsite?");
        Activity pollScreen = startNext(startNext(landing.requireActivity()));
        View poll = pollScreen.getWindow().getDecorView();

        assertShows(poll, "Next offsite");
        assertShows(poll, "Friday");
        ViewGroup option = (ViewGroup) showing(poll, "Friday").getParent();
        for (int i = 0; i < option.getChildCount(); i++) {
            if (option.getChildAt(i) instanceof RadioButton) {
                option.getChildAt(i).performClick();
            }
        }
        View submit = showing(poll, "Submit");
        submit.performClick();
        submit.performClick();

        Until.done(() -> "Your answer could not be sent.".equals(ShadowToast.getTextOfLatestToast()));
        // The open poll turns into its results once the answer counts.
        assertShows(poll, "100%");
        assertFalse("the poll screen closed itself", pollScreen.isFinishing());
        JsonObject answered = SignedIn.call("GET", "/assistant/api/v1/programs/1/assistant/polls/answered", AppPreferences.getSessionId())
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("subject");
        assertEquals("100%", answered.getAsJsonArray("poll_results").get(1).getAsJsonObject().get("percent_result").getAsString());
        assertShows(open(landing, "sc://answered_polls"), "Which day works best for the next offsite?");
    }

    @Test
    public void detailListsOpenWithTheirDataAfterResources() throws Exception {
        AssistantLandingFragment landing = openAssistantTab();

        assertShows(open(landing, "sc://resources"), "Brand guidelines");
        assertShows(open(landing, "sc://todos/t1"), "Read and acknowledge");
        assertShows(open(landing, "sc://service/s1?title=Services"), "Things the assistant can do for you");
        assertShows(open(landing, "sc://notifications"), "Team offsite photos");
        AssistantDetailsFragment unknownPoll = FragmentManager.findFragment(open(landing, "sc://polls/p9").findViewById(R.id.content_list));
        Until.done(() -> unknownPoll.pendingRetry != null && unknownPoll.adapter.getItemCount() == 0);
    }

    /** Opens the link as a tap on it in the app does, and gives the screen it leads to. */
    private static View open(AssistantLandingFragment landing, String link) throws Exception {
        Activity handler = Robolectric.buildActivity(DeeplinkHandler.class,
                DeeplinkHandler.createTrackingFreeIntentWithData(landing.requireActivity(), Uri.parse(link))).setup().get();
        return startNext(handler).getWindow().getDecorView();
    }
}
