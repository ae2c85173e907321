package app.programs;

import android.content.Context;

import com.weldatra.hhe.android.googleplay.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for building API base URLs.
 */
public class ApiUrls {
    public static String apiV1Url;
    public static String apiV2Url;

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
