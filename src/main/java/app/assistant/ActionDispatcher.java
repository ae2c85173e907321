/*
 * Launches the screen an assistant action asks for. dispatch picks navigate or sendRequest by the
 * action's type string. Navigation opens an in-app WebViewActivity, a Custom Tab or a deep link,
 * and a request becomes a SEARCH deep link. Every matched case ends in one activity or tab launch,
 * and no state is kept between calls.
 */
package app.assistant;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Navigation;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import app.feed2.FeedLinkHandler;
import app.customtabs.CustomTabsManager;
import app.deeplink.ContentItem;
import app.deeplink.DeepLinkRouter;
import app.web.util.ActionStrings;
import app.web.util.UrlParams;

import java.util.HashMap;
import java.util.Map;

public class ActionDispatcher {

    // Handles a request or navigation action; a null action is ignored
    public static void dispatch(Context context, Action action, String title) {
        if (action != null) {
            // Type strings are matched exactly and case-sensitively; any other value, such as
            // "Navigation", falls through and launches nothing.
            switch (action.type) {
                case "navigation":
                    navigate(context, action.navigation, title);
                    break;
                case "request":
                    // The action's context value becomes the category parameter of the search
                    // link.
                    sendRequest(context, action.request, action.getActionContext(), title);
                    break;
            }
        }
    }

    public static void navigate(Context context, Navigation navigation, String title) {
        // Unmatched navigation types do nothing. The internal and deeplink cases use the title as
        // returned by ActionStrings.decode, while authorization passes the raw title and sets the
        // last WebViewActivity argument to true instead of false.
        switch (navigation.type) {
            case "internal":
                context.startActivity(WebViewActivity.createIntent(context, ActionStrings.decode(title, "IActionNavigator.navigateTo"), "", navigation.url, false));
                break;
            case "external":
                // The tab is built on the session held by CustomTabsManager and carries the
                // default share menu item.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(CustomTabsManager.getInstance().getOrCreateSession())
                        .addDefaultShareMenuItem()
                        .build();
                CustomTabsManager.launchUrl(context, customTabsIntent, navigation.url, new FeedLinkHandler());
                break;
            case "deeplink":
                // The title travels as a query parameter that UrlParams appends to the navigation
                // url before it is parsed into a Uri.
                Map<String, String> urlParams = new HashMap<>();
                urlParams.put("title", ActionStrings.decode(title, "IActionNavigator.navigateTo"));

                context.startActivity(
                        DeeplinkHandler.createTrackingFreeIntentWithData(
                                context,
                                Uri.parse(UrlParams.appendQueryParams(navigation.url, urlParams))
                                                                        )
                                     );
                break;
            case "authorization":
                context.startActivity(WebViewActivity.createIntent(context, title, "", navigation.url, true));
        }
    }

    public static void sendRequest(Context context, Request request, String category, String title) {
        // All four values go into the map even when null; DeepLinkRouter.buildUrl turns the map
        // into the SEARCH route url.
        Map<String, String> deeplinkParamsMap = new HashMap<>();

        deeplinkParamsMap.put("endpoint", request.endpoint);
        deeplinkParamsMap.put("api_verb", request.method);
        deeplinkParamsMap.put("title", title);
        deeplinkParamsMap.put("category", category);

        context.startActivity(
                DeeplinkHandler.createTrackingFreeIntentWithData(
                        context,
                        Uri.parse(DeepLinkRouter.buildUrl(ContentItem.RouteType.SEARCH, deeplinkParamsMap))
                                                                )
                             );
    }
}
