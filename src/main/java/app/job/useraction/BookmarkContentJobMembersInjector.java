package app.job.useraction;

import app.network.request.ProfileApi;
import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class BookmarkContentJobMembersInjector implements MembersInjector<BookmarkContentJob> {
    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.BookmarkContentJob.mFeedRepository")
    public static void a(BookmarkContentJob instance, FeedRepository feedRepository) {
        instance.mFeedRepository = feedRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.BookmarkContentJob.mUserActionService")
    public static void b(BookmarkContentJob instance, ProfileApi userActionService) {
        instance.mUserActionService = userActionService;
    }
}
