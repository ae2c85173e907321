package app.job.useraction;

import app.network.request.ProfileApi;
import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injector for ContentViewedJob; a sets the feed repository and b the profile API.
 */
@DaggerGenerated
public final class ContentViewedJobMembersInjector implements MembersInjector<ContentViewedJob> {
    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ContentViewedJob.mFeedRepository")
    public static void a(ContentViewedJob instance, FeedRepository feedRepository) {
        instance.mFeedRepository = feedRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ContentViewedJob.mUserActionService")
    public static void b(ContentViewedJob instance, ProfileApi userActionService) {
        instance.mUserActionService = userActionService;
    }
}
