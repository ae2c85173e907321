/*
 * Queued background job that sends a like or unlike for one piece of content and reverses the
 * local like state if the server call fails. When the job is added it refreshes the custom-tab
 * remote views. When it runs it first injects its services, then calls postReaction or
 * deleteReaction depending on liked. Only the error handlers do further work: they invert the
 * stored liked value and pass it through applyLike and sendLike to the feed repository.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import app.feed.FeedRepository;
import assistant.jobs.JobDelays;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import javax.inject.Inject;

public class LikeContentJob extends Job {

    /**
     * Transient, so it is left out of the persisted job; onRun injects it again before use.
     */
    @Inject
    public transient ProfileApi userActionService;
    @Inject
    public transient FeedRepository feedRepository;

    /**
     * These plain fields are what persist() saves, and the job is rebuilt from them after a
     * restart.
     */
    public String userId;
    public String feedItemId;
    public String contentId;
    public String url;
    public boolean liked;
    public String shareUrl;
    public int position;
    public String subject;
    public String imageUrl;
    public String title;

    public LikeContentJob(String userId, String contentId, String feedItemId, String url, boolean liked, String shareUrl, int position, String subject, String source, String title) {
        // Runs after the long delay and only with network, survives restarts, and shares a group
        // with other like jobs so the job queue runs them one at a time in order.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("content_like_action")
        );
        this.userId = userId;
        this.liked = liked;
        this.contentId = contentId;
        this.feedItemId = feedItemId;
        this.url = url;
        this.shareUrl = shareUrl;
        this.position = position;
        this.subject = subject;
        // The source argument is stored as imageUrl and later passed to updateRemoteViews as the
        // image.
        this.imageUrl = source;
        this.title = title;
    }

    @Override
    public void onAdded() {
        CustomTabBroadcastReceiver.updateRemoteViews(url, title, String.valueOf(position), subject, imageUrl);
    }

    @Override
    public void onRun() {
        // Injection must come before any use of userActionService or feedRepository, because both
        // transient fields are null after the job is restored.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        if (liked) {
            userActionService.postReaction(contentId, url, userId, "like", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //do nothing
                }
            }, new ApiErrorHandler() {
                @Override
                public void handleApiError(ApiError error) {
                    super.handleApiError(error);
                    // For a failed like (liked true) this sends false to likeFeed, and for a
                    // failed unlike it sends true.
                    applyLike(LikeContentJob.this, !isLiked(LikeContentJob.this));

                }
            });
        } else {
            userActionService.deleteReaction(contentId, url, userId, "like", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //do nothing;
                }
            }, new ApiErrorHandler() {
                @Override
                public void handleApiError(ApiError error) {
                    super.handleApiError(error);
                    applyLike(LikeContentJob.this, !isLiked(LikeContentJob.this));
                }
            });
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    public static boolean isLiked(LikeContentJob job) {
        return job.liked;
    }

    public static void applyLike(LikeContentJob job, boolean value) {
        job.sendLike(value);
    }

    public final void sendLike(boolean value) {
        // subscribe() with no callbacks starts the repository update and ignores its result.
        feedRepository.likeFeed(feedItemId, value).subscribe();
    }
}
