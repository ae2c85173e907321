/*
 * Edits an existing post through SubmitService and then refreshes the local feed copy, holding the
 * job thread in onRun until the request chain ends. Draft and archived posts first call
 * publishContent with the publish action and then submit the content. Other states submit
 * directly, and a published post then calls publishContent and reloads the post with
 * FeedRepository.getFeed. Saved feeds are prepared, merged into the cached copy, broadcast as a
 * FeedUpdateEvent and passed to FeedActions.editFeed. API and reload failures post a snackbar
 * event whose retry action queues a new job with the same params, save failures are only logged,
 * and each path ends by counting down completionLatch.
 */
package app.job.useraction;

import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.SnackBarEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.consent.UiConstants;
import api.request.ApiErrorHandler;
import app.network.request.SubmitService;
import app.content.access.ContentAccessPolicy;
import app.feed.events.FeedUpdateEvent;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.AssistantJobManagerProvider;
import assistant.jobs.JobDelays;
import app.feed.FeedActions;
import app.feed.FeedRepository;
import app.submitcontent.model.SubmitContentModel;
import app.submitcontent.model.SubmitContentState;
import app.programs.ObjectCache;
import app.feed4.FeedHelper;
import app.web.util.JsonUtils;
import app.ui.colors.ToastHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.birbit.android.jobqueue.Params;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import org.apache.commons.lang3.StringUtils;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;

/**
 * Background job that edits an existing post and then refreshes the locally cached copy. The job's
 * worker thread stays blocked in onRun() until one of the callbacks counts down completionLatch.
 */
public class UpdateContentJob extends AssistantBaseJob {

    @Inject public transient SubmitService submitService;
    @Inject public transient FeedRepository feedRepository;
    /**
     * Used only by retryUpdate, to queue the retry job.
     */
    @Inject public transient AssistantJobManagerProvider apiJobManagerHandler;
    /**
     * Passed to every SubmitService call in this class.
     */
    @Inject public transient ContentAccessPolicy configurationReader;
    @Inject public transient FeedActions feedsActionRepository;

    /**
     * Transient, so it is never persisted with the job. It is rebuilt on every run in onRun() before
     * any request can count it down.
     */
    public transient CountDownLatch completionLatch;
    /**
     * Persisted with the job; contentId names the post for publishing, fetching and the cache
     * lookup, and publicationState chooses the path through onRun and onSubmitted.
     */
    public SubmitContentModel params;
    /**
     * Resolved from resources when the job is created. onSubmitted replaces it for published,
     * draft and archived posts, so by the time onFeedFetched shows it after the publish path it
     * holds the published text.
     */
    public String successMessage = WeldaTraApplication.getInstance().getString(R.string.post_update_success);

    /**
     * Copies ten fields of the submit state into a new SubmitContentModel; the job keeps no
     * reference to the state itself.
     */
    public UpdateContentJob(SubmitContentState state) {
        super(new Params(JobDelays.longDelay)
                .requireNetwork().persist()
                .groupBy("update_content_action"));

        params = new SubmitContentModel(
                state.channelIds,
                state.contentType,
                state.title,
                state.description,
                state.contentId,
                state.color,
                state.enableComments,
                state.enableTranslation,
                state.enableSharing,
                state.publicationState
        );
    }

    /**
     * Used by retryUpdate to queue a new attempt with the same model.
     */
    public UpdateContentJob(SubmitContentModel params) {
        super(new Params(JobDelays.longDelay)
                .requireNetwork().persist()
                .groupBy("update_content_action"));

        this.params = params;
    }

