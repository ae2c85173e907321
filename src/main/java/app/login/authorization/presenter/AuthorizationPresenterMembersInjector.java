/*
 * Dagger-generated injector for AuthorizationPresenter's five @Inject fields. The instance
 * injectMembers only throws, so each field is set by its own static method. Each of those methods
 * assigns the public field directly, which is why the presenter's fields cannot be private.
 */
package app.login.authorization.presenter;

import com.weldatra.advodroid.cache.CacheManager;

import app.network.request.AuthenticationApi;
import app.network.request.ProfileApi;
import app.network.request.ProgramApi;
import app.program.domain.ProgramRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class AuthorizationPresenterMembersInjector implements MembersInjector<AuthorizationPresenter> {
  public AuthorizationPresenterMembersInjector() {
  }

  public void injectMembers(AuthorizationPresenter instance) {
    // Members are injected through the static methods below.
    throw new UnsupportedOperationException();
  }

  /**
   * Each assignment is plain with no null check. For example, a null authenticationService only
   * fails later, when ProgramAuthorizationFlow.authenticate calls redeemEmailConfirmation.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.mAuthenticationService")
  public static void injectAuthenticationService(AuthorizationPresenter instance, AuthenticationApi authenticationService) {
    instance.authenticationService = authenticationService;
  }

  /**
   * adminService serves only fetchProgramMembership in the presenter.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.mAdminService")
  public static void injectAdminService(AuthorizationPresenter instance, ProgramApi adminService) {
    instance.adminService = adminService;
  }

  /**
   * This field must be set before the presenter constructor's getProgramForUri call, and
   * fetchProfile also uses it to save profile data.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.mCacheManager")
  public static void injectCacheManager(AuthorizationPresenter instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  /**
   * The repository handles both enrolment in ProgramAuthorizationFlow and marking the program as a
   * favorite after membership loads.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.mProgramsDataRepository")
  public static void injectProgramsDataRepository(AuthorizationPresenter instance, ProgramRepositoryImpl programsDataRepository) {
    instance.programsDataRepository = programsDataRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.mUserActionService")
  public static void injectUserActionService(AuthorizationPresenter instance, ProfileApi userActionService) {
    // userActionService serves only fetchProfile, the last network step before navigation.
    instance.userActionService = userActionService;
  }
}
