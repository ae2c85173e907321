/*
 * Feed repository made of thin wrappers that pick a collaborator and attach RxJava schedulers.
 * Reads and queries go to the feed DAO; like, share, bookmark, edit, acknowledge and translate
 * each become a createFeedEvent call on the action dispatcher with a ContentAction, and section
 * caches go through the feed tracker. Paging factories come from either the feed paging factory or
 * the channel page source. dismissFeed, syncProgramFeeds and the translate side effect subscribe
 * internally, so callers cannot observe their completion.
 */
package app.feed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import androidx.paging.DataSource;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.model.Program;

import app.consent.UiConstants;
import app.assistant.mapper.FeedItemMapper;
import channel.source.ChannelPageSource;
import app.feed3.FeedCacheRepository;
import app.feed3.FeedManager;
import app.feed3.FeedPagingFactory;
import app.feed2.FeedModelConverter;
import app.feed.cards.question.BaseCardModel;
import app.assistant2.ProgramManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Singleton
public class FeedRepositoryImpl implements FeedRepository {

    public final app.feed.repository.FeedRepository feedDao;
    public final ChannelPageSource remoteSource;
    /**
     * Section-keyed cache: loads filtered feeds into a section and removes a section's feeds.
     */
    public final FeedCacheRepository feedTracker;
    public final FeedPagingFactory feedPagingSource;
    /**
     * Target of every ContentAction event and the JSON-based loads and updates; most calls on it
     * get io schedulers here.
     */
    public final FeedManager actionDispatcher;
    public final ProgramManager programStore;
    public final FeedItemMapper responseMapper;

    @Inject
    public FeedRepositoryImpl(app.feed.repository.FeedRepository feedDao,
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
        // Built directly rather than injected; only getAssistantData uses it, through
        // toPagedResponse.
        this.responseMapper = new FeedItemMapper();
    }

    @Override
    public AsyncTask<Void, Void, Void> clearCache(Context context) {
        // A null context falls back to the application instance; otherwise the application context
        // is taken, so the task does not keep the caller's own context alive. The returned task is
        // not started, and the caller must execute it.
        return new ImageCacheClearTask(context != null ? context.getApplicationContext() : WeldaTraApplication.getInstance());
    }

    /**
     * Clears Glide's disk cache off the main thread.
     */
    public static class ImageCacheClearTask extends AsyncTask<Void, Void, Void> {
        public final Context context;

