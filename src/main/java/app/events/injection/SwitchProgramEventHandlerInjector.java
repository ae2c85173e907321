/*
 * Fills three fields of a SwitchProgramEventHandler: mAdminService with a ProgramApi,
 * mProgramsRepository with a ProgramRepository and mCacheManager with a CacheManager. The
 * constructor stores one Provider per field. injectMembers asks each provider for a value and
 * passes it to the matching static setter. The setters are public, so each field can also be
 * assigned on its own.
 */
package app.events.injection;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler;

import app.network.request.ProgramApi;
import app.program.domain.ProgramRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
/**
 * A {@link MembersInjector} implementation for {@link SwitchProgramEventHandler}.
 */
public final class SwitchProgramEventHandlerInjector implements MembersInjector<SwitchProgramEventHandler> {
  /**
   * The three providers are read only inside injectMembers, each exactly once per call.
   */
  private final Provider<ProgramApi> adminServiceProvider;
  private final Provider<ProgramRepository> programsRepositoryProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public SwitchProgramEventHandlerInjector(Provider<ProgramApi> adminServiceProvider,
      Provider<ProgramRepository> programsRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.adminServiceProvider = adminServiceProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(SwitchProgramEventHandler instance) {
    // Assigns in a fixed order: admin service, then repository, then cache manager. If a provider
    // throws, the fields after it stay unassigned on that instance.
    injectAdminService(instance, adminServiceProvider.get());
    injectProgramsRepository(instance, programsRepositoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler.mAdminService")
  public static void injectAdminService(SwitchProgramEventHandler instance,
      ProgramApi adminService) {
    instance.mAdminService = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler.mProgramsRepository")
  public static void injectProgramsRepository(SwitchProgramEventHandler instance,
      ProgramRepository programsRepository) {
    instance.mProgramsRepository = programsRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler.mCacheManager")
  public static void injectCacheManager(SwitchProgramEventHandler instance,
      CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }
}
