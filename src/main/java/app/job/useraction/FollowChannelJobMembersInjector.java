package app.job.useraction;

import app.network.request.ProfileApi;
import app.channel.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injector for FollowChannelJob; a sets the channel repository and b the profile API.
 */
@DaggerGenerated
public final class FollowChannelJobMembersInjector implements MembersInjector<FollowChannelJob> {
    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.FollowChannelJob.mChannelRepository")
    public static void a(FollowChannelJob instance, ChannelRepository channelRepository) {
        instance.mChannelRepository = channelRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.FollowChannelJob.mUserActionService")
    public static void b(FollowChannelJob instance, ProfileApi userActionService) {
        instance.mUserActionService = userActionService;
    }
}
