/*
 * Persistent background job that sends a follow or unfollow request for a channel within a program
 * and then acts on the result. onRun injects its transient dependencies, wraps the requested
 * following flag in a one-entry channel membership and posts it along with the user token, program
 * id and channel id. On success it broadcasts an UpdateFeedEvent and records analytics from
 * channelInfo when that is present. On failure it writes the opposite flag to the channel
 * repository, which reverts the local follow state.
 */
package app.job.useraction;

import app.analytics.event.EventData;
import app.analytics.event.EventTracker;
import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import app.channel.ChannelRepository;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannelMembership;
import com.weldatra.advodroid.api.model.ContentChannelProgramMembership;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.events.UpdateFeedEvent;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Params;

import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

public class FollowChannelJob extends AssistantBaseJob {

    @Inject
    public transient ProfileApi mUserActionService;
    @Inject
    public transient ChannelRepository mChannelRepository;

    public String channelId;
    public boolean following;
    public String userToken;
    public String programId;
    public boolean notifyFeed;
    /**
     * Optional analytics context; when it is null the request still runs but no tracking call is
     * made.
     */
    public EventData channelInfo;


    public FollowChannelJob(String channelId,
                            String userToken,
                            String programId,
                            boolean following,
                            boolean notifyFeed,
                            EventData channelInfo) {
        // Follow and unfollow jobs share the "follow_channel_action" group, so the queue runs them
        // in order and a later toggle cannot overtake an earlier one.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist()
                .groupBy("follow_channel_action"));

        this.channelId = channelId;
        this.following = following;
        this.userToken = userToken;
        this.programId = programId;
        this.channelInfo = channelInfo;
        this.notifyFeed = notifyFeed;
    }


    @Override
    public void onRun() {

        WeldaTraApplication.getAppEntryPoint().inject(this);

        ContentChannelMembership membership = new ContentChannelMembership();
        ContentChannelProgramMembership chProgMem = new ContentChannelProgramMembership();
        chProgMem.setFollowing(following);
        // The only field set on the single entry is the following flag; the program and channel
        // are passed as separate arguments to the request.
        membership.getContent_channels_program_memberships().add(chProgMem);

        mUserActionService.postProgramMembershipRequest(userToken, programId, channelId, membership,
                new Response.Listener<ProgramMembershipRequestResponse>() {
                    @Override
                    public void onResponse(ProgramMembershipRequestResponse response) {
                        // The first flag is always false here, and notifyFeed is passed through
                        // unchanged as the second.
                        EventBus.getDefault().post(new UpdateFeedEvent(false, notifyFeed));
                        if (channelInfo != null) {
                            // The match ignores case. A location such as "Channel_list" gets a
                            // channel-follow event with the requested state, and any other
                            // location is tracked as a generic content event.
                            if (StringUtils.containsIgnoreCase(channelInfo.getLocation(), "channel")) {
                                EventTracker.trackChannelFollow(channelInfo.getContentChannelId(),
                                        channelInfo.getContentChannelName(),
                                        following,
                                        channelInfo.getLocation(),
                                        channelInfo.getPosition(),
                                        channelInfo.getProfileId());
                            } else {
                                EventTracker.trackContent(channelInfo);
                            }
                        }
                    }
                },
                new ApiErrorHandler() {
                    @Override
                    public void handleApiError(ApiError error) {
                        // The base handler runs first, then the local state is set to the inverse
                        // of the request: a failed follow (true) stores false, and a failed
                        // unfollow stores true.
                        super.handleApiError(error);
                        // revert following action
                        updateFollowing(!following);
                    }
                }
        );
    }

    /**
     * Fire-and-forget: the completion callback is empty and an error is only logged through Timber
     * at debug level.
     */
    public final void updateFollowing(boolean status) {
        mChannelRepository.setFollowingAsync(channelId, status)
                .subscribe(() -> {
                }, Timber::d);
    }
}
