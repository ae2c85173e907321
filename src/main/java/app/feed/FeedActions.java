package app.feed;

import com.weldatra.advodroid.api.model.feed.Feed;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Per-item feed actions; the completables run on background schedulers and return results there.
 */
public interface FeedActions {

    /**
     * Emits the feed and, for each emitted feed, starts a translate event with the given flag.
     */
    Single<Feed> fetchFeed(String feedId, boolean translate);

    /**
     * Acknowledge feed item.
     * @param feedItem feed item to acknowledge.
     * @return completable to manage task.
     */
    Completable acknowledgeFeed(Feed feedItem);

    /**
     * Set the bookmark state of a feed item.
     * @param feedId feed item identifier.
     * @param isBookmarked updated bookmark state.
     * @return completable to track work.
     */
    Completable setBookmark(String feedId, boolean isBookmarked);

    /**
     * Update feed item content.
     * @param feedItemModel edited feed item.
     * @return completable to manage task.
     */
    Completable editFeed(Feed feedItemModel);

    /**
     * Set the like state of a card.
     * @param feedUuid interactive feed model identifier.
     * @param isLiked active liked state.
     * @return completable to manage task.
     */
    Completable likeFeed(String feedUuid, boolean isLiked);

    /**
     * Share a card.
     * @param feedUuid interactive feed model identifier.
     * @param shareTo share target.
     * @return completable to manage task.
     */
    Completable shareFeed(String feedUuid, String shareTo);

    /**
     * Record a share of a card to the given target, as {@link #shareFeed} does.
     * @param feedUuid interactive feed model identifier.
     * @param shareTo share target.
     * @return completable to manage task.
     */
    default Completable recordShare(String feedUuid, String shareTo) {
        return shareFeed(feedUuid, shareTo);
    }

    /**
     * Request feed by identifier.
     * @param feedItemId identifier to map to model object.
     * @return maybe that emits the matching feed.
     */
    Single<Feed> getFeed(String feedItemId);

    /**
     * Mark the stored feed items with the identifier as viewed.
     * @param action feed item identifier.
     * @return completable to manage task.
     */
    Completable markFeedViewed(String action);
}
