package app.programs;

import android.content.Context;

import com.weldatra.advodroid.util.ContextUtil;
import com.weldatra.hhe.android.googleplay.R;

import api.request.ServiceInfoManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for building API base URLs. The versioned, server and assistant URLs come from the
 * ServiceInfoManager the request classes were built with (registered through
 * RequestHolder.setRequest), so a program's own server URLs win over the compiled-in ones.
 */
public class ApiUrls {
    public static String apiV1Url;
    public static String apiV2Url;

    private static ServiceInfoManager serviceInfoManager;

    public static void setServiceInfoManager(ServiceInfoManager manager) {
        serviceInfoManager = manager;
    }

    private static ServiceInfoManager services() {
        if (serviceInfoManager == null) {
            throw new IllegalStateException("No ServiceInfoManager registered");
        }
        return serviceInfoManager;
    }

    /**
     * e.g. "https://host/api/v2/" for "v2", for the current program. Unknown versions (such as
     * "default") give the compiled-in server with the v2 prefix.
     */
    public static String getVersionedUrl(String version) {
        return services().buildVersionedUrl(version, null);
    }

    /**
     * Versioned URL for the program with the given account key (program id plus territory).
     */
    public static String buildVersionedUrl(String version, String accountKey) {
        return services().buildVersionedUrl(version, accountKey);
    }

    public static String getVersionedUrlFor(String version, String accountKey) {
        return buildVersionedUrl(version, accountKey);
    }

    /**
     * Server root for endpoints the server hands out ("https://host/api/").
     */
    public static String getServerUrl() {
        return services().getServerUrl();
    }

    /**
     * Assistant API of the current program, without a trailing slash ("https://assistant/api/v1").
     */
    public static String getBaseUrl() {
        return services().getApiV1Url();
    }

    /**
     * Assistant API of the current program with a trailing slash, for relative paths and ids.
     */
    public static String getAssistantBaseUrl() {
        return getBaseUrl() + "/";
    }

    /**
     * Assistant API of the program with the given account key, without a trailing slash.
     */
    public static String getAccountUrl(String accountKey) {
        return services().buildApiV1Url(accountKey);
    }

    /**
     * Base of the sign-in endpoints of the current program (v1).
     */
    public static String getAuthBaseUrl() {
        return getVersionedUrl("v1");
    }

    /**
     * Base of the sign-in endpoints of the program with the given account key (v1).
     */
    public static String getProgramAuthUrl(String accountKey) {
        return buildVersionedUrl("v1", accountKey);
    }

    /**
     * Old program lookup server; "" when none is configured, and then the versioned API is used.
     */
    public static String getLegacyBaseUrl() {
        return ContextUtil.getContext().getString(R.string.legacy_server_base_url);
    }

    public static String extractBaseUrl(String programUrl) {
        if (StringUtils.isEmpty(programUrl)) {
            return "";
        } else if (programUrl.contains("/welcome")) {
            return programUrl.substring(0, programUrl.lastIndexOf("/welcome"));
        } else if (programUrl.contains("/ease_of_access")) {
            return programUrl.substring(0, programUrl.lastIndexOf("/ease_of_access"));
        } else {
            return "";
        }
    }

    /**
     * Maps GET/POST/PUT to 0/1/2 and anything else to -1; a null method throws from the string
     * switch.
     */
    public static int httpMethodCode(String method) {
        int methodCode = -1;

        switch (method) {
            case "GET":
                methodCode = 0;
                break;
            case "POST":
                methodCode = 1;
                break;
            case "PUT":
                methodCode = 2;
                break;
            default:
                break;
        }

        return methodCode;
    }

    /**
     * Must run before apiV1Url or apiV2Url are read, as both stay null until then.
     */
    public static void initApiUrls(Context context) {
        String baseUrl = context.getString(R.string.server_base_url);
        apiV1Url = baseUrl + context.getString(R.string.v1_api_prefix);
        apiV2Url = baseUrl + context.getString(R.string.v2_api_prefix);
    }
}
