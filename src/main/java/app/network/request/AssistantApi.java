/*
 * Builds and enqueues Volley requests for the assistant endpoints. Each request method reads the
 * session from AppPreferences when it is called and joins ApiUrls' assistant base URL with a path
 * the caller supplies. It then sets the response class, listener and error handler on a
 * GsonRequest.Builder and calls enqueue, so results arrive only through the listener or the
 * ApiErrorHandler. getInbox is the one method that starts from the general base URL instead. No
 * state is kept between calls; each request stands alone.
 */
package app.network.request;

import app.programs.ApiUrls;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import api.request.GsonRequest;
import api.request.RequestHolder;
import api.request.ServiceInfoManager;
import app.web.util.JsonUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Map;

// Request method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE.
public class AssistantApi extends RequestHolder {

    /**
     * Hands the ServiceInfoManager to RequestHolder.setRequest; the class declares no fields of
     * its own.
     */
    public AssistantApi(ServiceInfoManager serviceInfoManager) {
        setRequest(serviceInfoManager);
    }

    /**
     * General-purpose call. params is appended to the assistant base URL as is, so it must already
     * hold any separator and query string. A null or blank method falls back to code 0. Headers
     * and body are applied only when non-null, so an empty map or an empty string is still set.
     * Example: method "POST", params "x", body "{}" gives a POST to base + "x" with body "{}".
     */
    public <T> void sendRequest(String params, Response.Listener<T> listener, ApiErrorHandler errorHandler, String method, Class<T> clazz, Map<String, String> paramsMap, String body) {
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        String url = ApiUrls.getAssistantBaseUrl() + params;
        int methodCode = StringUtils.isNotBlank(method) ? ApiUrls.httpMethodCode(method) : 0;
        // The builder is raw here, so the response type reaches it only through clazz; the
        // listener's T is not checked against clazz by the compiler.
        GsonRequest.Builder builder = new GsonRequest.Builder<>(url, methodCode);
        if(paramsMap != null) {
            builder.setHeaders(paramsMap);
        }
        if(body != null) {
            builder.setRequestBody(body);
        }
        // The tag is the full URL, so requests to the same assistant URL share one tag.
        builder.setClazz(clazz)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();
    }

