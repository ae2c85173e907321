/*
 * Holds one static setter for each injected field of AssetsLoadingActivity: its program
 * repository, session repository, program service and cache manager. Each setter writes straight
 * into a field of the instance it is given. Those fields must therefore be public, because the
 * activity lives in another package. The MembersInjector instance method assigns nothing, so
 * fields are filled only when a caller invokes these static setters.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.cache.CacheManager;

import app.network.request.ProgramApi;
import com.weldatra.advodroid.repository.session.SessionRepository;
import app.program.domain.ProgramRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class AssetsLoadingActivityInjector implements MembersInjector<AssetsLoadingActivity> {
  @Override
  public void injectMembers(AssetsLoadingActivity instance) {
    // Fields are set through the static methods below.
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.programRepository")
  public static void injectProgramsRepository(AssetsLoadingActivity instance, ProgramRepository programsRepository) {
    instance.programRepository = programsRepository;
  }

  /**
   * Sets the session repository the activity resets before loading a program.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.sessionRepository")
  public static void injectSessionRepository(AssetsLoadingActivity instance, SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  /**
   * Stores the ProgramApi in the programService field. The annotation string names the target
   * field; the method and parameter names do not.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.programService")
  public static void injectAdminService(AssetsLoadingActivity instance, ProgramApi adminService) {
    instance.programService = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.cacheManager")
  public static void injectCacheManager(AssetsLoadingActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
