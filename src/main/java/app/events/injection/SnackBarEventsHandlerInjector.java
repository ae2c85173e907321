/*
 * Fills the apiJobManagerHandler field of a SnackBarEventsHandler with an
 * AssistantJobManagerProvider. injectMembers pulls one value from the stored provider on every
 * call and passes it to the public static setter. Code that already holds a value can call that
 * setter on its own.
 */
package app.events.injection;

import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler;

import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
/**
 * A {@link MembersInjector} implementation for {@link SnackBarEventsHandler}.
 */
public final class SnackBarEventsHandlerInjector implements MembersInjector<SnackBarEventsHandler> {
  /**
   * Queried once per injectMembers call. The provider itself decides whether repeated calls share
   * one instance.
   */
  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  public SnackBarEventsHandlerInjector(Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider) {
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(SnackBarEventsHandler instance) {
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SnackBarEventsHandler.apiJobManagerHandler")
  public static void injectApiJobManagerHandler(
      SnackBarEventsHandler instance, AssistantJobManagerProvider apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }
}
