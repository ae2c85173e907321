/*
 * Loads feed lists through FeedRemoteSource, shapes them with FeedHelper and saves them in the tag
 * DAO of ApplicationDataBase. Each public fetch Completable runs in three steps: the remote
 * Single, then a Maybe holding FeedHelper's result, then a save Completable on Schedulers.io().
 * Some saves also clear the channel's new-content flag through the comment DAO. storeFeeds either
 * adds rows or replaces rows scoped by channel and order. The first-feed Singles block on the
 * remote fetch inside Single.create and emit only the first item.
 */
package app.feed.repository;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import app.consent.AppPreferences;
import app.feed4.FeedHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class FeedRepository {

    public final ApplicationDataBase database;
    public final FeedRemoteSource remoteSource;

    @Inject
    public FeedRepository(ApplicationDataBase database, FeedRemoteSource remoteSource) {
        this.database = database;
        this.remoteSource = remoteSource;
    }

    private void reloadFeeds(List<Feed> feeds, boolean preserveLocal, String channelId) throws Exception {
        // channelId fills storeFeeds' orderBy slot with a null highlightedChannelId. The channel
        // row with the same id is then marked read.
        storeFeeds(feeds, preserveLocal, null, channelId);
        markChannelRead(channelId);
    }

    private void replaceChannelFeeds(List<Feed> feeds, String channelId) throws Exception {
        // An empty list throws, so the Completable errors and neither the store nor the read flag
        // is touched.
        if (feeds.isEmpty()) {
            throw new NoSuchElementException();
        }
        storeFeeds(feeds, false, null, channelId);
        markChannelRead(channelId);
    }

    /**
     * The save runs on the Schedulers.io() scheduler and also delivers its result there.
     */
    private CompletableSource saveFeedsAsync(String orderBy, boolean preserveHighlightOrder, String channelId, List<Feed> feeds) throws Exception {
        return Completable.fromAction(() -> storeFeedsChecked(feeds, orderBy, preserveHighlightOrder, channelId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    private CompletableSource saveChannelFeedsAsync(String orderBy, List<Feed> feeds) throws Exception {
        return Completable.fromAction(() -> replaceChannelFeeds(feeds, orderBy))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    private void fetchFirstFeed(String locale, boolean loadAll, SingleEmitter emitter) throws Exception {
        // blockingGet waits for the remote request on the subscribing thread, since
        // getFeedObservable sets no scheduler. A null or empty list throws, which Single.create
        // reports as onError.
        List<Feed> results = remoteSource.fetchFeeds(locale, loadAll).blockingGet();
        if (results == null || results.isEmpty()) {
            throw new NoSuchElementException();
        }
        emitter.onSuccess(results.get(0));
    }

    private CompletableSource saveFeedsAndRefreshAsync(boolean preserveHighlightOrder, String highlightedChannelId, List<Feed> feeds) throws Exception {
        return Completable.fromAction(() -> reloadFeeds(feeds, preserveHighlightOrder, highlightedChannelId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * An empty list is rejected only when StringUtils.isBlank holds for orderBy; otherwise an empty list is
     * still stored.
     */
    private void storeFeedsChecked(List<Feed> feeds, String orderBy, boolean preserveHighlightOrder, String channelId) throws Exception {
        // Example: fetchFeeds with an empty result has a null orderBy, so it throws.
        // fetchChannelFeeds with orderBy p2 and an empty result passes, and because isSearch is
        // then true, the empty list goes to insertAll.
        if (feeds.isEmpty() && StringUtils.isBlank(orderBy)) {
            throw new NoSuchElementException();
        }
        // channelId fills the highlightedChannelId slot, and the orderBy slot gets null.
        storeFeeds(feeds, preserveHighlightOrder, channelId, null);
    }

    public void storeFeeds(List<Feed> feeds, boolean loadAll, String highlightedChannelId, String orderBy) {
        // true adds the rows with insertAll and skips the replace. false calls replaceFeeds scoped
        // by highlightedChannelId and orderBy.
        if (loadAll) {
            database.getTagDao().insertAll(feeds);
        } else {
            database.getTagDao().replaceFeeds(feeds, highlightedChannelId, orderBy);
        }
    }

    public void deleteFeedIds(List<String> ids) {
        database.getTagDao().deleteFeedsByIds(ids);
    }

    public final void markChannelRead(String channelId) {
        ContentChannel channel = database.getCommentDao().getById(channelId);
        // An unknown channel id is ignored. Otherwise the new-content flag is cleared and the row
        // is written back.
        if (channel != null) {
            channel.setNewContent(false);
            database.getCommentDao().update(channel);
        }
    }

    public void insertFeeds(List<Feed> feeds) {
        database.getTagDao().insertAll(feeds);
    }

    public void clearChannelFeeds(String channelId) {
        // A null id deletes every feed row. Otherwise deleteFeedsExcept runs with the id and the
        // current account key.
        if (channelId != null) {
            database.getTagDao().deleteFeedsExcept(channelId, AppPreferences.getCurrentAccountKey());
        } else {
            database.getTagDao().deleteAllFeeds();
        }
    }

    public void deleteChannelFeeds(String channelId) {
        database.getTagDao().deleteChannelFeeds(channelId);
    }

    /**
     * The rows are tagged with the list (filter type) the pager reads. The search flag comes from
     * StringUtils.isNotBlank on orderBy (an older page) and is the preserve flag when saving.
     */
    public Completable fetchChannelFeeds(String channelId, String orderBy) {
        boolean isSearch = StringUtils.isNotBlank(orderBy);
        // channelId is the first argument, so it reaches the remote loader as searchFilterQuery.
        // FeedHelper.prepareFeeds then processes the list with channelId before it is saved.
        return remoteSource.fetchFilteredFeeds(channelId, null, null, orderBy).toMaybe()
                .flatMap(feeds -> Maybe.just(FeedHelper.prepareFeeds(feeds, channelId)))
                .flatMapCompletable(feeds -> saveFeedsAsync(orderBy, isSearch, channelId, feeds));
    }

    public Completable fetchFeedsByQuery(String orderBy) {
        // orderBy is sent as highlightedChannelId and then becomes the channel id for
        // replaceChannelFeeds. An empty result therefore errors, and a saved result marks that
        // channel read.
        return remoteSource.fetchFilteredFeeds(null, orderBy, null, null).toMaybe()
                .flatMap(feeds -> Maybe.just(FeedHelper.prepareFeedsWithChannel(feeds, false, null, orderBy)))
                .flatMapCompletable(feeds -> saveChannelFeedsAsync(orderBy, feeds));
    }

    public Single<Feed> getFirstFeed(String channelId) {
        return getFeedObservable(channelId, false);
    }

    public final Single<Feed> getFeedObservable(String channelId, boolean forceRefresh) {
        // forceRefresh becomes preserveLocal for FeedRemoteSource.fetchFeeds. No scheduler is
        // applied.
        return Single.create(emitter -> fetchFirstFeed(channelId, forceRefresh, emitter));
    }

    public Completable fetchFeeds(String channelId) {
        // A null orderBy makes isSearch false, so rows are replaced and an empty result errors.
        return fetchChannelFeeds(channelId, null);
    }

    public Completable fetchFilteredFeeds(String channelId, String orderBy) {
        return fetchChannelFeeds(channelId, orderBy);
    }

    public Completable fetchSearchFeeds(String channelId, String orderBy) {
        boolean isSearch = StringUtils.isNotBlank(orderBy);
        // Here channelId travels as highlightedChannelId, and there is no empty check. An empty
        // list is still saved, by insertAll when orderBy is not blank, and the channel is then
        // marked read.
        return remoteSource.fetchFilteredFeeds(null, channelId, null, orderBy).toMaybe()
                .flatMap(feeds -> Maybe.just(FeedHelper.prepareFeedsWithChannel(feeds, isSearch, null, channelId)))
                .flatMapCompletable(feeds -> saveFeedsAndRefreshAsync(isSearch, channelId, feeds));
    }

    public Single<FeedResponse> fetchFeedPage(int page) {
        return remoteSource.fetchFeedResponse(page);
    }

    public Single<Feed> observeFeed(String channelId, boolean forceRefresh) {
        return getFeedObservable(channelId, forceRefresh);
    }

    public List<Feed> getFeeds(String channelId) {
        // A direct DAO read with no scheduler here, so it runs on the calling thread.
        return database.getTagDao().getFeedsByChannel(channelId);
    }

    public LiveData<Feed> getFeedLiveData(String id) {
        return database.getTagDao().getFeedLive(id);
    }

}
