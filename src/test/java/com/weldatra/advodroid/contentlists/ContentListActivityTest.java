/*
 * Checks that the bookmarks list shows exactly what the server has bookmarked for the signed-in
 * account. Setup resets the server, signs in through SignedIn.ada and adds a second bookmark over
 * the seeded one. The test then opens ContentListActivity on the bookmark section and waits for
 * both titles.
 */
package com.weldatra.advodroid.contentlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.weldatra.advodroid.cache_content.CacheContentListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.UiConstants.ListSection;
import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;
import backend.Until;

/** J18: the bookmarks list shows the items the member bookmarked at the server. */
@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // The reset comes first, so the seeded bookmark plus the one posted below are the only
        // two.
        BackendServer.start().reset();
        // Ada has item 1 bookmarked; she bookmarks item 3 too.
        assertNotNull(SignedIn.call("POST", "/api/v2/contents/3/reactions/bookmark?program=1", SignedIn.ada(context)));
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void bookmarksListTheBookmarkedItems() throws Exception {
        ContentListActivity activity = Robolectric.buildActivity(ContentListActivity.class,
                ContentListActivity.createIntent(context, ListSection.BOOKMARK, "106")).setup().get();
        CacheContentListFragment list = OnScreen.feedList(activity, CacheContentListFragment.class, f -> true);
        // The wait ends at exactly two titles, and the order is then checked as a whole through
        // the list's text.
        Until.done(() -> OnScreen.titles(list).size() == 2);
        assertEquals("[Quarterly results summary, Welcome to Example Community]", OnScreen.titles(list).toString());
    }
}
