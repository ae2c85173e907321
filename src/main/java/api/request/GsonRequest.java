/*
 * Wraps a Volley JSON request so a success body becomes an object of the requested class through
 * Gson, and an error body becomes an ApiError. Callers normally go through Builder: its setters
 * fill its fields, build passes the url and its map to UrlParams.appendQueryParams and creates the
 * request, and enqueueWithCache adds it to the ApiClient queue under its tag or url. Parsing
 * happens in parseNetworkResponse or parseNetworkError. Parsed results reach the listener through
 * deliverResponse, and errors go to the ApiErrorHandler given to the constructor.
 */
package api.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weldatra.advodroid.WeldaTraApplication;

import app.api.client.ApiClient;
import app.web.util.JsonUtils;
import app.web.util.UrlParams;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import org.apache.commons.lang3.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Allows converting the response into an object using the specified Gson.
 */
@Instrumented
public class GsonRequest<T> extends JsonRequest<T> {

    /**
     * Null when the builder's setClazz was never called, in which case every success response is
     * delivered as null.
     */
    public final Gson gson;
    public final Class<T> clazz;

    public final Response.Listener<T> listener;
    public final String sessionId;
    public final String url;
    public final String tag;

    public GsonRequest(
        String url,
        String requestBody,
        Class<T> clazz,
        Gson gson,
        String sessionId,
        Response.Listener<T> listener,
        ApiErrorHandler errorHandler,
        int requestMethod,
        String tag) {
        // JsonRequest keeps the listener too; it is stored again here because deliverResponse is
        // overridden and calls it directly.
        super(requestMethod, url, requestBody, listener, errorHandler);
        this.gson = gson;
        this.clazz = clazz;
        this.listener = listener;
        this.sessionId = sessionId;
        this.url = url;
        this.tag = tag;
    }

    /**
     * Cancels by the request's tag, so other queued requests sharing that tag are dropped as well;
     * an exception from cancelling is printed and swallowed.
     */
    public static void cancelSafely(GsonRequest request) {
        try {
            if (request != null) {
                request.cancelRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        // Without a response body there is nothing to parse, so Volley's own error type, such as a
        // timeout or no-connection error, is passed on unchanged for ApiErrorHandler to branch on.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                ApiError errorResponse;
                // Error bodies are decoded with the charset named in the response headers.
                String jsonOutput = new String(volleyError.networkResponse.data, HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
                errorResponse = JsonUtils.fromJson(jsonOutput, ApiError.class);

                if (errorResponse == null) {
                    // A null parse result keeps the original error, so the handler still sees its
                    // network response.
                    return volleyError;
                }

                // ApiErrorHandler switches on this status, broadcasting an unauthorized event for
                // 401 and 403, and logs reason, which holds the request url.
                errorResponse.statusCode = volleyError.networkResponse.statusCode;
                errorResponse.reason = this.url;
                return errorResponse;
            } catch (Exception e){
                // Any failure in decoding or parsing falls back to the original Volley error.
                return volleyError;
            }
        }
        return volleyError;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            T result;
            // Without both a Gson and a target class the request still succeeds, with a null
            // result.
            if (gson != null && clazz != null) {
                // Success bodies are always decoded as UTF-8, unlike error bodies, which use the
                // header charset.
                String json = new String(
                    response.data,
                    StandardCharsets.UTF_8);
                // A String target skips Gson and hands back the raw body text.
                if (clazz == String.class) {
                    return (Response<T>) Response.success(
                            json,
                            HttpHeaderParser.parseCacheHeaders(response));
                }
                result = gson.fromJson(json, clazz);
                // Parsed objects that implement Processable get their process hook run before
                // delivery.
                if (result instanceof Processable) {
                    ((Processable) result).process();
                }
            } else {
                result = null;
            }
            return Response.success(
                    result,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors become a ParseError; it carries no network response, so
            // ApiErrorHandler reports it with status 0.
            return (Response<T>) Response.error(new ParseError(e));
        }
    }

    public void cancelRequest() {
        ApiClient.getInstance(WeldaTraApplication.getInstance()).cancelAll(tag);
    }

    /**
     * Whether Volley may answer this request from its response cache.
     */
    public void setCacheEnabled(boolean enabled) {
        setShouldCache(enabled);
    }

    public void addToQueue() {
        ApiClient component = ApiClient.getInstance(WeldaTraApplication.getInstance());
        // Cancelling first means a new request replaces any earlier one with the same tag; for
        // example, repeated calls under one tag keep only the latest.
        if (!StringUtils.isBlank(tag)) {
            // Cancel all pending or inflight requests for the same tag, if tag is set
            component.cancelAll(tag);
        }
        // Untagged requests are queued under their url instead.
        component.addToQueue(
            this,
            StringUtils.isBlank(tag) ? url : tag);
    }

    /**
     * Delivers the parsed response to the listener.
     */
    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap retMap = new HashMap();

        retMap.put("Content-Type", "application/vnd.api+json");
        // The session id is quoted into the Authorization header; a null id is written as the text
        // null.
        retMap.put("Authorization", "ExampleAuth sessionId=\"" + sessionId + "\"");
        // Locale and time zone come from the device defaults at the moment Volley asks for the
        // headers.
        retMap.put("X-SC-Locale", Locale.getDefault().toString());
        retMap.put("X-SC-Unique-ID", WeldaTraApplication.userAgentToken);
        retMap.put("Accept-Language", Locale.getDefault().toString());
        retMap.put("X-SC-Timezone", TimeZone.getDefault().getID());

        return retMap;
    }

