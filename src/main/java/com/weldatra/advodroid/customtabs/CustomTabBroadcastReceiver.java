/*
 * Builds the secondary toolbar of a custom tab for one feed item and handles the taps on it.
 * buildRemoteViews fills a RemoteViews layout from a Feed with like, bookmark, comment, share and
 * acknowledge controls; getRemoteViewIds lists the clickable views, and createActionIntent wraps a
 * broadcast back to this receiver. updateRemoteViews combines the three on the bound session.
 * onReceive resolves the Feed from ObjectCache and injects its dependencies. Then, by action
 * source and clicked view id, it either rebuilds the toolbar or applies the tapped action, which
 * updates the Feed, tracks an event, posts a FeedUpdateEvent and queues a job, or opens another
 * activity.
 */
package com.weldatra.advodroid.customtabs;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.consent.UiConstants;
import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import app.customtabs.CustomTabsManager;
import app.feed.FeedRepository;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.AcknowledgeNotificationJob;
import app.job.useraction.ContentBookmarkJob;
import app.job.useraction.LikeContentJob;
import app.feed.events.FeedUpdateEvent;
import app.programs.ActionThrottle;
import app.programs.NetworkUtils;
import app.programs.ObjectCache;
import app.programs.AppUtils;
import app.feed4.FeedHelper;
import app.web.util.ActionStrings;
import app.web.util.JsonUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.ReactionCounts;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.hhe.android.googleplay.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

@Instrumented
public class CustomTabBroadcastReceiver extends BroadcastReceiver {

    @Inject public ActionThrottle featureGate;
    @Inject public FeedRepository feedAnalytics;
    @Inject public AssistantJobManagerProvider dispatcher;
    @Inject public CacheManager cacheManager;
    /**
     * Cached per receiver instance by resolveFeed; once set, later lookups on the same instance
     * return it without reading ObjectCache again.
     */
    public Feed feed = null;
    /**
     * Shared across calls; each buildRemoteViews call replaces it with a new layout.
     */
    public static RemoteViews remoteViews;
    @Inject public CompositeDisposable disposables;

    /**
     * Returns a mutable ARGB_8888 copy of the input whose pixels are redrawn in tintColor. SRC_IN
     * keeps each source pixel's alpha and takes the color from the filter, so the button shape
     * stays and only its color changes. The copy is taken from a region one pixel narrower and
     * shorter, e.g. a 100x40 input gives a 99x39 result.
     */
    public static Bitmap tintBitmap(Bitmap inputBitmap, int tintColor) {
        Bitmap mutableBitmap = Bitmap.createBitmap(inputBitmap,0,0,inputBitmap.getWidth() - 1, inputBitmap.getHeight() - 1).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawBitmap(mutableBitmap, 0, 0, paint);
        return mutableBitmap;
    }

    /**
     * Icon of the custom tab's action button: the share icon, or the shared icon once the item
     * has been shared, drawn at 24dp.
     */
    public static Bitmap getActionButtonIcon(Context context, Feed feed) {
        // 24dp converted to pixels, e.g. density 2.75 gives round(66.0) = 66 px square.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(context,
                feed.isSharedToSocialNetworks() ? R.drawable.ic_shared : R.drawable.share);
        // The bitmap starts transparent, so if the drawable cannot be loaded an empty bitmap of
        // the same size is returned.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            icon.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Content description of the action button.
     */
    public static String getActionButtonDescription() {
        return WeldaTraApplication.getInstance().getString(R.string.custom_tab_action_share);
    }

