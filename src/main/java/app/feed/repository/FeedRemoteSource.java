/*
 * Turns callback-based Volley calls on FeedApi and ContentApi into RxJava Singles. Each
 * emitter-based fetch wraps a private loader in Single.create. The loader sends the request with
 * the session id and current account id from AppPreferences, passes success to the emitter's
 * onSuccess and passes failures to onError. No request is made until subscription, and each
 * subscription makes a new one. No scheduler is set here, so callers choose the threads.
 */
package app.feed.repository;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import app.network.request.ContentApi;
import app.network.request.FeedApi;
import app.network.request.ProfileApi;
import app.assistant2.ProgramManager;

import io.reactivex.SingleEmitter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.Single;

@Singleton
public class FeedRemoteSource {

    public final FeedApi feedApi;
    public final ProfileApi channelApi;
    public final ContentApi summaryApi;
    /**
     * userPrefs supplies the default content channel id that loadFilteredFeeds compares against.
     */
    public final ProgramManager userPrefs;

    @Inject
    public FeedRemoteSource(
            FeedApi feedApi,
            ProfileApi channelApi,
            ContentApi summaryApi,
            ProgramManager userPrefs
    ) {
        this.feedApi = feedApi;
        this.channelApi = channelApi;
        this.summaryApi = summaryApi;
        this.userPrefs = userPrefs;
    }

    /**
     * preserveLocal is forwarded to getShowContents unchanged. The feed items of the response are
     * emitted, not the response itself.
     */
    private void loadFeedPage(String filterQuery, final boolean preserveLocal, final SingleEmitter callback) throws Exception {
        try {
            feedApi.getShowContents(
                    filterQuery,
                    AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                    AppPreferences.getCurrentAccountId(),
                    preserveLocal,
                    response -> {
                        if (callback != null && !callback.isDisposed()) {
                            callback.onSuccess(response.getFeedItems());
                        }
                    },
                    new ApiErrorHandler() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // ApiErrorHandler's shared handling runs first, then the error goes to
                            // the subscriber.
                            super.onErrorResponse(error);
                            // Checking isDisposed before onError keeps an error that arrives after
                            // cancellation from being routed to RxJava's global error handler.
                            if (callback != null && !callback.isDisposed()) {
                                callback.onError(error);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are reported the same way as
            // network errors.
            if (callback != null && !callback.isDisposed()) {
                callback.onError(e);
            }
        }
    }

    private void loadFilteredFeeds(String orderBy, String mask, String highlightedChannelId, String searchFilterQuery, SingleEmitter callback) throws Exception {
        try {
            // The default phone width dimension, in pixels, is sent as a string with the request.
            final int screenWidth = WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.default_phone_width);
            feedApi.getFilteredFeed(
                    AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                    AppPreferences.getCurrentAccountId(),
                    orderBy,
                    mask,
                    highlightedChannelId,
                    searchFilterQuery,
                    "20",
                    StringUtils.equals(searchFilterQuery, "featured"),
                    StringUtils.equals(highlightedChannelId, userPrefs.getDefaultContentChannelId()),
                    Integer.toString(screenWidth),
                    response -> {
                        if (callback != null && !callback.isDisposed()) {
                            callback.onSuccess(response.getFeedItems());
                        }
                    },
                    new ApiErrorHandler() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            if (callback != null && !callback.isDisposed()) {
                                callback.onError(error);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            if (callback != null && !callback.isDisposed()) {
                callback.onError(e);
            }
        }
    }

    private void loadChannelFeeds(String channelId, final SingleEmitter callback) throws Exception {
        // This loader has no try/catch, so an exception from the call leaves the Single.create
        // lambda and RxJava reports it as onError. The success path skips the disposal check; a
        // disposed emitter ignores onSuccess.
        summaryApi.getFollowingFeed(
                AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                channelId,
                AppPreferences.getCurrentAccountId(),
                new Response.Listener<FeedResponse>() {
                    @Override
                    public void onResponse(FeedResponse response) {
                        callback.onSuccess(response.getFeedItems());
                    }
                },
                new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null && !callback.isDisposed()) {
                            callback.onError(error);
                        }
                    }
                }
        );
    }

    private void loadRecentFeeds(String userId, int screenWidth, final SingleEmitter callback) throws Exception {
        summaryApi.getSubmittedFeed(
                AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                userId,
                AppPreferences.getCurrentAccountId(),
                null, String.valueOf(4), Integer.toString(screenWidth),
                new Response.Listener<FeedResponse>() {
                    @Override
                    public void onResponse(FeedResponse response) {
                        // An empty response still succeeds, with Collections.emptyList() in place
                        // of the response's own list, so callers get an empty list rather than an
                        // error.
                        if (!response.getFeedItems().isEmpty()) {
                            callback.onSuccess(response.getFeedItems());
                        } else {
                            callback.onSuccess(Collections.<Feed>emptyList());
                        }
                    }
                },
                new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null && !callback.isDisposed()) {
                            callback.onError(error);
                        }
                    }
                }
        );
    }

    private void loadSubmissionSummary(final SingleEmitter callback) throws Exception {
        summaryApi.getSubmitSummary(
                AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                AppPreferences.getCurrentAccountId(),
                new Response.Listener<SubmitSummaryResponse>() {
                    @Override
                    public void onResponse(SubmitSummaryResponse response) {
                        // The whole summary object is emitted, and SubmissionRepositoryImpl turns
                        // it into cards grouped by type.
                        callback.onSuccess(response);
                    }
                },
                new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if (callback != null && !callback.isDisposed()) {
                            callback.onError(error);
                        }
                    }
                });
    }

    public Single<List<Feed>> fetchFeeds(final String filterQuery, final boolean preserveLocal) {
        return Single.create(emitter -> loadFeedPage(filterQuery, preserveLocal, emitter));
    }

    // The loader receives these arguments in reverse order.
    public Single<List<Feed>> fetchFilteredFeeds(String searchFilterQuery, String highlightedChannelId, String mask, String orderBy) {
        // Example: FeedRepository.fetchChannelFeeds calls this with (channelId, null, null,
        // orderBy). channelId therefore reaches the loader as searchFilterQuery, and orderBy stays
        // orderBy.
        return Single.create(emitter -> loadFilteredFeeds(orderBy, mask, highlightedChannelId, searchFilterQuery, emitter));
    }

    public Single<List<Feed>> fetchChannelFeeds(String channelId) {
        return Single.create(emitter -> loadChannelFeeds(channelId, emitter));
    }

    public Single<FeedResponse> fetchFeedResponse(int page) {
        // Unlike the other fetches, this returns FeedApi's Single directly, with no emitter bridge
        // or error routing here.
        return feedApi.getFeedPage(page);
    }

    public Single<List<Feed>> fetchRecentFeeds(String userId) {
        // The width is read when this method is called, not at subscription, so a resubscription
        // reuses the same value.
        final int screenWidth = WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.default_phone_width);
        return Single.create(emitter -> loadRecentFeeds(userId, screenWidth, emitter));
    }

    public Single<SubmitSummaryResponse> fetchSubmissionSummary() {
        // The method reference passes the emitter as loadSubmissionSummary's only argument.
        return Single.create(this::loadSubmissionSummary);
    }

}