    /**
     * The method is resolved through ApiUrls.httpMethodCode rather than the literal 0 used elsewhere in this
     * class.
     */
    public void getAllCommands(String params, Response.Listener<AssistantAllCommandsResponse> listener, ApiErrorHandler errorHandler) {
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        String url = ApiUrls.getAssistantBaseUrl() + params;
        int methodCode = ApiUrls.httpMethodCode("GET");
        // Sends a plain GET: no headers and no body are attached, and the result is parsed as
        // AssistantAllCommandsResponse.
        new GsonRequest.Builder<AssistantAllCommandsResponse>(url, methodCode)
                .setClazz(AssistantAllCommandsResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();

    }

    /**
     * GET for landing card data. Unlike sendRequest, paramsMap is passed to setHeaders without a
     * null check.
     */
    public void getLandingCards(String params, Response.Listener<AssistantLandingCardDataResponse> listener, ApiErrorHandler errorHandler, Map<String, String> paramsMap) {
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        String url = ApiUrls.getAssistantBaseUrl() + params;
        new GsonRequest.Builder<AssistantLandingCardDataResponse>(url, 0)
                .setClazz(AssistantLandingCardDataResponse.class)
                .setHeaders(paramsMap)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();
    }

    /**
     * Same shape as getLandingCards, but the reply is parsed as AssistantListResponse.
     */
    public void getAssistantList(String params, Response.Listener<AssistantListResponse> listener, ApiErrorHandler errorHandler, Map<String, String> paramsMap) {
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        String url = ApiUrls.getAssistantBaseUrl() + params;
        new GsonRequest.Builder<AssistantListResponse>(url, 0)
                .setClazz(AssistantListResponse.class)
                .setHeaders(paramsMap)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();
    }

    /**
     * Generic form of the GETs above: the caller picks the response class. The builder is typed by
     * T, so the listener and clazz must name the same type.
     */
    public <T> void getAssistantData(String params, Response.Listener<T> listener, ApiErrorHandler errorHandler, Class<T> clazz, Map<String, String> paramsMap) {
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        String url = ApiUrls.getAssistantBaseUrl() + params;
        new GsonRequest.Builder<T>(url, 0)
                .setClazz(clazz)
                .setHeaders(paramsMap)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();
    }

    /**
     * GET for the assistant services, with no headers and no body.
     */
    public void getServices(String params, Response.Listener<AssistantServicesResponse> listener, ApiErrorHandler errorHandler) {
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        String url = ApiUrls.getAssistantBaseUrl() + params;
        new GsonRequest.Builder<AssistantServicesResponse>(url, 0)
                .setClazz(AssistantServicesResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();
    }

    public void getInbox(Response.Listener<AssistantListResponse> listener, ApiErrorHandler errorHandler) {
        // Starts from ApiUrls.getBaseUrl rather than the assistant base, and is scoped to the
        // current account id. For example, id "17" gives base + "/programs/17/assistant/inbox".
        // The session comes from AppPreferences.getSessionId, not from the context-based lookup.
        String url = ApiUrls.getBaseUrl() + "/" + String.format("programs/%s/assistant/inbox", AppPreferences.getCurrentAccountId());
        int methodCode = ApiUrls.httpMethodCode("GET");
        new GsonRequest.Builder<AssistantListResponse>(url, methodCode)
                .setClazz(AssistantListResponse.class)
                .setSessionId(AppPreferences.getSessionId())
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();
    }

    /**
     * Returns without a request, and without any callback, when assistantId fails the
     * StringUtils.isBlank check.
     */
    public void getAssistantById(String assistantId, Response.Listener<AssistantResponse> listener, ApiErrorHandler errorHandler) {
        if (StringUtils.isBlank(assistantId)) {
            return;
        }
        String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        // The id itself is the whole suffix after the assistant base URL, so the URL and the tag
        // are the same string.
        String url = ApiUrls.getAssistantBaseUrl() + assistantId;
        new GsonRequest.Builder<AssistantResponse>(url, 0)
                .setClazz(AssistantResponse.class)
                .setSessionId(sessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(url)
                .enqueue();
    }

    public void searchAssistant(String query, String params, String method, String body, String productExternalIdType, Response.Listener<AssistantResponse> listener, ApiErrorHandler errorHandler) {
        // Volley's DefaultRetryPolicy with a 60000 ms first timeout, one retry and multiplier 1.
        // The retry's timeout therefore grows to 120000 ms (60000 + 60000 × 1).
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 1, 1f);
        String currentSessionId = AppPreferences.getSessionId();
        String userId = AppPreferences.getCurrentAccountId();
        String url = ApiUrls.getAssistantBaseUrl() + params;
        // Appending "search" and the current account id keeps this tag apart from the plain-URL
        // tags used by the other methods.
        String tag = url + "search" + userId;
        int methodCode = StringUtils.isNotBlank(method) ? ApiUrls.httpMethodCode(method) : 0;
        // query is added only when non-blank, but context is always added, taken from
        // productExternalIdType or defaulting to "assistant". Example: query "bills" with a blank
        // type gives {"query":"bills","context":"assistant"}.
        JsonObject searchText = new JsonObject();
        if (StringUtils.isNotBlank(query)) {
            searchText.addProperty("query", query);
        }
        searchText.addProperty("context", StringUtils.isNotBlank(productExternalIdType) ? productExternalIdType : "assistant");
        // A non-blank caller body wins and searchText goes unused. Only a null, empty or
        // whitespace body is replaced by the serialized searchText.
        if (!StringUtils.isNotBlank(body)) {
            body = JsonUtils.toJson(searchText);
        }
        new GsonRequest.Builder<AssistantResponse>(url, methodCode)
                .setRequestBody(body)
                .setRetryPolicy(retryPolicy)
                .setClazz(AssistantResponse.class)
                .setSessionId(currentSessionId)
                .setListener(listener)
                .setErrorHandler(errorHandler)
                .setTag(tag)
                .enqueue();
    }

}
