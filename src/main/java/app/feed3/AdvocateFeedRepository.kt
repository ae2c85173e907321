/*
 * Wraps four callback-based ContentApi requests in RxJava Singles that emit the list of Feed items
 * from each FeedResponse. Each method builds its Single with Single.create, so nothing is sent
 * until a subscriber arrives, and every subscription starts a fresh request. The session id and
 * current account id are read from AppPreferences at subscribe time, while page size and width
 * come from the companion object, which reads them from resources once. Success and error
 * callbacks both check whether the subscriber has already disposed before emitting, and any
 * exception thrown while starting a request is also delivered as an error.
 */
package app.feed3

import app.consent.AppPreferences
import api.request.ApiErrorHandler
import app.network.request.ContentApi
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.FeedResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.hhe.android.googleplay.R
import com.android.volley.VolleyError
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Feed Repository interactions with advocate/submission based API
 */
@Singleton
class AdvocateFeedRepository @Inject constructor(
    val mContentService: ContentApi
) {

    /**
     * Fetch Advocate based feeds from the network
     */
    fun getAdvocateFeeds(
        advocateId: String, pageNumber: String?,
        channelId: String?
    ): Single<List<Feed>> {
        // The request runs inside the create block, so arguments such as the session id reflect
        // the preferences at subscription time, not when the Single was built.
        return Single.create<List<Feed>> { observer: SingleEmitter<List<Feed>> ->
            try {
                // Passes the session id, advocate id, account id, page number, page size, width
                // and channel id, in that order; pageNumber and channelId may be null and are
                // forwarded unchanged.
                mContentService.getBookmarkedFeed(
                    AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                    advocateId,
                    AppPreferences.getCurrentAccountId(),
                    pageNumber,
                    FEED_PAGE_SIZE.toString(),
                    DEFAULT_PHONE_WIDTH.toString(),
                    channelId,
                    { response: FeedResponse ->
                        if (observer != null && !observer.isDisposed) {
                            // A Single emits at most once, and the disposed check drops the items
                            // when the caller has already unsubscribed.
                            observer.onSuccess(response.feedItems)
                        }
                    },
                    object : ApiErrorHandler() {
                        override fun onErrorResponse(error: VolleyError) {
                            // The base handler is called first so its handling of the VolleyError
                            // runs whether or not anyone is still subscribed.
                            super.onErrorResponse(error)
                            if (observer != null && !observer.isDisposed) {
                                // In RxJava 2 an error emitted after disposal goes to the global
                                // RxJavaPlugins error handler, so the disposed check keeps late
                                // network failures from reaching it.
                                observer.onError(error)
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                // Catches failures thrown synchronously while preparing or queuing the request,
                // such as from reading preferences, and delivers them like network errors.
                if (observer != null && !observer.isDisposed) {
                    observer.onError(e)
                }
            }
        }
    }

    /**
     * Fetch Advocate based paged feeds from the network
     */
    fun getAdvocateFeedsPage(
        advocateId: String,
        pageNumber: String?
    ): Single<List<Feed>> {
        return Single.create<List<Feed>> { observer: SingleEmitter<List<Feed>> ->
            try {
                // Same flow as getAdvocateFeeds but without a channel id; the arguments are
                // session id, advocate id, account id, page, page size and width.
                mContentService.getSubmittedFeed(
                    AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                    advocateId,
                    AppPreferences.getCurrentAccountId(),
                    pageNumber,
                    FEED_PAGE_SIZE.toString(),
                    DEFAULT_PHONE_WIDTH.toString(),
                    { response: FeedResponse ->
                        if (observer != null && !observer.isDisposed) {
                            observer.onSuccess(response.feedItems)
                        }
                    },
                    object : ApiErrorHandler() {
                        override fun onErrorResponse(error: VolleyError) {
                            super.onErrorResponse(error)
                            if (observer != null && !observer.isDisposed) {
                                observer.onError(error)
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                if (observer != null && !observer.isDisposed) {
                    observer.onError(e)
                }
            }
        }
    }

    /**
     * Fetch Submission based feeds from the network
     */
    fun getSubmissionFeeds(
        submissionState: String,
        pageNumber: String?
    ): Single<List<Feed>> {
        return Single.create<List<Feed>> { observer: SingleEmitter<List<Feed>> ->
            try {
                // Sends the submission state in place of an advocate id, and the account id comes
                // before it here, unlike the two advocate requests.
                mContentService.getSubmissionSummaryFeed(
                    AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                    AppPreferences.getCurrentAccountId(),
                    submissionState,
                    pageNumber,
                    FEED_PAGE_SIZE.toString(),
                    DEFAULT_PHONE_WIDTH.toString(),
                    { response: FeedResponse ->
                        if (observer != null && !observer.isDisposed) {
                            observer.onSuccess(response.feedItems)
                        }
                    },
                    object : ApiErrorHandler() {
                        override fun onErrorResponse(error: VolleyError) {
                            super.onErrorResponse(error)
                            if (observer != null && !observer.isDisposed) {
                                observer.onError(error)
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                if (observer != null && !observer.isDisposed) {
                    observer.onError(e)
                }
            }
        }
    }

    /**
     * Fetch feeds based on provided endpoint
     */
    fun getEndpointFeeds(endpoint: String, pageNumber: String): Single<List<Feed>> {
        return Single.create<List<Feed>> { observer: SingleEmitter<List<Feed>> ->
            try {
                // Unlike the other requests, this one sends no session id, account id or page
                // size; only the given endpoint, page number and width go to the service.
                mContentService.getProfileFeedByPage(
                    endpoint,
                    pageNumber,
                    DEFAULT_PHONE_WIDTH.toString(),
                    { response: FeedResponse ->
                        if (observer != null && !observer.isDisposed) {
                            observer.onSuccess(response.feedItems)
                        }
                    },
                    object : ApiErrorHandler() {
                        override fun onErrorResponse(error: VolleyError) {
                            super.onErrorResponse(error)
                            if (observer != null && !observer.isDisposed) {
                                observer.onError(error)
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                if (observer != null && !observer.isDisposed) {
                    observer.onError(e)
                }
            }
        }
    }


    /**
     * These values are read once, when the class is first used, so WeldaTraApplication must
     * already be initialised by then. The page size and width are sent as strings on every
     * request.
     */
    companion object {
        /**
         * Read once through getInteger and turned into a string on each request, so a value of 20
         * is sent as "20".
         */
        private val FEED_PAGE_SIZE = WeldaTraApplication.getInstance().resources
            .getInteger(R.integer.feed_per_page_size)
        /**
         * getDimensionPixelSize converts the dimension to whole pixels for the device's density,
         * so the width sent differs between screens of different density.
         */
        private val DEFAULT_PHONE_WIDTH = WeldaTraApplication.getInstance().resources
            .getDimensionPixelSize(R.dimen.default_phone_width)
    }
}
