/*
 * Fills the cacheManager field of an AssistantLandingFragment that already exists. injectMembers
 * asks the provider on each call and passes the value to the static setter, which other code can
 * also call directly.
 */
package app.assistant.landing;

import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LandingFragmentMembersInjector implements MembersInjector<AssistantLandingFragment> {
  private final Provider<CacheManager> cacheManagerProvider;

  public LandingFragmentMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(AssistantLandingFragment instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment.cacheManager")
  public static void injectCacheManager(AssistantLandingFragment instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
