/*
 * Checks the share activity's sheets against a reset local server: the share sheet for an invite
 * or a feed card, and a card's overflow menu. shareSheet waits, idling the main looper, until the
 * share sheet fragment appears, since its link comes from the server first. Card tests load feed
 * item 1 through the API, run FeedResponse.process and put the item in ObjectCache before building
 * the activity with its id. The overflow test polls the menu's reactions and checks the order of
 * user ids and that editing controls are hidden on another member's post.
 */
package com.weldatra.advodroid.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.UiConstants.ShareMenuType;
import app.programs.ObjectCache;
import backend.BackendServer;
import backend.SignedIn;

/** J16 and J17: a card's share and the menu's Invite friends get their links from the server and open the share sheet with the device's share app. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntentBlankActivityTest {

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
     * Polls at most 100 times, 50 ms apart (about five seconds), idling the main looper each time
     * so posted results are handled; assertNotNull fails the test if the sheet never shows. It
     * returns the same activity so calls can chain.
     */
    private static ShareIntentBlankActivity shareSheet(ShareIntentBlankActivity activity) throws InterruptedException {
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BottomSheetShareDialog"));
        return activity;
    }

    @Test
    public void inviteLinkIsOfferedInTheShareSheet() throws Exception {
        // This plain activity only provides the context the dialog intent is created from.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        ShareIntentBlankActivity activity = shareSheet(Robolectric.buildActivity(ShareIntentBlankActivity.class,
                ShareIntentBlankActivity.createDialogIntent(menu, ShareMenuType.INVITE_FRIENDS)).setup().get());
        // Passing the link as the assertion message shows its value when the prefix check fails.
        assertTrue(activity.inviteLink, activity.inviteLink.startsWith("https://deeplinks.example/invites/token/invite-"));
    }

    @Test
    public void cardShareOffersTheItemsTrackableLink() throws Exception {
        FeedResponse response = new Gson().fromJson(SignedIn.call("GET", "/api/v2/feed/1?program=1", sid).toString(), FeedResponse.class);
        response.process();
        Feed feed = response.getFeedItems().get(0);
        // The activity is given only the item id, so the item is cached under that id first; the
        // assertion below reads the short url from this same object.
        ObjectCache.getInstance().getCache().put(feed.getId(), feed);

        shareSheet(Robolectric.buildActivity(ShareIntentBlankActivity.class, ShareIntentBlankActivity.createIntent(context,
                feed.getId(), "11", ShareMenuType.SHARE_DRAWER, "feed", "0", "106")).setup().get());
        assertTrue(feed.getShortUrl(), feed.getShortUrl().startsWith("http://127.0.0.1:8765/contents/1?ref="));
    }

    /** J17: a card's overflow menu loads who liked the item, and offers editing only on the member's own posts. */
    @Test
    public void overflowMenuListsTheLikers() throws Exception {
        FeedResponse response = new Gson().fromJson(SignedIn.call("GET", "/api/v2/feed/1?program=1", sid).toString(), FeedResponse.class);
        response.process();
        Feed feed = response.getFeedItems().get(0);
        ObjectCache.getInstance().getCache().put(feed.getId(), feed);

        ShareIntentBlankActivity activity = Robolectric.buildActivity(ShareIntentBlankActivity.class, ShareIntentBlankActivity.createIntent(context,
                feed.getId(), "11", ShareMenuType.OVERFLOW_MENU, "feed", "0", "106")).setup().get();
        // The overflow menu fragment exists right after setup, so unlike the share sheet it is
        // asserted without polling.
        BottomSheetOverFlowMenu menu = (BottomSheetOverFlowMenu) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetOverFlowMenu");
        assertNotNull(menu);
        // Reactions load asynchronously; the wait is the same 100 polls of 50 ms used by
        // shareSheet.
        for (int i = 0; i < 100 && menu.reactions == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> likers = new ArrayList<>();
        for (ReactionsResponse.Reaction reaction : menu.reactions.getReactions()) {
            likers.add(reaction.getUserId());
        }
        // Order matters: the ids must come in the order the server lists them.
        assertEquals(Arrays.asList("108", "107"), likers);
        // Ben's post: Edit post and Archive post are his and the admins', not ada's.
        assertEquals(View.GONE, ((View) menu.binding.controlsRoot.getParent()).getVisibility());
    }
}
