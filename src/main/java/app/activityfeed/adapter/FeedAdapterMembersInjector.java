/*
 * Dagger-generated injector that sets FeedAdapter's mCacheManager from a CacheManager provider.
 */
package app.activityfeed.adapter;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FeedAdapterMembersInjector implements MembersInjector<FeedAdapter> {
  private final Provider<CacheManager> cacheManagerProvider;

  public FeedAdapterMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(FeedAdapter instance) {
    // Each injectMembers call asks the provider for an instance, so whether adapters share one
    // cache manager depends on the provider's scope.
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.paging.ActivityFeedPagingAdapter.mCacheManager")
  public static void injectCacheManager(FeedAdapter instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }
}
