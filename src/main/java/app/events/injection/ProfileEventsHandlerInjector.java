/*
 * Sets the apiJobManagerHandler field of a ProfileEventsHandler from a stored Provider of
 * AssistantJobManagerProvider. Each injectMembers call takes one value from the provider and hands
 * it to the public static setter. The setter can also be called directly to assign the field
 * without a provider.
 */
package app.events.injection;

import com.weldatra.advodroid.events.handlers.ProfileEventsHandler;

import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
/**
 * A {@link MembersInjector} implementation for {@link ProfileEventsHandler}.
 */
public final class ProfileEventsHandlerInjector implements MembersInjector<ProfileEventsHandler> {
  /**
   * Read only inside injectMembers, once per call. Whether each call yields a new or a shared
   * instance depends on how this provider was built.
   */
  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  public ProfileEventsHandlerInjector(Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider) {
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(ProfileEventsHandler instance) {
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.ProfileEventsHandler.apiJobManagerHandler")
  public static void injectApiJobManagerHandler(
      ProfileEventsHandler instance, AssistantJobManagerProvider apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }
}