    public static RemoteViews buildRemoteViews(Context context, Feed feed) {
        // A new layout is created on every call and also stored in the static field, replacing the
        // previous one.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view);
        // An item that is not published (compared with StringUtils.equals against "published") shows a status
        // label instead of reaction and bookmark controls. Every other case, including a null
        // feed, takes the else branch, which uses the feed directly.
        if (feed != null && feed.getAttributes() != null && feed.getAttributes().getPublicationState() != null && !StringUtils.equals("published", feed.getAttributes().getPublicationState())) {
            remoteViews.setViewVisibility(R.id.status_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.reaction_container, View.GONE);
            remoteViews.setViewVisibility(R.id.bookmark_icon, View.GONE);
            // The status text is the item's publication state string run through
            // ActionStrings.decode, with the class name as the second argument.
            remoteViews.setTextViewText(R.id.status_text, ActionStrings.decode(feed.getAttributes().getPublicationStateString(), CustomTabBroadcastReceiver.class.getSimpleName()));
        } else {
            int imageResour = feed.getAttributes().getIsLiked() ?
                    R.drawable.heart_on :
                    R.drawable.heart;

            remoteViews.setImageViewResource(R.id.heart_icon, imageResour);
            // The like count defaults to 0 when reaction counts are missing, and 0 is shown as
            // empty text; e.g. 3 likes shows "3".
            int likeCount = 0;
            if (feed.getAttributes().getReactionCounts() != null) {
                likeCount = (feed.getAttributes().getReactionCounts().getLikes());
            }
            String likeText = likeCount == 0 ? "" : String.valueOf(likeCount);
            remoteViews.setTextViewText(R.id.like_count, likeText);

            imageResour = feed.getAttributes().getIsBookmarked() ?
                    R.drawable.bookmark_on :
                    R.drawable.bookmark;
            remoteViews.setImageViewResource(R.id.bookmark_icon, imageResour);

            // Commentable items show their comment count text; others hide both the comment icon
            // and its count.
            if (feed.getAttributes() != null && feed.getCommentable()) {
                remoteViews.setTextViewText(R.id.comment_count, feed.getCommentCount());
            } else {
                remoteViews.setViewVisibility(R.id.comment_icon, View.GONE);
                remoteViews.setViewVisibility(R.id.comment_count, View.GONE);
            }
        }


        // Applies to published and unpublished items alike: share is hidden when sharing is not
        // allowed, otherwise the icon reflects whether the item has been shared.
        if (!feed.getCanShare()) {
            remoteViews.setViewVisibility(R.id.share_icon, View.GONE);
        } else {
            int shareResourcrId = feed.isSharedToSocialNetworks() ?
                    R.drawable.ic_shared :
                    R.drawable.share;
            remoteViews.setImageViewResource(R.id.share_icon, shareResourcrId);
        }


        // Acknowledge
        if (feed.getAttributes().getAcknowledgement() != null) {
            // The acknowledge button is made visible only when the item carries an
            // acknowledgement; otherwise the layout's own visibility stands.
            remoteViews.setViewVisibility(R.id.acknowledge_custom_tabs_layout, View.VISIBLE);

            // The white button background is tinted per state: accent color with the pending label
            // while acknowledging is enabled, or the acknowledge_selected color with black text
            // and the acknowledged label afterwards.
            Bitmap inputBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_ack_button_white);
            if (feed.enableAcknowledgeButton()) {
                remoteViews.setTextViewText(R.id.acknowledge_custom_tabs_text, ActionStrings.decode(feed.getAttributes().getAcknowledgement().getLabel(), "CustomTabBroadcastReceiver"));
                Bitmap bitmap = tintBitmap(inputBitmap, LandingAssets.getCacheColorAccent(context));
                remoteViews.setImageViewBitmap(R.id.acknowledge_custom_tabs_button, bitmap);
            } else {
                remoteViews.setTextViewText(R.id.acknowledge_custom_tabs_text, ActionStrings.decode(feed.getAttributes().getAcknowledgement().getAckedLabel(), "CustomTabBroadcastReceiver"));
                remoteViews.setTextColor(R.id.acknowledge_custom_tabs_text, Color.BLACK);
                Bitmap bitmap = tintBitmap(inputBitmap, context.getResources().getColor(R.color.acknowledge_selected));
                remoteViews.setImageViewBitmap(R.id.acknowledge_custom_tabs_button, bitmap);
            }
        }