    @Override
    public void onRun() {
        // A new latch is made for each run, before injection and before any request, so the
        // callbacks of this run count down this run's latch.
        completionLatch = new CountDownLatch(1);
        WeldaTraApplication.getAppEntryPoint().inject(this);

        if (StringUtils.equals(params.publicationState, "draft") || StringUtils.equals(params.publicationState, "archived")) {
            // The NetworkResponse callback, onLoadFailed, goes on to submitContent, so for draft
            // and archived posts the publish action comes before the content submit. The error
            // handler posts the failure snackbar and releases the latch.
            submitService.publishContent(params.contentId, params.getPublishAction(), configurationReader, this::onLoadFailed, new ApiErrorHandler() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    EventBus.getDefault().post(failureEventOf(UpdateContentJob.this));
                    UpdateContentJob.this.latchOf(UpdateContentJob.this).countDown();
                }
            });
        } else {
            submitContent();
        }

        // block until the asynchronous request chain has finished
        try {
            // await has no timeout, so the thread continues only after some callback counts down;
            // an interrupt is printed and onRun returns normally.
            completionLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only from fetchFeed after publishing; it shows the toast and saves, and the latch is
     * released later by editAndRelease or onSaveFailed.
     */
    private void onFeedFetched(Feed feed) throws Exception {
        ToastHelper.showToastText(getApplicationContext(), successMessage, Toast.LENGTH_LONG);
        saveFeed(feed);
    }

    /**
     * A failed reload posts the retry snackbar and releases the latch.
     */
    private void onRequestFailed(Throwable throwable) throws Exception {
        Timber.e("Request failed with %s", throwable.getLocalizedMessage());
        EventBus.getDefault().post(buildFailureEvent());
        completionLatch.countDown();
    }

    private void releaseLatch() throws Exception {
        completionLatch.countDown();
    }

    /**
     * Runs after publishFeed emits; the latch is released only when editFeed completes or fails.
     */
    private void editAndRelease(Feed feed) throws Exception {
        feedsActionRepository.editFeed(feed)
                .subscribe(UpdateContentJob.this::releaseLatch, this::onSaveFailed);
    }

    private void onSaveFailed(Throwable throwable) throws Exception {
        Timber.e(throwable);
        completionLatch.countDown();
    }

    /**
     * Static helpers used from the anonymous error handlers to reach this job's latch and failure
     * event.
     */
    public static CountDownLatch latchOf(UpdateContentJob job) {
        return job.completionLatch;
    }

    public static SnackBarEvent failureEventOf(UpdateContentJob job) {
        return job.buildFailureEvent();
    }

    /**
     * Queues a fresh job built from the same params; it is reached through the snackbar retry
     * action built below.
     */
    private void retryUpdate() {
        apiJobManagerHandler.getJobManager().addJob(new UpdateContentJob(params));
    }

    /**
     * Indefinite snackbar with the failure text and colors and a retry action bound to this job's
     * retryUpdate.
     */
    public final SnackBarEvent buildFailureEvent() {
        return new SnackBarEvent(
                R.string.post_update_failure,
                R.color.post_submission_failure,
                R.color.feed_bg_color,
                R.string.retry,
                Snackbar.LENGTH_INDEFINITE,
                this::retryUpdate
        );
    }

    public final void submitContent() {
        submitService.submitTypedContent(configurationReader, params, Feed.class, this::onSubmitted,
                new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        EventBus.getDefault().post(failureEventOf(UpdateContentJob.this));
                        UpdateContentJob.this.latchOf(UpdateContentJob.this).countDown();
                    }
                });

    }

    /**
     * For "published", nothing is saved here; the post is reloaded after publish. For "draft" with
     * a returned feed, saveFeed runs and releases the latch later; with a null feed the latch is
     * released below.
     */
    private void onSubmitted(Feed feed) {
        if (feed != null && !StringUtils.equals(params.publicationState, "published")) {
            saveFeed(feed);
        }
        if (StringUtils.equals(params.publicationState, "published")) {
            successMessage = "Post has been published";
            publish();
        } else {
            if (StringUtils.equals(params.publicationState, "draft")) {
                successMessage = "Post saved as Draft";
            } else if (StringUtils.equals(params.publicationState, "archived")) {
                successMessage = "Post archived";
            }
            // Any other publication state keeps the default message. These non-published paths
            // count the latch down here only when saveFeed did not run.
            ToastHelper.showToastText(getApplicationContext(), successMessage, Toast.LENGTH_LONG);
            if (feed == null) {
                completionLatch.countDown();
            }
        }
    }


    /**
     * publishFeed runs inside Single.create on the io scheduler, so an exception thrown there
     * reaches onSaveFailed, which releases the latch.
     */
    public final void saveFeed(Feed feed) {
        Single.<Feed>create(emitter -> publishFeed(feed, emitter))
                .subscribeOn(Schedulers.io()).subscribe(this::editAndRelease, this::onSaveFailed);
    }

    private void publishFeed(Feed feed, SingleEmitter<Feed> emitter) throws Exception {
        // If ObjectCache holds an entry for contentId, only its attributes are replaced with the
        // server's. The event carries the JSON of that cached object, while the fresh feed is what
        // gets emitted to editFeed. The cast expects the cached value to be a Feed.
        String accountId = AppPreferences.getCurrentAccountId();
        feed.initializeFeedItem();
        FeedHelper.prepareFeedWithChannel(feed, false, null, null, accountId);
        Feed cachedfeed = (Feed) ObjectCache.getInstance().getCache().get(params.contentId);
        if (cachedfeed != null) {
            cachedfeed.setAttributes(feed.getAttributes());
        } else {
            cachedfeed = feed;
        }
        EventBus.getDefault().post(new FeedUpdateEvent(UiConstants.ContentAction.EDIT, JsonUtils.toJson(cachedfeed), true));
        emitter.onSuccess(feed);

    }

    public final void publish() {
        // onReloadFailed receives the NetworkResponse and calls fetchFeed, so a published post is
        // reloaded after the publish call.
        submitService.publishContent(params.contentId, params.getPublishAction(), configurationReader, this::onReloadFailed, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                EventBus.getDefault().post(failureEventOf(UpdateContentJob.this));
                UpdateContentJob.this.latchOf(UpdateContentJob.this).countDown();
            }
        });
    }

    private void onReloadFailed(NetworkResponse error) {
        fetchFeed();
    }

    private void onLoadFailed(NetworkResponse error) {
        submitContent();
    }

    /**
     * Subscribed on the io scheduler; success goes to onFeedFetched and failure to
     * onRequestFailed.
     */
    public final void fetchFeed() {
        feedRepository.getFeed(params.contentId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFeedFetched, this::onRequestFailed);
    }
}
