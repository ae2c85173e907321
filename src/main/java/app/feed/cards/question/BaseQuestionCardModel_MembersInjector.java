/*
 * Dagger member injector for BaseQuestionCardModel. It keeps one provider for each injected field.
 * In injectMembers it asks the repository provider and then the job manager provider for a value,
 * and writes each into the matching public field. The static helpers each assign one field
 * directly, so code can inject a single dependency without going through a provider.
 */
package app.feed.cards.question;

import app.feed.FeedRepository;
import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseQuestionCardModel_MembersInjector implements MembersInjector<BaseQuestionCardModel> {
  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider;

  public BaseQuestionCardModel_MembersInjector(Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider) {
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(BaseQuestionCardModel instance) {
    // Every call fetches from the providers again; whether instances are shared depends on how the
    // bindings are scoped.
    injectMFeedRepository(instance, mFeedRepositoryProvider.get());
    injectMApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel.mFeedRepository")
  public static void injectMFeedRepository(BaseQuestionCardModel instance,
      FeedRepository mFeedRepository) {
    instance.mFeedRepository = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel.mApiJobManagerHandler")
  public static void injectMApiJobManagerHandler(BaseQuestionCardModel instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }
}
