/*
 * Builds and enqueues HTTP requests for content-related endpoints: reactions, feed-item stats,
 * per-profile feeds (submitted, following, bookmarked), submission summaries and stats, and upload
 * URLs for images and video. Every method follows the same path. It fills a header map with the
 * program and optional paging values, builds the URL from an ApiUrls base plus path segments, and
 * derives a tag string from that URL. It then configures a GsonRequest.Builder with the response
 * class, session id, listener and error handler, and returns the request that enqueue gives back.
 * Most methods take the session and program as arguments. The upload-URL and page-based methods
 * read them from AppPreferences at call time instead.
 */
package app.network.request;

import app.programs.ApiUrls;
import android.content.Context;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ImageUploadUrlResponse;
import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.VideoUploadUrlResponse;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import d.u.a.g0.i.b.StatsResponse;
import api.request.ApiErrorHandler;
import api.request.GsonRequest;
import api.request.RequestHolder;
import api.request.ServiceInfoManager;
import app.web.util.JsonUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class ContentApi extends RequestHolder {
    public ContentApi(ServiceInfoManager mServiceInfoManager) {
        // The manager only goes to the inherited setRequest; no method in this class reads it
        // directly.
        setRequest(mServiceInfoManager);
    }

    /**
     * Get the reactions to content
     *
     * @param contentId - Represents the identifier of the content
     * @param program   - Represents the program within the scope of which content identifier is valid
     * @param reaction  - Represents the type of reaction to the content
     * @param pageSize- Number of Items to be limited in the result
     * @param olderId   - Reaction id of the first item of earlier reactions
     * @param listener  - Represents the listener to notify when the reactions are retrieved
     * @param eh        - error handler
     */
    public GsonRequest<ReactionsResponse> getReactions(String sessionId,
                                                       String contentId,
                                                       String program,
                                                       String reaction,
                                                       String olderId,
                                                       String pageSize,
                                                       Response.Listener<ReactionsResponse> listener,
                                                       ApiErrorHandler eh) {
        // Paging values travel as request headers, not as query parameters. isNotBlank rejects
        // null, empty and whitespace-only strings, so passing "" for olderId asks for the first
        // page without a cursor, and a blank pageSize sends no page_size header at all.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        if (StringUtils.isNotBlank(pageSize)) {
            headers.put("page_size", pageSize);
        }
        if (StringUtils.isNotBlank(olderId)) {
            headers.put("older_than_id", olderId);
        }
        // Segments are joined without encoding. With contentId "42" and reaction "like", the URL
        // ends in contents/42/reactions/like, so the reaction type is taken verbatim as a path
        // segment.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "contents/" + contentId + "/reactions/" + reaction;
        // The tag appends contentId to a URL that already contains it, for example
        // .../reactions/like42. It therefore differs per content and reaction type but not per
        // page, so successive pages of one reaction list carry the same tag.
        String cacheKey = endPoint + contentId;
        GsonRequest<ReactionsResponse> request = new GsonRequest.Builder<ReactionsResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(ReactionsResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        // The request is handed back so the caller can keep a handle on it; the parsed reactions
        // reach the listener, and failures reach eh.
        return request;
    }

    /**
     * Get the latest statistics for a feed item.
     *
     * @param feedId      - The feed item id
     * @param programKey- The program key
     * @param listener    - The response object that contains stats
     * @param eh          - error handler
     */
    public GsonRequest<StatsResponse> getFeedStats(String sessionId,
                                                   String feedId,
                                                   String programKey,
                                                   Response.Listener<StatsResponse> listener,
                                                   ApiErrorHandler eh) {
        // No header map is set here, so the program scope comes only from programKey in the path.
        // With programKey "7" and feedId "99", the URL ends in programs/7/feed/99/stats.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "programs/" + programKey + "/feed/" + feedId + "/" +
                "stats";
        // As in getReactions, the id is already in the URL, so the tag effectively identifies one
        // feed item's stats.
        String cacheKey = endPoint + feedId;
        GsonRequest<StatsResponse> request = new GsonRequest.Builder<StatsResponse>(endPoint, 0)
                .setClazz(StatsResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        return request;
    }

    /**
     * Make a call to get submitted contents of a profile
     *
     * @param channelId - The profile id
     * @param programId - The program key
     * @param olderId   - Id of the item to load older items than
     * @param pageSize  - Item count to limit
     * @param width     - The screen width
     * @param eh        - error handler
     */
    public GsonRequest<FeedResponse> getSubmittedFeed(String sessionId,
                                                      String channelId,
                                                      String programId,
                                                      String olderId,
                                                      String pageSize,
                                                      String width,
                                                      Response.Listener<FeedResponse> listener,
                                                      ApiErrorHandler eh) {
        // program and width are put unconditionally, even when null. Only the two paging values
        // are dropped when blank, using the same cursor scheme as getReactions.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", programId);
        headers.put("width", width);
        if (StringUtils.isNotBlank(pageSize)) {
            headers.put("page_size", pageSize);
        }
        if (StringUtils.isNotBlank(olderId)) {
            headers.put("older_than_id", olderId);
        }

        // channelId fills the profiles/ segment, so the feed belongs to that profile, while the
        // program header scopes it.
        String endPoint = ApiUrls.getVersionedUrl("v2") +
                "profiles/" + channelId + "/contents/submitted";

        // The page cursor is not part of the tag, so all pages for one channel and program share
        // it.
        String cacheKey = endPoint + programId;
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();

        return request;
    }

    /**
     * Get Following Feed
     */
    public GsonRequest<FeedResponse> getFollowingFeed(String sessionId,
                                                      String profileId,
                                                      String program,
                                                      Response.Listener<FeedResponse> listener,
                                                      ApiErrorHandler eh) {
        // Although named params, this map is sent as headers like the others. No paging or width
        // values are sent, so every call is the same request for a given profile and program.
        Map<String, String> params = new HashMap<String, String>();
        params.put("program", program);

        String endPoint = ApiUrls.getVersionedUrl("v2") +
                "profiles/" + profileId + "/contents/following";

        // The profile is already in the URL, and the program is appended, so the tag changes with
        // either.
        String cacheKey = endPoint + program;

        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(params)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();

        return request;
    }

    /**
     * Get Submission Stats
     */
    public GsonRequest<SubmissionStatsResponse> getSubmissionStats(String sessionId,
                                                                   String profileId,
                                                                   String program,
                                                                   Response.Listener<SubmissionStatsResponse> listener,
                                                                   ApiErrorHandler eh) {
        // Only the program header is sent; there is no paging.
        Map<String, String> params = new HashMap<String, String>();
        params.put("program", program);

        String endPoint = ApiUrls.getVersionedUrl("v2") +
                "profiles/" + profileId + "/submission_stats";

        // The tag is keyed on profileId, which the URL already contains, and not on program. Stats
        // requests for one profile in two programs therefore share a tag.
        String cacheKey = endPoint + profileId;

        GsonRequest<SubmissionStatsResponse> request = new GsonRequest.Builder<SubmissionStatsResponse>(endPoint, 0)
                .setHeaders(params)
                .setClazz(SubmissionStatsResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();

        return request;
    }

    /**
     * Get the submission summary of a program.
     */
    public GsonRequest<SubmitSummaryResponse> getSubmitSummary(String sessionId,
                                                               String programKey,
                                                               Response.Listener<SubmitSummaryResponse> listener,
                                                               ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", programKey);
        // The URL carries no id, so which program's summary is returned depends only on the
        // program header.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "submissions/summary";
        // Appending programKey keeps the tags for different programs apart, because the URL alone
        // is identical for all of them.
        String cacheKey = endPoint + programKey;
        GsonRequest<SubmitSummaryResponse> request = new GsonRequest.Builder<SubmitSummaryResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(SubmitSummaryResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        return request;
    }

    /**
     * Get Submission Summary Feed
     */
    public GsonRequest<FeedResponse> getSubmissionSummaryFeed(String sessionId,
                                                              String program,
                                                              String id,
                                                              String olderId,
                                                              String pageSize,
                                                              String width,
                                                              Response.Listener<FeedResponse> listener,
                                                              ApiErrorHandler eh) {
        // Same header scheme as getSubmittedFeed: program and width always, and page_size and
        // older_than_id only when not blank. The summary id selects the list through the path.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        headers.put("width", width);
        if (StringUtils.isNotBlank(pageSize)) {
            headers.put("page_size", pageSize);
        }
        if (StringUtils.isNotBlank(olderId)) {
            headers.put("older_than_id", olderId);
        }
        String endPoint = ApiUrls.getVersionedUrl("v2") + "submissions/summary/" + id;
        String cacheKey = endPoint + program;
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        return request;
    }

    /**
     * Get Image Upload URLs
     */
    public GsonRequest<ImageUploadUrlResponse> getMultiImageUploadUrls(List<String> urls,
                                                                       Response.Listener<ImageUploadUrlResponse> listener,
                                                                       ApiErrorHandler eh) {
        // Volley's DefaultRetryPolicy takes the initial timeout in ms, the retry count and the
        // backoff multiplier. With 1.0 the timeout doubles on retry, so attempts wait 60 s and
        // then 120 s, up to about three minutes before eh is called.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 1, 1.0F);
        // Session, profile and program are read from stored preferences when the method is called,
        // so the request always targets the account current at that moment.
        String sessionId = AppPreferences.getSessionId();
        String profileId = AppPreferences.getProfileId();
        String program = AppPreferences.getCurrentAccountId();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // The body is a JSON object whose only member, urls, holds the list converted by
        // JsonUtils.toJsonArray. It is turned into a string before being handed to setRequestBody.
        JsonObject requestBody = new JsonObject();
        requestBody.add("urls", JsonUtils.toJsonArray(urls));

        String endPoint = ApiUrls.getVersionedUrl("v2") + "submissions/multi_image_upload_urls";
        // The tag is keyed on the profile, so concurrent upload-URL requests from one profile
        // share it.
        String cacheKey = endPoint + profileId;

        // This is the only call in this class that sends a body, uses method code 1 and sets its
        // own retry policy; every other call here uses code 0 with the builder's default policy.
        GsonRequest<ImageUploadUrlResponse> request = new GsonRequest.Builder<ImageUploadUrlResponse>(
                endPoint,
                1)
                .setRequestBody(JsonUtils.toJson(requestBody))
                .setHeaders(headers)
                .setClazz(ImageUploadUrlResponse.class)
                .setRetryPolicy(retryPolicy)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        return request;
    }

    /**
     * Get a URL for uploading a submission video
     */
    public GsonRequest<VideoUploadUrlResponse> getVideoUploadUrl(String fileId,
                                                                 Response.Listener<VideoUploadUrlResponse> listener,
                                                                 ApiErrorHandler eh) {
        // Like getMultiImageUploadUrls, identity comes from preferences, but no body is sent and
        // no custom retry policy is set.
        String sessionId = AppPreferences.getSessionId();
        String profileId = AppPreferences.getProfileId();
        String program = AppPreferences.getCurrentAccountId();
        Map<String, String> headers = new HashMap<>();
        headers.put("program", program);

        // fileId is appended as the last path segment, so each file gets its own URL and, through
        // the profile suffix, its own tag per profile.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "submissions/video_upload_url/" + fileId;
        String cacheKey = endPoint + profileId;
        GsonRequest<VideoUploadUrlResponse> request = new GsonRequest.Builder<VideoUploadUrlResponse>(
                endPoint,
                0)
                .setHeaders(headers)
                .setClazz(VideoUploadUrlResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        return request;
    }

    /**
     * Get feed data inputs: endpoint
     */
    public GsonRequest<FeedResponse> getProfileFeedByPage(String endPoint1,
                                                          String page,
                                                          String width,
                                                          Response.Listener<FeedResponse> listener,
                                                          ApiErrorHandler eh) {
        // The session id is read through the application instance with getSessionIdFromContext,
        // rather than through getSessionId as in the upload methods.
        Context mContext = WeldaTraApplication.getInstance();
        String sessionId = AppPreferences.getSessionIdFromContext(mContext);
        String program = AppPreferences.getCurrentAccountId();
        // endPoint1 is appended to the server URL, not to a versioned base, so the caller must
        // pass a path that already includes any version segment.
        String endPoint = ApiUrls.getServerUrl() + endPoint1;
        String cacheKey = endPoint + program;
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // Paging here is by page number in a page header, not by an older_than_id cursor. The tag
        // omits the page, so all pages of one endpoint and program share it.
        headers.put("page", page);
        headers.put("width", width);
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setHeaders(headers)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        return request;
    }

    /**
     * Get bookmarked feed
     */
    public GsonRequest<FeedResponse> getBookmarkedFeed(String sessionId,
                                                       String profileId,
                                                       String program,
                                                       String olderId,
                                                       String pageSize,
                                                       String width,
                                                       String readFilterType,
                                                       Response.Listener<FeedResponse> listener,
                                                       ApiErrorHandler eh) {
        // The same paging headers as the other profile feeds, plus an optional read filter.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        headers.put("width", width);
        if (StringUtils.isNotBlank(pageSize)) {
            headers.put("page_size", pageSize);
        }
        if (StringUtils.isNotBlank(olderId)) {
            headers.put("older_than_id", olderId);
        }
        // readFilterType is compared with the enum constant's name, so it must be exactly that
        // text. Null or any other value sends no viewed header, while the unread filter sends
        // viewed=false.
        if (readFilterType != null && readFilterType.equals(UiConstants.ReadFilter.UNREAD.name())) {
            headers.put("viewed", String.valueOf(false));
        }

        // The profile id fills the path, and the tag adds the program, so each profile and program
        // pair has its own tag.
        String secondFragment = ApiUrls.getVersionedUrl("v2") +
                "profiles/" + profileId + "/contents/bookmarked";
        String endPoint = secondFragment;
        String cacheKey = endPoint + program;
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        return request;
    }
}
