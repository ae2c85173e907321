/*
 * Injects three fields into an SCPreferencesFragment: a ProgramApi as mAdminService, an
 * ActionThrottle as mEventQueue and a ProgramManager as mProgramDataCacheManager. Providers are
 * stored once in the constructor. injectMembers draws one value from each, in that order, and
 * hands it to the matching static setter, which can also assign a field without a provider.
 */
package app.preferences.injection;

import com.weldatra.advodroid.preferences.SCPreferencesFragment;

import app.network.request.ProgramApi;
import app.assistant2.ProgramManager;
import app.programs.ActionThrottle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SCPreferencesFragmentMembersInjector implements MembersInjector<SCPreferencesFragment> {
  private final Provider<ProgramApi> adminServiceProvider;

  private final Provider<ActionThrottle> eventQueueProvider;

  private final Provider<ProgramManager> programDataCacheManagerProvider;

  /**
   * Constructor arguments follow the same order as the fields: admin service, event queue, program
   * manager.
   */
  public SCPreferencesFragmentMembersInjector(Provider<ProgramApi> adminServiceProvider,
      Provider<ActionThrottle> eventQueueProvider,
      Provider<ProgramManager> programDataCacheManagerProvider) {
    this.adminServiceProvider = adminServiceProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  @Override
  public void injectMembers(SCPreferencesFragment instance) {
    // Providers are queried on every call, so injecting the same fragment twice replaces all three
    // fields with newly provided values.
    injectAdminService(instance, adminServiceProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mAdminService")
  public static void injectAdminService(SCPreferencesFragment instance, ProgramApi adminService) {
    instance.mAdminService = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mEventQueue")
  public static void injectEventQueue(SCPreferencesFragment instance, ActionThrottle eventQueue) {
    instance.mEventQueue = eventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(SCPreferencesFragment instance,
      ProgramManager programDataCacheManager) {
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
