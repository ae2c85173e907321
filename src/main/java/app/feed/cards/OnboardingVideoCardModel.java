/*
 * Backs the onboarding welcome-video card: it binds the preview image and play button, holds the
 * title, description and label, and records that the video was watched when the card is dismissed.
 * bindVideo loads the feed's background image through Glide and shows the play button once an
 * image is shown or when there is no URL to load. onDismissClick builds a program-membership
 * update with the welcome-video flag set and queues it as a background job through the injected
 * job manager.
 */
package app.feed.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.model.ProgramMembership;

import app.consent.AppPreferences;
import app.glide.GlideImageLoader;
import app.glide.NotifyingImageListener;
import assistant.jobs.AssistantJobManagerProvider;
import app.job.useraction.UpdateProgramMemberShipJob;
import app.analytics.Analytics;
import app.programs.NetworkUtils;
import app.web.util.JsonUtils;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class OnboardingVideoCardModel extends FeedCard {

    public Feed feed;
    public String title;
    public String actionLabel;
    public ApiButtonModel button;
    public String description;

    @Inject
    public AssistantJobManagerProvider apiJobManagerHandler;

    public static void bindVideo(final ImageView imageView, final ImageView overlay, final ProgressBar loadingIndicator, final OnboardingVideoCardModel model, final ImageView playButton) {
        final Context context = imageView.getContext();

        Glide.with(imageView).clear(imageView);

        loadingIndicator.setVisibility(ProgressBar.VISIBLE);
        imageView.setVisibility(ProgressBar.VISIBLE);
        overlay.setVisibility(ProgressBar.VISIBLE);

        if (StringUtils.isNotBlank(model.feed.getBackgroundImageUrl()) && NetworkUtils.isValidUrl(model.feed.getBackgroundImageUrl())) {
            // Unlike the other cards, no placeholder colour is passed; the spinner hides when the
            // request completes, and the play button appears only after a successful load.
            GlideImageLoader.loadUrlWithListener(context, model.feed.getBackgroundImageUrl(), imageView, new NotifyingImageListener<Drawable>() {
                @Override
                public void notifyRequestComplete() {
                    loadingIndicator.setVisibility(ProgressBar.GONE);
                }

                @Override
                public void notifyLoadSucceeded() {
                    playButton.setVisibility(View.VISIBLE);
                }
            });
        } else {
            loadingIndicator.setVisibility(ProgressBar.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(52);
    }

    /**
     * Stores the feed without a change notification; getQuestionId and onDismissClick read it, so
     * it must be set before either runs.
     */
    @Override
    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(184);
    }

    public OnboardingVideoCardModel() {
        // Injection happens in the constructor, so apiJobManagerHandler is set before
        // onDismissClick can run.
        WeldaTraApplication.getAppEntryPoint().inject(this);
    }

    @Override
    public String getQuestionId() {
        return feed.getId();
    }

    @Override
    public Feed getFeed() {
        return this.feed;
    }

    public void onDismissClick(View view) {
        Context context = view.getContext();
        // When offline, nothing is sent and a NoNetworkEvent is posted instead.
        if (NetworkUtils.isNetworkAvailable(context)) {
            final String feedID = getQuestionId();
            /* create membership object and fields here */

            ProgramMembership programMembership = new ProgramMembership();
            programMembership.setWelcomeVideoWatched(true);

            ProgramMembershipRequestResponse newResponse = new ProgramMembershipRequestResponse();
            List<ProgramMembership> programMemberships = newResponse.getProgramMemberships();

            // The new membership is added to the list the response object returns, so the
            // serialised response carries it.
            programMemberships.add(programMembership);

            Analytics.trackEvent("ADV:WelcomeVideo:Acknowledge:tap");

            // The job takes the session id, the feed id, the action name dismiss, the JSON of the
            // response and the stored program-membership id.
            UpdateProgramMemberShipJob updateProgramMemberShipJob = new UpdateProgramMemberShipJob(AppPreferences.getSessionIdFromContext(
              WeldaTraApplication.getInstance()), feedID, "dismiss", JsonUtils.toJson(newResponse),
              AppPreferences.getProgramMembershipId(WeldaTraApplication.getInstance()));
            apiJobManagerHandler.getJobManager().addJob(updateProgramMemberShipJob);
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }
    }

    public String getActionLabel() {
        return actionLabel;
    }

    @Override
    public String getDescription() {
        return description;
    }

}
