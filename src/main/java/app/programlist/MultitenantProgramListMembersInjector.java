/*
 * Dagger members injector that fills six fields of MultitenantProgamListActivity. The constructor
 * keeps one provider per dependency. injectMembers asks each provider for a value with get and
 * writes it into the matching public field through a static helper. The helpers can also be called
 * on their own to set a single field. Each InjectedFieldSignature names the activity field its
 * helper writes. Provider and helper names often differ from the field they fill, so follow the
 * assignment, not the name.
 */
package app.programlist;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

import assistant.jobs.AssistantJobManagerProvider;
import app.network.error.ErrorHandler;
import app.network.request.ProgramApi;
import app.program.domain.ProgramRepositoryImpl;
import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MultitenantProgramListMembersInjector implements MembersInjector<MultitenantProgamListActivity> {
  /**
   * Each provider is tied to a field only by the helper it is passed to in injectMembers.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<ProgramApi> programRepositoryProvider;
  private final Provider<AssistantJobManagerProvider> sessionManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<ActionThrottle> featureFlagsProvider;
  private final Provider<ProgramRepositoryImpl> programServiceProvider;

  public MultitenantProgramListMembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<ProgramApi> programRepositoryProvider,
      Provider<AssistantJobManagerProvider> sessionManagerProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ActionThrottle> featureFlagsProvider,
      Provider<ProgramRepositoryImpl> programServiceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.programServiceProvider = programServiceProvider;
  }

  @Override
  public void injectMembers(MultitenantProgamListActivity instance) {
    // Fields are set in this order, with one provider call each; if a provider throws, the fields
    // after it stay unset.
    injectErrorHandler(instance, errorHandlerProvider.get());
    // programRepositoryProvider supplies a ProgramApi, which injectMAdminService stores in the
    // programRepository field.
    injectMAdminService(instance, programRepositoryProvider.get());
    // sessionManagerProvider supplies an AssistantJobManagerProvider for the sessionManager field.
    injectMApiJobManagerHandler(instance, sessionManagerProvider.get());
    injectMCacheManager(instance, cacheManagerProvider.get());
    // featureFlagsProvider supplies an ActionThrottle, which injectMEventQueue stores in the
    // featureFlags field.
    injectMEventQueue(instance, featureFlagsProvider.get());
    // programServiceProvider supplies a ProgramRepositoryImpl for the programService field.
    injectMProgramsDataRepository(instance, programServiceProvider.get());
  }

  /**
   * Every helper below assigns the activity field directly, so each of those fields must be
   * visible from this package.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.errorHandler")
  public static void injectErrorHandler(MultitenantProgamListActivity instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.programRepository")
  public static void injectMAdminService(MultitenantProgamListActivity instance,
      ProgramApi mAdminService) {
    instance.programRepository = mAdminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.sessionManager")
  public static void injectMApiJobManagerHandler(MultitenantProgamListActivity instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    instance.sessionManager = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.cacheManager")
  public static void injectMCacheManager(MultitenantProgamListActivity instance,
      CacheManager mCacheManager) {
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.featureFlags")
  public static void injectMEventQueue(MultitenantProgamListActivity instance,
      ActionThrottle mEventQueue) {
    instance.featureFlags = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.programService")
  public static void injectMProgramsDataRepository(MultitenantProgamListActivity instance,
      ProgramRepositoryImpl mProgramsDataRepository) {
    instance.programService = mProgramsDataRepository;
  }
}
