/*
 * Supplies SubmitContentClickHandler: get() pulls a CacheManager and an ActionThrottle from their
 * providers and passes both to CacheModule.provideCacheStore through the static helper.
 */
package app.di.module;

import com.weldatra.advodroid.cache.CacheManager;

import app.submit.di.SubmitContentClickHandler;
import app.programs.ActionThrottle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CacheStoreFactory implements Factory<SubmitContentClickHandler> {
  private final CacheModule module;

  /**
   * Read on every get(); this factory keeps no CacheManager of its own.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ActionThrottle> actionThrottleProvider;

  public CacheStoreFactory(CacheModule module, Provider<CacheManager> cacheManagerProvider,
      Provider<ActionThrottle> actionThrottleProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
    this.actionThrottleProvider = actionThrottleProvider;
  }

  @Override
  public SubmitContentClickHandler get() {
    // The cache manager is requested first and the throttle second, matching the module method's
    // parameters; because that method is unscoped, each call yields a new handler.
    return proxyProvideCacheStore(module, cacheManagerProvider.get(), actionThrottleProvider.get());
  }

  public static SubmitContentClickHandler proxyProvideCacheStore(CacheModule instance,
      CacheManager cacheManager, ActionThrottle actionThrottle) {
    // A null handler from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheStore(cacheManager, actionThrottle));
  }
}
