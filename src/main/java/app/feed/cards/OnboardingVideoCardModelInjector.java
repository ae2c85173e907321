/*
 * Dagger-generated members injector that sets OnboardingVideoCardModel's apiJobManagerHandler
 * field from a provider.
 */
package app.feed.cards;

import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardingVideoCardModelInjector implements MembersInjector<OnboardingVideoCardModel> {
  private final Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider;

  public OnboardingVideoCardModelInjector(Provider<AssistantJobManagerProvider> mApiJobManagerHandlerProvider) {
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(OnboardingVideoCardModel instance) {
    // Asks the provider for a value on every call and writes it through the static setter below.
    injectApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(OnboardingVideoCardModel instance,
      AssistantJobManagerProvider mApiJobManagerHandler) {
    // Writes the field directly with no null check, so a null from the provider leaves the field
    // null.
    instance.apiJobManagerHandler = mApiJobManagerHandler;
  }
}
