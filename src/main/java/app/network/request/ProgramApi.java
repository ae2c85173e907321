/*
 * Issues the program-level requests: program lookups by id, domain, org slug, marketing link,
 * platform or an arbitrary parameter, plus memberships, content channels, policies, bootstrap
 * data, session creation and logout, and push-device registration. Some calls take a session id
 * from the caller, some read it from AppPreferences, and some send none. getProgram,
 * getProgramByDomain and getProgramByOrgSlug switch to a "/v1/programs" endpoint on
 * ApiUrls.getLegacyBaseUrl when that URL is non-blank. getProgram adds a further condition on the
 * program-data cache. getProgram, getProgramByParam and detectBootstrap go through
 * LifeCycleAwareApiRequest with caching off, and the rest use GsonRequest.Builder. Methods that
 * use AppPreferences.getCurrentAccountId or getCurrentAccountKey read them at call time, so they
 * target whichever account is current.
 */
package app.network.request;

import app.programs.ApiUrls;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.LifeCycleAwareApiRequest;
import com.weldatra.advodroid.api.model.BootStrapResponse;
import com.weldatra.advodroid.api.model.ContentChannelsResponse;
import com.weldatra.advodroid.api.model.PoliciesResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapResponseRedux;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.model.PushNotificationRequestResponse;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import api.request.GsonRequest;
import api.request.RequestHolder;
import api.request.ServiceInfoManager;
import app.web.util.JsonUtils;
import app.web.util.UrlParams;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

// Request method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE.
public class ProgramApi extends RequestHolder {

    /**
     * Hands the ServiceInfoManager to RequestHolder.setRequest; the class declares no fields.
     */
    public ProgramApi(ServiceInfoManager serviceInfoManager) {
        setRequest(serviceInfoManager);
    }

    /**
     * Fetches one program by id. A legacy endpoint is used instead of the versioned one when the
     * member is not signed into that program (isLoggedInProgram is false) and a legacy base URL is
     * set.
     */
    public void getProgram(androidx.lifecycle.LifecycleOwner lifecycleOwner, String sessionId, String programId, Response.Listener<ProgramResponse> listener, ApiErrorHandler errorHandler) {
        // Default target is the v2 "programs/{id}" path. resolution=xxlarge is requested on both
        // branches.
        String url = ApiUrls.getVersionedUrl("v2") + "programs/" + programId;
        Map<String, String> params = new HashMap<>();
        params.put("resolution", "xxlarge");

        // Both conditions must hold. For a program the member is signed into, the versioned path
        // with the id in the path is kept even when a legacy base URL is configured.
        if (!CacheManager.instance.getProgramDataCache().isLoggedInProgram(programId) && StringUtils.isNotBlank(ApiUrls.getLegacyBaseUrl())) {
            // The legacy form moves the id from the path into program_id. For example, program
            // "42" that is not signed in, with legacy base L, gives L + "/v1/programs" with
            // resolution=xxlarge and program_id=42.
            url = ApiUrls.getLegacyBaseUrl() + "/v1/programs";
            params.put("program_id", programId);
        }

        // The query is applied after the branch so that program_id is included. The tag below is
        // built from this full URL plus "programs", so each id gets its own tag.
        url = UrlParams.appendQueryParams(url, params);
        // The caller's sessionId and the GET code 0 are passed positionally; caching is turned off
        // before queueing.
        LifeCycleAwareApiRequest request = new LifeCycleAwareApiRequest<ProgramResponse>(lifecycleOwner, url, null, ProgramResponse.class,
                JsonUtils.getGson(), sessionId, listener, errorHandler, 0, url + "programs");
        request.setCacheEnabled(false);
        request.addToQueue();
    }