        public ImageCacheClearTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Glide requires clearDiskCache to run off the main thread, which doInBackground
            // provides.
            Glide.get(context).clearDiskCache();
            return null;
        }
    }

    public LiveData<Feed> observeFeed(String feedId) {
        return feedDao.getFeedLiveData(feedId);
    }

    public void syncProgramFeeds() {
        // The Completable is not returned: success is ignored and errors are only logged at debug
        // level.
        Completable.fromAction(() -> fetchProgramFeeds())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> {}, Timber::d);
    }

    @Override
    public Single<Feed> fetchFeed(String feedId, boolean translate) {
        // Each successful emission also fires a TRANSLATE event carrying the translate flag; that
        // event is subscribed without observing its result, and the feed is emitted either way.
        return feedDao.observeFeed(feedId, translate)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(feed -> translateFeed(translate, feed));
    }

    @Override
    public Completable updateFeed(String cardType, String content, String interactiveContent) {
        // A blank card type, such as null or spaces, switches to the content search; both paths
        // pass interactiveContent through.
        return StringUtils.isNotBlank(cardType)
                                    ? feedDao.fetchFilteredFeeds(cardType, interactiveContent)
                                    : feedDao.fetchSearchFeeds(content, interactiveContent);
    }

    @Override
    public Single<AssistantDataPagedResponse> getAssistantData(int page) {
        return feedDao
                .fetchFeedPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> toPagedResponse(page, response));
    }

    @Override
    public Completable loadFeedsFor(String logic, String clause) {
        // Example: logic "" or "  " falls back to the clause query, while any non-blank logic
        // ignores clause entirely.
        if(StringUtils.isNotBlank(logic)){
            return feedDao.fetchFeeds(logic);
        }
       return feedDao.fetchFeedsByQuery(clause);
    }

    @Override
    public Completable performAction(String type, String feedItem, UiConstants.ContentAction action) {
        return actionDispatcher
                .fetchAndUpdateFeed(type, feedItem, action)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Feed> getFeed(String feedId) {
        return feedDao.getFirstFeed(feedId);
    }

    @Override
    public Completable clearCachedFeedsAsync(String section) {
        return Completable.fromAction(() -> clearCachedFeeds(section))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable acknowledgeFeed(Feed feedItem) {
        // feedItem and its attributes must be non-null, because the id is read from the
        // attributes.
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.ACKNOWLEDGE, feedItem.getAttributes().getFeedItemId(), false, null, feedItem)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable setBookmark(String feedId, boolean isBookmark) {
        // Bookmark and like pass only an id and a flag; share puts its target in the string slot,
        // and acknowledge, edit and translate pass the whole feed.
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.BOOKMARK, feedId, isBookmark, null, null)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable editFeed(Feed feedItem) {
        return actionDispatcher
                        .createFeedEvent(UiConstants.ContentAction.EDIT, feedItem.getFeedItemId(), false, null, feedItem)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io());
    }

    @Override
    public void dismissFeed(String feedItemId) {
        // Deletion runs on io and the subscription is not kept, so no result reaches the caller.
        Completable.fromAction(() -> hideFeed(feedItemId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public Completable getLocalFeeds(String cardType, String feedItem) {
        return actionDispatcher.loadFeedItemFromJson(cardType, feedItem)
                               .observeOn(Schedulers.io())
                               .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable getFeedsByFilters(UiConstants.ListSection section, String... values) {
        return feedTracker.loadFeeds(section, values)
                                            .observeOn(Schedulers.io())
                                            .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable likeFeed(String feedUuid, boolean isLiked) {
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.LIKE, feedUuid, isLiked, null, null)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable shareFeed(String feedUuid, String postId) {
        return actionDispatcher
                .createFeedEvent(UiConstants.ContentAction.SHARE, feedUuid, false, postId, null)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable deleteFeed(String feedId) {
        // No observeOn is applied, so completion is delivered on the io thread.
        return Completable.fromAction(() -> deleteLocalFeed(feedId)).subscribeOn(Schedulers.io());
    }

    private AssistantDataPagedResponse toPagedResponse(int page, FeedResponse response) throws Exception {
        // Pairs the items mapped for the requested page with the response's meta block as
        // received.
        return new AssistantDataPagedResponse(
                responseMapper.createFeedItems(response, page),
                response.getMeta());
    }

    @Override
    public Completable markFeedViewed(String feedItemId) {
        return Completable.fromAction(() -> markLocalViewed(feedItemId))
                          .subscribeOn(Schedulers.io());
    }

    @Override
    public DataSource.Factory<Integer, BaseCardModel> getFeedPagerForType(String category,
                                                             String query,
                                                             FeedModelConverter converter) {
        return feedPagingSource.createFeedDataSourceFactory(category, query, converter);
    }

    @Override
    public DataSource.Factory<Integer, BaseCardModel> getFeedPager(String category,
                                                      String query,
                                                      FeedModelConverter converter) {
        return remoteSource.fetchChannelPages(category, query, converter);
    }

    private void markLocalViewed(String feedItemId) throws Exception {
        // Every stored feed returned for the id is flagged viewed, and the whole list is written
        // back in one insert; if none match, the loop does nothing before the insert.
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
                .subscribe();
    }

    private void fetchProgramFeeds() throws Exception {
        // The identifiers of the logged programs are handed to deleteFeedIds; with no logged
        // programs the list is empty.
        List<String> ids = getProgramIds();
        feedDao.deleteFeedIds(ids);
    }

    private void clearCachedFeeds(String section) throws Exception {
        feedTracker.removeSectionFeeds(section);
    }

    public final List<String> getProgramIds() {
        List<String> ids = new ArrayList<>();
        // A null program list yields an empty list rather than null. Example: two logged programs
        // give their two identifiers in iteration order.
        if (programStore.getLoggedPrograms() != null) {
            for (Program program : programStore.getLoggedPrograms()) {
                ids.add(program.getIdentifier());
            }
        }
        return ids;
    }
}
