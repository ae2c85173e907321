/*
 * Checks that the heart in the custom tab's toolbar likes a post both locally and at the server.
 * The test fetches post 3 as the app would, caches it by id, then sends the receiver's pending
 * intent with a click intent naming the heart icon. It checks the cached feed's liked flag at once
 * and polls the server's like count until it moves from 0 to 1. The server is reset before and
 * stopped after the test.
 */
package com.weldatra.advodroid.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.programs.ObjectCache;
import backend.BackendServer;
import backend.SignedIn;

/** J14: the heart in the custom tab's toolbar likes the item, and the stand-in stores the like. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabBroadcastReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String sid;

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        sid = SignedIn.ada(context);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /**
     * Reads the server's total like count for content 3 with the test's session id.
     */
    private int likes() throws Exception {
        return SignedIn.call("GET", "/api/v2/contents/3/reactions/like?program=1", sid)
                .getAsJsonObject("reaction_info").get("total").getAsInt();
    }

    @Test
    public void heartTapLikesTheItemAtTheServer() throws Exception {
        // The feed JSON is parsed with Gson and processed before its items are read.
        FeedResponse response = new Gson().fromJson(SignedIn.call("GET", "/api/v2/feed/3?program=1", sid).toString(), FeedResponse.class);
        response.process();
        Feed feed = response.getFeedItems().get(0);
        // The post is cached under its id, and the liked flag is checked on this same Feed
        // instance.
        ObjectCache.getInstance().getCache().put(feed.getId(), feed);
        assertEquals(0, likes());

        PendingIntent action = CustomTabBroadcastReceiver.createActionIntent(context, 1, feed.getId(), "11", "0", "feed", "106");
        // The click intent names heart_icon under the custom tabs clicked-id extra, the form a
        // toolbar click arrives in.
        Intent click = new Intent().setData(Uri.parse("http://127.0.0.1:8765/contents/3"))
                .putExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_CLICKED_ID", R.id.heart_icon);
        action.send(context, 0, click);
        // Idling runs the main-looper work, so the local flag is set. The server count is polled
        // separately, up to 100 times 50 ms, since the request completes off the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(feed.getAttributes().getIsLiked());
        for (int i = 0; i < 100 && likes() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, likes());
    }
}
