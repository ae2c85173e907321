/*
 * Dagger members injector for SubmitAnswerJob that fills three transient fields: userActionService
 * for ordinary answers, authenticationService for the onboarding path, and feedRepository for
 * dismissing onboarding content. injectMembers takes one instance from each provider in that order
 * and passes it to the matching static setter. Each setter is a plain assignment to the public
 * field and can be called on its own. The providers are kept instead of resolved values, so each
 * injection calls get() again.
 */
package app.job.useraction;

import app.feed.FeedRepository;
import app.network.request.AuthenticationApi;
import app.network.request.ProfileApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SubmitAnswerJobMembersInjector implements MembersInjector<SubmitAnswerJob> {
  private final Provider<ProfileApi> mUserActionServiceProvider;

  private final Provider<AuthenticationApi> mAuthenticationServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public SubmitAnswerJobMembersInjector(Provider<ProfileApi> mUserActionServiceProvider,
      Provider<AuthenticationApi> mAuthenticationServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mUserActionServiceProvider = mUserActionServiceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  @Override
  public void injectMembers(SubmitAnswerJob instance) {
    // If a provider's get() throws, the fields after it stay null.
    injectUserActionService(instance, mUserActionServiceProvider.get());
    injectAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitAnswerJob.mUserActionService")
  public static void injectUserActionService(SubmitAnswerJob instance,
      ProfileApi mUserActionService) {
    instance.userActionService = mUserActionService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitAnswerJob.mAuthenticationService")
  public static void injectAuthenticationService(SubmitAnswerJob instance,
      AuthenticationApi mAuthenticationService) {
    instance.authenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitAnswerJob.mFeedRepository")
  public static void injectFeedRepository(SubmitAnswerJob instance,
      FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
