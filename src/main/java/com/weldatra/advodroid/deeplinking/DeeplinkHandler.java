package com.weldatra.advodroid.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.events.AssistantEvent;

import app.analytics.event.DeeplinkTracker;
import app.analytics.event.TrackingEvents;
import app.assistant.ActionDispatcher;
import app.assistant.data.AssistantDataSource;
import app.consent.AppPreferences;
import app.deeplink.ContentItem;
import app.deeplink.DeepLinkRouter;
import app.deeplinking.hilt.CompositeDeepLinkRoutes;
import app.deeplinking.hilt.DeepLinkRoutes;
import app.deeplinking.hilt.DeeplinkHandlerBase;
import app.deeplinking.hilt.SessionProvider;
import app.job.useraction.AcknowledgeNotificationJob;
import app.web.util.JsonUtils;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Entry for every deep link (sc:// links, e-mail https links, push notifications, widget taps):
 * tracks the open, keeps the link for after sign-in when there is no session, and otherwise hands
 * it to the activity its route names. Shows nothing and finishes at once.
 */
@AndroidEntryPoint
public class DeeplinkHandler extends DeeplinkHandlerBase {
    /**
     * Keys and the widget action read from incoming intents; the action is compared exactly and
     * null-safely.
     */
    public static final String EXTRA_TRACKING_FREE = "deep_link_tracking_free";
    public static final String EXTRA_NOTIFICATION_OPEN = "notification_open";
    public static final String ACTION_WIDGET_ITEM_CLICK = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.action.list.item.click";
    public static final String EXTRA_WIDGET_ITEM = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.list.item.extra";
    public static final String EXTRA_WIDGET_SIZE = "com.weldatra.hhe.android.googleplay.AssistantInboxWidget.list.item.size.extra";

    @Inject
    public AssistantDataSource assistantRepository;
    @Inject
    public CacheManager mCacheManager;
    @Inject
    public AssistantJobManagerProvider mJobManagerHandler;

    public static Intent createIntent(Context context) {
        return new Intent(context, DeeplinkHandler.class);
    }

    public static Intent createIntent(Context context, Uri data) {
        return createIntent(context).setData(data);
    }

    /** An intent whose link is opened without the deep-link open event (links from inside the app). */
    public static Intent createTrackingFreeIntent(Context context) {
        return createIntent(context).putExtra(EXTRA_TRACKING_FREE, true);
    }

    public static Intent createTrackingFreeIntentWithData(Context context, Uri data) {
        return createTrackingFreeIntent(context).setData(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The widget check comes first, so a widget click with an item extra takes this path even
        // when it also carries data.
        if (intent != null && StringUtils.equals(intent.getAction(), ACTION_WIDGET_ITEM_CLICK)
                && intent.hasExtra(EXTRA_WIDGET_ITEM)) {
            openWidgetItem(intent);
        } else if (intent != null && intent.getData() != null) {
            openLink(intent, intent.getData().toString());
        } else {
            startActivity(LauncherActivity.newIntent(this));
        }
        // Runs on every path, after the next activity has been started.
        finish();
    }

    /** A tap on a row of the inbox widget: runs the item's action and acknowledges its opening. */
    public final void openWidgetItem(Intent intent) {
        AssistantInboxItem item = JsonUtils.fromJson(intent.getStringExtra(EXTRA_WIDGET_ITEM), AssistantInboxItem.class);
        // A null item, or no session id, sends the user to the launcher instead.
        if (item == null || StringUtils.isBlank(AppPreferences.getSessionId())) {
            startActivity(LauncherActivity.newIntent(this));
            return;
        }
        if (item.action != null) {
            // Items without an action open the main screen.
            ActionDispatcher.dispatch(this, item.action, "");
        } else {
            startActivity(MainActivity.createLaunchIntent(this));
        }
        // The acknowledgement is queued as a background job only when the item carries an open
        // request.
        if (item.openRequest != null) {
            mJobManagerHandler.getJobManager()
                    .addJob(new AcknowledgeNotificationJob(item.openRequest, AssistantEvent.Type.INBOX_NOTIFICATION));
        }
        // Recorded on every session path, whether or not the item had an action; the size extra
        // may be null.
        TrackingEvents.trackWidgetSize(intent.getStringExtra(EXTRA_WIDGET_SIZE), "ADV:Widget:item:tap");
    }

    public final void openLink(Intent intent, String link) {
        // Combines the regular routes with the session routes; supportsUri asks both.
        CompositeDeepLinkRoutes routes = new CompositeDeepLinkRoutes(new DeepLinkRoutes(), new SessionProvider());
        // https links of the web app are rewritten to the sc:// route they stand for.
        if (!DeepLinkRouter.isSchemeUrl(link) && !routes.supportsUri(link)) {
            link = DeepLinkRouter.toDeepLinkUrl(link);
        } else if (!link.contains("assistant_list_type=") && isScreenLink(link, AssistantContentActivity.class)
                || !link.contains("user_id=") && isScreenLink(link, ContentListActivity.class)) {
            // The assistant's screen picks what it shows from the list type the rewrite adds; the
            // bookmarks and activities list, the member's own, from the user_id it adds.
            link = DeepLinkRouter.toDeepLinkUrl(link);
        }
        // Links from inside the app skip tracking, and links the router parses as ERROR are never
        // counted.
        if (!intent.getBooleanExtra(EXTRA_TRACKING_FREE, false)) {
            ContentItem item = DeepLinkRouter.parseDeepLink(link);
            if (item.getRouteType() != ContentItem.RouteType.ERROR) {
                // Every open not flagged as a notification open is recorded with the EMAIL source.
                DeeplinkTracker.trackDeeplinkOpen(item, intent.getBooleanExtra(EXTRA_NOTIFICATION_OPEN, false)
                        ? DeeplinkTracker.DeeplinkSource.PUSH_NOTIFICATION : DeeplinkTracker.DeeplinkSource.EMAIL);
            }
        }
        DeepLinkUri parsed = DeepLinkUri.parse(link);
        // Links that SessionProvider matches are routed even without a session id.
        boolean sessionLink = parsed != null && new SessionProvider().idxMatch(parsed) != null;
        if (!sessionLink && StringUtils.isBlank(AppPreferences.getSessionId())) {
            // Without a session the link waits until sign-in; MainActivity opens it then.
            mCacheManager.setSessionKey(link);
            startActivity(LauncherActivity.newIntent(this));
            return;
        }
        // A copy of the incoming intent keeps its extras and carries the possibly rewritten link.
        Intent routed = new Intent(intent).setData(Uri.parse(link));
        DeepLinkResult result = routes.dispatchFrom(this, routed);
        if (!result.isSuccessful()) {
            // An unrouted link is logged and the main screen opened, so the user does not end up
            // with nothing on screen.
            Timber.w("Deep link not routed: %s", result.error());
            startActivity(MainActivity.createLaunchIntent(this));
        }
    }

    /**
     * Matches only against the regular routes; a link that does not parse, or has no route, gives
     * false.
     */
    private static boolean isScreenLink(String link, Class<?> screen) {
        DeepLinkUri uri = DeepLinkUri.parse(link);
        DeepLinkEntry entry = uri == null ? null : new DeepLinkRoutes().idxMatch(uri);
        return entry != null && entry.getActivityClass() == screen;
    }
}
