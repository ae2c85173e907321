/*
 * Assigns the mApiJobManagerHandler field of a PushNotificationManager from an
 * AssistantJobManagerProvider provider. injectMembers requests one instance per call and delegates
 * to the static setter, which can also be called on its own with an explicit value.
 */
package app.notification;

import assistant.jobs.AssistantJobManagerProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PushNotificationManagerMembersInjector implements MembersInjector<PushNotificationManager> {
  private final Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider;

  public PushNotificationManagerMembersInjector(
      Provider<AssistantJobManagerProvider> apiJobManagerHandlerProvider) {
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(PushNotificationManager instance) {
    // Each call asks the provider again rather than keeping an earlier value.
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.pushnotification.PushNotificationManager.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(PushNotificationManager instance,
      AssistantJobManagerProvider apiJobManagerHandler) {
    instance.mApiJobManagerHandler = apiJobManagerHandler;
  }
}
