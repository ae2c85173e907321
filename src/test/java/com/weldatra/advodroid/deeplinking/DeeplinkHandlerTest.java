/*
 * Tests how DeeplinkHandler routes VIEW links. Setup marks the build as release-tagged and sets
 * the program id and slug; open then sends a link to the handler explicitly. With a session, a
 * menu link goes to MainActivity carrying the link and the handler finishes. Without one, it goes
 * to LauncherActivity and the link is kept for after sign-in. A web-app post link is followed
 * through DeepLinkingActivity to the post screen, and DeepLinkRouter's payloads for two route
 * forms are compared.
 */
package com.weldatra.advodroid.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.consent.AppPreferences;
import app.deeplink.DeepLinkRouter;
import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J43: a VIEW link is routed to the screen its route names; without a session it waits for sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowBuild.setTags("release-keys");
        app.storage.AppPreferences.setProgramId("1");
        app.storage.AppPreferences.setProgramIdSlug("1community");
    }

    private DeeplinkHandler open(String link) {
        // The intent targets the handler's class explicitly, so no intent resolution is involved.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, DeeplinkHandler.class);
        return Robolectric.buildActivity(DeeplinkHandler.class, view).setup().get();
    }

    @Test
    public void menuLinkOpensMainOnItsTab() {
        // With a session id set, the link is routed straight on instead of waiting for sign-in.
        AppPreferences.setSessionId(context, "session-1");
        DeeplinkHandler handler = open("sc://menu");

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity gets the deep-link flag and the raw link so it can pick its tab, and the
        // handler finishes after handing them on.
        assertTrue(next.getBooleanExtra("is_deep_link_flag", false));
        assertEquals("sc://menu", next.getStringExtra("deep_link_uri"));
        assertTrue(handler.isFinishing());
    }

    @Test
    public void linkWithoutSessionWaitsForSignIn() {
        DeeplinkHandler handler = open("sc://menu");

        assertEquals(LauncherActivity.class.getName(),
                shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        // With no session, the link is held in mCacheManager's session key until sign-in
        // completes.
        assertEquals("sc://menu", handler.mCacheManager.getSessionKey());
    }

    /** J43: the web app's post link, which the install referrer hands on, opens the post its fragment names, as sc://post/3 does. */
    @Test
    public void webAppPostLinkOpensThePost() throws Exception {
        BackendServer.start().reset();
        try {
            SignedIn.ada(context);
            // The handler's next start is DeepLinkingActivity, which is built from that intent and
            // awaited until it finishes and starts the post screen.
            Intent routed = shadowOf(open("https://community.example/7/1/sc4?redirect=true#feed/3")).getNextStartedActivity();
            DeepLinkingActivity link = Robolectric.buildActivity(DeepLinkingActivity.class, routed).setup().get();
            Until.done(link::isFinishing);
            Intent post = shadowOf(link).getNextStartedActivity();
            assertEquals(FeedWebViewActivity.class.getName(), post.getComponent().getClassName());
            assertEquals("3", post.getStringExtra("feed_id"));
        } finally {
            // The class has no @After, so this test stops the server it started in a finally
            // block.
            BackendServer.stop();
        }
    }

    /** J43: an assistant command link hands on its task and command ids in the order a service command link does. */
    @Test
    public void assistantCommandLinkCarriesTaskThenCommandIdAsAServiceLinkDoes() {
        // Both routes must give the payload "t1-c9", with the task id first. The assistant route
        // lists the command before the task, and carries a 3 that is left out of the payload.
        assertEquals("t1-c9", DeepLinkRouter.parseRoute("https://community.example/7/1/sc4#service/t1/command/c9").getPayload());
        assertEquals("t1-c9", DeepLinkRouter.parseRoute("https://community.example/7/1/sc4#assistant/3/command/c9/t1").getPayload());
    }
}
