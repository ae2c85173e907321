/*
 * Fills the programDataCacheManager field of a ChannelCache that already exists. injectMembers
 * takes a ProgramManager from the provider on each call and hands it to the static helper. The
 * helper assigns the field directly, so the field must be visible to this package, and it stays
 * unset until injectMembers runs.
 */
package app.assistant2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChannelCacheManagerMembersInjector implements MembersInjector<ChannelCache> {
  private final Provider<ProgramManager> programDataCacheManagerProvider;

  public ChannelCacheManagerMembersInjector(
      Provider<ProgramManager> programDataCacheManagerProvider) {
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  @Override
  public void injectMembers(ChannelCache instance) {
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.cache.ChannelCacheManager.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(ChannelCache instance,
      ProgramManager programDataCacheManager) {
    instance.programDataCacheManager = programDataCacheManager;
  }
}
