/*
 * Builds the header maps and the shared HTTP client for API calls. Every header map carries an app
 * version header whose name comes from a string resource. getAuthHeaders also adds a session-based
 * Authorization value and the default locale, sent in both the custom locale header and
 * Accept-Language.
 */
package app.web.util;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weldatra.hhe.android.googleplay.R;

import app.client.core.network.interceptor.UserAgentInterceptor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

@Instrumented
public class ApiHeaders {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single client is shared by all callers. The interceptor is added as a network interceptor,
     * so it runs on every request actually sent, including redirects.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new UserAgentInterceptor("advodroid/4.5.1 (flavor_sample-app; release)"))
                    .build();

    public static Map<String, String> getAuthHeaders(Context context, String sessionId) {
        Map<String, String> headers = new HashMap<>();
        String appVersion = "Android/4.5.1";
        headers.put(context.getString(R.string.app_version_header), appVersion);

        // The session id is placed inside the quotes as given. For example, a session abc gives a
        // value ending in sessionId="abc".
        String authModelDataHeaderValue = "WeldaTraAuth sessionId=\"" + sessionId + "\"";
        headers.put("Authorization", authModelDataHeaderValue);
        // Locale.toString gives forms with an underscore, such as en_US, and that form goes into
        // both headers.
        headers.put("X-SC-Locale", Locale.getDefault().toString());
        headers.put("Accept-Language", Locale.getDefault().toString());
        return headers;
    }

    public static Map<String, String> getDefaultHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        String appVersion = "Android/4.5.1";
        headers.put(context.getString(R.string.app_version_header), appVersion);
        return headers;
    }
}
