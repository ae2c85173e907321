/*
 * Dagger-generated injector, generic over the fragment's binding type, that sets
 * BaseToolbarFragment's programDataCacheManager field from a ProgramManager provider.
 */
package app.activityfeed.inject;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.activityfeed.fragments.BaseToolbarFragment;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseToolbarFragmentMembersInjector<B extends ViewDataBinding> implements MembersInjector<BaseToolbarFragment<B>> {
  /**
   * Supplies the ProgramManager; one instance is requested from it on each injectMembers call.
   */
  private final Provider<ProgramManager> programDataCacheManagerProvider;

  public BaseToolbarFragmentMembersInjector(Provider<ProgramManager> programDataCacheManagerProvider) {
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  @Override
  public void injectMembers(BaseToolbarFragment<B> instance) {
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.fragments.BaseToolbarFragment.mProgramDataCacheManager")
  public static <B extends ViewDataBinding> void injectProgramDataCacheManager(
      BaseToolbarFragment<B> instance, ProgramManager programDataCacheManager) {
    instance.programDataCacheManager = programDataCacheManager;
  }
}
