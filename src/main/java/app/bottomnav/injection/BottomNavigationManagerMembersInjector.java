/*
 * Fills the programDataCacheManager field of a BottomNavigationManager with a ProgramManager taken
 * from the provider held since construction. injectMembers fetches one instance per call and hands
 * it to the static setter, which callers can also use on its own to assign a value without going
 * through a provider.
 */
package app.bottomnav.injection;

import com.weldatra.advodroid.bottomnav.BottomNavigationManager;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BottomNavigationManagerMembersInjector implements MembersInjector<BottomNavigationManager> {
  private final Provider<ProgramManager> programDataCacheManagerProvider;

  public BottomNavigationManagerMembersInjector(Provider<ProgramManager> programDataCacheManagerProvider) {
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  @Override
  public void injectMembers(BottomNavigationManager instance) {
    // Calls get() again on every injection, so each instance receives whatever the provider
    // returns at that moment.
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.bottomnav.BottomNavigationManager.programDataCacheManager")
  public static void injectProgramDataCacheManager(BottomNavigationManager instance,
      ProgramManager programDataCacheManager) {
    instance.programDataCacheManager = programDataCacheManager;
  }
}
