/*
 * Opens the assistant tab, takes its first page as the inbox, and checks the entries the server
 * lists. The swipe helper drags a row sideways through its SwipeLayout over a given share of the
 * row's width. The test makes one short drag and two full swipes. The server's inbox count must
 * then reach 2, with inbox-p1 still listed.
 */
package com.weldatra.advodroid.assistantredisign.inbox;

import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.openAssistantTab;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.assertShows;
import static com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest.showing;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragmentTest;
import com.weldatra.advodroid.customviews.SwipeLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.consent.AppPreferences;
import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J22: the inbox tab of the assistant loads the member's open to-dos, polls and notifications, and a full swipe dismisses one. */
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

    @Test
    public void fullSwipesDismissTheirEntriesAtTheServerAndAShortDragNone() throws Exception {
        View inbox = openAssistantTab().viewPagerAdapter.getFragmentAt(0).requireView();
        assertShows(inbox, "Ben Sample mentioned you");

        // A 0.2 share is the short drag, and the two 0.8 swipes that follow are the full ones.
        swipe(inbox, "Which day works best for the next offsite?", 0.2f);
        swipe(inbox, "Ben Sample mentioned you", 0.8f);
        swipe(inbox, "New post in Events", 0.8f);

        // Polled until the server's count reads 2, since the dismissals are read back from the
        // server rather than from the screen.
        Until.done(() -> stand("/count").get("count").getAsInt() == 2);
        assertTrue(stand("").toString().contains("inbox-p1"));
    }

    /** Drags the row showing the text sideways over the given share of its width, and lets it settle frame by frame. */
    private static void swipe(View inbox, String text, float share) throws Exception {
        assertShows(inbox, text);
        View row = showing(inbox, text);
        // Climbs from the text view up to the SwipeLayout that takes the drag.
        while (!(row instanceof SwipeLayout)) {
            row = (View) row.getParent();
        }
        long t = SystemClock.uptimeMillis();
        // Touches at x 1 and half the row's height, so the drag starts inside the row.
        int y = row.getHeight() / 2;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Ten moves, 100 ms apart. For example, on a 500 px row with share 0.8, move i lands at 1
        // + 40 * i, ending at 401.
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 1 + share * row.getWidth() * i / 10, y, 0));
        }
        // The up event comes 200 ms after the last move, at the final x.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 1 + share * row.getWidth(), y, 0));
        // Twenty steps of 20 ms advance 400 ms of main-looper time. Each step is followed by
        // computeScroll, so the row's settling advances frame by frame.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            row.computeScroll();
        }
    }

    /** The stand-in's inbox, or its count, for the signed-in member. */
    private static JsonObject stand(String path) {
        // Called with the stored session id, so it reads the same member's inbox the screen
        // showed.
        return SignedIn.call("GET", "/assistant/api/v1/programs/1/assistant/inbox" + path, AppPreferences.getSessionId());
    }
}