    /**
     * Collects request settings through chained setters; the fields are public, so they can also
     * be set directly.
     */
    public static class Builder<K> {

        public String url;
        public String requestBody;
        /**
         * build passes this map to UrlParams.appendQueryParams together with the url; getHeaders
         * of the built request does not read it.
         */
        public Map<String, String> headers;
        public Class<K> clazz;
        public Gson gson;
        public Response.Listener<K> listener;
        public ApiErrorHandler errorHandler;
        public int method;
        public RetryPolicy retryPolicy;
        public String sessionId;
        public String tag;

        public Builder(final String url,
                       final int method) {
            this.url = url;
            this.method = method;
        }

        public GsonRequest<K> build() {
            // The url field itself is overwritten, so a second build on the same builder starts
            // from the already extended url.
            url =
                UrlParams.appendQueryParams(url, headers);
            GsonRequest<K> request =
                createRequest();
            // Without a retry policy the request keeps Volley's default.
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            }
            return request;
        }

        public final GsonRequest<K> createRequest() {
            return new GsonRequest<>(
                url,
                requestBody,
                clazz,
                gson,
                sessionId,
                listener,
                errorHandler,
                method,
                tag);
        }

        /**
         * Caching is off here; enqueueWithCache(true) lets Volley use its cache.
         */
        public GsonRequest<K> enqueue() {
            return enqueueWithCache(false);
        }

        /**
         * Builds the request and adds it to the queue; same as enqueue().
         */
        public GsonRequest<K> execute() {
            return enqueue();
        }

        public GsonRequest<K> enqueueWithCache(boolean shouldCache) {
            GsonRequest<K> request = build();
            // Set after build, so this call, not the builder, decides caching for the queued
            // request.
            request.setShouldCache(shouldCache);
            request.addToQueue();
            return request;
        }

        public Builder<K> setRequestBody(final String requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public Builder<K> setErrorHandler(final ApiErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Builder<K> setListener(Response.Listener<K> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Setting the class also creates the Gson; a builder without setClazz yields a request
         * whose responses parse to null.
         */
        public Builder<K> setClazz(Class<K> clazz) {
            this.clazz = clazz;
            this.gson = JsonUtils.createGson();
            return this;
        }

        public Builder<K> setHeaders(final Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<K> setRetryPolicy(final RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder<K> setSessionId(final String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder<K> setTag(final String tag) {
            this.tag = tag;
            return this;
        }
    }
}
