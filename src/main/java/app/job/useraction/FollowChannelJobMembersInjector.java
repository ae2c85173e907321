/*
 * Dagger members injector for FollowChannelJob. injectMembers pulls one ChannelRepository and one
 * ProfileApi from its providers and hands them to the static setters a and b, which assign the
 * job's public mChannelRepository and mUserActionService fields. Those fields are transient on the
 * job, so every run of a restored job needs them injected again.
 */
package app.job.useraction;

import app.network.request.ProfileApi;
import app.channel.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FollowChannelJobMembersInjector implements MembersInjector<FollowChannelJob> {
    private final Provider<ChannelRepository> mChannelRepositoryProvider;

    private final Provider<ProfileApi> mUserActionServiceProvider;

    /**
     * Only stores the providers; each injectMembers call resolves them, so every injected job gets
     * whatever the providers return at that moment.
     */
    public FollowChannelJobMembersInjector(Provider<ChannelRepository> mChannelRepositoryProvider,
            Provider<ProfileApi> mUserActionServiceProvider) {
        this.mChannelRepositoryProvider = mChannelRepositoryProvider;
        this.mUserActionServiceProvider = mUserActionServiceProvider;
    }

    @Override
    public void injectMembers(FollowChannelJob instance) {
        a(instance, mChannelRepositoryProvider.get());
        b(instance, mUserActionServiceProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.FollowChannelJob.mChannelRepository")
    public static void a(FollowChannelJob instance, ChannelRepository channelRepository) {
        instance.mChannelRepository = channelRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.FollowChannelJob.mUserActionService")
    public static void b(FollowChannelJob instance, ProfileApi userActionService) {
        instance.mUserActionService = userActionService;
    }
}
