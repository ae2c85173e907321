/*
 * Dagger members injector that sets PostShareJob's feedRepository, cacheManager and
 * userActionService fields from three providers. injectMembers resolves them in that order, which
 * differs from the constructor's parameter order but changes nothing because each setter writes a
 * separate field. The static setters write straight to the public fields and can be used alone.
 */
package app.job.useraction;

import com.weldatra.advodroid.cache.CacheManager;

import app.feed.FeedActions;
import app.network.request.ProfileApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PostShareJobMembersInjector implements MembersInjector<PostShareJob> {
  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ProfileApi> userActionServiceProvider;

  private final Provider<FeedActions> feedRepositoryProvider;

  public PostShareJobMembersInjector(Provider<CacheManager> mCacheManagerProvider,
      Provider<ProfileApi> userActionServiceProvider,
      Provider<FeedActions> feedRepositoryProvider) {
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.userActionServiceProvider = userActionServiceProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public void injectMembers(PostShareJob instance) {
    // A provider whose get() throws stops injection at that point and leaves the later fields
    // null.
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectUserActionService(instance, userActionServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.PostShareJob.feedRepository")
  public static void injectFeedRepository(PostShareJob instance, FeedActions feedRepository) {
    instance.feedRepository = feedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.PostShareJob.mCacheManager")
  public static void injectCacheManager(PostShareJob instance, CacheManager mCacheManager) {
    // The mCacheManager argument goes into the job's cacheManager field, which trackShareSuccess
    // uses to look up channel names.
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.PostShareJob.userActionService")
  public static void injectUserActionService(PostShareJob instance, ProfileApi userActionService) {
    instance.userActionService = userActionService;
  }
}
