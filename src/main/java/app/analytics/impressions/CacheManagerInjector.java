/*
 * Gives a VisibilityTracker its CacheManager. injectMembers asks the provider for a value on each
 * call and passes it to the static injectCacheManager, which writes the public cacheManager field
 * directly, so code that already holds a value can call that method itself.
 */
package app.analytics.impressions;

import com.weldatra.advodroid.cache.CacheManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class CacheManagerInjector implements MembersInjector<VisibilityTracker> {
  private final Provider<CacheManager> cacheManagerProvider;

  public CacheManagerInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(VisibilityTracker instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.analytics.tracking.impressions.VisibilityTracker.mCacheManager")
  public static void injectCacheManager(VisibilityTracker instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
