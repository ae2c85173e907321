/*
 * Persisted job that reports the share of a feed item to the server. On success it records the
 * destination network on the feed, refreshes the custom-tab remote views, broadcasts a
 * FeedUpdateEvent and logs a share analytics event. The feed and the request are stored as JSON
 * when the job is built. onRun injects the services, rebuilds the Feed from feedJson and posts the
 * engagement with the session id and account id. handleShareResponse drives everything after the
 * call and does nothing unless the response carries at least one engagement.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.EngagementRequest;
import com.weldatra.advodroid.api.model.EngagementResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import app.analytics.Analytics;
import app.analytics.event.EventTracker;
import app.feed.FeedActions;
import app.feed.events.FeedUpdateEvent;
import assistant.jobs.JobDelays;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import app.web.util.JsonUtils;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PostShareJob extends Job {

    @Inject
    public ProfileApi userActionService;

    @Inject
    public FeedActions feedRepository;

    @Inject
    public CacheManager cacheManager;

    public final String channelId;
    public final String location;
    public final String position;
    public final String requestJson;

    public final String profileId;

    /**
     * Null until onRun parses feedJson; handleShareResponse and trackShareSuccess read it, so they
     * depend on onRun having run first.
     */
    public transient Feed feed;

    public String feedJson;

    public PostShareJob(Feed feed, EngagementRequest request, String channelId, String position, String location, String profileId) {
        // Same queue settings as the other action jobs, with its own group so shares run one after
        // another.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("post_share_action")
        );

        // The feed is kept as a JSON string while the Feed field is transient; onRun() rebuilds it, so
        // the job's saved form does not depend on Feed's own state.
        this.feedJson = JsonUtils.toJson(feed);
        this.requestJson = JsonUtils.toJson(request);
        this.channelId = channelId;
        this.position = position;
        this.location = location;
        this.profileId = profileId;
    }

    /**
     * Only the first engagement's channel is added: the list is taken from the feed, appended to
     * and set back, and the edited feed is saved with a subscribe() whose result is ignored.
     * Duplicates are not checked, so sharing twice to the same channel lists it twice.
     */
    public final void addSharedNetwork(EngagementResponse response, Feed feed) {
        List<String> sharedNetworks = feed.getSharedToSocialNetworks();
        sharedNetworks.add(response.getEngagements().get(0).getChannel());
        feed.setSharedToSocialNetworks(sharedNetworks);
        feedRepository.editFeed(feed).subscribe();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);

        final String sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance());
        final String userId = AppPreferences.getCurrentAccountId();
        // A feedJson that parses to null skips the request entirely, so no callback runs.
        this.feed = JsonUtils.fromJson(feedJson, Feed.class);
        if(this.feed != null) {
            userActionService.postEngagement(sessionId, feed.getId(), userId, requestJson, response -> handleShareResponse(response), new ApiErrorHandler());
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    public final void trackShareSuccess(EngagementResponse response) {
        Analytics.EventBuilder builder = Analytics.builder();
        builder.put("content_id", feed.getId());
        builder.put("feed_item_id", feed.getFeedItemId());
        builder.put("featured", feed.isFeatured());
        // Channel id and cached channel name are added only when location equals "channel",
        // ignoring case.
        if (StringUtils.equalsIgnoreCase(location, "channel")) {
            final String channelName = cacheManager.getChannelName(channelId);
            builder.put("content_channel_id", channelId);
            builder.put("content_channel_name", channelName);
        }

        final String profileId = this.profileId;
        if (EventTracker.shouldTrackProfile(location, profileId)) {
            builder.put("profile_id", profileId);
        }

        builder.put("trackable_url", feed.getShortUrl());
        builder.put("destination", response.getEngagements().get(0).getChannel());
        builder.put("location", location);
        // A position of "-1" is treated as no position and left out; any other value, including
        // null, is sent.
        if (!StringUtils.equals(position, String.valueOf(-1))) {
            builder.put("position", position);
        }
        builder.build().track("ADV:ShareButton:success");
    }

    public final void handleShareResponse(EngagementResponse response) {
        if (response != null && response.getEngagements() != null && response.getEngagements().size() > 0) {
            // addSharedNetwork changes feed before the event serializes it, so listeners receive
            // the feed with the new channel included.
            addSharedNetwork(response, feed);
            CustomTabBroadcastReceiver.updateRemoteViews(feed.getAttributes().getId(), channelId, position, location, profileId);
            EventBus.getDefault().post(new FeedUpdateEvent(UiConstants.ContentAction.SHARE, JsonUtils.toJson(feed), true));
            trackShareSuccess(response);
        }
    }
}
