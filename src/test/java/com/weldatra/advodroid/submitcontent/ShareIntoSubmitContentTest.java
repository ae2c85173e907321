/*
 * Checks how the submit screen handles plain text shared from another app through an ACTION_SEND
 * intent. Signed in, the share selects the link handler and the preview title arrives from the
 * local server. Signed out, the screen closes at once, and after the community is chosen and
 * sign-in happens, the main screen starts the submit screen again with the same text. Both tests
 * build the intent with share(), and the server is started and reset for each.
 */
package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.submitcontent.handler.LinkSubmissionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J35: a link shared from another app opens the link post with the server's preview; shared while signed out, it is offered after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoSubmitContentTest {

    /**
     * Served by the local test server, so the link preview comes from its fixture page.
     */
    private static final String LINK = "http://127.0.0.1:8765/pages/quarterly-results";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        // Sign-in is left to each test because one of them has to start signed out.
        BackendServer.start().reset();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    private Intent share() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK);
        // setClassName makes the intent explicit, so Robolectric builds the submit screen from it
        // directly.
        return share.setClassName(context, SubmitContentActivity.class.getName());
    }

    @Test
    public void sharedLinkIsPreviewed() throws Exception {
        SignedIn.ada(context);
        SubmitContentActivity activity = Robolectric.buildActivity(SubmitContentActivity.class, share()).setup().get();
        // A plain-text share with no content type extra is routed to the link handler.
        assertTrue(activity.submissionHandler instanceof LinkSubmissionHandler);
        // title is null until the server's preview arrives, so the null check guards startsWith.
        Until.done(() -> activity.submissionHandler.contentState().title != null
                && activity.submissionHandler.contentState().title.startsWith("Quarterly"));
        assertEquals("Quarterly results summary", activity.submissionHandler.contentState().title);
    }

    @Test
    public void linkSharedWhileSignedOutIsOfferedAfterSignIn() throws Exception {
        ActivityController<SubmitContentActivity> shared = Robolectric.buildActivity(SubmitContentActivity.class, share());
        shadowOf(shared.get()).setIsTaskRoot(false); // it opens in the sharing app's task
        // Signed out, the screen finishes during setup instead of showing the form.
        assertTrue(shared.setup().get().isFinishing());
        // The member picks the community, signs in and reaches the main screen.
        Robolectric.buildActivity(AssetsLoadingActivity.class, AssetsLoadingActivity.createProgramIdIntent(context, "1")).setup();
        SignedIn.ada(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createLaunchIntent(context)).setup().get();
        // The first activity the main screen starts must be the offered share, which shows the
        // link was kept across sign-in.
        Intent offered = shadowOf(main).getNextStartedActivity();
        assertEquals(SubmitContentActivity.class.getName(), offered.getComponent().getClassName());
        // The shared text comes back unchanged under EXTRA_TEXT.
        assertEquals(LINK, offered.getStringExtra(Intent.EXTRA_TEXT));
    }
}