    /**
     * Unlike getProgram, the legacy base URL wins whenever it is non-blank, with no sign-in check.
     * domain goes through setHeaders, and no session id is attached.
     */
    public void getProgramByDomain(String domain, Response.Listener<ProgramResponse> listener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("domain", domain);
        String url = ApiUrls.getVersionedUrl("v2") + "programs";
        if (StringUtils.isNotBlank(ApiUrls.getLegacyBaseUrl())) {
            url = ApiUrls.getLegacyBaseUrl() + "/v1/programs";
        }
        String tag = url + "programs";
        new GsonRequest.Builder<ProgramResponse>(url, 0)
                .setHeaders(params)
                .setClazz(ProgramResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    /**
     * Returns without a request, and without calling either callback, when programId fails the
     * StringUtils.isBlank check. Callers must not wait for a response in that case.
     */
    public void getProgramMembership(String sessionId, String programId, Response.Listener<ProgramMembershipResponse> listener, ApiErrorHandler errorHandler) {
        if (StringUtils.isBlank(programId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("program_id", programId);
        String url = ApiUrls.getVersionedUrl("v2") + "program_memberships";
        // 30000 ms first timeout and one retry. With multiplier 1, the retry's timeout becomes
        // 60000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1f);
        // The tag is the fixed string "program_memberships", so membership requests for every
        // program share it, unlike the URL-based tags elsewhere.
        new GsonRequest.Builder<ProgramMembershipResponse>(url, 0)
                .setHeaders(params)
                .setClazz(ProgramMembershipResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setSessionId(sessionId)
                .setTag("program_memberships")
                .setRetryPolicy(retryPolicy)
                .enqueue();
    }

    public void submitProgramMembership(String sessionId, String programId, String message, Response.Listener<ProgramMembershipRequestResponse> listener, ApiErrorHandler errorHandler) {
        // PUT with the id in the path and message sent as the raw body, unchanged; the caller must
        // supply it already encoded.
        String url = ApiUrls.getVersionedUrl("v2") + "program_memberships/" + programId;
        String tag = url + "programs";
        new GsonRequest.Builder<ProgramMembershipRequestResponse>(url, 2)
                .setRequestBody(message)
                .setClazz(ProgramMembershipRequestResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setSessionId(sessionId)
                .setTag(tag)
                .enqueue();
    }

    /**
     * The caller supplies the flow's endpoint, relative to the v2 API, and a single query parameter.
     * The tag is built from the endpoint without the query, so lookups by different parameter
     * values share one tag.
     */
    public void getProgramByParam(String baseUrl, androidx.lifecycle.LifecycleOwner lifecycleOwner, String paramKey, String paramValue, Response.Listener<ProgramResponse> listener, ApiErrorHandler errorHandler) {
        String tag = baseUrl + "programs";

        Map<String, String> params = new HashMap<>();
        params.put(paramKey, paramValue);
        // Example: baseUrl "lookup", key "code" and value "abc" give the v2 URL + "lookup" with
        // code=abc as its only parameter. A duplicate key cannot occur because the map holds one
        // entry.
        String url = UrlParams.appendQueryParams(ApiUrls.getVersionedUrl("v2") + baseUrl, params);

        LifeCycleAwareApiRequest request = new LifeCycleAwareApiRequest<ProgramResponse>(lifecycleOwner, url, null, ProgramResponse.class,
                JsonUtils.getGson(), null, listener, errorHandler, 0, tag);
        // -1 max retries, so a failed attempt is not retried. The null session argument means no
        // session id is sent.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1f));
        request.setCacheEnabled(false);
        request.addToQueue();

    }

    /**
     * Lists programs for an app identifier and platform at xxlarge resolution, with no legacy
     * fallback and no session id.
     */
    public void getProgramsByPlatform(String appIdentifier, String platform, Response.Listener<ProgramResponse> listener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("app_identifier", appIdentifier);
        params.put("platform", platform);
        params.put("resolution", "xxlarge");
        String url = ApiUrls.getVersionedUrl("v2") + "programs";
        String tag = url + "programs";
        new GsonRequest.Builder<ProgramResponse>(url, 0)
                .setHeaders(params)
                .setClazz(ProgramResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();

    }

    /**
     * Fetches the program a marketing link points to: the program by id, with the link's marketing
     * slug passed along so the server can resolve the campaign.
     */
    public void getProgramByLink(String programId, String marketingSlug, Response.Listener<ProgramResponse> listener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("resolution", "xxlarge");
        // Without a non-blank slug the request is the same as a plain v2 lookup by id with
        // resolution=xxlarge.
        if (StringUtils.isNotBlank(marketingSlug)) {
            params.put("marketing_slug", marketingSlug);
        }
        // No legacy fallback here: the id stays in the v2 path whatever getLegacyBaseUrl returns.
        String url = ApiUrls.getVersionedUrl("v2") + "programs/" + programId;
        String tag = url + "programs";
        new GsonRequest.Builder<ProgramResponse>(url, 0)
                .setHeaders(params)
                .setClazz(ProgramResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    /**
     * Same legacy rule as getProgramByDomain: any non-blank legacy base URL replaces the v2
     * endpoint. Both slugs go through setHeaders.
     */
    public void getProgramByOrgSlug(String orgSlug, String programSlug, Response.Listener<ProgramResponse> listener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("org_slug", orgSlug);
        params.put("program_slug", programSlug);
        String url = ApiUrls.getVersionedUrl("v2") + "programs";
        if (StringUtils.isNotBlank(ApiUrls.getLegacyBaseUrl())) {
            url = ApiUrls.getLegacyBaseUrl() + "/v1/programs";
        }
        String tag = url + "programs";
        new GsonRequest.Builder<ProgramResponse>(url, 0)
                .setHeaders(params)
                .setClazz(ProgramResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    public void getAssistantBootstrap(Response.Listener<AssistantBootStrapResponseRedux> listener, ApiErrorHandler errorHandler) {

        String programId = AppPreferences.getCurrentAccountId();
        // Built from the account URL for the current account key rather than a versioned URL. For
        // example, key "k" and id "42" give getAccountUrl("k") +
        // "/programs/42/assistant/bootstrap".
        String url = ApiUrls.getAccountUrl(AppPreferences.getCurrentAccountKey()) + "/programs/" + programId + "/assistant/bootstrap";
        String tag = url + "assistant";
        // The stored session id is attached; the tag is the URL plus "assistant".
        new GsonRequest.Builder<AssistantBootStrapResponseRedux>(url, 0)
                .setClazz(AssistantBootStrapResponseRedux.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setSessionId(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()))
                .setTag(tag)
                .enqueue();
    }

    public void detectBootstrap(String appIdentifier, String platform, androidx.lifecycle.LifecycleOwner lifecycleOwner, Response.Listener<BootStrapResponse> listener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("app_identifier", appIdentifier);
        params.put("platform", platform);
        // The query is appended before the tag is built, so the tag includes app_identifier and
        // platform. No session id is sent and caching is off.
        String url = UrlParams.appendQueryParams(ApiUrls.getVersionedUrl("default") + "bootstrap/detect", params);
        String tag = url + "programs";
        LifeCycleAwareApiRequest request = new LifeCycleAwareApiRequest<BootStrapResponse>(lifecycleOwner, url, null, BootStrapResponse.class,
                JsonUtils.getGson(), null, listener, errorHandler, 0, tag);
        request.setCacheEnabled(false);
        request.addToQueue();
    }

    /**
     * ids is sent as one string exactly as given, so joining several ids into it is up to the
     * caller.
     */
    public void getContentChannelsByIds(String sessionId, String programId, String ids, Response.Listener<ContentChannelsResponse> listener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("program_id", programId);
        params.put("ids", ids);
        String url = ApiUrls.getVersionedUrl("v2") + "content_channels";
        String tag = url + "content_channels";
        new GsonRequest.Builder<ContentChannelsResponse>(url, 0)
                .setHeaders(params)
                .setClazz(ContentChannelsResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setSessionId(sessionId)
                .setTag(tag)
                .enqueue();
    }

    /**
     * Returns silently when programId fails the StringUtils.isBlank check, as getProgramMembership does.
     */
    public void getContentChannelsByProgram(String sessionId, String programId, Response.Listener<ContentChannelsResponse> listener, ApiErrorHandler errorHandler) {
        if (StringUtils.isBlank(programId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("program_id", programId);
        // Same endpoint and tag as getContentChannelsByIds, but without the ids filter.
        String url = ApiUrls.getVersionedUrl("v2") + "content_channels";
        String tag = url + "content_channels";
        new GsonRequest.Builder<ContentChannelsResponse>(url, 0)
                .setHeaders(params)
                .setClazz(ContentChannelsResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setSessionId(sessionId)
                .setTag(tag)
                .enqueue();
    }

    public void getPolicies(String sessionId, Response.Listener<PoliciesResponse> listener, ApiErrorHandler errorHandler) {
        String programId = AppPreferences.getCurrentAccountId();
        // v1 policies for the current account id; the session id comes from the caller.
        String url = ApiUrls.getVersionedUrl("v1") + "programs/" + programId + "/policies";
        String tag = url + "policies";
        new GsonRequest.Builder<PoliciesResponse>(url, 0)
                .setClazz(PoliciesResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    /**
     * PUT to v2 sessions whose body carries the current account id and protected as a JSON
     * boolean, for example {"program_id":"42","protected":true}. The stored session id is
     * attached.
     */
    public void createSession(boolean isProtected, Response.Listener<String> listener, ApiErrorHandler errorHandler) {
        WeldaTraApplication context = WeldaTraApplication.getInstance();
        String url = ApiUrls.getVersionedUrl("v2") + "sessions";
        String tag = url + "sessions";
        JsonObject sessionParams = new JsonObject();
        sessionParams.addProperty("program_id", AppPreferences.getCurrentAccountId());
        sessionParams.addProperty("protected", isProtected);
        // Raw builder with String.class as the response class.
        new GsonRequest.Builder(url, 2)
                .setRequestBody(JsonUtils.toJson(sessionParams))
                .setListener(listener)
                .setClazz(String.class)
                .setSessionId(AppPreferences.getSessionIdFromContext(context))
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    public void logout(String appIdentifier, String programId, String sessionId, String programIdsInAppCluster, Response.Listener<String> listener, ApiErrorHandler errorHandler) {

        // POST to v2 sessions/logout using the session id passed in. program_ids is added only
        // when non-blank, and its format is left to the caller.
        String url = ApiUrls.getVersionedUrl("v2") + "sessions/logout";
        Map<String, String> params = new HashMap<>();
        params.put("program_id", programId);
        params.put("app_identifier", appIdentifier);
        if (StringUtils.isNotBlank(programIdsInAppCluster)) {
            params.put("program_ids", programIdsInAppCluster);
        }
        String tag = url + "sessions";
        new GsonRequest.Builder<String>(url, 1)
                .setHeaders(params)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setSessionId(sessionId)
                .setTag(tag)
                .enqueue();

    }

    public void unregisterPushDevice(String sessionId, Response.Listener<String> listener, ApiErrorHandler errorHandler) {

        // DELETE (code 3) with no body. The program id and account key are read at call time, so
        // the URL targets whichever account is current when this runs.
        String programId = AppPreferences.getCurrentAccountId();
        String accountKey = AppPreferences.getCurrentAccountKey();
        String url = ApiUrls.getVersionedUrlFor("v2", accountKey) + "programs/" + programId + "/push_notification_devices";
        String tag = url + "push_notification_devices";
        new GsonRequest.Builder<String>(url, 3)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    public void registerPushDevice(String sessionId, PushNotificationRequestResponse responseData, Response.Listener<PushNotificationRequestResponse> listener, ApiErrorHandler errorHandler) {

        String accountKey = AppPreferences.getCurrentAccountKey();
        // POST to v1 push_notification_devices for the current account key. responseData is
        // serialized as the body, and the reply is parsed into the same type.
        String url = ApiUrls.getVersionedUrlFor("v1", accountKey) + "push_notification_devices";
        String tag = url + "push_notification_devices";
        new GsonRequest.Builder<PushNotificationRequestResponse>(url, 1)
                .setRequestBody(JsonUtils.toJson(responseData))
                .setClazz(PushNotificationRequestResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();

    }
}
