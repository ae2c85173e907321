package app.job.useraction;

import app.consent.UiConstants;
import com.company.app.api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import app.feed.FeedRepository;
import app.feed.events.FeedUpdateEvent;
import assistant.jobs.JobDelays;
import com.company.app.programs.json.JsonUtils;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;

import d.b.b.p;
import d.d.a.a.i_2;
import d.d.a.a.o;
import d.d.a.a.q;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fire-and-forget view report; errors are ignored and the job is never retried.
 */
public class ContentViewedJob extends i_2 {

    @Inject
    public transient ProfileApi mUserActionService;
    @Inject
    public transient FeedRepository mFeedRepository;

    public String contentId;
    public String userId;
    public String sourceId;
    public String feedJson;

    public ContentViewedJob(String contentId, String userId, String sourceId, String feedJson) {
        super(new o(JobDelays.longDelay)
                .k()
                .j()
                .h("content_viewed_job"));

        this.contentId = contentId;
        this.userId = userId;
        this.sourceId = sourceId;
        this.feedJson = feedJson;
    }

    @Override
    public void q() {
        WeldaTraApplication.getAppEntryPoint().inject(this);

        mUserActionService.postReaction(userId, sourceId, contentId, "view", new p.b_2<String>() {
            @Override
            public void a(String response) {
                // The feed item travels as JSON so the job can be persisted; it is parsed only
                // after the server accepts the view.
                Feed feedItem = JsonUtils.fromJson(feedJson, Feed.class);
                if (feedItem != null && feedItem.getAttributes() != null) {
                    feedItem.getAttributes().setIsViewed(true);
                    EventBus.getDefault().post(new FeedUpdateEvent(UiConstants.ContentAction.CONTENT_VIEWED, JsonUtils.toJson(feedItem), true));
                    // The local feed is marked viewed only on success, so a failed post leaves it
                    // unviewed.
                    mFeedRepository.markFeedViewed(feedItem.getFeedItemId()).s();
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
    public q v(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void p(int cancelReason, Throwable throwable) {
        //nothing to do
    }

    @Override
    public void o() {
        //nothing to do
    }
}
