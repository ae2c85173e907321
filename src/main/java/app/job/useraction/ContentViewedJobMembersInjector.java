/*
 * Dagger members injector for ContentViewedJob. injectMembers takes one FeedRepository and one
 * ProfileApi from its providers and writes them into the job's public mFeedRepository and
 * mUserActionService fields through the static setters a and b. Both fields are transient on the
 * job, so they are empty after a restore and have to be injected again.
 */
package app.job.useraction;

import app.network.request.ProfileApi;
import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ContentViewedJobMembersInjector implements MembersInjector<ContentViewedJob> {
    private final Provider<FeedRepository> mFeedRepositoryProvider;

    private final Provider<ProfileApi> mUserActionServiceProvider;

    /**
     * The providers are only stored here; each injectMembers call makes one get() call on each of
     * them.
     */
    public ContentViewedJobMembersInjector(Provider<FeedRepository> mFeedRepositoryProvider,
            Provider<ProfileApi> mUserActionServiceProvider) {
        this.mFeedRepositoryProvider = mFeedRepositoryProvider;
        this.mUserActionServiceProvider = mUserActionServiceProvider;
    }

    @Override
    public void injectMembers(ContentViewedJob instance) {
        a(instance, mFeedRepositoryProvider.get());
        b(instance, mUserActionServiceProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ContentViewedJob.mFeedRepository")
    public static void a(ContentViewedJob instance, FeedRepository feedRepository) {
        instance.mFeedRepository = feedRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ContentViewedJob.mUserActionService")
    public static void b(ContentViewedJob instance, ProfileApi userActionService) {
        instance.mUserActionService = userActionService;
    }
}