        return remoteViews;
    }


    /**
     * These are the views the custom tab makes clickable; a tap sends the PendingIntent from
     * createActionIntent with the clicked view id added under EXTRA_REMOTEVIEWS_CLICKED_ID, which
     * onReceive compares against these ids.
     */
    public static int[] getRemoteViewIds() {
        return new int[]{
                R.id.heart_icon,
                R.id.comment_icon,
                R.id.bookmark_icon,
                R.id.share_icon,
                R.id.overflow_icon,
                R.id.like_count,
                R.id.acknowledge_custom_tabs_layout};
    }

    /**
     * Reads the FEED_ID extra and looks the Feed up in ObjectCache only while the field is null;
     * the result is kept in the field and is null when the id is not cached. The intent must carry
     * extras, which onReceive checks first.
     */
    public final Feed resolveFeed(Intent intent) {
        Bundle extras = intent.getExtras();
        if (feed == null) {
            String feedId = extras.getString("com.weldatra.advodroid.customtabs.FEED_ID");
            feed = (Feed) ObjectCache.getInstance().getCache().get(feedId);
        }
        return feed;
    }

    /**
     * The id is both the ACTION_SOURCE extra and the PendingIntent request code. With
     * FLAG_UPDATE_CURRENT, a later call with the same id reuses the existing PendingIntent and
     * replaces its extras, so taps carry the feed id, channel and position of the most recent
     * call.
     */
    public static PendingIntent createActionIntent(Context context,
                                                   int id,
                                                   String feedId,
                                                   String channelId,
                                                   String itemPosition,
                                                   String location,
                                                   String profileId) {
        Intent intent = new Intent(context, CustomTabBroadcastReceiver.class);
        intent.putExtra("com.weldatra.advodroid.customtabs.ACTION_SOURCE", id);
        intent.putExtra("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        intent.putExtra("position", itemPosition);
        intent.putExtra("location", location);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Rebuilds the custom tab toolbar for the cached feed item when a custom tabs session is bound
    public static void updateRemoteViews(String feedId,
                                         String channelId,
                                         String itemPosition,
                                         String location,
                                         String profileId) {
        // Nothing happens when no session is bound or the id is not in ObjectCache.
        androidx.browser.customtabs.CustomTabsSession session = CustomTabsManager.getInstance().getSessionIfBound();
        Feed feed = (Feed) ObjectCache.getInstance().getCache().get(feedId);
        if (feed != null && session != null) {
            // Source 1 is passed here, so taps on the rebuilt toolbar reach the click branch of
            // onReceive.
            session.setSecondaryToolbarViews(buildRemoteViews(WeldaTraApplication.getInstance(), feed), getRemoteViewIds(),
                    createActionIntent(WeldaTraApplication.getInstance(), 1, feed.getId(), channelId, itemPosition, location, profileId));
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        androidx.browser.customtabs.CustomTabsSession sessionIfBound;
        if (intent != null && intent.getExtras() != null) {

            // The click branch below runs only when the intent carries a data string.
            String data = intent.getDataString();
            // Resolved before injection, since resolveFeed uses only ObjectCache and the intent
            // extras.
            feed = resolveFeed(intent);
            Bundle extras = intent.getExtras();


            // Fills the @Inject fields; the click branches use featureGate, feedAnalytics,
            // dispatcher, cacheManager and disposables, so this must come before them.
            WeldaTraApplication.getAppEntryPoint().inject(this);

            String location = intent.getStringExtra("location");
            String position = intent.getStringExtra("position");
            String profileId = intent.getStringExtra("profile_id");
            // With the -1 defaults, an intent missing these extras matches neither source branch
            // nor any clicked view id.
            int mActionSource = intent.getIntExtra("com.weldatra.advodroid.customtabs.ACTION_SOURCE", -1);
            int id = intent.getIntExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_CLICKED_ID", -1);

            sessionIfBound = CustomTabsManager.getInstance().getSessionIfBound();
            // Source 2 only refreshes the toolbar. Like the click branch, this path checks for a
            // null feed.
            if (sessionIfBound != null && feed != null && mActionSource == 2) {
                // Rebuilds from the id in the feed's attributes, which updateRemoteViews looks up
                // again in ObjectCache.
                updateRemoteViews(feed.getAttributes().getId(),
                        extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                        position,
                        location,
                        profileId);

            } else if (feed != null && data != null && mActionSource == 1) {
                // Like also needs AppUtils.handleUserAction(LIKE) to allow the tap. The state is
                // toggled locally first, so the tracked event, the FeedUpdateEvent and the job all
                // carry the new state.
                if (id == R.id.heart_icon && AppUtils.handleUserAction(UiConstants.ContentAction.LIKE)) {
                    // Check like
                    int likeCount = 0;
                    // Missing counts are replaced with a new ReactionCounts so the setLikes calls
                    // below have an object; the count then starts from 0.
                    if (feed.getAttributes().getReactionCounts() != null) {
                        likeCount = feed.getAttributes().getReactionCounts().getLikes();
                    } else {
                        ReactionCounts newReactionCounts = new ReactionCounts();
                        feed.getAttributes().setReactionCounts(newReactionCounts);
                    }
                    // Toggle, e.g. 5 likes while liked becomes 4 and unliked; 5 while not liked
                    // becomes 6 and liked.
                    if (feed.getAttributes().getIsLiked()) {
                        feed.getAttributes().getReactionCounts().setLikes(likeCount - 1);
                        feed.getAttributes().setIsLiked(false);
                    } else {
                        feed.getAttributes().getReactionCounts().setLikes(likeCount + 1);
                        feed.getAttributes().setIsLiked(true);
                    }
                    //Tracking Like event
                    EventTracker.trackEvent(new EventData()
                            .setLocation(location)
                            .setEvent("ADV:Reaction:tap")
                            .setContentId(feed.getId())
                            .setIsFeatured(feed.isFeatured())
                            .setFeedItemId(feed.getFeedItemId())
                            .setChannelId(intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"))
                            .setPosition(String.valueOf(-1))
                            .setProfileId(profileId)
                            .setParentComponent(feed.getAttributes().getIsLiked() ? "like" : "unlike")
                            .setComponent(String.valueOf(FeedHelper.getLikeCount(feed))));

                    // Other screens receive the updated item as JSON through the EventBus.
                    EventBus.getDefault().post(new FeedUpdateEvent(UiConstants.ContentAction.LIKE, JsonUtils.toJson(feed), true));
                    // A missing or non-numeric position extra leaves pos at 0, since
                    // Integer.parseInt throws NumberFormatException for both.
                    int pos = 0;
                    try {
                        pos = Integer.parseInt(position);
                    } catch (NumberFormatException ignored) {
                    }

                    // The repository call is subscribed and kept in disposables, and
                    // LikeContentJob is queued with the same new like state and the parsed
                    // position.
                    disposables.add(feedAnalytics.likeFeed(feed.getAttributes().getFeedItemId(), feed.getAttributes().getIsLiked())
                            .subscribe());
                    dispatcher.getJobManager().addJob(new LikeContentJob(
                                    AppPreferences.getCurrentAccountId(),
                                    AppPreferences.getSessionIdFromContext(context),
                                    feed.getAttributes().getFeedItemId(),
                                    feed.getAttributes().getId(),
                                    feed.getAttributes().getIsLiked(),
                                    JsonUtils.toJson(feed),
                                    pos,
                                    location,
                                    profileId,
                                    intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID")
                            )
                    );
                } else if (id == R.id.bookmark_icon) {
                    // The prior state is captured before toggling; !isBookmarked is the new state
                    // passed to tracking and to the job.
                    final boolean isBookmarked = feed.getAttributes().getIsBookmarked();
                    if (!isBookmarked) {
                        feed.getAttributes().setIsBookmarked(true);
                    } else {
                        feed.getAttributes().setIsBookmarked(false);
                    }
                    final String channelId = intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID");
                    EventTracker.trackBookmark(!isBookmarked,
                            location,
                            channelId,
                            feed.getAttributes().getSubjectId(),
                            feed.getId(),
                            feed.getAttributes().getFeedItemId(),
                            position,
                            profileId,
                            feed.isFeatured(),
                            cacheManager.getChannelName(channelId) );
                    EventBus.getDefault().post(new FeedUpdateEvent(UiConstants.ContentAction.BOOKMARK, JsonUtils.toJson(feed), true));
                    // The repository and ContentBookmarkJob both receive the new bookmark state;
                    // here the position goes to the job as the raw string, not parsed.
                    feedAnalytics.setBookmark(feed.getAttributes().getFeedItemId(), feed.getAttributes().getIsBookmarked())
                            .subscribe();
                    dispatcher.getJobManager()
                            .addJob(new ContentBookmarkJob(
                                    AppPreferences.getCurrentAccountId(),
                                    AppPreferences.getSessionIdFromContext(context),
                                    feed.getAttributes().getFeedItemId(),
                                    feed.getAttributes().getId(),
                                    !isBookmarked,
                                    JsonUtils.toJson(feed),
                                    position,
                                    location,
                                    profileId,
                                    intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID")
                            )
                            );
                } else if (id == R.id.share_icon && AppUtils.handleUserAction(UiConstants.ContentAction.SHARE)) {
                    // Sharing proceeds only when NetworkUtils reports a connection; otherwise the
                    // tap does nothing more.
                    if (NetworkUtils.checkConnection(context, true, false)) {

                        // Refresh share button
                        List<String> socialNetworks = feed.getSharedToSocialNetworks();
                        if (socialNetworks == null) {
                            socialNetworks = new ArrayList<>();
                        }
                        // The empty entry is in the list only while updateRemoteViews rebuilds the
                        // toolbar, so that rebuild sees a non-empty shared list; it is removed
                        // right after.
                        socialNetworks.add(0, "");
                        feed.setSharedToSocialNetworks(socialNetworks);
                        updateRemoteViews(feed.getAttributes().getId(), extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                                position,
                                location,
                                profileId);
                        // Drops the temporary entry added above, leaving the stored list as it was
                        // before the tap, or empty if it had been null.
                        feed.getSharedToSocialNetworks().remove(0);

                        // Track the share event
                        EventTracker.trackEvent(new EventData(location,
                                        "ADV:ShareButton:tap",
                                        feed.getId(),
                                        feed.getFeedItemId(),
                                        intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                                        null,
                                        String.valueOf(-1),
                                        profileId,
                                        feed.isFeatured()
                                )
                        );

                        // Share
                        Intent shareIntent = ShareIntentBlankActivity
                                .createIntentWithFlags(context,
                                        extras.getString("com.weldatra.advodroid.customtabs.FEED_ID"),
                                        extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                                        UiConstants.ShareMenuType.SHARE_DRAWER, true, true, location, String.valueOf(-1), profileId);
                        // A broadcast receiver has no activity task of its own, so each activity
                        // started here is launched with FLAG_ACTIVITY_NEW_TASK.
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(shareIntent);
                    }
                } else if (id == R.id.overflow_icon) {
                    // Overflow taps are throttled, and skipGuardOnResume is set on the application
                    // before the menu activity opens.
                    if (featureGate.tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                        WeldaTraApplication.getInstance().skipGuardOnResume = true;
                        Intent overflowIntent = ShareIntentBlankActivity
                                .createIntentWithFlags(context,
                                        feed.getId(),
                                        extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                                        UiConstants.ShareMenuType.OVERFLOW_MENU, false, false, location, String.valueOf(-1), profileId);
                        overflowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(overflowIntent);
                    }
                    //Like Count
                } else if (id == R.id.like_count) {
                    // The likes list opens with the current like count as text, e.g. "12", and
                    // with the stored profile id rather than the intent's profile_id extra.
                    if (featureGate.tryAcquire(ActionThrottle.MEDIUM_ACTION) && AppUtils.handleUserAction(UiConstants.ContentAction.LIKES_LIST)) {
                        Intent likeActivityIntent = ContentListActivity.createIntent(
                                context,
                                feed.getFeedItemId(),
                                feed.getId(),
                                UiConstants.ListSection.LIKE,
                                String.valueOf(FeedHelper.getLikeCount(feed)),
                                AppPreferences.getStoredProfileId(context)
                        );
                        likeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(likeActivityIntent);
                    }
                    //Comment count
                } else if (id == R.id.comment_icon) {
                    // Comment taps are throttled and must also pass
                    // AppUtils.handleUserAction(COMMENTS) before the event is tracked and the
                    // comments screen opened.
                    if (featureGate.tryAcquire(ActionThrottle.MEDIUM_ACTION) && AppUtils.handleUserAction(UiConstants.ContentAction.COMMENTS)) {


                        // Tracking Comment Opened Event
                        EventTracker.trackEvent(new EventData()
                                .setLocation(location)
                                .setEvent("ADV:Comment:tap")
                                .setContentId(feed.getId())
                                .setFeedItemId(feed.getFeedItemId())
                                .setChannelId(intent.getStringExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID"))
                                .setPosition(position)
                                .setProfileId(profileId));

                        // Opened with the item's attribute id and feed item id; the remaining four
                        // arguments are empty strings.
                        Intent commentActivityIntent = CommentsWebViewActivity.createIntent(context, feed.getAttributes().getId(),
                                feed.getAttributes().getFeedItemId(), "", "", "", "");
                        commentActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(commentActivityIntent);
                    }
                } else if (id == R.id.acknowledge_custom_tabs_layout) {
                    // Acknowledge runs only when the throttle grants the tap and
                    // enableAcknowledgeButton allows it.
                    if (featureGate.tryAcquire(ActionThrottle.MEDIUM_ACTION) && feed.enableAcknowledgeButton()) {
                        Request request = feed.getAttributes().getAcknowledgement().getAction().request;
                        // The acknowledgement is marked locally and the feed put back in
                        // ObjectCache under its attribute id, so later reads of the cached feed
                        // see the new acknowledgedAt value. The request endpoint and method come
                        // from the acknowledgement's action and go to AcknowledgeNotificationJob.
                        feed.getAttributes().getAcknowledgement().setAcknowledgedAt("1");
                        ObjectCache.getInstance().getCache().put(feed.getAttributes().getId(), feed);
                        dispatcher.getJobManager()
                                .addJob(
                                        new AcknowledgeNotificationJob(
                                                request.endpoint,
                                                request.method,
                                                AssistantEvent.Type.TODO,
                                                feed.getAttributes().getId(),
                                                position,
                                                location,
                                                profileId,
                                                extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID")
                                        )
                                );

                    }
                }
            }
        }
    }
}
