/*
 * Sets LogoutJob's two injected fields from Dagger providers. injectMembers takes one value from
 * each provider per call and assigns it through the static helpers. These write the public fields
 * directly, so those fields must stay accessible from this package. create is a static factory
 * that does the same as the constructor.
 */
package assistant.jobs.logout;

import app.assistant2.ProgramManager;
import app.network.request.ProgramApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class LogoutJobMembersInjector implements MembersInjector<LogoutJob> {
  // Providers are held rather than values, so each injectMembers call asks for its instance at
  // that moment.
  private final Provider<ProgramApi> mAdminServiceProvider;

  private final Provider<ProgramManager> mProgramDataCacheManagerProvider;

  public LogoutJobMembersInjector(Provider<ProgramApi> mAdminServiceProvider,
      Provider<ProgramManager> mProgramDataCacheManagerProvider) {
    this.mAdminServiceProvider = mAdminServiceProvider;
    this.mProgramDataCacheManagerProvider = mProgramDataCacheManagerProvider;
  }

  public static MembersInjector<LogoutJob> create(Provider<ProgramApi> mAdminServiceProvider,
      Provider<ProgramManager> mProgramDataCacheManagerProvider) {
    return new LogoutJobMembersInjector(mAdminServiceProvider, mProgramDataCacheManagerProvider);
  }

  @Override
  public void injectMembers(LogoutJob instance) {
    // The service field is set before the cache manager, and neither assignment reads the other.
    injectAdminService(instance, mAdminServiceProvider.get());
    injectProgramDataCacheManager(instance, mProgramDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.adminactions.LogoutJob.mAdminService")
  public static void injectAdminService(LogoutJob instance, ProgramApi adminService) {
    instance.adminService = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.adminactions.LogoutJob.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(LogoutJob instance,
      ProgramManager programDataCacheManager) {
    instance.programDataCacheManager = programDataCacheManager;
  }
}
