/*
 * Persistent background job that tells the server a content item was viewed and then marks the
 * matching feed item as viewed. The feed item travels as a JSON string so the job can be
 * persisted. When the server accepts the view, the string is parsed, flagged as viewed, sent back
 * to the UI in a FeedUpdateEvent and marked viewed in the repository by its id.
 */
package app.job.useraction;

import app.consent.UiConstants;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import app.feed.FeedRepository;
import app.feed.events.FeedUpdateEvent;
import assistant.jobs.JobDelays;
import app.web.util.JsonUtils;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ContentViewedJob extends Job {

    @Inject
    public transient ProfileApi mUserActionService;
    @Inject
    public transient FeedRepository mFeedRepository;

    public String contentId;
    public String userId;
    public String sourceId;
    public String feedJson;

    public ContentViewedJob(String contentId, String userId, String sourceId, String feedJson) {
        // Every instance shares the "content_viewed_job" group, so the queue runs these jobs one
        // after another instead of in parallel.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("content_viewed_job"));

        this.contentId = contentId;
        this.userId = userId;
        this.sourceId = sourceId;
        this.feedJson = feedJson;
    }

    @Override
    public void onRun() {
        // Has to come before the service call: both injected fields are transient, so a job
        // restored from persistence starts with them null.
        WeldaTraApplication.getAppEntryPoint().inject(this);

        mUserActionService.postReaction(userId, sourceId, contentId, "view", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Feed feedItem = JsonUtils.fromJson(feedJson, Feed.class);
                // If feedJson does not parse or has no attributes, nothing local changes, even
                // though the server already recorded the view.
                if (feedItem != null && feedItem.getAttributes() != null) {
                    feedItem.getAttributes().setIsViewed(true);
                    EventBus.getDefault().post(new FeedUpdateEvent(UiConstants.ContentAction.CONTENT_VIEWED, JsonUtils.toJson(feedItem), true));
                    // subscribe() with no arguments starts the repository write and does not wait
                    // for it.
                    mFeedRepository.markFeedViewed(feedItem.getFeedItemId()).subscribe();
                }
            }
        }, new ApiErrorHandler() {
                    @Override
                    public void handleApiError(ApiError error) {
                        //nothing to do
                    }
                }
        );
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        //nothing to do
    }

    @Override
    public void onAdded() {
        //nothing to do
    }
}
