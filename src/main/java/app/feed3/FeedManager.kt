package app.feed3

import app.consent.UiConstants.ContentAction
import app.consent.UiConstants.ListSection
import app.feed4.FeedHelper
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheApplicationDataBase
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Applies the user's actions on a content item to the stored feed rows at once, so every list
 * showing the item reflects it before the server confirms (the caller reverts on failure), and
 * loads lists whose items come from a server path.
 */
@Singleton
class FeedManager @Inject constructor(
    private val database: ApplicationDataBase,
    private val cacheDatabase: CacheApplicationDataBase,
    private val advocateFeedRepository: AdvocateFeedRepository
) {

    /**
     * @param feedItemId the item acted on; every stored row of it is changed
     * @param flag       the new state for LIKE and BOOKMARK
     * @param postId     the network an item was shared to, for SHARE
     * @param feed       the item as the server now has it, for EDIT and ACKNOWLEDGE
     */
    fun createFeedEvent(action: ContentAction, feedItemId: String?, flag: Boolean, postId: String?, feed: Feed?): Completable {
        return Completable.fromAction {
            if (feedItemId.isNullOrBlank()) {
                return@fromAction
            }
            val dao = database.getTagDao()
            val rows = dao.getFeedsByChannel(feedItemId) ?: return@fromAction
            for (row in rows) {
                apply(row, action, flag, postId, feed)
            }
            if (rows.isNotEmpty()) {
                dao.insertAll(rows)
            }
        }
    }

    /**
     * An action done on an item in a list: viewing marks the rows viewed, bookmarking from the
     * bookmark list removes the bookmark; the other actions need the server's copy and change
     * nothing here.
     */
    fun fetchAndUpdateFeed(feedItemId: String?, section: String?, action: ContentAction): Completable {
        return when (action) {
            ContentAction.CONTENT_VIEWED -> createFeedEvent(action, feedItemId, true, null, null)
            ContentAction.BOOKMARK ->
                if (section == ListSection.BOOKMARK.name) createFeedEvent(action, feedItemId, false, null, null)
                else Completable.complete()
            else -> Completable.complete()
        }
    }

    /**
     * Loads the items a deep link's server path lists and stores them under the list name.
     */
    fun loadFeedItemFromJson(path: String?, listName: String?): Completable {
        if (path.isNullOrBlank()) {
            return Completable.complete()
        }
        return advocateFeedRepository.getEndpointFeeds(path, "1").flatMapCompletable { feeds ->
            Completable.fromAction {
                val rows = FeedHelper.prepareFeedsWithChannel(feeds, false, listName, listName)
                cacheDatabase.getProgramCache().replaceFeeds(rows, listName, null)
            }.subscribeOn(Schedulers.io())
        }
    }

    private fun apply(row: Feed, action: ContentAction, flag: Boolean, postId: String?, feed: Feed?) {
        val attributes = row.attributes ?: return
        when (action) {
            ContentAction.LIKE -> FeedHelper.setLiked(row, flag)
            ContentAction.BOOKMARK -> attributes.setIsBookmarked(flag)
            ContentAction.CONTENT_VIEWED -> attributes.setIsViewed(true)
            ContentAction.SHARE -> if (!postId.isNullOrBlank()) {
                val shared = ArrayList(attributes.sharedToSocialNetworks ?: emptyList())
                if (!shared.contains(postId)) {
                    shared.add(postId)
                }
                attributes.sharedToSocialNetworks = shared
            }
            ContentAction.EDIT, ContentAction.ACKNOWLEDGE -> feed?.attributes?.let { row.attributes = it }
            else -> {
            }
        }
    }
}
