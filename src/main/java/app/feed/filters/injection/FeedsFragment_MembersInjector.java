/*
 * Dagger member injector for FeedsFragment. It holds three providers and, in injectMembers, writes
 * one value from each into the fragment in a fixed order: repository, feed params cache, job
 * manager provider. The helper names follow the provider names, not the target fields. So the
 * repository goes into filterStore, the cache into feedCache and the job manager provider into
 * actionDispatcher.
 */
package app.feed.filters.injection;

import com.weldatra.advodroid.activityfeed.filters.FeedsFragment;

import app.assistant2.FeedParamsCache;
import app.feed.FeedRepository;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedsFragment_MembersInjector implements MembersInjector<FeedsFragment> {
  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<FeedParamsCache> mFeedsCacheManagerProvider;

  private final Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider;

  public FeedsFragment_MembersInjector(Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<FeedParamsCache> mFeedsCacheManagerProvider,
      Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider) {
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.mFeedsCacheManagerProvider = mFeedsCacheManagerProvider;
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(FeedsFragment instance) {
    // Each provider is queried on every call, so injecting twice fetches values again unless a
    // binding is scoped.
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
    injectFeedsCacheManager(instance, mFeedsCacheManagerProvider.get());
    injectApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.filterStore")
  public static void injectFeedRepository(FeedsFragment instance,
      FeedRepository mFeedRepository) {
    // The assignment comes from another package, so filterStore has to stay public in
    // FeedsFragment; the same holds for feedCache and actionDispatcher.
    instance.filterStore = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.feedCache")
  public static void injectFeedsCacheManager(FeedsFragment instance,
      FeedParamsCache mFeedsCacheManager) {
    instance.feedCache = mFeedsCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.actionDispatcher")
  public static void injectApiJobManagerHandler(FeedsFragment instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    instance.actionDispatcher = mApiJobManagerHandler;
  }
}
