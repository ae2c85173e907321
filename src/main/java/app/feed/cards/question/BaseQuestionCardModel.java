/*
 * Base model for a question card that sends the user's answer or a dismissal. submitAnswer and
 * dismiss follow one flow: check the network, put a Response for this question into the shared
 * questionsResponse, mark the card as submitting, remove the card through the repository, then
 * queue a SubmitAnswerJob that carries the response as JSON plus an action string. Subclasses
 * decide validity and answer text. setFeed must be called before either action, because the
 * question id comes from the feed. With no network, a NoNetworkEvent is posted instead.
 */
package app.feed.cards.question;

import android.content.Context;
import android.view.View;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.questions.QuestionsResponse;
import com.weldatra.advodroid.api.model.questions.Response;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.hhe.android.googleplay.R;

import app.consent.AppPreferences;
import app.analytics.event.QuestionTracker;
import app.feed.FeedRepository;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.SubmitAnswerJob;
import app.programs.NetworkUtils;
import app.web.util.JsonUtils;
import app.ui.colors.UiUtils;

import io.reactivex.Completable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseQuestionCardModel extends BaseCardModel {

    public String title;
    public String hint;
    public String errorText;
    public boolean enabled;
    public boolean showRequiredError;
    public boolean submitting;

    public Feed feed;
    /**
     * Built once per card and reused; each submit or dismiss replaces its Response before it is
     * serialized.
     */
    public QuestionsResponse questionsResponse;
    @Inject
    public FeedRepository mFeedRepository;
    @Inject
    public AssistantJobManagerProvider mApiJobManagerHandler;

    /**
     * The program id is the current account id at construction. Injection runs here, so the
     * repository and job manager are set before any subclass constructor body runs.
     */
    public BaseQuestionCardModel() {
        questionsResponse = new QuestionsResponse();
        questionsResponse.setProgramId(AppPreferences.getCurrentAccountId());
        WeldaTraApplication.getAppEntryPoint().inject(this);
    }

    public String getHint() {
        return hint;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getShowRequiredError() {
        return showRequiredError;
    }

    public boolean getSubmitting() {
        return submitting;
    }

    public void submitAnswer(View submitButton) {
        Context context = submitButton.getContext();
        if (NetworkUtils.isNetworkAvailable(context)) {
            // An invalid answer turns on the required error and shows a localized message, and
            // nothing is sent.
            if (isAnswerValid()) {
                UiUtils.hideKeyboardForView(submitButton);
                Response response = new Response();
                response.setQuestionId(getQuestionId());
                response.setAnswerText(getAnswerText());
                questionsResponse.setResponse(response);

                setSubmitting(true);

                // With no scheduler given, this action runs during subscribe on the calling
                // thread, so the card leaves the repository before the job is queued.
                Completable.fromAction(this::submitInBackground).subscribe();

                // The job gets the session id, the question id, the response serialized to JSON at
                // this moment, and "submit" as its action; dismiss passes "dismiss" instead.
                mApiJobManagerHandler.getJobManager().addJob(new SubmitAnswerJob(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()), getQuestionId(), JsonUtils.toJson(questionsResponse), "submit"));

                // Tracked only after a valid answer has been queued, under the card's tracking
                // name.
                QuestionTracker.trackQuestionEvent(getQuestionId(), "ADV:ContentCard:Question:tap", getTrackingName());

            } else {
                setShowRequiredError(true);
                setErrorText(context.getString(R.string.required));
            }
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        notifyPropertyChanged(72);
    }

    public abstract boolean isAnswerValid();

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(87);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(108);
    }

    public void setShowRequiredError(boolean showRequiredError) {
        this.showRequiredError = showRequiredError;
        notifyPropertyChanged(172);
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        notifyPropertyChanged(173);
    }

    @Override
    public String getQuestionId() {
        // Throws NullPointerException when setFeed has not been called.
        return feed.getId();
    }

    public String getTitle() {
        return title;
    }

    public abstract String getAnswerText();

    @Override
    public Feed getFeed() {
        return feed;
    }

    public void dismiss(View dismissButton) {
        if (NetworkUtils.isNetworkAvailable(dismissButton.getContext())) {
            Response response = new Response();
            response.setQuestionId(getQuestionId());
            // A dismissal is sent as a response with empty answer text.
            response.setAnswerText("");
            questionsResponse.setResponse(response);

            setSubmitting(true);
            Completable.fromAction(this::dismissInBackground).subscribe();

            mApiJobManagerHandler.getJobManager().addJob(new SubmitAnswerJob(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()), getQuestionId(), JsonUtils.toJson(questionsResponse), "dismiss"));

        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }
    }

    private void dismissInBackground() throws Exception {
        mFeedRepository.dismissFeed(getQuestionId());
    }

    private void submitInBackground() throws Exception {
        // Makes the same repository call as dismissInBackground, so a submitted card is also
        // dismissed from the local feed.
        mFeedRepository.dismissFeed(getQuestionId());
    }

    public String getErrorText() {
        return errorText;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(182);
    }

}
