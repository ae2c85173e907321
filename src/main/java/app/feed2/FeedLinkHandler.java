/*
 * Opens feed links inside the app when the custom tab path can't be used. onCustomTabFallback
 * stores the feed in the shared ObjectCache under its attribute id and starts FeedWebViewActivity
 * with the feed's details. onBrowserFallback opens a plain WebViewActivity on the redirect URL.
 * Each ends with the slide-up transition whenever it holds an Activity.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.hhe.android.googleplay.R;

import app.customtabs.CustomTabsManager.FallbackHandler;
import app.programs.ObjectCache;

/**
 * Fallback used when chrome custom tabs are unavailable
 */
public class FeedLinkHandler implements FallbackHandler {

    @Override
    public void onCustomTabFallback(Activity activity, Feed feed, String channelId, String templateId, String location, String linkURL) {
        ObjectCache.getInstance().getCache().put(feed.getAttributes().getId(), feed);

        // Guards both video lookups below. Without a video, the embed HTML and video URL are
        // passed as null instead of being dereferenced.
        boolean hasVideo = (feed.getAttributes().getVideo() != null);

        activity.startActivity(FeedWebViewActivity.createIntent(activity, feed.getAttributes().getId(), channelId,
                templateId, location, linkURL,
                hasVideo ? feed.getAttributes().getVideo().getEmbed_html() : null,
                feed.getTitle(),
                hasVideo ? feed.getAttributes().getVideo().getUrl() : null));

        activity.overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }

    @Override
    public void onBrowserFallback(Context context, String redirectURL) {
        context.startActivity(WebViewActivity.createIntent(context, "", "", redirectURL, true));
        // overridePendingTransition exists only on Activity, so a non-Activity context opens the
        // page with no custom animation.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.slide_up, R.anim.hold);
        }
    }
}
