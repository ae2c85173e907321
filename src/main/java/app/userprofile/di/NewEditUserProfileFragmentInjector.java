/*
 * Fills the error handler, job manager handler and cache manager fields of a
 * NewEditUserProfileFragment from three providers held since construction. injectMembers fetches
 * one value from each and passes it to a static setter that assigns the field directly. The
 * setters are public, so they can also be called with values supplied by hand.
 */
package app.userprofile.di;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment;

import app.network.error.ErrorHandler;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class  NewEditUserProfileFragmentInjector implements MembersInjector<NewEditUserProfileFragment> {
  @Override
  public void injectMembers(NewEditUserProfileFragment instance) {
    // Fields are assigned in the order error handler, job manager handler, cache manager; a
    // throwing get() leaves the earlier fields set and the later ones untouched. Each call fetches
    // new values from the providers.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay accessible from this package.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.errorHandler")
  public static void injectErrorHandler(NewEditUserProfileFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(NewEditUserProfileFragment instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.mCacheManager")
  public static void injectCacheManager(NewEditUserProfileFragment instance,
      CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  /**
   * Set once in the constructor and shared by every injectMembers call.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private NewEditUserProfileFragmentInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }
}
