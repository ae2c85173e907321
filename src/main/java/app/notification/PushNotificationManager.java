/*
 * Turns one push message into a system notification or a background action. Each constructor
 * stores the context and obtains a NotificationData, either parsed from the message Bundle or
 * passed in. It then injects the job-manager field and registers the second channel. show()
 * dispatches on the type code: counter messages either finish during parsing or enqueue a job.
 * Alert and content messages go through buildNotification, then an intent method that attaches a
 * tap target to the shared builder, then showNotification. The builder field carries state between
 * those three calls, so they must run in that order.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent;
import com.weldatra.hhe.android.googleplay.R;

import assistant.jobs.AssistantJobManagerProvider;
import app.programs.NetworkUtils;
import app.web.util.JsonUtils;
import app.storage.AppPreferences;
import app.deeplink.DeepLinkRouter;
import app.jobs.feed.CounterUpdateJob;
import app.notification.style.GroupedNotificationStyleFactory;
import app.notification.style.SingleNotificationStyleFactory;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

@Instrumented
public class PushNotificationManager {

    /**
     * Default channel id passed to every new builder; getChannelId may then replace it with the
     * second channel.
     */
    public static final String ASSISTANT_CHANNEL_ID = "1982";
    public static final String ASSISTANT_CHANNEL2_ID = "1983";
    /**
     * Fixed notification ids: posting again under the same id replaces the earlier notification,
     * so this class keeps at most one content deep-link and one alert notification visible at a
     * time.
     */
    private static final int ID_CONTENT_DEEPLINK = 1984;
    private static final int ID_ASSISTANT = 1985;

    /**
     * Set in the constructor and read by every later step; its type code selects the path in
     * show() and getStyle().
     */
    public NotificationData notificationData;

    public Context context;

    /**
     * Null until buildNotification runs; createContentIntent and createActionIntent dereference
     * it, and showNotification skips posting while it is null.
     */
    public NotificationCompat.Builder builder;

    /**
     * Filled by initialize() through the application entry point; show() still checks it for null
     * before enqueueing a counter job.
     */
    @Inject
    public AssistantJobManagerProvider mApiJobManagerHandler;

    public PushNotificationManager(Context context, Bundle bundle) {
        // The context must be assigned before parseBundle runs, because parseBundle uses it to
        // broadcast the widget update for notification-counter messages.
        this.context = context;
        this.notificationData = parseBundle(bundle);
        initialize();
    }

    public PushNotificationManager(Context context, NotificationData data) {
        this.context = context;
        this.notificationData = data;
        initialize();
    }

    /**
     * Group key applied to every built notification so the system can bundle them together.
     */
    public String groupKey = "social_chorus";

    /**
     * Decodes the launcher icon resource anew on each call, through the instrumented BitmapFactory
     * wrapper.
     */
    public static Bitmap loadLargeIcon(Context context) {
        return BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_launcher);
    }

    /**
     * Replaces the builder with a new one each time. Calling getStyle inside the chain has a side
     * effect on the grouped path: the current message is appended to the stored set, so every
     * build of a grouped-type message persists it again, with identical JSON collapsing in the
     * set.
     */
    public final void buildNotification() {
        (builder = new NotificationCompat.Builder(context, ASSISTANT_CHANNEL_ID))
                .setContentTitle(context.getString(R.string.app_name))
                .setDefaults(-1)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(loadLargeIcon(context))
                .setContentText(notificationData.getAlert())
                .setAutoCancel(true)
                .setPriority(getPriority())
                .setChannelId(getChannelId())
                .setCategory("social")
                .setVisibility(1)
                .setColor(context.getResources().getColor(R.color.black_20_fade))
                .setStyle(getStyle())
                .setGroup(groupKey);
    }

    /**
     * Creates the second notification channel on devices that support channels.
     */
    public final void createNotificationChannel3() {
        // On devices without channel support nothing happens; otherwise the second channel is
        // created at high importance each time a manager initializes. Only the second channel id
        // is registered by this method.
        if (NetworkUtils.supportsNotificationChannels()) {
            CharSequence name = context.getString(R.string.in_app_notifications);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel1 = new NotificationChannel(ASSISTANT_CHANNEL2_ID, name, importance);
            NotificationManager notificationManager1 = context.getSystemService(NotificationManager.class);
            notificationManager1.createNotificationChannel(channel1);
        }
    }

    // Types: -1 unknown, 1 alert, 2 content URL, 3 unviewed highlights counter, 4 unviewed notifications counter
    public final NotificationData parseBundle(Bundle bundle) {
        NotificationData notificationData = new NotificationData();
        notificationData.setType(-1);
        // Legacy keys are checked in priority order: sc_url wins over the counter keys, and a
        // bundle with none of them becomes an alert. This chain always replaces the -1 set above.
        if (bundle.containsKey("sc_url")) {
            notificationData.setType(2);
            notificationData.setUrl(bundle.getString("sc_url"));
        } else if (bundle.containsKey("unviewed_highlights_counter")) {
            notificationData.setType(3);
        } else if (bundle.containsKey("unviewed_notifications_counter")) {
            notificationData.setType(4);
        } else {
            notificationData.setType(1);
        }
        // New style type - notification_type
        if (bundle.containsKey("notification_type")) {
            String notificationType = bundle.getString("notification_type");
            if (notificationType != null) {
                // When present, notification_type overrides the legacy result, and unrecognized
                // values keep it. Example: a bundle with sc_url and notification_type "alert"
                // first becomes type 2 with its url, then ends as type 1 with the url still set.
                switch (notificationType) {
                    case "unviewed_highlights_counter":
                        notificationData.setType(3);
                        break;
                    case "alert":
                        notificationData.setType(1);
                        break;
                    case "unviewed_notifications_counter":
                        // This case acts during parsing, so the counter event and widget broadcast
                        // fire as soon as the manager is constructed, and show() later returns
                        // without posting anything.
                        notificationData.setType(4);
                        // A missing or non-numeric counter_value skips the counter event.
                        String newCounterStr = bundle.getString("counter_value");
                        try {
                            int newCounterValue = Integer.parseInt(newCounterStr);
                            EventBus.getDefault().post(new BottomNavCounterUpdateEvent("assistant", newCounterValue));
                        } catch (NumberFormatException e) {
                            Timber.e("parseBundle: invalid counter_value");
                        }
                        // Runs whether or not counter_value parsed.
                        AssistantWidgetService.Companion.broadcastUpdate(context);
                        break;
                    case "sc_url":
                        notificationData.setType(2);
                        notificationData.setUrl(bundle.getString("sc_url"));
                        break;
                    default:
                        break;
                }
            }
        }
        // An absent program_id leaves programId null, which createActionIntent then passes on to
        // DeepLinkRouter.feedUrl.
        if (null != bundle.getString("program_id")) {
            notificationData.setProgramId(bundle.getString("program_id"));
        } else {
            notificationData.setProgramId(null);
        }
        String incomingPayload = null;

        // A bundle without alert leaves the text null, and setContentText and the style factories
        // receive that null.
        if (bundle.containsKey("alert")) {
            incomingPayload = bundle.getString("alert");
        }
        notificationData.setAlert(incomingPayload);
        return notificationData;
    }

    public final String getChannelId() {
        // use the second channel while the app is resumed on a device with channel support, otherwise the default one
        return (WeldaTraApplication.getInstance().isResumed && NetworkUtils.supportsNotificationChannels()) ? ASSISTANT_CHANNEL2_ID : ASSISTANT_CHANNEL_ID;
    }

    /**
     * Returns the notification priority, which depends on whether the app is resumed.
     *
     * @return priority
     */
    public final int getPriority() {
        int priority = 0;

        // Four outcomes: resumed with grouped support gives 4, resumed without it gives 2, in the
        // background with support gives 3, otherwise 0.
        if (WeldaTraApplication.getInstance().isResumed) {
            priority = NetworkUtils.supportsGroupedNotifications() ? 4 : 2;
        } else {
            priority = NetworkUtils.supportsGroupedNotifications() ? 3 : 0;
        }

        return priority;
    }

    public final NotificationCompat.Style getStyle() {
        NotificationCompat.Style result;
        // Alerts, content URLs and devices without grouping get a single big-text style. Any other
        // type is serialized to JSON, added to the persisted set and rendered from the whole set.
        // Example: type 3 on a grouping device with two different messages already stored yields a
        // three-entry set and an inbox of three lines.
        if (notificationData.getType() == 1 || !NetworkUtils.supportsGroupedNotifications() || notificationData.getType() == 2) {
            result = new SingleNotificationStyleFactory().createStyle(notificationData);
        } else {
            String notificationJson = JsonUtils.toJson(notificationData);
            Set<String> notifications = addToStoredNotifications(context, notificationJson);
            result = new GroupedNotificationStyleFactory().createGroupStyle(notifications);
        }
        return result;
    }

    public final Set<String> addToStoredNotifications(Context context, String notification) {
        // Reads the persisted set, or starts an empty one when nothing is stored, adds the new
        // JSON and writes the set back. An identical string already present leaves the set size
        // unchanged.
        Set<String> notifications = AppPreferences.getNotifications();

        if (notifications == null) {
            notifications = new HashSet<>();
        }

        notifications.add(notification);
        AppPreferences.setNotifications(notifications);

        return notifications;
    }

    public final void initialize() {
        // Injection comes first so that mApiJobManagerHandler is set before any caller can reach
        // show().
        WeldaTraApplication.getAppEntryPoint().inject(this);
        createNotificationChannel3();
    }

    public final void showNotification(NotificationManager notificationManager, int id) {
        // Without a prior buildNotification there is nothing to post, so the call does nothing.
        if (builder != null) {
            try {
                notificationManager.notify(id, builder.build());
            } catch (NullPointerException npe) {
                Timber.e("showNotification: NPE");
            }
        }
    }

    public final void createContentIntent() {
        // Tapping opens DeeplinkHandler with the message URL as data and a notification_open
        // extra. FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent instead of
        // creating a new one.
        Intent contentIntent = new Intent(context, DeeplinkHandler.class);
        contentIntent.putExtra("notification_open", true);
        contentIntent.setData(Uri.parse(notificationData.getUrl()));

        PendingIntent activityPendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(activityPendingIntent);
    }

    public final void createActionIntent() {
        // Alerts open the feed for the message's program instead of a URL. FLAG_CANCEL_CURRENT
        // discards any matching earlier pending intent before creating this one. The single-top
        // and clear-top flags bring an existing DeeplinkHandler forward instead of stacking
        // another.
        String targetUrl = DeepLinkRouter.feedUrl(notificationData.getProgramId());
        Intent intent = new Intent(context, DeeplinkHandler.class);
        intent.setData(Uri.parse(targetUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification_open", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    public void show() {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Type 4 shows nothing here, because its counter event and widget broadcast already fired
        // in parseBundle.
        if (this.notificationData.getType() == 4) {
            return;
        } else if (this.notificationData.getType() == 1) {
            // Order matters: build creates the builder that the intent method then fills, and only
            // after that is it posted.
            buildNotification();
            createActionIntent();
            showNotification(notificationManager, ID_ASSISTANT);
        } else if (this.notificationData.getType() == 3) {
            // Type 3 only enqueues a CounterUpdateJob, and does nothing if injection left no job
            // manager.
            if (mApiJobManagerHandler != null && mApiJobManagerHandler.getJobManager() != null) {
                CounterUpdateJob job = new CounterUpdateJob();
                mApiJobManagerHandler.getJobManager().addJob(job);
            }
        } else {
            // Every remaining type, including 2 and codes outside 1 to 4, is shown as a content
            // deep-link notification.
            buildNotification();
            createContentIntent();
            showNotification(notificationManager, ID_CONTENT_DEEPLINK);
        }
    }
}
