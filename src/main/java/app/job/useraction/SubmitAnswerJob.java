/*
 * Job that submits a user's answer and reports the result over EventBus. onRun injects its
 * services and then picks a path by channel: "submit_onboarding" goes to authorizeOnboarding, and
 * anything else, including null, goes to postResponse. Success posts an UpdateFeedEvent;
 * onboarding success first dismisses the feed for contentId. Failures become a SubmitAnswerEvent
 * with FAILURE, a message and, for onboarding errors, a map from question id to message. Timeouts
 * also post a feed update before the failure.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.events.SubmitAnswerEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.UiConstants;
import app.feed.FeedRepository;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.AuthenticationApi;
import app.network.request.ProfileApi;
import com.birbit.android.jobqueue.Params;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SubmitAnswerJob extends AssistantBaseJob {

    @Inject
    public transient ProfileApi userActionService;

    @Inject
    public transient AuthenticationApi authenticationService;

    @Inject
    public transient FeedRepository feedRepository;

    public String feedItemId;
    public String contentId;
    public String answer;
    public String channel;

    public SubmitAnswerJob(String feedItemId, String contentId, String answer, String channel) {
        // Unlike the other jobs, this builder only sets the tag and calls neither requireNetwork() nor persist().
        super(new Params(JobDelays.longDelay)
                .groupBy("submit_answer_action")
        );
        this.feedItemId = feedItemId;
        this.contentId = contentId;
        this.answer = answer;
        this.channel = channel;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        // StringUtils.equals is null-safe, so a null channel takes the postResponse branch.
        if (StringUtils.equals("submit_onboarding", channel)) {
            authenticationService.authorizeOnboarding(feedItemId, answer, stringSuccessListener -> onOnboardingSuccess(stringSuccessListener), new ApiErrorHandler() {
                @Override
                public void onNetworkError(ApiError error) {
                    // Network errors use the offline string and send no field map.
                    notifyFailure(SubmitAnswerJob.this, SubmitAnswerJob.this.getApplicationContext().getString(R.string.network_offline), null);
                }

                @Override
                public void handleApiError(ApiError error) {
                    super.handleApiError(error);

                    // Only the first error's details are read. Each detail maps its question id to
                    // its localized error, or to the first error's localized title when that is
                    // blank; a repeated question id keeps the last message. Example: details q1
                    // with blank text and q2 with "Too short", under the title "Invalid", give
                    // {q1=Invalid, q2=Too short}.
                    Map<String, String> materialMap = new HashMap<String, String>();
                    if (error.hasErrors()) {
                        for (ApiError.ErrorDetail errorDetail : error.getErrors().get(0).getDetails()) {
                            String message = StringUtils.isNotBlank(errorDetail.getLocalizedError()) ?
                                    errorDetail.getLocalizedError() : error.getErrors().get(0).getLocalizedTitle();
                            materialMap.put(errorDetail.getQuestionId(), message);
                        }
                    }
                    // When per-question errors exist the general message is empty and the map
                    // carries the text; otherwise the generic 404 string is sent with an empty
                    // map.
                    String errorMessage = (error.hasErrors()) ?
                            "" : SubmitAnswerJob.this.getApplicationContext().getString(R.string.api_404_error);
                    notifyFailure(SubmitAnswerJob.this, errorMessage, materialMap);
                }

                @Override
                public void onTimeoutError(ApiError error) {
                    notifyApiError(SubmitAnswerJob.this);
                }
            });
        } else {
            userActionService.postResponse(feedItemId, answer, response -> onAnswerSuccess(response), new ApiErrorHandler() {
                @Override
                public void onNetworkError(ApiError error) {
                    notifyFailure(SubmitAnswerJob.this, SubmitAnswerJob.this.getApplicationContext().getString(R.string.network_offline), null);
                }

                @Override
                public void handleApiError(ApiError error) {
                    super.handleApiError(error);
                    // On this path the first error's title itself becomes the message, and no map
                    // is sent.
                    String errorMessage = (error.hasErrors()) ?
                            error.getErrors().get(0).getLocalizedTitle() : SubmitAnswerJob.this.getApplicationContext().getString(R.string.api_404_error);
                    notifyFailure(SubmitAnswerJob.this, errorMessage, null);
                }

                @Override
                public void onTimeoutError(ApiError error) {
                    notifyApiError(SubmitAnswerJob.this);
                }
            });
        }
    }

    private void onAnswerSuccess(String response) {
        postFeedUpdate();
    }

    private void onOnboardingSuccess(String response) {
        // Dismisses contentId before asking listeners to refresh the feed.
        feedRepository.dismissFeed(contentId);
        postFeedUpdate();
    }

    public final void postFeedUpdate() {
        EventBus.getDefault().post(new UpdateFeedEvent(true, true));
    }

    public final void postSubmitFailure(final String errorMessage, final Map<String, String> materialMap) {
        EventBus.getDefault().post(new SubmitAnswerEvent(contentId, UiConstants.Outcome.FAILURE, channel, errorMessage, materialMap));
    }

    public static void notifyFailure(SubmitAnswerJob job, String errorMessage, Map<String, String> materialMap) {
        job.postSubmitFailure(errorMessage, materialMap);
    }

    public static void notifyApiError(SubmitAnswerJob job) {
        job.onApiError();
    }

    /**
     * Posts a feed refresh first, then a failure with the generic 404 string and no map.
     */
    public final void onApiError() {
        postFeedUpdate();
        final String errorMessage = getApplicationContext().getString(R.string.api_404_error);
        postSubmitFailure(errorMessage, null);
    }
}
