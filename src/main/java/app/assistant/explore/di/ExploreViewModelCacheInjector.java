/*
 * Sets the cacheManager field of an AssistantExploreViewModel after it is built. injectMembers
 * takes a value from the provider and passes it to the static injectCacheManager, which
 * ExploreViewModelFactory also calls directly.
 */
package app.assistant.explore.di;

import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ExploreViewModelCacheInjector implements MembersInjector<AssistantExploreViewModel> {
  private final Provider<CacheManager> cacheManagerProvider;

  public ExploreViewModelCacheInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(AssistantExploreViewModel instance) {
    // A value is requested from the provider on every call, so whether view models share one
    // CacheManager depends on how that provider is scoped.
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel.cacheManager")
  public static void injectCacheManager(AssistantExploreViewModel instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
