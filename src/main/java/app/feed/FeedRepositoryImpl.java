package app.feed;

import androidx.lifecycle.LiveData;

import c.x.d_2;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.model.Program;

import app.consent.UiConstants;
import app.assistant.mapper.FeedItemMapper;
import app.client.core.data.feed.store.FeedRepoImpl;
import channel.source.ChannelPageSource;
import app.feed3.FeedCacheRepository;
import app.feed3.FeedManager;
import app.feed3.FeedPagingFactory;
import app.feed2.FeedModelConverter;
import app.feed.cards.question.BaseCardModel;
import app.assistant2.ProgramManager;

import e.b.b_2;
import e.b.p;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import k.a.a.b.e_2;

import n.a.a;

/**
 * Feed data access that combines the local feed store, paging factories and the action manager.
 * Most operations return completables that are subscribed and observed on background schedulers.
 */
@Singleton
public class FeedRepositoryImpl implements FeedRepository {

    public final FeedRepoImpl feedDao;
    public final ChannelPageSource remoteSource;
    public final FeedCacheRepository feedTracker;
    public final FeedPagingFactory feedPagingSource;
    public final FeedManager actionDispatcher;
    public final ProgramManager programStore;
    public final FeedItemMapper responseMapper;

    @Inject
    public FeedRepositoryImpl(FeedRepoImpl feedDao,
                        ChannelPageSource remoteSource,
                        FeedCacheRepository feedTracker,
                        FeedPagingFactory feedPageSource,
                       FeedManager actionDispatcher,
                       ProgramManager programStore) {
        this.feedDao = feedDao;
        this.remoteSource = remoteSource;
        this.feedTracker = feedTracker;
        this.feedPagingSource = feedPageSource;
        this.actionDispatcher = actionDispatcher;
        this.programStore = programStore;
        // The mapper is created here rather than injected, so every instance of this repository
        // has its own.
        this.responseMapper = new FeedItemMapper();
    }

    public LiveData<Feed> observeFeed(String feedId) {
        return feedDao.getFeedLiveData(feedId);
    }

    /**
     * Subscribes at once and returns nothing; errors go to the logging error callback.
     */
    public void syncProgramFeeds() {
        b_2.n(() -> fetchProgramFeeds())
                .w(e.b.b0.a.b())
                .r(e.b.b0.a.b())
                .u(() -> {}, a::b);
    }

    @Override
    public p<Feed> fetchFeed(String feedId, boolean translate) {
        return feedDao.observeFeed(feedId, translate)
                .q(e.b.b0.a.b())
                .x(e.b.b0.a.b())
                .i(feed -> translateFeed(translate, feed));
    }

    @Override
    public b_2 updateFeed(String cardType, String content, String interactiveContent) {
        // Card type takes precedence: a non-empty card type filters by type, otherwise the search
        // uses the content.
        return e_2.t(cardType)
                                    ? feedDao.fetchFilteredFeeds(cardType, interactiveContent)
                                    : feedDao.fetchSearchFeeds(content, interactiveContent);
    }

    @Override
    public p<AssistantDataPagedResponse> getAssistantData(int page) {
        return feedDao
                .fetchFeedPage(page)
                .x(e.b.b0.a.b())
                .q(e.b.u.b.a.a())
                .p(response -> toPagedResponse(page, response));
    }

    @Override
    public b_2 loadFeedsFor(String logic, String clause) {
        // A non-empty logic value wins; the clause is used only when logic is empty.
        if(e_2.t(logic)){
            return feedDao.fetchFeeds(logic);
        }
       return feedDao.fetchFeedsByQuery(clause);
    }

    @Override
    public b_2 performAction(String type, String feedItem, UiConstants.ContentAction action) {
        return actionDispatcher
                .fetchAndUpdateFeed(type, feedItem, action)
                .r(e.b.b0.a.b())
                .w(e.b.b0.a.b());
    }

    @Override
    public p<Feed> getFeed(String feedId) {
        return feedDao.getFirstFeed(feedId);
    }

    @Override
    public b_2 recordViewAsync(String feedId) {
        return b_2.n(() -> recordView(feedId))
                .r(e.b.b0.a.b())
                .w(e.b.b0.a.b());
    }

