/*
 * Wraps feed-related endpoints: the filtered main feed, single feed items and their show contents,
 * program content, translated items, paged resource feeds and membership lists. Each method builds
 * a header map, assembles a URL from ApiUrls, and enqueues a GsonRequest.Builder request with a
 * tag derived from that URL. Most methods are fire-and-forget: they return nothing and report only
 * through the supplied listener and error handler. getFeedPage is the exception. It wraps the same
 * kind of request in an RxJava Single, so the request is enqueued only on subscription, and it
 * routes the success or error into the Single's emitter.
 */
package app.network.request;

import app.programs.ApiUrls;
import android.content.Context;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import api.request.GsonRequest;
import api.request.RequestHolder;
import api.request.ServiceInfoManager;
import app.web.util.JsonUtils;
import app.ui.colors.UiUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import io.reactivex.SingleEmitter;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.Single;

public class FeedApi extends RequestHolder {
    public FeedApi(ServiceInfoManager mServiceInfoManager) {
        // The manager is passed only to the inherited setRequest; the methods below never read it.
        setRequest(mServiceInfoManager);
    }

    /* Get Filtered Feed
     *
     * @param olderId - id of the item to load older items than
     * @param newerId - id of the item to load newer items than
     * @param pageSize - number of items per page
     * @param featured - if true request only featured items
     * @param personalized - if true request the personalized feed
     * @param filterType - the feed filter type
     */
    public void getFilteredFeed(String sessionId,
                                String programId,
                                String olderId,
                                String newerId,
                                String contentChannelId,
                                String filterType,
                                String pageSize,
                                boolean featured,
                                boolean personalized,
                                String screenWidth,
                                Response.Listener<FeedResponse> listener,
                                ApiErrorHandler eh) {
        // Unlike ContentApi, the optional values are checked only against null, so an empty string
        // is still sent as a header. For example, olderId "" produces older_than_id with an empty
        // value.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", programId);
        if (olderId != null) {
            headers.put("older_than_id", olderId);
        }

        if (newerId != null) {
            headers.put("newer_than_id", newerId);
        }

        if (contentChannelId != null) {
            headers.put("content_channel", contentChannelId);
        }

        if (pageSize != null) {
            headers.put("page_size", pageSize);
        }

        // The two flags use different encodings, "true" for featured and "1" for personalized.
        // When a flag is false, its header is left out entirely instead of being sent as false.
        if (featured) {
            headers.put("featured", "true");
        }

        if (personalized) {
            headers.put("personalized", "1");
        }

        if (filterType != null) {
            headers.put("filter_type", filterType);
        }

        // width is always added, even if screenWidth is null.
        headers.put("width", screenWidth);

        // The URL is built from the account key stored in preferences, not from the programId
        // argument, which travels only in the header.
        String endPoint = ApiUrls.buildVersionedUrl("v2", AppPreferences.getCurrentAccountKey()) + "feed";
        // String concatenation renders null as "null". With programId "7" and no filter type or
        // channel, the tag ends in feed7nullnull, so calls that differ only in paging share a tag.
        String cacheKey = endPoint + programId + filterType + contentChannelId;

        // The request built here is not returned, so the caller cannot keep a handle on it;
        // results arrive only through listener and eh.
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Get a single content item
     *
     * @param feedId        - The identifier of the feed to be fetched
     * @param mProgramId    - Program id
     * @param mProgramLogin - Program Login - Program identifier
     * @param listener      - Represents the listener to notify when a feed item is successfully retrieved
     * @param eh            - error handler
     */
    public void getFeedItem(String feedId, String sessionId, String mProgramId, String mProgramLogin,
                            Response.Listener<FeedResponse> listener, ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", mProgramId);
        // The width is not a parameter here; it always comes from UiUtils.getDefaultPhoneWidth.
        headers.put("width", UiUtils.getDefaultPhoneWidth());

        // The two program values are joined before being passed. With mProgramId "12" and
        // mProgramLogin "demo", buildVersionedUrl receives "12demo".
        String secondFragment = ApiUrls.buildVersionedUrl("v2", mProgramId + mProgramLogin) + "feed/" + feedId;
        String endPoint = secondFragment;
        String cacheKey = endPoint + mProgramId;

        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Get bundle contents.
     *
     * @param feedId     - The feed id of the feed to get the articles for
     * @param program    - The program id context
     * @param shouldSkip - sent as the translate flag
     * @param listener   - The response object that contains the list of articles
     * @param eh         - error handler
     */
    public void getShowContents(String feedId,
                                String sessionId,
                                String program,
                                boolean shouldSkip,
                                Response.Listener<FeedResponse> listener,
                                ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // The translate header carries the shouldSkip flag as "true" or "false", so the flag is
        // sent on every call.
        headers.put("translate", String.valueOf(shouldSkip));
        headers.put("width", UiUtils.getDefaultPhoneWidth());
        String endPoint = ApiUrls.getVersionedUrl("v2") + "feed/" + feedId + "/show_contents";
        String cacheKey = endPoint + program;
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    public void getProgramContent(String id,
                                  final Response.Listener<Feed> listener,
                                  ApiErrorHandler eh) {
        // Program and session come from preferences and the application instance, not from
        // parameters.
        String program = AppPreferences.getCurrentAccountId();
        Context mContext = WeldaTraApplication.getInstance();
        String sessionId = AppPreferences.getSessionIdFromContext(mContext);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        headers.put("width", UiUtils.getDefaultPhoneWidth());
        // This call uses the v3 base with the program in the path as well as in the header, and
        // its response type is the single Feed model rather than FeedResponse.
        String endPoint = ApiUrls.getVersionedUrl("v3") + "programs/" + program + "/contents/" + id;
        String cacheKey = endPoint + program;
        GsonRequest<Feed> request = new GsonRequest.Builder<Feed>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(Feed.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    public void getTranslatedFeedItem(String feedId,
                                      String sessionId,
                                      String program,
                                      Response.Listener<FeedResponse> listener,
                                      ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // translate is always "true" here, and unlike getShowContents no width header is sent.
        headers.put("translate", String.valueOf(true));
        String endPoint = ApiUrls.getVersionedUrl("v2") + "feed/" + feedId;
        String cacheKey = endPoint + program;
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * @param feedId        - The feed id of the feed to get the articles for
     * @param mProgramId    - The program id context
     * @param mProgramLogin - Program identifier
     * @param listener      - The success listener callback
     * @param eh            - The error listener callback
     */
    public void getShowContentsWithWidth(String feedId,
                                         String sessionId,
                                         final String mProgramId,
                                         final String mProgramLogin,
                                         Response.Listener<FeedResponse> listener,
                                         ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", mProgramId);
        headers.put("width", UiUtils.getDefaultPhoneWidth());

        // Same path as getShowContents, but the base comes from buildVersionedUrl with the joined
        // program id and login, as in getFeedItem. No translate header is sent.
        String secondFragment = ApiUrls.buildVersionedUrl("v2", mProgramId + mProgramLogin) + "feed/" + feedId + "/show_contents";
        String endPoint = secondFragment;
        String cacheKey = endPoint + mProgramId;
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /* Get Feed Page
    * @param page - page number
     */
    public Single<FeedResponse> getFeedPage(final int page) {
        // The page size is read from the integer resource each time getFeedPage is called.
        // Single.create runs its lambda once per subscriber, so nothing is enqueued until
        // subscription, and subscribing twice sends two requests.
        final int size = WeldaTraApplication.getInstance().getResources().getInteger(R.integer.feed_per_page_size);
        return Single.create(
                emitter -> fetchFeedPage(size, page, emitter)
        );
    }

    /**
     * The thrown Exception matches the signature that Single.create's subscribe callback allows.
     */
    private void fetchFeedPage(final int pageSize, final int page, final SingleEmitter emitter) throws Exception {
        String program = AppPreferences.getCurrentAccountId();
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // The filter is fixed to "resources", and paging is by page number. For example, page 3
        // with a resource size of 20 sends page "3" and page_size "20".
        headers.put("filter_type", "resources");
        headers.put("page_size", Integer.toString(pageSize));
        headers.put("page", String.valueOf(page));

        // This is the same endpoint as getFilteredFeed; only the headers differ.
        String endPoint = ApiUrls.buildVersionedUrl("v2", AppPreferences.getCurrentAccountKey()) + "feed";
        String cacheKey = endPoint + program;

        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setHeaders(headers)
                .setListener(response -> {
                    // The parsed response completes the Single, so a subscriber receives exactly
                    // this one FeedResponse.
                    emitter.onSuccess(response);
                })
                .setErrorHandler(new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // super runs first, so the base handler's processing still happens before
                        // the Single fails with the same VolleyError.
                        super.onErrorResponse(error);
                        // hand the error on to the subscriber
                        emitter.onError(error);
                    }
                })
                .setTag(cacheKey)
                .enqueue();

    }

    /* Get Memberships by Filter Type
     *
     * @param filterType - the membership filter type
     */
    public void getMembershipsByFilter(String sessionId, String endpoint, String filterType,
                                       Response.Listener<ProgramMembershipResponse> listener,
                                       ApiErrorHandler errorListener) {
        // The filter goes in a JSON body, {"filter_type": ...}, rather than in a header as in the
        // other methods.
        JsonObject params = new JsonObject();
        params.addProperty("filter_type", filterType);
        // endpoint is appended to the server URL, so it must be a path the caller has already
        // versioned. This builder sets no response class and no tag.
        String endPoint = ApiUrls.getServerUrl() + endpoint;
        GsonRequest<ProgramMembershipResponse> request =
                new GsonRequest.Builder<ProgramMembershipResponse>(endPoint, 1)
                        .setRequestBody(JsonUtils.toJson(params))
                        .setSessionId(sessionId)
                        .setListener(listener)
                        .setErrorHandler(errorListener)
                        .enqueue();
    }
}
