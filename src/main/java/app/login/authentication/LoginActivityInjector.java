/*
 * Fills LoginActivity's three fields, the authentication API, the program repository and the cache
 * manager, from providers given at construction. injectMembers calls get on each provider once per
 * call, in that order, and hands each value to a static setter that assigns the activity's public
 * field. No setter reads another field, so the call order does not affect the result. The setters
 * are static, so a test can set one field directly.
 */
package app.login.authentication;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.authentication.LoginActivity;

import app.network.request.AuthenticationApi;
import app.program.domain.ProgramRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  /**
   * The providers are only stored here; no value is requested until injectMembers runs.
   */
  private final Provider<AuthenticationApi> authServiceProvider;
  private final Provider<ProgramRepository> programRepositoryProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public LoginActivityInjector(Provider<AuthenticationApi> authServiceProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get happens per injection, so injecting the same activity twice may swap in new
    // instances.
    injectAuthenticationService(instance, authServiceProvider.get());
    injectProgramsRepository(instance, programRepositoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authentication.LoginActivity.authService")
  public static void injectAuthenticationService(LoginActivity instance,
      AuthenticationApi authenticationApi) {
    instance.authService = authenticationApi;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authentication.LoginActivity.programRepository")
  public static void injectProgramsRepository(LoginActivity instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authentication.LoginActivity.cacheManager")
  public static void injectCacheManager(LoginActivity instance, CacheManager cacheManager) {
    // Plain public-field assignment, needed because LoginActivity is in another package.
    instance.cacheManager = cacheManager;
  }
}
