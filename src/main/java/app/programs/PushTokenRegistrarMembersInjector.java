/*
 * Dagger members injector that assigns a ProgramApi to a PushTokenRegistrar's apiService field.
 * injectMembers asks the provider for an instance on each call.
 */
package app.programs;

import app.network.request.ProgramApi;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("all")
public final class PushTokenRegistrarMembersInjector implements MembersInjector<PushTokenRegistrar> {
  private final Provider<ProgramApi> apiServiceProvider;

  public PushTokenRegistrarMembersInjector(Provider<ProgramApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(PushTokenRegistrar instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.util.DeviceToken.mAdminService")
  public static void injectApiService(PushTokenRegistrar instance, ProgramApi apiService) {
    // Writes the field directly, which requires the field to be non-private.
    instance.apiService = apiService;
  }
}
