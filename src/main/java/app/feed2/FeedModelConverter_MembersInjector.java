/*
 * Sets the mProgramDataCacheManager field of a FeedModelConverter to a ProgramManager.
 * injectMembers takes a value from the stored provider on every call and passes it to the public
 * static setter. That setter can also assign the field directly.
 */
package app.feed2;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
/**
 * A {@link MembersInjector} implementation for {@link FeedModelConverter}.
 */
public final class FeedModelConverter_MembersInjector implements MembersInjector<FeedModelConverter> {
  /**
   * Only read in injectMembers, once per call.
   */
  private final Provider<ProgramManager> programDataCacheManagerProvider;

  public FeedModelConverter_MembersInjector(Provider<ProgramManager> programDataCacheManagerProvider) {
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  @Override
  public void injectMembers(FeedModelConverter instance) {
    injectMProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.FeedModelConverter.mProgramDataCacheManager")
  public static void injectMProgramDataCacheManager(FeedModelConverter instance,
      ProgramManager programDataCacheManager) {
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
