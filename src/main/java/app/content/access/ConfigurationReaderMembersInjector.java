/*
 * Fills the cacheManager field of a ContentAccessPolicy: injectMembers fetches a CacheManager from
 * the provider and passes it to the static setter, which assigns the field.
 */
package app.content.access;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigurationReaderMembersInjector implements MembersInjector<ContentAccessPolicy> {
  private final Provider<CacheManager> cacheManagerProvider;

  public ConfigurationReaderMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(ContentAccessPolicy instance) {
    // The provider is asked again on each call rather than once in the constructor.
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.appconfiguration.ConfigurationReader.cacheManager")
  public static void injectCacheManager(ContentAccessPolicy instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
