/*
 * Dagger-generated members injector that fills the two @Inject fields of
 * OnboardingQuestionsCardModel, the job manager provider and the feed repository, from the
 * providers it is built with.
 */
package app.feed.cards;

import app.feed.FeedRepository;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardingQuestionsCardModelInjector implements MembersInjector<OnboardingQuestionsCardModel> {
  private final Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public OnboardingQuestionsCardModelInjector(Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  /**
   * Each call asks both providers for a value, so whether instances are shared depends on how
   * those providers are scoped.
   */
  @Override
  public void injectMembers(OnboardingQuestionsCardModel instance) {
    injectMApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
    injectMFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  /**
   * These static setters let other generated code assign one field directly; each only writes the
   * public field and does no checks.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel.mApiJobManagerHandler")
  public static void injectMApiJobManagerHandler(OnboardingQuestionsCardModel instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel.mFeedRepository")
  public static void injectMFeedRepository(OnboardingQuestionsCardModel instance,
      FeedRepository mFeedRepository) {
    instance.mFeedRepository = mFeedRepository;
  }
}
