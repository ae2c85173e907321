/*
 * Sets a NewUserProfileFragment's cache manager and event queue fields from two providers fixed at
 * construction: injectMembers fetches each value and passes it to the matching static setter,
 * which writes the field.
 */
package app.userprofile.di;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.userprofile.fragments.NewUserProfileFragment;

import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class  NewUserProfileFragmentInjector implements MembersInjector<NewUserProfileFragment> {
  @Override
  public void injectMembers(NewUserProfileFragment instance) {
    // The cache manager is assigned before the event queue; each call asks both providers again,
    // so reuse across fragments depends on their binding scope.
    injectCacheManager(instance, cacheManagerProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
  }

  /**
   * The parameter name differs from the field it fills (cacheManager); the annotation names the
   * field.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewUserProfileFragment.cacheManager")
  public static void injectCacheManager(NewUserProfileFragment instance, CacheManager mCacheManager) {
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewUserProfileFragment.eventQueue")
  public static void injectEventQueue(NewUserProfileFragment instance,
      ActionThrottle mEventQueue) {
    instance.eventQueue = mEventQueue;
  }

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ActionThrottle> eventQueueProvider;

  private NewUserProfileFragmentInjector(Provider<CacheManager> cacheManagerProvider,
      Provider<ActionThrottle> eventQueueProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.eventQueueProvider = eventQueueProvider;
  }
}