    @Override
    public b_2 acknowledgeFeed(Feed feedItem) {
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.ACKNOWLEDGE, feedItem.getAttributes().getFeedItemId(), false, null, feedItem)
                .r(e.b.b0.a.b())
                .w(e.b.b0.a.b());
    }

    @Override
    public b_2 setBookmark(String feedId, boolean isBookmark) {
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.BOOKMARK, feedId, isBookmark, null, null)
                .r(e.b.b0.a.b())
                .w(e.b.b0.a.b());
    }

    @Override
    public b_2 editFeed(Feed feedItem) {
        return actionDispatcher
                        .createFeedEvent(UiConstants.ContentAction.EDIT, feedItem.getFeedItemId(), false, null, feedItem)
                        .r(e.b.b0.a.b())
                        .w(e.b.b0.a.b());
    }

    /**
     * Subscribes at once without callbacks, so a failure while deleting is not reported to the
     * caller.
     */
    @Override
    public void dismissFeed(String feedItemId) {
        b_2.n(() -> hideFeed(feedItemId))
                .w(e.b.b0.a.b())
                .s();
    }

    @Override
    public b_2 getLocalFeeds(String cardType, String feedItem) {
        return actionDispatcher.loadFeedItemFromJson(cardType, feedItem)
                               .r(e.b.b0.a.b())
                               .w(e.b.b0.a.b());
    }

    @Override
    public b_2 getFeedsByFilters(UiConstants.ListSection section, String... values) {
        return feedTracker.loadFeeds(section, values)
                                            .r(e.b.b0.a.b())
                                            .w(e.b.b0.a.b());
    }

    @Override
    public b_2 likeFeed(String feedUuid, boolean isLiked) {
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.LIKE, feedUuid, isLiked, null, null)
                .r(e.b.b0.a.b())
                .w(e.b.b0.a.b());
    }

    @Override
    public b_2 shareFeed(String feedUuid, String postId) {
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.SHARE, feedUuid, false, postId, null)
                .r(e.b.b0.a.b())
                .w(e.b.b0.a.b());
    }

    @Override
    public b_2 deleteFeed(String feedId) {
        return b_2.n(() -> deleteLocalFeed(feedId)).w(e.b.b0.a.b());
    }

    private AssistantDataPagedResponse toPagedResponse(int page, FeedResponse response) throws Exception {
        return new AssistantDataPagedResponse(
                responseMapper.createFeedItems(response, page),
                response.getMeta());
    }

    @Override
    public b_2 markFeedViewed(String feedItemId) {
        return b_2.n(() -> markLocalViewed(feedItemId))
                          .w(e.b.b0.a.b());
    }

    @Override
    public d_2.b_2<Integer, BaseCardModel> getFeedPagerForType(String category,
                                                             String query,
                                                             FeedModelConverter converter) {
        return feedPagingSource.createFeedDataSourceFactory(category, query, converter);
    }

    @Override
    public d_2.b_2<Integer, BaseCardModel> getFeedPager(String category,
                                                      String query,
                                                      FeedModelConverter converter) {
        return remoteSource.fetchChannelPages(category, query, converter);
    }

    /**
     * Marks every stored feed row matching the identifier, then writes them all back in one
     * insert; no matches means an empty insert.
     */
    private void markLocalViewed(String feedItemId) throws Exception {
        List<Feed> feeds = feedDao.getFeeds(feedItemId);
        for (Feed feed : feeds) {
            feed.getAttributes().setIsViewed(true);
        }
        feedDao.insertFeeds(feeds);
    }

    private void deleteLocalFeed(String feedId) throws Exception {
        feedDao.clearChannelFeeds(feedId);
    }

    private void hideFeed(String feedItemId) throws Exception {
        feedDao.deleteChannelFeeds(feedItemId);
    }

    private void translateFeed(boolean translate, Feed feed) throws Exception {
        actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.TRANSLATE, feed.getAttributes().getFeedItemId(), translate, null, feed)
                .s();
    }

    /**
     * Removes feeds belonging to the programs returned by the program manager.
     */
    private void fetchProgramFeeds() throws Exception {
        List<String> ids = getProgramIds();
        feedDao.deleteFeedIds(ids);
    }

    private void recordView(String content) throws Exception {
        feedTracker.removeFeedsByAdvocate(content);
    }

    /**
     * Returns an empty list when no programs are logged, so the delete then receives no
     * identifiers.
     */
    public final List<String> getProgramIds() {
        List<String> ids = new ArrayList<>();
        // The program list is fetched again for the loop, so the null check and the loop read it
        // separately.
        if (programStore.getLoggedPrograms() != null) {
            for (Program program : programStore.getLoggedPrograms()) {
                ids.add(program.getIdentifier());
            }
        }
        return ids;
    }
}
