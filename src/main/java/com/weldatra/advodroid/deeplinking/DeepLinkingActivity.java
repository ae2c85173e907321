/*
 * Turns a link into one content item and opens it. onCreate builds the toolbar screen and, only on
 * first creation, calls openContent, which collects the feed, content and program ids from the
 * intent and shows ContentDeepLinkDialogFragment to fetch the item. The fragment calls back
 * onContentLoaded, which caches the item, starts the screen that fits its type and finishes this
 * one. DeepLinkingSingleFeedItemActivity reuses the same steps but overrides openContent and
 * onContentLoaded to show the item itself.
 */
package com.weldatra.advodroid.deeplinking;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.handlers.CopyDialogHandler;
import com.weldatra.hhe.android.googleplay.R;

import app.deeplinking.hilt.DeepLinkActivityBase;
import app.feed2.FeedNavigator;
import app.programs.ObjectCache;

import dagger.hilt.android.AndroidEntryPoint;

import org.apache.commons.lang3.StringUtils;

/**
 * Opens one content item from a link (sc://post/{feed_id}, sc://contents/{content_id},
 * sc://approval/{content_id} and the web app's #feed/{feed_id} links): the item is loaded by
 * ContentDeepLinkDialogFragment, then shown the way a tap on its card shows it.
 */
@DeepLink({"https://{domain}/{brand_id}/{program_id}/sc4?redirect=true#feed/{feed_id}", "sc://approval/{content_id}",
        "sc://contents/{content_id}", "sc://post/{feed_id}"})
@AndroidEntryPoint
public class DeepLinkingActivity extends DeepLinkActivityBase {
    // Location label handed to the screens this activity opens.
    public static final String LOCATION = "DEEPLINK_VIEW";

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        // DeepLinkingSingleFeedItemActivity shows the item's card here.
        new CopyDialogHandler(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager brings back the dialog fragment, which sends its
        // own request, so asking again here would show a second dialog.
        if (savedInstanceState == null) {
            openContent();
        }
    }

    /** Starts loading the item the link names; a link without an id closes the screen. */
    public void openContent() {
        // The web app's link carries the post's id in its fragment (#feed/{feed_id}), which the link registry does not read.
        Uri link = getIntent().getData();
        // The feed_id extra wins; otherwise the text after "feed/" in the link's fragment is used.
        // Example: a fragment "feed/abc" gives "abc", a fragment without "feed/" gives an empty
        // string and a link without fragment gives null.
        String feedId = StringUtils.defaultIfBlank(getIntent().getStringExtra("feed_id"),
                link == null ? null : StringUtils.substringAfter(link.getFragment(), "feed/"));
        String contentId = getIntent().getStringExtra("content_id");
        // True when both ids are null, empty or whitespace only.
        if (StringUtils.isAllBlank(feedId, contentId)) {
            finish();
            return;
        }
        // The program id may be null; the fragment then uses the current account.
        ContentDeepLinkDialogFragment.newInstance(feedId, contentId, getIntent().getStringExtra("program_id"))
                .show(getSupportFragmentManager(), ContentDeepLinkDialogFragment.TAG);
    }

    /** Called by ContentDeepLinkDialogFragment with the loaded item. */
    public void onContentLoaded(Feed feed) {
        // Cached under its id, so the next screen can take the item from memory instead of from
        // the intent.
        ObjectCache.getInstance().getCache().put(feed.getId(), feed);
        // Items of type content_message open as a single card; every other type goes through
        // FeedNavigator at position 0.
        if (StringUtils.equals("content_message", feed.getType())) {
            startActivity(DeepLinkingSingleFeedItemActivity.createIntent(this, feed, LOCATION));
        } else {
            FeedNavigator.openFeed(this, feed.getId(), 0, feed, null, false, null, LOCATION);
        }
        // Finished after the next screen starts, so back leaves that screen without returning
        // here.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
