/*
 * Sends the account-access requests: redeeming email confirmations, password reset and change,
 * invite validation and acceptance, session validation, authentication flow and discovery lookups,
 * registration and onboarding authorization. Most calls build a GsonRequest.Builder and enqueue
 * it. getAuthenticationFlow and getDiscovery instead create a LifeCycleAwareApiRequest bound to a
 * LifecycleOwner, with caching off. Several calls attach no session id, while others read it from
 * AppPreferences or take it as an argument. The four calls that put a password in their JSON body
 * use a retry policy that allows no retries. The class keeps no state between calls.
 */
package app.network.request;

import app.programs.ApiUrls;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.LifeCycleAwareApiRequest;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.model.ValidateInivteResponse;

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
public class AuthenticationApi extends RequestHolder {
    /**
     * Hands the ServiceInfoManager to RequestHolder.setRequest; no other setup is done.
     */
    public AuthenticationApi(ServiceInfoManager serviceInfoManager) {
        setRequest(serviceInfoManager);
    }

    /**
     * PUT to the email-confirmation redeem endpoint. program and token travel through setHeaders,
     * and no session id is attached.
     */
    public void redeemEmailConfirmation(String programId, String keySuffix, String token, Response.Listener<AuthenticationResponse> succesListener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("token", token);
        // The URL key is programId joined directly to keySuffix. For example, "42" and "-eu" give
        // the key "42-eu", which is passed to getVersionedUrlFor with version "v1".
        String url = ApiUrls.getVersionedUrlFor("v1", programId + keySuffix)
                + "authentications/email_confirmations/redeem";
        // Tags in this class are the URL plus a fixed word, "programs" in most methods, so
        // repeated calls to one URL share a tag.
        String tag = url + "programs";
        new GsonRequest.Builder<AuthenticationResponse>(url, 2)
                .setHeaders(params)
                .setClazz(AuthenticationResponse.class)
                .setListener(succesListener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    /**
     * GET for the current account's password-reset flow. program comes from
     * AppPreferences.getCurrentAccountId, and the stored session id is attached.
     */
    public void requestPasswordReset(Response.Listener<AuthenticationFlowResponse> successListener, ApiErrorHandler errorHandler) {
        String programId = AppPreferences.getCurrentAccountId();
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        String url = ApiUrls.getVersionedUrl("v1") + "authentications/password_resets";
        String tag = url + "programs";
        new GsonRequest.Builder<AuthenticationFlowResponse>(url, 0)
                .setHeaders(params)
                .setSessionId(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()))
                .setClazz(AuthenticationFlowResponse.class)
                .setListener(successListener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();

    }

    /**
     * The token is a path segment, not a parameter. Only program goes to setHeaders, and this GET
     * carries no session id.
     */
    public void resetPassword(String token, String programId, String keySuffix, Response.Listener<AuthenticationFlowResponse> succesListener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        String url = ApiUrls.getVersionedUrlFor("v1", programId + keySuffix)
                + "authentications/password_resets/" + token;
        String tag = url + "programs";
        new GsonRequest.Builder<AuthenticationFlowResponse>(url, 0)
                .setHeaders(params)
                .setClazz(AuthenticationFlowResponse.class)
                .setListener(succesListener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

    public void validateInvite(String token, String accountKey, Response.Listener<ValidateInivteResponse> listener, ApiErrorHandler errorHandler) {
        // The invite token is appended to the v2 URL for accountKey. No headers and no session id
        // are set.
        String url = ApiUrls.getVersionedUrlFor("v2", accountKey)
                + "authentications/invites/validate/" + token;
        String tag = url + "programs";
        new GsonRequest.Builder<ValidateInivteResponse>(url, 0)
                .setClazz(ValidateInivteResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();

    }

    public void acceptInvite(String programId, String keySuffix, String token, String password, String url, Response.Listener<AuthenticationResponse> successListener, ApiErrorHandler errorHandler) {
        JsonObject inviteAccepParams = new JsonObject();
        inviteAccepParams.addProperty("program", programId);
        inviteAccepParams.addProperty("password", password);
        inviteAccepParams.addProperty("token", token);

        // url arrives as a path relative to the program auth URL for programId + keySuffix. The
        // parameter is reassigned here, so the tag below is built from the full URL.
        url = ApiUrls.getProgramAuthUrl(programId + keySuffix) + url;
        String tag = url + "programs";
        // DefaultRetryPolicy with -1 max retries: Volley has no attempt left after the first
        // failure, so this PUT is not retried.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, -1, 1.0f);

        new GsonRequest.Builder<AuthenticationResponse>(url, 2)
                .setRequestBody(JsonUtils.toJson(inviteAccepParams))
                .setClazz(AuthenticationResponse.class)
                .setListener(successListener)
                .setErrorHandler(errorHandler)
                .setRetryPolicy(retryPolicy)
                .setTag(tag)
                .enqueue();

    }

    public void changePassword(String programId, String newPassword, String oldPassword, String url, Response.Listener<AuthenticationResponse> listener, ApiErrorHandler errorHandler) {

        JsonObject passwordChangeParam = new JsonObject();
        passwordChangeParam.addProperty("program", programId);
        passwordChangeParam.addProperty("password", newPassword);
        passwordChangeParam.addProperty("old_password", oldPassword);
        // Unlike acceptInvite, url is relative to getAuthBaseUrl and the stored session is
        // attached. Both passwords travel in the JSON body.
        url = ApiUrls.getAuthBaseUrl() + url;
        String tag = url + "programs";
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, -1, 1.0f);
        new GsonRequest.Builder<AuthenticationResponse>(url, 2)
                .setRequestBody(JsonUtils.toJson(passwordChangeParam))
                .setSessionId(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()))
                .setClazz(AuthenticationResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setRetryPolicy(retryPolicy)
                .setTag(tag)
                .enqueue();

    }

    /**
     * POST that checks the given session id against program. With a blank password the body holds
     * only {"program": programId}.
     */
    public void validateSession(String sessionId, String programId, String password, Response.Listener<String> listener, ApiErrorHandler errorHandler) {
        String url = ApiUrls.getVersionedUrl("v2") + "sessions/validate";
        String tag = url + "programs";
        JsonObject validateSessionParams = new JsonObject();
        validateSessionParams.addProperty("program", programId);
        if (StringUtils.isNotBlank(password)) {
            validateSessionParams.addProperty("password", password);
        }
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, -1, 1f);
        // Raw builder with no setClazz, unlike most calls here. The listener is typed String and
        // the retry policy again permits no retries.
        new GsonRequest.Builder(url, 1)
                .setRequestBody(JsonUtils.toJson(validateSessionParams))
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setRetryPolicy(retryPolicy)
                .setSessionId(sessionId)
                .setTag(tag)
                .enqueue();

    }

    /**
     * Lifecycle-bound GET. program is added as a query parameter, but the tag is built from the
     * URL before the query is appended, so flows for different programs share one tag.
     */
    public void getAuthenticationFlow(androidx.lifecycle.LifecycleOwner lifecycleOwner, String program, String accountKey, Response.Listener<AuthenticationFlowResponse> listener, ApiErrorHandler errorHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("program", program);
        String url = ApiUrls.getVersionedUrlFor("v1", accountKey) + "authentications";
        String tag = url + "authentications";
        String urlFinal = UrlParams.appendQueryParams(url, params);
        // The null in the session-id position (the slot that ProgramApi.getProgram fills with
        // sessionId) means no session is sent; the 0 is the GET code. Caching is turned off before
        // the request is queued.
        LifeCycleAwareApiRequest request = new LifeCycleAwareApiRequest<AuthenticationFlowResponse>(lifecycleOwner, urlFinal, null, AuthenticationFlowResponse.class,
                JsonUtils.getGson(), null, listener, errorHandler, 0, tag);
        request.setCacheEnabled(false);
        request.addToQueue();
    }

    public void getDiscovery(androidx.lifecycle.LifecycleOwner lifecycleOwner, Response.Listener<AuthenticationFlowResponse> listener, ApiErrorHandler errorHandler) {

        // Uses the "default" version key. The tag is the URL itself, and neither a program nor a
        // session is sent.
        String url = ApiUrls.getVersionedUrl("default") + "discovery";
        LifeCycleAwareApiRequest request = new LifeCycleAwareApiRequest<AuthenticationFlowResponse>(lifecycleOwner, url, null, AuthenticationFlowResponse.class,
                JsonUtils.getGson(), null, listener, errorHandler, 0, url);
        request.setCacheEnabled(false);
        request.addToQueue();

    }

    /**
     * t_and_c is sent as the string "true" or "false", not as a JSON boolean. Email and password
     * are included only when present. The email is first passed through StringUtils.strip.
     */
    public void registerUser(String programId, String accountKey, String email, String password, boolean termsAndConditionAccepted, String url, Response.Listener<AuthenticationResponse> listener, ApiErrorHandler errorHandler) {
        // url is a caller path relative to the program auth URL for accountKey. programId appears
        // only in the body, not in the URL.
        url = ApiUrls.getProgramAuthUrl(accountKey) + url;
        String tag = url + "programs";
        JsonObject userRegistrationParams = new JsonObject();
        userRegistrationParams.addProperty("program", programId);
        userRegistrationParams.addProperty("t_and_c", String.valueOf(termsAndConditionAccepted));
        if (StringUtils.isNotBlank(email)) {
            email = StringUtils.strip(email);
            userRegistrationParams.addProperty("email", email);
        }
        if (StringUtils.isNotBlank(password)) {
            userRegistrationParams.addProperty("password", password);
        }
        // No retries, matching the other calls that send a password.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, -1, 1f);

        new GsonRequest.Builder<AuthenticationResponse>(url, 1)
                .setRequestBody(JsonUtils.toJson(userRegistrationParams))
                .setClazz(AuthenticationResponse.class)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setRetryPolicy(retryPolicy)
                .setTag(tag)
                .enqueue();
    }

    public void authorizeOnboarding(String sessionId, String jsonRequest, Response.Listener<String> listener, ApiErrorHandler errorHandler) {

        // jsonRequest is sent unchanged as the POST body, with the session id passed in rather
        // than the stored one. No response class is set, and the listener receives String.
        String url = ApiUrls.getVersionedUrl("v1") + "authorizations/onboarding";
        String tag = url + "programs";
        new GsonRequest.Builder<String>(url, 1)
                .setRequestBody(jsonRequest)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }
}
