/*
 * Wraps profile- and interaction-related endpoints: reactions and engagements on content,
 * membership requests, profile and organisation data, trackable and invite links, avatar upload,
 * generic requests to arbitrary endpoints, and profile updates driven by a Request object. Each
 * method builds a URL from an ApiUrls base or takes one from the caller, adds headers or a JSON
 * body where needed, and enqueues a GsonRequest.Builder request with the caller's listener and
 * error handler. Avatar upload is the exception and uses FileUploadRequest instead. HTTP methods
 * are given as integer codes, either fixed per call or translated from text by
 * ApiUrls.httpMethodCode. Session ids come either from the caller or from AppPreferences.
 */
package app.network.request;

import app.programs.ApiUrls;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannelMembership;
import com.weldatra.advodroid.api.model.EngagementResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.InviteFriendsLinkModel;
import com.weldatra.advodroid.api.model.ProfileDataResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.model.TrackableLinksResponse;
import com.weldatra.advodroid.api.model.iaction.Request;

import app.consent.AppPreferences;
import orgchart.model.OrgChartResponse;
import api.request.ApiErrorHandler;
import api.request.FileUploadRequest;
import api.request.GsonRequest;
import api.request.RequestHolder;
import api.request.ServiceInfoManager;
import app.web.util.JsonUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class ProfileApi extends RequestHolder {
    public ProfileApi(ServiceInfoManager mServiceInfoManager) {
        // The manager is passed only to the inherited setRequest; no method here reads it.
        setRequest(mServiceInfoManager);
    }

    /**
     * Fetch a feed from the given endpoint.
     *
     * @param endPoint - The endpoint to call
     */

    public void fetchFile(String endPoint,
                          String httpMethod,
                          Response.Listener<FeedResponse> listener,
                          ApiErrorHandler eh) {
        // The session is read from preferences, so callers cannot pick which session is used.
        String sessionId = AppPreferences.getSessionId();
        // No base is prepended, so endPoint must already be a full URL. Concatenating with ""
        // turns a null endPoint into the text "null" rather than throwing here.
        String FEED_URL = "" + endPoint;
        String cacheKey = FEED_URL;
        // The method code is derived from the httpMethod text by ApiUrls.httpMethodCode.
        GsonRequest<FeedResponse> request = new GsonRequest.Builder<FeedResponse>(FEED_URL, ApiUrls.httpMethodCode(httpMethod))
                .setClazz(FeedResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Sends a PUT to any endpoint
     *
     * @param endPoint - The endpoint to call
     * @param eh       - error handler
     */

    public void putResource(String endPoint,
                              Response.Listener<NetworkResponse> listener,
                              ApiErrorHandler eh) {
        String sessionId = AppPreferences.getSessionId();
        // Unlike fetchFile, the path is appended to ApiUrls.getBaseUrl, so callers pass a relative
        // path.
        String FEED_URL = ApiUrls.getBaseUrl() + endPoint;
        String cacheKey = FEED_URL;
        // No body and no response class are set, and the URL doubles as the tag.
        GsonRequest<NetworkResponse> request = new GsonRequest.Builder<NetworkResponse>(FEED_URL, 2)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * post a reaction to contents
     *
     * @param contentId - Represents the identifier of the content
     * @param program   - Represents the program within the scope of which content identifier is valid
     * @param reaction  - Represents the type of reaction to the content
     * @param listener  - Represents the listener to notify when a reaction is successfully posted
     * @param eh        - error handler
     */
    public void postReaction(String sessionId,
                             String contentId,
                             String program,
                             String reaction,
                             Response.Listener<String> listener,
                             ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // This is the same URL that getReactions in ContentApi reads. Posting adds the caller's
        // reaction of this type to the content.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "contents/" + contentId + "/reactions/" + reaction;
        String cacheKey = endPoint + program;

        // No body or response class is set; the result reaches the listener typed as String.
        GsonRequest<String> request = new GsonRequest.Builder<String>(endPoint, 1)
                .setHeaders(headers)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();

    }

    /**
     * @param endpoint        - endpoint to be called
     * @param mSuccessListner - success listener then need to do the run
     * @param eh              - error handler
     * @param httpMethod      - the http method used for this request
     */
    public <T> void sendRequest(String endpoint,
                                Response.Listener<T> mSuccessListner,
                                ApiErrorHandler eh,
                                String httpMethod,
                                Class<T> cls,
                                Map<String, String> headers,
                                String requestBody) {
        // Requests here go to the assistant base URL, with the session read from the application
        // context rather than passed in.
        String sessionToken = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        String url = ApiUrls.getAssistantBaseUrl() + endpoint;

        // A null or blank httpMethod falls back to code 0. Otherwise the text is translated by
        // ApiUrls.httpMethodCode.
        GsonRequest.Builder<T> builder = new GsonRequest.Builder<T>(url,
                StringUtils.isNotBlank(httpMethod) ? ApiUrls.httpMethodCode(httpMethod) : 0);

        // Headers and body are optional; a null map or body simply leaves that builder setting
        // untouched.
        if (headers != null) {
            builder.setHeaders(headers);
        }

        if (requestBody != null) {
            builder.setRequestBody(requestBody);
        }

        // The full URL is the tag, so two sendRequest calls to the same endpoint share one tag
        // regardless of method or body.
        GsonRequest<T> req = builder.setClazz(cls)
                .setSessionId(sessionToken)
                .setListener(mSuccessListner)
                .setErrorHandler(eh)
                .setTag(url)
                .enqueue();
    }

    /**
     * record content engagement
     *
     * @param contentId - Represents the identifier of the content
     * @param program   - Represents the program within the scope of which content identifier is valid
     * @param listener  - Represents the listener to notify when an engagement is successfully posted
     * @param eh        - error handler
     */
    public void postEngagement(String sessionId,
                               String contentId,
                               String program,
                               String engagementType,
                               Response.Listener<EngagementResponse> listener,
                               ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);

        // The engagement kind is not in the path; the endpoint is shared by all engagement types.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "contents/" + contentId + "/engagements";
        // The suffix is a constant, and the URL already holds contentId, so the tag differs per
        // content but not per engagement type or program.
        String cacheKey = endPoint + "engagements";

        // engagementType is sent as the raw body string, so the caller must supply it already in
        // the form the endpoint expects.
        GsonRequest<EngagementResponse> request = new GsonRequest.Builder<EngagementResponse>(endPoint,
                1)
                .setHeaders(headers)
                .setRequestBody(engagementType)
                .setClazz(EngagementResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * delete a reaction to contents
     *
     * @param contentId - Represents the identifier of the content
     * @param program   - Represents the program within the scope of which content identifier is valid
     * @param reaction  - Represents the type of reaction to the content
     * @param listener  - Represents the listener to notify when a reaction is successfully deleted
     * @param eh        - error handler
     */
    public void deleteReaction(String sessionId,
                               String contentId,
                               String program,
                               String reaction,
                               Response.Listener<String> listener,
                               ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // This URL and tag are identical to postReaction's for the same content, program and
        // reaction; only the method code, 3, differs.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "contents/" + contentId + "/reactions/" + reaction;
        String cacheKey = endPoint + program;
        GsonRequest<String> request = new GsonRequest.Builder<String>(endPoint, 3)
                .setHeaders(headers)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Create program membership request
     *
     * @param sessionId        - The current session key
     * @param userId           - The user id
     * @param contentChannelId - The content channel id
     * @param channelText      - The content channel info
     * @param listener         - The response object
     * @param eh               - error handler
     */
    public void postProgramMembershipRequest(String sessionId,
                                             String userId,
                                             String contentChannelId,
                                             ContentChannelMembership channelText,
                                             Response.Listener<ProgramMembershipRequestResponse> listener,
                                             ApiErrorHandler eh) {
        // This call uses the v1 base with both ids in the path. Unlike most calls here, no program
        // header is sent.
        String endPoint = ApiUrls.getVersionedUrl("v1") + "program_memberships/" + userId + "/content_channels/" + contentChannelId;
        String cacheKey = endPoint + contentChannelId;

        // The ContentChannelMembership object is serialised by JsonUtils.toJson and becomes the
        // whole body.
        GsonRequest<ProgramMembershipRequestResponse> request = new GsonRequest.Builder<ProgramMembershipRequestResponse>(endPoint, 2)
                .setRequestBody(JsonUtils.toJson(channelText))
                .setClazz(ProgramMembershipRequestResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Get the editable profile data of a user.
     */
    public GsonRequest 
    getProfileEditData(String sessionKey,
                       String userId,
                       String programKey,
                       String accountKey,
                       Response.Listener<ProfileDataResponse> listener,
                       ApiErrorHandler eh) {
        // The header map stays empty; the program is identified only through programKey in the
        // path.
        HashMap<String, String> headers = new HashMap<String, String>();
        // The account key is given by the caller here, while getProfileData and getOrganization
        // read it from preferences.
        String endPoint = ApiUrls.buildVersionedUrl("v3", accountKey) + "programs/" + programKey + "/profiles" +
                "/" + userId + "/edit";
        // The constant tag "program_memberships" is shared with getProfileData, so every edit-data
        // and profile-data request carries the same tag.
        return new GsonRequest.Builder<ProfileDataResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(ProfileDataResponse.class)
                .setSessionId(sessionKey)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag("program_memberships")
                .enqueue();
    }

    /* Get Organization
     *
     * @param page - page number
     * @param pageSize - number of items per page
     * @param userId - the profile id
     * @param subordinateLevel - the subordinate level to fetch
     */
    public GsonRequest getOrganization(String page,
                                       String pageSize,
                                       String userId,
                                       int subordinateLevel,
                                       Response.Listener<OrgChartResponse> listener,
                                       ApiErrorHandler eh) {

        // The program is read from preferences and is used only in the path; no program header is
        // sent.
        String program = AppPreferences.getCurrentAccountId();

        Map<String, String> headers = new HashMap<String, String>();
        // Paging is by page number and page size, both sent as headers, and subordinate_level is
        // converted from int to text.
        headers.put("page", page);
        headers.put("page_size", pageSize);
        headers.put("subordinate_level", String.valueOf(subordinateLevel));
        String endPoint = ApiUrls.buildVersionedUrl("v3", AppPreferences.getCurrentAccountKey()) +
                "programs/" + program + "/profiles" + "/" + userId + "/organization";
        String cacheKey = endPoint;

        // With DefaultRetryPolicy(10000, 2, 1.0F), Volley doubles the timeout on each retry, so
        // the attempts wait 10 s, 20 s and 40 s, about 70 s in total before eh is called.
        return new GsonRequest.Builder<OrgChartResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(OrgChartResponse.class)
                .setSessionId(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()))
                .setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F))
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Get the profile data of a user.
     */
    public GsonRequest getProfileData(String sessionId,
                                      String userId,
                                      String program,
                                      Response.Listener<ProfileDataResponse> listener,
                                      ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // The program is both a header and a path segment, while the account key for the base
        // comes from preferences.
        String endPoint = ApiUrls.buildVersionedUrl("v3", AppPreferences.getCurrentAccountKey()) +
                "programs/" + program + "/profiles/" + userId;

        return new GsonRequest.Builder<ProfileDataResponse>(endPoint, 0)
                .setHeaders(headers)
                .setClazz(ProfileDataResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag("program_memberships")
                .enqueue();
    }

    /**
     * Get trackable links for share content
     */
    public void getTrackableLinks(String sessionId,
                                  String uid,
                                  String program,
                                  Response.Listener<TrackableLinksResponse> listener,
                                  ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);

        // uid is the content id in the path, and the suffix is constant, so each content item has
        // its own tag.
        String endPoint = ApiUrls.getVersionedUrl("v2") + "contents/" + uid + "/trackable_links";
        String cacheKey = endPoint + "trackable_links";

        // This is method code 1 with neither a body nor a response-specific header beyond program.
        GsonRequest<TrackableLinksResponse> request = new GsonRequest.Builder<TrackableLinksResponse>(endPoint,
                1)
                .setHeaders(headers)
                .setClazz(TrackableLinksResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Create Invite Link
     */
    public void createInviteLink(String sessionId,
                                 String program,
                                 Response.Listener<InviteFriendsLinkModel> listener,
                                 ApiErrorHandler eh) {
        String endPoint = ApiUrls.getVersionedUrl("v2") + "invite_links";
        JsonObject programInfo = new JsonObject();
        // The program id is parsed to an int so it is serialised as a JSON number, for example
        // {"program_id":7}. A null or non-numeric program throws NumberFormatException before
        // anything is enqueued.
        programInfo.addProperty("program_id", Integer.parseInt(program));

        // Adding program keeps the tags for different programs apart, because the URL itself
        // carries no program.
        String cacheKey = endPoint + "invite_links" + program;

        GsonRequest<InviteFriendsLinkModel> request = new GsonRequest.Builder<InviteFriendsLinkModel>(endPoint,
                1)
                .setRequestBody(JsonUtils.toJson(programInfo))
                .setClazz(InviteFriendsLinkModel.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Upload the profile avatar
     */

    public void uploadAvatar(String sessionId,
                             String userId,
                             String program,
                             Uri uri,
                             Response.Listener<NetworkResponse> listener,
                             ApiErrorHandler eh) {
        // The built URL has the form <v2 base>profiles/<userId>/avatar.
        String endPoint = new StringBuffer()
                .append(ApiUrls.getVersionedUrl("v2")).append("profiles")
                .append("/")
                .append(userId).append("/")
                .append("avatar")
                .toString();
        String cacheKey = endPoint + program;
        Map<String, String> headers = new HashMap<>();
        headers.put("program", program);
        // The file is opened from the URI's path, so a URI without a path gives null here, and the
        // File constructor throws NullPointerException.
        File file = new File(uri.getPath());
        // The upload name is the URI's last path segment. For example, .../pics/me.jpg uploads as
        // me.jpg.
        String name = uri.getLastPathSegment();
        // Upload goes through FileUploadRequest instead of GsonRequest; it is given the versioned
        // base, the name, the field "avatar", session, tag, file, headers and callbacks.
        FileUploadRequest fileUploadRequest = new FileUploadRequest(endPoint,
                ApiUrls.getVersionedUrl("v2"), name,
                "avatar", sessionId, cacheKey, file, headers, listener, eh);
        // Caching is disabled on this request before it is enqueued.
        fileUploadRequest.setShouldCache(false);
        fileUploadRequest.enqueue();

    }

    /*
    * Record Response
    */

    /**
     * Post a response.
     *
     * @param sessionId - The current session key
     * @param userId    - The request body
     * @param listener  - The response object
     * @param eh        - error handler
     */
    public void postResponse(String sessionId, String userId, Response.Listener<String> listener,
                             ApiErrorHandler eh) {
        String endPoint = ApiUrls.getVersionedUrl("v1") + "responses";
        // The tag uses the constant "programs", so every postResponse call shares one tag.
        String cacheKey = endPoint + "programs";

        // Despite its name, userId is sent verbatim as the request body.
        GsonRequest<String> request = new GsonRequest.Builder<String>(endPoint,
                1)
                .setRequestBody(userId)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
    }

    /**
     * Start Request
     * Start a request to customize profile on the system.
     */
    public GsonRequest<ProfileDataResponse> getProfileWithRequest(String sessionId,
                                                                  Request mDeepLink,
                                                                  String uid,
                                                                  String program,
                                                                  Map<String, String> attributes,
                                                                  Response.Listener<ProfileDataResponse> listener,
                                                                  ApiErrorHandler eh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("program", program);
        // This default profile URL is replaced entirely when the Request carries a non-blank
        // endpoint, which is used as-is without a base prefix.
        String endpoint = ApiUrls.getVersionedUrl("v3") + "programs/" + program + "/profiles" + "/" + uid;
        if (StringUtils.isNotBlank(mDeepLink.endpoint)) {
            endpoint = mDeepLink.endpoint;
        }
        // PUT unless the request names another method
        int method = 2;
        // The method text goes through the same ApiUrls.httpMethodCode mapping as sendRequest and
        // fetchFile.
        if (StringUtils.isNotBlank(mDeepLink.method)) {
            method = ApiUrls.httpMethodCode(mDeepLink.method);
        }

        String secondfragment = endpoint;
        String finalEndPoint = secondfragment;
        // The tag is built from the final URL, so a Request-supplied endpoint changes the tag too.
        String cacheKey = finalEndPoint + "profiles" + uid;
        JsonObject user = new JsonObject();
        // Each attribute becomes a string property of a nested user object. For example,
        // {first_name: "Ana"} produces the body {"user":{"first_name":"Ana"}}. A null attributes
        // map throws here.
        for (String key : attributes.keySet()) {
            user.addProperty(key, attributes.get(key));
        }
        JsonObject finalParams = new JsonObject();
        finalParams.add("user", user);
        GsonRequest<ProfileDataResponse> request = new GsonRequest.Builder<ProfileDataResponse>(finalEndPoint, method)
                .setHeaders(headers)
                .setRequestBody(JsonUtils.toJson(finalParams))
                .setClazz(ProfileDataResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(eh)
                .setTag(cacheKey)
                .enqueue();
        // The request is returned so callers can keep a handle on it; the updated profile reaches
        // the listener.
        return request;
    }

}
