/*
 * Supplies a PrimarySettingsFragment with its job-manager provider and its CacheManager. The
 * constructor keeps one provider per field. injectMembers pulls a value from each and passes it to
 * the matching static setter, and the setters can be called separately to assign a single field.
 */
package app.preferences.injection;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.preferences.PrimarySettingsFragment;

import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PrimarySettingsFragmentMembersInjector implements MembersInjector<PrimarySettingsFragment> {
  /**
   * Each provider is held for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public PrimarySettingsFragmentMembersInjector(
      Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(PrimarySettingsFragment instance) {
    // The job-manager field is assigned before the cache manager, so a provider that throws leaves
    // the later field unset.
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(PrimarySettingsFragment instance,
      AssistantJobManagerProvider apiJobManagerHandler) {
    instance.mApiJobManagerHandler = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mCacheManager")
  public static void injectCacheManager(PrimarySettingsFragment instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }
}
