/*
 * Sends a notification acknowledgement to the server in one of three ways, chosen in onRun by
 * which fields a constructor filled in: a prepared Request, a fetch by acknowledgeId plus
 * notificationKey, or a put by acknowledgeId alone. Both id-based branches end in
 * postAcknowledgement, on success and on failure. postAcknowledgement posts an AssistantEvent
 * carrying either a status flag or an acknowledgedAt string, and refreshes custom-tab remote views
 * when a url is known. The fetch branch also hands each returned feed item to
 * FeedRepository.acknowledgeFeed. The injected services are transient and are set by the inject
 * call at the start of onRun, so they are null until it runs.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.events.AssistantEvent;

import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import app.feed.FeedActions;
import app.feed.FeedRepository;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.birbit.android.jobqueue.Params;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

public class AcknowledgeNotificationJob extends AssistantBaseJob {
    /**
     * When non-null this wins over both id fields; its endpoint, method and payload are passed
     * straight to sendRequest.
     */
    public Request request;
    public AssistantEvent.Type eventType;
    public String url;
    public String source;
    public String referrer;
    public String medium;
    public String pageTitle;
    /**
     * Used as the resource id for both fetchFile and putResource. With request null and both ids
     * blank, onRun sends nothing and posts no event.
     */
    public String acknowledgeId;
    /**
     * A non-blank key selects the fetchFile branch even when acknowledgeId is blank.
     */
    public String notificationKey;
    /**
     * postAcknowledgement looks for the returned item whose feed item id equals this one's,
     * ignoring case. When this is null no item matches and the posted string stays empty.
     */
    public Feed baseFeed;
    /**
     * Transient injected fields are left out when the job is serialized and are filled by the
     * inject call at the top of onRun.
     */
    @Inject public transient FeedRepository mFeedRepository;
    @Inject public transient ProfileApi userActionService;
    @Inject
    public FeedActions actionRepository;

    /**
     * Setting url here makes postAcknowledgement call CustomTabBroadcastReceiver.updateRemoteViews
     * with the page title, source, referrer and medium; the other constructors leave url null, so
     * no view update happens for them.
     */
    public AcknowledgeNotificationJob(String acknowledgeId, String notificationKey, AssistantEvent.Type eventType, String url, String source, String referrer, String medium, String pageTitle) {
        // Every constructor uses the same group, so the job queue runs these acknowledgement jobs
        // one at a time.
        super(new Params(JobDelays.longDelay)
                .groupBy("acknowledge_notification_action"));
        this.url = url;
        this.source = source;
        this.referrer = referrer;
        this.medium = medium;
        this.pageTitle = pageTitle;

        this.acknowledgeId=acknowledgeId;
        this.notificationKey=notificationKey;
        this.eventType = eventType;
    }

    /**
     * Only acknowledgeId is set, so onRun() takes the putResource branch.
     */
    public AcknowledgeNotificationJob(String acknowledgeId, AssistantEvent.Type eventType) {
        super(new Params(JobDelays.longDelay)
                .groupBy("acknowledge_notification_action"));
        this.acknowledgeId=acknowledgeId;
        this.eventType = eventType;
    }

    /**
     * A request object takes priority over every id-based branch in onRun().
     */
    public AcknowledgeNotificationJob(Request request, AssistantEvent.Type eventType) {
        super(new Params(JobDelays.longDelay)
                .groupBy("acknowledge_notification_action"));
        this.request=request;
        this.eventType = eventType;
    }

    /**
     * Carries the list card as baseFeed so that the fetch branch can report that card's
     * acknowledgedAt value instead of a plain status.
     */
    public AcknowledgeNotificationJob(String acknowledgeId, String notificationKey,AssistantEvent.Type eventType, Feed feed) {
        super(new Params(JobDelays.longDelay)
                .groupBy("acknowledge_notification_action"));
        this.acknowledgeId=acknowledgeId;
        this.notificationKey=notificationKey;
        this.eventType=eventType;
        this.baseFeed=feed;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        if (request!=null) {
            // Success runs onAcknowledgeString, which ignores the body and posts status true.
            // Failure only logs, so no AssistantEvent is posted for a failed request.
            userActionService.sendRequest(
                    request.endpoint,
                    response -> onAcknowledgeString(response),
                    new ApiErrorHandler(){
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            Timber.d("request error %s", error.getMessage());
                        }
                    },

                    request.method,

                    String.class,

                    null,

                    request.payload
            );
        }
        else if (StringUtils.isNotBlank(notificationKey)) {
            // Success goes to onFeedResponse with the fetched items; the error handler posts
            // status false through finishWith with no response.
            userActionService.fetchFile(acknowledgeId, notificationKey, response -> onFeedResponse(response), new ApiErrorHandler() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    AcknowledgeNotificationJob.this.finishWith(AcknowledgeNotificationJob.this, false, null);
                }
            });
        } else if (StringUtils.isNotBlank(acknowledgeId)){
            // The first callback receives a NetworkResponse and reports success through onError,
            // which posts status true; the ApiErrorHandler path posts status false.
            userActionService.putResource(acknowledgeId, error -> onError(error), new ApiErrorHandler(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    AcknowledgeNotificationJob.this.finishWith(AcknowledgeNotificationJob.this, false, null);
                }
            });
        }
    }

    /**
     * The event is posted before the per-item acknowledgements are started. A null response or a
     * null item list skips acknowledgeAll but still posts an event through the Boolean branch.
     */
    private void onFeedResponse(FeedResponse response) {
         postAcknowledgement(true, response);
         if (response != null && response.getFeedItems() != null) {
            acknowledgeAll(response.getFeedItems());
        }
    }

    private void onError(NetworkResponse error){
        postAcknowledgement(true, null);
    }

    private void onAcknowledgeString(String response){
        postAcknowledgement(true, null);
    }

    /**
     * When the response has items the event payload is a String, otherwise the Boolean status.
     * Example: baseFeed id "abc" and items with ids "x" and "ABC", where the "ABC" item has a
     * non-blank acknowledgedAt, posts that item's value; if no item matches, or the match has a
     * blank value, "" is posted. The loop stops at the first match with a non-blank value.
     */
    public final void postAcknowledgement(boolean status, FeedResponse response) {
        if (response != null && response.getFeedItems() != null) {
            String acknowledgedAt = "";
            for (Feed feed : response.getFeedItems()) {
                // check retrieved card matched list card(baseFeed)
                if (baseFeed != null && StringUtils.equalsIgnoreCase(feed.getFeedItemId(), baseFeed.getFeedItemId())
                        && feed.getAttributes() != null && feed.getAttributes().getAcknowledgement() != null) {
                    if (StringUtils.isNoneBlank(feed.getAttributes().getAcknowledgement().getAcknowledgedAt())) {
                        acknowledgedAt = feed.getAttributes().getAcknowledgement().getAcknowledgedAt();
                        break;
                    }
                }
            }
            EventBus.getDefault().post(new AssistantEvent<>(eventType, acknowledgedAt));
        } else {
            EventBus.getDefault().post(new AssistantEvent<>(eventType, status));
        }
        // isNoneEmpty with one argument is true only for a non-null, non-empty url.
        if (StringUtils.isNoneEmpty(url)) {
            CustomTabBroadcastReceiver.updateRemoteViews(url, pageTitle, source, referrer, medium);
        }
    }


    /**
     * The caller checks the list for null; this method iterates it as given.
     */
    public final void acknowledgeAll(List<Feed> feeds){
        for(Feed feed: feeds) {
            // Each acknowledgement is started as a fire-and-forget subscription; its results
            // are not observed and failures are only logged.
            mFeedRepository.acknowledgeFeed(feed).subscribe(
                    () -> { },
                    error -> Timber.e(error, "acknowledge feed error"));
        }
    }

    /**
     * Static entry point used by the anonymous error handlers in onRun; it posts the given status
     * through postAcknowledgement.
     */
    public static void finishWith(AcknowledgeNotificationJob acknowledgeNotificationJob, boolean status, FeedResponse response) {
        acknowledgeNotificationJob.postAcknowledgement(status, response);
    }
}
