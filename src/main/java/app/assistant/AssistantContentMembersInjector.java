/*
 * Fills the cacheManager field of AssistantContentActivity for Dagger: injectMembers asks the
 * provider for a CacheManager and hands it to the static setter, which writes the field directly.
 */
package app.assistant;

import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AssistantContentMembersInjector implements MembersInjector<AssistantContentActivity> {
  private final Provider<CacheManager> cacheManagerProvider;

  public AssistantContentMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(AssistantContentActivity instance) {
    // The provider is asked on every call, so whether activities share one CacheManager depends on
    // how it is provided.
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistant.AssistantContentActivity.cacheManager")
  public static void injectCacheManager(AssistantContentActivity instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
