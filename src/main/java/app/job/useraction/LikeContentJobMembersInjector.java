/*
 * Dagger members injector for LikeContentJob: injectMembers pulls a ProfileApi and a
 * FeedRepository from their providers and writes them into userActionService and feedRepository
 * through the static setters. These are the transient fields LikeContentJob uses in onRun.
 */
package app.job.useraction;

import app.feed.FeedRepository;
import app.network.request.ProfileApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LikeContentJobMembersInjector implements MembersInjector<LikeContentJob> {
  private final Provider<ProfileApi> mUserActionServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public LikeContentJobMembersInjector(Provider<ProfileApi> mUserActionServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mUserActionServiceProvider = mUserActionServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  @Override
  public void injectMembers(LikeContentJob instance) {
    // Fields are set in this order, so a get() that throws leaves the later field null.
    injectUserActionService(instance, mUserActionServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.LikeContentJob.mUserActionService")
  public static void injectUserActionService(LikeContentJob instance,
      ProfileApi mUserActionService) {
    instance.userActionService = mUserActionService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.LikeContentJob.mFeedRepository")
  public static void injectFeedRepository(LikeContentJob instance,
      FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
