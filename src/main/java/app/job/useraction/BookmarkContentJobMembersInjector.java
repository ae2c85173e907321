/*
 * Dagger members injector that fills the two injected dependency fields of a ContentBookmarkJob.
 * injectMembers takes one FeedRepository and one ProfileApi from the stored providers and passes
 * each to the static setters a and b. The setters assign the job's fields directly and check
 * nothing, so a provider that yields null leaves that field null.
 */
package app.job.useraction;

import app.network.request.ProfileApi;
import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BookmarkContentJobMembersInjector implements MembersInjector<ContentBookmarkJob> {
    private final Provider<FeedRepository> mFeedRepositoryProvider;

    private final Provider<ProfileApi> mUserActionServiceProvider;

    /**
     * Stores the providers without calling them; get() runs only inside injectMembers, once per
     * provider for each job injected.
     */
    public BookmarkContentJobMembersInjector(Provider<FeedRepository> mFeedRepositoryProvider,
            Provider<ProfileApi> mUserActionServiceProvider) {
        this.mFeedRepositoryProvider = mFeedRepositoryProvider;
        this.mUserActionServiceProvider = mUserActionServiceProvider;
    }

    @Override
    public void injectMembers(ContentBookmarkJob instance) {
        a(instance, mFeedRepositoryProvider.get());
        b(instance, mUserActionServiceProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.BookmarkContentJob.mFeedRepository")
    public static void a(ContentBookmarkJob instance, FeedRepository feedRepository) {
        instance.feedRepository = feedRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.BookmarkContentJob.mUserActionService")
    public static void b(ContentBookmarkJob instance, ProfileApi userActionService) {
        instance.userActionService = userActionService;
    }
}
