package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.submitcontent.handler.LinkSubmissionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J35: a link shared from another app opens the link post with the server's preview. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoSubmitContentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        SignedIn.ada(context);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void sharedLinkIsPreviewed() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1:8765/pages/quarterly-results");
        share.setClassName(context, SubmitContentActivity.class.getName());
        SubmitContentActivity activity = Robolectric.buildActivity(SubmitContentActivity.class, share).setup().get();
        assertTrue(activity.submissionHandler instanceof LinkSubmissionHandler);
        Until.done(() -> activity.submissionHandler.contentState().title != null
                && activity.submissionHandler.contentState().title.startsWith("Quarterly"));
        assertEquals("Quarterly results summary", activity.submissionHandler.contentState().title);
    }
}
