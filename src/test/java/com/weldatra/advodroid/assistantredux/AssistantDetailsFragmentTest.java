package com.weldatra.advodroid.assistantredux;

import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.assertShows;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.openAssistantTab;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.showing;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.startNext;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.assistant.cards.ActionTextItem;
import app.consent.AppPreferences;
import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J25: the assistant's detail lists load from the routes the bootstrap names, also after Resources; a poll is answered once and then shows its results, an unknown poll shows the error and nothing stale, a pull ends its spinner, and a list covered by other detail screens comes back to its own rows. */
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

        // Turned twice, as by two rotations, the resources screen keeps its list.
        ActivityController<? extends Activity> resources = screen(landing, "sc://resources").recreate().recreate();
        assertShows(resources.get().getWindow().getDecorView(), "Brand guidelines");
        assertFalse("the resources screen closed itself", resources.get().isFinishing());
        ActivityController<? extends Activity> todoScreen = screen(landing, "sc://todos/t1");
        View todo = todoScreen.get().getWindow().getDecorView();
        assertShows(todo, "Read and acknowledge");
        // A pull to refresh ends its spinner once the page is in.
        AssistantDetailsFragment todos = FragmentManager.findFragment(todo.findViewById(R.id.content_list));
        todos.binding.swipeRefresh.setRefreshing(true);
        todos.refresh();
        Until.done(() -> !todos.binding.swipeRefresh.isRefreshing());
        // Other detail screens open over the to-do, which is paused and then stopped as on a device.
        todoScreen.pause();
        assertShows(open(landing, "sc://service/s1?title=Services"), "Things the assistant can do for you");
        todoScreen.stop();
        assertShows(open(landing, "sc://notifications"), "Team offsite photos");
        View unknown = open(landing, "sc://polls/p9");
        AssistantDetailsFragment unknownPoll = FragmentManager.findFragment(unknown.findViewById(R.id.content_list));
        Until.done(() -> unknownPoll.pendingRetry != null && unknownPoll.adapter.getItemCount() == 0);
        assertTrue(showing(unknown, "Something went wrong. Please try again.").isShown());
        assertShows(open(landing, "sc://polls/p1"), "Friday");
        // Back in front, the to-do loads its own rows again, neither showing the poll's nor closing.
        Object before = todos.adapter.getCurrentList();
        todoScreen.restart().resume();
        Until.done(() -> todos.adapter.getCurrentList() != before && todos.adapter.getCurrentList().stream().anyMatch(ActionTextItem.class::isInstance));
        assertShows(todo, "Read and acknowledge");
        assertFalse("the to-do screen closed itself", todoScreen.get().isFinishing());
    }

    /** Opens the link as a tap on it in the app does, and gives the screen it leads to. */
    private static View open(AssistantLandingFragment landing, String link) throws Exception {
        return screen(landing, link).get().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> screen(AssistantLandingFragment landing, String link) throws Exception {
        Activity handler = Robolectric.buildActivity(DeeplinkHandler.class,
                DeeplinkHandler.createTrackingFreeIntentWithData(landing.requireActivity(), Uri.parse(link))).setup().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
    }
}
