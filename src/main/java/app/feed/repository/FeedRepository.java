package app.feed.repository;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import app.consent.AppPreferences;
import app.feed4.FeedHelper;

import e.b.b0.a;
import e.b.b_2;
import e.b.f_2;
import e.b.i_2;
import e.b.p;
import e.b.q;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

import k.a.a.b.e_2;

/**
 * Holds feed data in the local database and wraps remote fetches so results are stored before
 * completion is signalled.
 */
@Singleton
public class FeedRepository {

    public final ApplicationDataBase database;
    public final FeedRemoteSource remoteSource;

    @Inject
    public FeedRepository(ApplicationDataBase database, FeedRemoteSource remoteSource) {
        this.database = database;
        this.remoteSource = remoteSource;
    }

    /**
     * Stores the feeds, then clears the new-content flag of the channel; note the channel id is
     * passed as the order argument of storeFeeds.
     */
    private void reloadFeeds(List<Feed> feeds, boolean preserveLocal, String channelId) throws Exception {
        storeFeeds(feeds, preserveLocal, null, channelId);
        markChannelRead(channelId);
    }

    /**
     * Fails with NoSuchElementException on an empty list so the stream errors instead of wiping a
     * channel with nothing.
     */
    private void replaceChannelFeeds(List<Feed> feeds, String channelId) throws Exception {
        if (feeds.isEmpty()) {
            throw new NoSuchElementException();
        }
        storeFeeds(feeds, false, null, channelId);
        markChannelRead(channelId);
    }

    /**
     * The save runs on the a.b() scheduler and also delivers its result there.
     */
    private f_2 saveFeedsAsync(String orderBy, boolean preserveHighlightOrder, String channelId, List<Feed> feeds) throws Exception {
        return b_2.n(() -> storeFeedsChecked(feeds, orderBy, preserveHighlightOrder, channelId))
                .w(a.b())
                .r(a.b());
    }

    private f_2 saveChannelFeedsAsync(String orderBy, List<Feed> feeds) throws Exception {
        return b_2.n(() -> replaceChannelFeeds(feeds, orderBy))
                .w(a.b())
                .r(a.b());
    }

    /**
     * Takes only the first item; a null or empty result raises NoSuchElementException rather than
     * emitting nothing.
     */
    private void fetchFirstFeed(String locale, boolean loadAll, q emitter) throws Exception {
        List<Feed> results = remoteSource.fetchFeeds(locale, loadAll).d();
        if (results == null || results.isEmpty()) {
            throw new NoSuchElementException();
        }
        emitter.onSuccess(results.get(0));
    }

    private f_2 saveFeedsAndRefreshAsync(boolean preserveHighlightOrder, String highlightedChannelId, List<Feed> feeds) throws Exception {
        return b_2.n(() -> reloadFeeds(feeds, preserveHighlightOrder, highlightedChannelId))
                .w(a.b())
                .r(a.b());
    }

    /**
     * An empty list is rejected only when e_2.p holds for orderBy; otherwise an empty list is
     * still stored.
     */
    private void storeFeedsChecked(List<Feed> feeds, String orderBy, boolean preserveHighlightOrder, String channelId) throws Exception {
        if (feeds.isEmpty() && e_2.p(orderBy)) {
            throw new NoSuchElementException();
        }
        storeFeeds(feeds, preserveHighlightOrder, channelId, null);
    }

    /**
     * When loadAll is true rows are added with insertAll; otherwise the channel's rows are
     * replaced using the channel and order values.
     */
    public void storeFeeds(List<Feed> feeds, boolean loadAll, String highlightedChannelId, String orderBy) {
        if (loadAll) {
            database.getTagDao().insertAll(feeds);
        } else {
            database.getTagDao().replaceForChannel(feeds, highlightedChannelId, orderBy);
        }
    }

    public void deleteFeedIds(List<String> ids) {
        database.saveStrings(ids);
    }

    /**
     * A channel missing from the database is skipped without error.
     */
    public final void markChannelRead(String channelId) {
        ContentChannel channel = database.getCommentDao().findChannel(channelId);
        if (channel != null) {
            channel.setNewContent(false);
            database.getCommentDao().updateChannels(channel);
        }
    }

    public void insertFeeds(List<Feed> feeds) {
        database.getTagDao().upsert(feeds);
    }

    /**
     * A null channel id clears every feed row, not only those of the current account.
     */
    public void clearChannelFeeds(String channelId) {
        if (channelId != null) {
            database.getTagDao().deleteByChannelAndAccount(channelId, AppPreferences.getCurrentAccountKey());
        } else {
            database.getTagDao().deleteAll();
        }
    }

    public void deleteChannelFeeds(String channelId) {
        database.getTagDao().deleteByChannel(channelId);
    }

    /**
     * The search flag comes from e_2.t on orderBy and is reused both to prepare the feeds and as
     * the preserve flag when saving.
     */
    public b_2 fetchChannelFeeds(String channelId, String orderBy) {
        boolean isSearch = e_2.t(orderBy);
        // The channel id goes in the first slot, which the remote source treats as its search
        // filter query.
        return remoteSource.fetchFilteredFeeds(channelId, null, null, orderBy).A()
                .e(feeds -> i_2.g(FeedHelper.prepareFeedsWithChannel(feeds, isSearch, channelId, null)))
                .f(feeds -> saveFeedsAsync(orderBy, isSearch, channelId, feeds));
    }

    /**
     * The query is passed in the second slot, which the remote source treats as the highlighted
     * channel id.
     */
    public b_2 fetchFeedsByQuery(String orderBy) {
        return remoteSource.fetchFilteredFeeds(null, orderBy, null, null).A()
                .e(feeds -> i_2.g(FeedHelper.prepareFeedsWithChannel(feeds, false, null, orderBy)))
                .f(feeds -> saveChannelFeedsAsync(orderBy, feeds));
    }

    public p<Feed> getFirstFeed(String channelId) {
        return getFeedObservable(channelId, false);
    }

    public final p<Feed> getFeedObservable(String channelId, boolean forceRefresh) {
        return p.e(emitter -> fetchFirstFeed(channelId, forceRefresh, emitter));
    }

    public b_2 fetchFeeds(String channelId) {
        return fetchChannelFeeds(channelId, null);
    }

    public b_2 fetchFilteredFeeds(String channelId, String orderBy) {
        return fetchChannelFeeds(channelId, orderBy);
    }

    /**
     * Here the channel id fills the second slot, so it is sent as the highlighted channel; after
     * saving, that channel is marked read.
     */
    public b_2 fetchSearchFeeds(String channelId, String orderBy) {
        boolean isSearch = e_2.t(orderBy);
        return remoteSource.fetchFilteredFeeds(null, channelId, null, orderBy).A()
                .e(feeds -> i_2.g(FeedHelper.prepareFeedsWithChannel(feeds, isSearch, null, channelId)))
                .f(feeds -> saveFeedsAndRefreshAsync(isSearch, channelId, feeds));
    }

    public p<FeedResponse> fetchFeedPage(int page) {
        return remoteSource.fetchFeedResponse(page);
    }

    /**
     * Same stream as getFirstFeed, but with forceRefresh passed through as the load-all flag.
     */
    public p<Feed> observeFeed(String channelId, boolean forceRefresh) {
        return getFeedObservable(channelId, forceRefresh);
    }

    public List<Feed> getFeeds(String channelId) {
        return database.getTagDao().getFeedsByChannel(channelId);
    }

    public LiveData<Feed> getFeedLiveData(String id) {
        return database.getTagDao().observeById(id);
    }

}
