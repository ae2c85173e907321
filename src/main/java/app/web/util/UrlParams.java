package app.web.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.provider.Browser;
import android.widget.Toast;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.deeplink.ContentItem;
import app.deeplink.DeepLinkRouter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import org.apache.http.HttpEntity;
import timber.log.Timber;

public class UrlParams {

    /**
     * Matches "programs/" followed by digits, such as programs/42; when it is found,
     * addProgramParam leaves the URL unchanged.
     */
    private static final String queryParamRegex = "(?:programs\\/)([\\d]+)";
    public static final String[] httpSchemes = new String[] { "http", "https" };

    /**
     *  Append the provided query parameters to the given url
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        // A null map returns the URL untouched, while an empty map still goes through the builder
        // below.
        if (params == null)
            return url;

        // check for hash
        int qpLoc = StringUtils.indexOf(url, '?');
        int hashLoc = StringUtils.indexOf(url, '#');
        String[] splitUrl = null;
        if (qpLoc < hashLoc) {
            // cut off the hash tag before we add params, if we have params
            splitUrl = StringUtils.split(url, "#");
            url = splitUrl[0];
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        if (StringUtils.contains(url, "?")) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }
        // Keys and values are appended as given, without URL encoding, and a null value becomes
        // the text "null".
        for (String key : params.keySet()) {
            urlBuilder.append(key);
            urlBuilder.append("=");
            urlBuilder.append(params.get(key));
            urlBuilder.append("&");
        }

        // remove the last "&"
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        if (splitUrl != null && splitUrl.length > 1) {
            // add back the hash tag if we have one
            urlBuilder.append("#");
            urlBuilder.append(splitUrl[1]);
        }

        return urlBuilder.toString();
    }

    /**
     *  Append the program param if it doesn't exist
     * @return url with program param appended at end
     */
    public static String addProgramParam(String url) {
        // find() searches the whole string, so programs/7 in either the path or a query value
        // counts as present.
        Pattern pattern = Pattern.compile(queryParamRegex);
        Matcher matcher = pattern.matcher(url);
        if (!matcher.find()) {
            Map<String, String> queryParams = new HashMap<>();
            // The current account id becomes the program value.
            queryParams.put("program", AppPreferences.getCurrentAccountId());
            url = appendQueryParams(url, queryParams);
        }

        return url;
    }

    public static boolean canHandleExternally(Context context, String url) {
        if (isOnboardingUrl(url)) // always handled internally
            return false;

        if (url.startsWith("sc://")) // always handled externally
            return true;

        // Asks the package manager which activities accept the URL. The result is true only if
        // this app is among them and the deep-link router maps the URL to a non-error route.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(i, 0);

        for (ResolveInfo ri : resolveInfoList) {
            if (StringUtils.equals(ri.activityInfo.packageName, context.getPackageName())) {
                ContentItem ci = DeepLinkRouter.parseDeepLink(url);
                if (ci != null && ci.getRouteType() != ContentItem.RouteType.ERROR) {
                    return true;
                }
            }
        }

        return false;
    }

    public static  void consumeEntity(final HttpEntity entity) throws IOException {
        if (entity == null)
            return;

        // Only a streaming entity holds an open content stream, so only that stream is closed;
        // other entities need nothing.
        if (entity.isStreaming()) {
            InputStream instream = entity.getContent();
            if (instream != null) {
                instream.close();
            }
        }
    }

    /**
     * Ignores the IOException from closing, for cleanup code that cannot throw.
     */
    public static void consumeEntityQuietly(final HttpEntity entity) {
        try {
            consumeEntity(entity);
        } catch (IOException ignore) {}
    }

    /**
     * get query param from the url
     */
    public static String getQueryParam(String url, String param) {
        if (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(param)) {
            Uri uri =  Uri.parse(url);
            // A URL with no query returns "", while a query that lacks the parameter returns null
            // from getQueryParameter.
            if (uri != null && StringUtils.isNotBlank(uri.getQuery())) {
                return uri.getQueryParameter(param);
            }
        }
        return "";
    }

    /**
     *  Uses Deeplink handler to parse and start the deep link intent
     */
    public static void openDeeplink(final Activity activity, final String url) {
        Intent i = DeeplinkHandler.createTrackingFreeIntent(activity);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }

    /**
     * Launches native activity if possible
     */
    public static boolean openExternalUrl(Activity activity, String url) {
        if (url.startsWith("intent://")) {
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (Exception ignored) {
                //it wasn't a real intent
                return false;
            }

            // Adding BROWSABLE and clearing the component on both the intent and its selector
            // means only activities that accept browser links can be launched, not a component
            // named in the URL.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE);
                selector.setComponent(null);
            }

            // The extra records this app's package as the launcher. setFlags replaces any flags
            // parsed from the URL with NEW_TASK alone.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // fall back to the store listing of the target package
                try {
                    // Any failure in this fallback, including having no store app, returns false.
                    // Reaching the end returns true even when only the store page opened.
                    intent = Intent.parseUri("market://details?id=" + intent.getPackage(), 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e1) {
                    return false;
                }
            }
            return true;
        }

        // Order matters. App deep links take priority, then non-web schemes such as mailto: go to
        // any installed handler. A missing handler shows a toast but still returns true, so the
        // caller does not load the URL itself.
        if (canHandleExternally(activity, url)) {
            openDeeplink(activity, url);
            return true;
        } else if (!isWebUrl(url)) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The handler is checked before starting, because startActivity would otherwise throw
            // ActivityNotFoundException.
            if (i.resolveActivity(WeldaTraApplication.getInstance().getPackageManager()) != null) {
                activity.startActivity(i);
            } else {
                Toast.makeText(WeldaTraApplication.getInstance(), WeldaTraApplication.getInstance().getString(R.string.application_not_installed), Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWebUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            // A URL with no scheme, such as a relative path, counts as web. The comparison is
            // case-sensitive, so "HTTP" does not match.
            return (StringUtils.isBlank(uri.getScheme()) || Arrays.asList(httpSchemes).contains(uri.getScheme()));
        } catch (Exception e) {
            Timber.d(e);
            return false;
        }
    }

    public static boolean isOnboardingUrl(String url) {
        try {
            URL URLval = new URL(url);
            return StringUtils.isBlank(URLval.getPath()) || URLval.getPath().endsWith("/onboarding");
        } catch (MalformedURLException e) {
            Timber.e("Malformed Url :%s", url);
        }
        return false;
    }

    public static String loadHtmlTemplate(Context context, String title, String body) {
        String htmlTemplate = "";
        try {
            AssetManager assetManager = context.getAssets();
            InputStream in = assetManager.open("generic_html_template.html");
            int size = in.available();
            byte[] buffer = new byte[size];
            // The asset is read in one call into a buffer sized by available(), then decoded with
            // the platform default charset, which is UTF-8 on Android.
            in.read(buffer);
            in.close();
            htmlTemplate = new String(buffer);
            // String.replace replaces every occurrence of the placeholder, and the title and body
            // are inserted as given. On IOException the method returns the empty string.
            htmlTemplate = htmlTemplate.replace("__EMBEDDED_TITLE__", title);
            htmlTemplate = htmlTemplate.replace("__EMBEDDED_BODY__", body);
        } catch (IOException e) {
        }
        return htmlTemplate;
    }
}
