/*
 * Sets UpdateProgramMemberShipJob's program API and feed repository fields as a Dagger members
 * injector, calling get() on each provider once per injectMembers call.
 */
package app.job.useraction;

import app.network.request.ProgramApi;
import app.feed.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateProgramMemberShipJob_MembersInjector
    implements MembersInjector<UpdateProgramMemberShipJob> {
  /**
   * Providers are queried at each injection; the binding's scope decides whether instances are
   * shared.
   */
  private final Provider<ProgramApi> mAdminServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public UpdateProgramMemberShipJob_MembersInjector(
      Provider<ProgramApi> mAdminServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mAdminServiceProvider = mAdminServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  /**
   * The program API is set first, then the repository; each setter writes its own field.
   */
  @Override
  public void injectMembers(UpdateProgramMemberShipJob instance) {
    injectAdminService(instance, mAdminServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  /**
   * Static setter that component code can call without an injector instance.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob.mAdminService")
  public static void injectAdminService(
      UpdateProgramMemberShipJob instance, ProgramApi mAdminService) {
    instance.adminService = mAdminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob.mFeedRepository")
  public static void injectFeedRepository(
      UpdateProgramMemberShipJob instance, FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
