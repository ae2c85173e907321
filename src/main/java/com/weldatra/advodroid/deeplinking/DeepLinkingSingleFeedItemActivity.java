/*
 * Shows one feed item on a screen of its own. createIntent keeps the item in the in-memory
 * ObjectCache under its id and passes only ids in the intent. openContent reads the item back and
 * hands it to onContentLoaded, which sets the title and shows a FilteredFeedsFragment for that
 * item's server path. When the cache no longer holds the item, loading is left to the parent
 * class.
 */
package com.weldatra.advodroid.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.advodroid.activityfeed.filters.FilteredFeedsFragment;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.programs.ObjectCache;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shows a single feed item (a message card) as a one-card feed.
 */
@AndroidEntryPoint
public class DeepLinkingSingleFeedItemActivity extends DeepLinkingActivity {
    public static final String EXTRA_FEED_ID = "feed_id";
    public static final String EXTRA_FEED_ITEM_ID = "feed_item_id";
    public static final String EXTRA_LOCATION = "location";

    public static Intent createIntent(Context context, Feed feed, String location) {
        // The item is cached before the intent is built. The intent carries strings only, so the
        // screen depends on this cache entry for the item itself.
        ObjectCache.getInstance().getCache().put(feed.getId(), feed);
        Intent intent = new Intent(context, DeepLinkingSingleFeedItemActivity.class);
        intent.putExtra(EXTRA_FEED_ID, feed.getId());
        intent.putExtra(EXTRA_FEED_ITEM_ID, feed.getFeedItemId());
        intent.putExtra(EXTRA_LOCATION, location);
        return intent;
    }

    @Override
    public void openContent() {
        Feed feed = (Feed) ObjectCache.getInstance().getCache().get(getIntent().getStringExtra(EXTRA_FEED_ID));
        if (feed == null) {
            // Not in memory any more (process restarted): load it as a link does.
            super.openContent();
            return;
        }
        onContentLoaded(feed);
    }

    @Override
    public void onContentLoaded(Feed feed) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(feed.getTitle());
        }
        // The fragment loads the list from the item's path; id "4" gives "v2/feed/4".
        // commitAllowingStateLoss lets the swap go ahead even after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, FilteredFeedsFragment.newDeepLinkInstance("v2/feed/" + feed.getId(), feed.getTitle()))
                .commitAllowingStateLoss();
    }
}
