/*
 * Submits a program membership change and updates local state from the reply. onRun injects, then
 * sends programId, action and membershipStatus. The response handler stores the returned status in
 * preferences, dismisses the feed item keyed by userId when dismissAction is exactly "dismiss",
 * and posts an UpdateFeedEvent. The error handler is a plain ApiErrorHandler, so on a failed call
 * this class stores, dismisses and posts nothing.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.events.UpdateFeedEvent;

import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import app.network.request.ProgramApi;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import app.feed.FeedRepository;

import com.birbit.android.jobqueue.Params;

import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UpdateProgramMemberShipJob extends AssistantBaseJob {
    @Inject public transient ProgramApi adminService;
    @Inject public transient FeedRepository feedRepository;
    public String action;
    public String programId;
    public String userId;
    public String membershipStatus;
    public String dismissAction;

    public UpdateProgramMemberShipJob(String programId, String userId, String dismissAction, String membershipStatus, String action) {
        // Short delay, network required and persisted; jobs in this group run one at a time.
        super(new Params(JobDelays.shortDelay)
                .requireNetwork().persist()
                .groupBy("update_program_membership_action"));
        this.programId = programId;
        this.userId = userId;
        this.membershipStatus = membershipStatus;
        this.action = action;
        this.dismissAction = dismissAction;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.getAppEntryPoint().inject(this);
        adminService.submitProgramMembership(
                programId,
                action,
                membershipStatus,
                this::onMembershipResponse,
                new ApiErrorHandler()
        );
    }

    /**
     * A null response skips the preference write but still dismisses and posts the event.
     * StringUtils.equals is case-sensitive and null-safe, so "Dismiss" or null does not dismiss.
     */
    private void onMembershipResponse(ProgramMembershipRequestResponse response) {
        if (response != null) {
            AppPreferences.setProgramMembershipStatus(
                    WeldaTraApplication.getInstance(),
                    response.getProgramMembershipStatus()
            );
        }
        if (StringUtils.equals(dismissAction, "dismiss")) {
            dismissProgram();
        }

        EventBus.getDefault().post(new UpdateFeedEvent(false));
    }

    public final void dismissProgram() {
        feedRepository.dismissFeed(this.userId);
    }
}
