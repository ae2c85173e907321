/*
 * Both prepare paths call initializeFeedItem and then set the filter type, a primary key of the
 * form filterType:feedItemId, the program id and the cached flag. The program id is the current
 * account key. Lists are changed in place and returned; a null list comes back as null, and null
 * items are skipped. setLiked keeps the liked flag and the like count in step, which FeedManager
 * relies on for LIKE.
 */
package app.feed4;

import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ReactionCounts;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import app.consent.AppPreferences;

/**
 * Prepares feed items from the API for the local feed table (row keys, the list they belong to,
 * the program, the channel) and applies like changes to them.
 */
public class FeedHelper {

    public static final String FILTER_SEARCH = "search";

    private FeedHelper() {
    }

    /**
     * Tags the items as cached rows of the given list (filter type) of the current program, one row
     * per list and item, so an item in two lists keeps a row in each.
     */
    public static List<Feed> prepareFeeds(List<Feed> feeds, String filterType) {
        if (feeds == null) {
            return null;
        }
        // Read once per call, so every item in the batch gets the same program id.
        String accountKey = AppPreferences.getCurrentAccountKey();
        for (Feed feed : feeds) {
            if (feed == null) {
                continue;
            }
            feed.initializeFeedItem();
            feed.setFilterType(filterType);
            // The key joins list and item. For example, list "bookmarks" and item 42 give
            // "bookmarks:42", and the same item in a search gives "search:42", a separate row.
            feed.setPrimaryKey(filterType + ":" + feed.getFeedItemId());
            feed.setProgramId(accountKey);
            feed.setCachedFeed(true);
        }
        return feeds;
    }

    /**
     * Tags the items as cached rows of a channel (or of a search, or of a list sorted by orderBy)
     * of the current program.
     */
    public static List<Feed> prepareFeedsWithChannel(List<Feed> feeds, boolean isSearch, String channelId, String orderBy) {
        if (feeds == null) {
            return null;
        }
        String accountKey = AppPreferences.getCurrentAccountKey();
        for (Feed feed : feeds) {
            if (feed != null) {
                prepareFeedWithChannel(feed, isSearch, channelId, orderBy, accountKey);
            }
        }
        return feeds;
    }

    /**
     * One item of a channel, search or sorted list, stored under the given program.
     */
    public static Feed prepareFeedWithChannel(Feed feed, boolean isSearch, String channelId, String filterType, String programId) {
        feed.initializeFeedItem();
        feed.setContentChanel(channelId);
        // Search takes priority over filterType. With isSearch false and a blank filterType, the
        // item keeps the filter type it already had, and the key is built from that.
        if (isSearch) {
            feed.setFilterType(FILTER_SEARCH);
        } else if (StringUtils.isNotBlank(filterType)) {
            feed.setFilterType(filterType);
        }
        feed.setPrimaryKey(feed.getFilterType() + ":" + feed.getFeedItemId());
        feed.setProgramId(programId);
        feed.setCachedFeed(true);
        return feed;
    }

    /**
     * Number of likes of the item; 0 when it has no counts.
     */
    public static int getLikeCount(Feed feed) {
        if (feed == null || feed.getAttributes() == null) {
            return 0;
        }
        return feed.getAttributes().getLikes();
    }

    /**
     * Marks the item liked or not and moves its like count by one when that changes it.
     */
    public static Feed setLiked(Feed feed, boolean liked) {
        Attributes attributes = feed.getAttributes();
        // Nothing changes when the state already matches, so repeating a like does not count
        // twice; without attributes there is nothing to change.
        if (attributes == null || attributes.getIsLiked() == liked) {
            return feed;
        }
        attributes.setIsLiked(liked);
        ReactionCounts counts = attributes.getReactionCounts();
        if (counts == null) {
            // A missing counts object is created at 0, so the first like gives 1.
            counts = new ReactionCounts(0);
            attributes.setReactionCounts(counts);
        }
        // Kept at zero or above: unliking at a count of 0 stays 0 instead of going to -1.
        counts.setLikes(Math.max(0, counts.getLikes() + (liked ? 1 : -1)));
        return feed;
    }
}
