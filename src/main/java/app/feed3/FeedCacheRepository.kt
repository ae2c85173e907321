/*
 * Fetches one page of feeds through AdvocateFeedRepository, passes it through
 * FeedHelper.prepareFeeds and writes it to the program cache of CacheApplicationDataBase, exposing
 * the whole step as a Completable. loadFeeds picks the fetch by ListSection and reads its string
 * arguments by position, while each private loader decides whether the page is appended to or
 * replaces the cached feeds of a key. Bookmark loads are cached under the channel id, the others
 * under the ListSection name. An empty page ends the Completable with NoSuchElementException, so
 * callers can tell that nothing was loaded.
 */
package app.feed3

import app.consent.UiConstants.ListSection
import app.feed4.FeedHelper
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheApplicationDataBase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import java.util.NoSuchElementException
import javax.inject.Inject

class FeedCacheRepository @Inject constructor(
    private val mCacheDatabase: CacheApplicationDataBase,
    private val mCashContentListCommunicator: AdvocateFeedRepository
) {
    /**
     * Loads the feeds of the given list type and stores them in the cache
     */
    fun loadFeeds(
        listType: ListSection?,
        vararg rest:
        String
    ): Completable {
        // The rest arguments are indexed before any Completable is built, so passing too few
        // strings throws ArrayIndexOutOfBoundsException from loadFeeds itself rather than as an
        // error of the returned Completable.
        return when (listType) {
            // RECENT expects advocate id then page number, and fetches through
            // getAdvocateFeedsPage.
            ListSection.RECENT -> {
                loadSubmissionFeeds(
                    listType,
                    rest[0],
                    rest[1]
                )
            }
            // SUBMISSION_SUMMARY expects submission state then page number, and fetches through
            // getSubmissionFeeds.
            ListSection.SUBMISSION_SUMMARY -> {
                loadEndpointFeeds(
                    listType,
                    rest[0],
                    rest[1]
                )
            }
            // BOOKMARK expects advocate id, page number and channel id, the only case that reads
            // three arguments.
            ListSection.BOOKMARK -> {
                loadAdvocateFeeds(
                    rest[0],
                    rest[1],
                    rest[2]
                )
            }
            // SEARCH_VIEW_ALL expects an endpoint url then page number, fetched through
            // getEndpointFeeds.
            ListSection.SEARCH_VIEW_ALL -> {
                loadFeedsForListType(
                    listType,
                    rest[0],
                    rest[1]
                )
            }
            else -> {
                // A null section, or any section not listed above, does nothing and completes at
                // once.
                Completable.complete()
            }
        }
    }

    /**
     * Hit the network for Advocate based feeds
     */
    private fun loadAdvocateFeeds(
        advocateId: String,
        pageNumber: String?,
        channelId: String?
    ): Completable {
        // The channel id is used both when preparing the feeds and as the cache key, so a null
        // channel id reaches both.
        return mCashContentListCommunicator.getAdvocateFeeds(advocateId, pageNumber, channelId)
            .flatMap { feeds ->
                Single.just<List<Feed>>(
                    FeedHelper.prepareFeeds(feeds, channelId)
                )
            }
            .flatMapCompletable { feeds ->
                Completable.fromAction {
                    // The result of StringUtils.isNotBlank on the page number decides whether the feeds are
                    // appended or replace the channel's cached feeds.
                    cacheFeeds(
                        feeds,
                        StringUtils.isNotBlank(pageNumber),
                        channelId
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            }
    }

    private fun loadSubmissionFeeds(
        listType: ListSection,
        advocateId: String,
        pageNumber: String?
    ): Completable {
        return mCashContentListCommunicator.getAdvocateFeedsPage(advocateId, pageNumber)
            .toMaybe()
            .flatMap { feeds ->
                Maybe.just(
                    FeedHelper.prepareFeeds(
                        feeds,
                        listType.name
                    )
                )
            }
            .flatMapCompletable { feeds ->
                Completable.fromAction {
                    // A null or blank page number replaces the feeds cached under the section
                    // name; any other page number, including "1", appends; the write runs on the
                    // io scheduler.
                    cacheFeeds(
                        feeds,
                        StringUtils.isNotBlank(pageNumber),
                        listType.name
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            }
    }

    private fun loadEndpointFeeds(
        listType: ListSection,
        submissionState: String,
        pageNumber: String?
    ): Completable {
        return mCashContentListCommunicator.getSubmissionFeeds(submissionState, pageNumber)
            .toMaybe()
            .flatMap { feeds ->
                Maybe.just(
                    FeedHelper.prepareFeeds(
                        feeds,
                        listType.name
                    )
                )
            }
            .flatMapCompletable { feeds ->
                Completable.fromAction {
                    cacheFeeds(
                        feeds,
                        StringUtils.isNotBlank(pageNumber),
                        listType.name
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            }
    }

    private fun loadFeedsForListType(
        listType: ListSection,
        url: String,
        pageNumber: String
    ): Completable {
        return mCashContentListCommunicator.getEndpointFeeds(url, pageNumber)
            .toMaybe()
            .flatMap { feeds ->
                Maybe.just(
                    FeedHelper.prepareFeeds(
                        feeds,
                        listType.name
                    )
                )
            }.flatMapCompletable { feeds ->
                Completable.fromAction(
                    {
                        // Here the first page also replaces: "" or "1" replaces while "2" appends;
                        // a page number that is not an integer makes toInt throw
                        // NumberFormatException, which ends the Completable with that error.
                        cacheFeeds(
                            feeds,
                            StringUtils.isNotBlank(pageNumber) && pageNumber.toInt() > 1,
                            listType.name
                        )
                    }
                ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            }
    }

    /**
     * Removes the cached feeds of the given list section.
     */
    fun removeSectionFeeds(section: String?) {
        // When getProgramCache returns null nothing is deleted; the section is passed as the key,
        // matching the ListSection names used by the non-bookmark loaders.
        mCacheDatabase.getProgramCache()?.deleteChannelFeeds(section)
    }

    /**
     * Fails with NoSuchElementException on an empty page, else stores the feeds.
     */
    private fun cacheFeeds(
        feeds: List<Feed>,
        loadMore: Boolean,
        channelId: String?
    ) {
        if (feeds.isEmpty()) {
            // Thrown inside Completable.fromAction, so it reaches the subscriber as an error and
            // nothing is written to the cache.
            throw NoSuchElementException()
        }
        saveToCache(feeds, loadMore, channelId)
    }

    private fun saveToCache(
        feeds: List<Feed>,
        loadMore: Boolean,
        channelId: String?
    ) {
        if (loadMore) {
            // Appending adds the page to what is already cached without clearing it first.
            mCacheDatabase.getProgramCache()?.insertAll(feeds)
        } else {
           // Used for a first or unpaged load; the channel key and a null third argument go to
           // replaceFeeds.
           mCacheDatabase.getProgramCache()?.replaceFeeds(feeds, channelId, null)
        }
    }
}
