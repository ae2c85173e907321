/*
 * Dagger members injector that supplies ResetUnviewedCounterJob with its FeedApi: injectMembers
 * calls the provider's get() and the static setter stores the result in feedActivityService, the
 * only field the job's onRun uses to reach the server.
 */
package app.job.useraction;

import app.network.request.FeedApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ResetUnviewedCounterJobMembersInjector implements MembersInjector<ResetUnviewedCounterJob> {
  private final Provider<FeedApi> mFeedActivityServiceProvider;

  public ResetUnviewedCounterJobMembersInjector(
      Provider<FeedApi> mFeedActivityServiceProvider) {
    this.mFeedActivityServiceProvider = mFeedActivityServiceProvider;
  }

  @Override
  public void injectMembers(ResetUnviewedCounterJob instance) {
    injectFeedActivityService(instance, mFeedActivityServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ResetUnviewedCounterJob.mFeedActivityService")
  public static void injectFeedActivityService(ResetUnviewedCounterJob instance,
      FeedApi mFeedActivityService) {
    // A plain assignment, possible because the field is public.
    instance.feedActivityService = mFeedActivityService;
  }
}
