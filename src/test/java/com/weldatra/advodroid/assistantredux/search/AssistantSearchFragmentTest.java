/*
 * Tests the assistant search end to end, from the landing tab's header to typed queries and
 * commands picked from the all-commands screen. After signing in and posting two extra submissions
 * with awkward descriptions, it sends four queries and checks how each result card shows its text:
 * escapes and tags, wrapping within the 720 px layout, the empty-result message and no "null"
 * text. It then runs two commands from the explore screen, waiting out the tap throttle between
 * them, and checks the answers that appear back on the search screen.
 */
package com.weldatra.advodroid.assistantredux.search;

import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.assertShows;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.openAssistantTab;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.startNext;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.SignedIn;

/** J24: the assistant's header opens the search, which answers typed queries and runs commands picked from all commands. */
@RunWith(RobolectricTestRunner.class)
public class AssistantSearchFragmentTest {

    @Before
    public void signedIn() throws Exception {
        AssistantLandingFragmentTest.signIn();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchAnswersQueriesAndRunsACommand() throws Exception {
        AssistantLandingFragment landing = openAssistantTab();
        // Clicking the header opens the search through an intermediate activity, so startNext is
        // needed twice.
        landing.binding.headerBinding.getRoot().performClick();
        Activity search = startNext(startNext(landing.requireActivity()));
        // The search fragment is the one in root_container; its binding holds the search view
        // whose query and explore views are driven below.
        AssistantSearchView searchView = ((AssistantSearchFragment) ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentById(R.id.root_container)).binding.searchView;
        View screen = search.getWindow().getDecorView();

        // Beside the seeded posts, a link whose plain description holds a "<", and an article in the editor's html with an "&" and an accent.
        SignedIn.call("POST", "/api/submissions?program=1&content_type=link&title=Seats&url=http%3A%2F%2F127.0.0.1%2Fseats&content_channel_ids_list=12&description="
                + URLEncoder.encode("Fewer than <10 seats left", "UTF-8"), AppPreferences.getSessionId());
        SignedIn.call("POST", "/api/submissions?program=1&content_type=article&title=Harbour%20supper&content_channel_ids_list=12&body="
                + URLEncoder.encode("<p dir=\"ltr\">Fish &amp; chips by the <i>harbour</i></p>\n<ul>\n<li dir=\"ltr\">Caf&#233; after, then a walk along the quay to the lighthouse and back before the last ferry home</li>\n</ul>", "UTF-8"), AppPreferences.getSessionId());
        // Each query is typed and sent with IME_ACTION_SEND. The assertions after the loop expect
        // the answers to all four queries to show on the screen together.
        for (String query : new String[]{"offsite", "seats", "fish & chips", "zzzz"}) {
            searchView.getQueryView().setText(query);
            searchView.getQueryView().onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        assertShows(screen, "Team offsite photos");
        // Each result card reads the post's description as text: the link's as typed, the article's on one line without tags.
        assertShows(screen, "Fewer than <10 seats left");
        // The expected text has the entities decoded, the tags dropped, and the paragraph and list
        // item joined by a single space.
        String supper = "Fish & chips by the harbour Caf\u00e9 after, then a walk along the quay to the lighthouse and back before the last ferry home";
        assertShows(screen, supper);
        // A description longer than the screen wraps inside its card, so it ends within the screen's 720 px.
        View description = AssistantLandingFragmentTest.showing(screen, supper);
        // getLocationInWindow puts the left edge in at[0]; that edge plus the width must not pass
        // the 720 px width assertShows lays out.
        int[] at = new int[2];
        description.getLocationInWindow(at);
        assertTrue(at[0] + " + " + description.getWidth(), at[0] + description.getWidth() <= 720);
        assertShows(screen, "Nothing found for \u201czzzz\u201d");
        // No text view may read "null", which is what a null text gives through String.valueOf.
        assertNull(AssistantLandingFragmentTest.showing(screen, "null"));

        // The explore view opens the all-commands screen, built here by startNext; tapping a
        // command there puts its answer on the search screen.
        searchView.getExploreView().performClick();
        tap(startNext(search).getWindow().getDecorView(), "Show my activity");
        assertShows(screen, "Likes given");
        // The summary card's table rows take the card's width, so each label reads on one line.
        assertEquals(1, AssistantLandingFragmentTest.showing(screen, "Likes given").getLineCount());

        // A member's next command comes after the taps' 550 ms throttle.
        Thread.sleep(600);
        // After the 600 ms sleep clears the 550 ms throttle, a second explore tap is accepted.
        searchView.getExploreView().performClick();
        View commands = startNext(search).getWindow().getDecorView();
        tap(commands, "Show open polls");
        // All commands fill the screen, so each label reads on one line; the answer's vertical list shows its row.
        assertEquals(1, AssistantLandingFragmentTest.showing(commands, "Show open polls").getLineCount());
        assertShows(screen, "Which day works best for the next offsite?");
    }
}
