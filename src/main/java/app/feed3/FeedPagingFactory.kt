/*
 * Builds a paging DataSource.Factory straight from the cache DAO's paged query, with each loaded
 * page converted by the given FeedModelConverter. Conversion therefore happens page by page, only
 * as the paging library requests pages. Each call returns a new factory bound to that converter.
 */
package app.feed3

import androidx.paging.DataSource
import app.feed.cards.question.BaseCardModel
import app.feed2.FeedModelConverter
import com.weldatra.advodroid.cache.CacheApplicationDataBase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Pages of a stored feed list (a section such as bookmarks or a user's posts) of the current
 * program, from the cache FeedCacheRepository fills, turned into card models page by page.
 */
@Singleton
class FeedPagingFactory @Inject constructor(private val database: CacheApplicationDataBase) {

    /**
     * @param category the list the rows were stored under (filter type); when blank, the rows of
     * the user named by query are paged instead
     */
    fun createFeedDataSourceFactory(
        category: String?,
        query: String?,
        converter: FeedModelConverter
    ): DataSource.Factory<Int, BaseCardModel> {
        return database.getProgramCache()
            .getPagedFeedsWithUser(category, query)
            .mapByPage { feeds -> converter.convertFeeds(feeds) }
    }
}
