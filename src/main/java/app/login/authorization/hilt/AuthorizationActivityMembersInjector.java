/*
 * Dagger-generated member injector for AuthorizationActivity. The instance injectMembers only
 * throws, so injection goes through the static injectCacheManager, which assigns the cacheManager
 * field directly.
 */
package app.login.authorization.hilt;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class AuthorizationActivityMembersInjector implements MembersInjector<AuthorizationActivity> {
  public AuthorizationActivityMembersInjector() {
  }

  public void injectMembers(AuthorizationActivity instance) {
    // Members are injected through the static method below.
    throw new UnsupportedOperationException();
  }

  /**
   * The direct assignment means AuthorizationActivity.cacheManager cannot be private.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.AuthorizationActivity.cacheManager")
  public static void injectCacheManager(AuthorizationActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
