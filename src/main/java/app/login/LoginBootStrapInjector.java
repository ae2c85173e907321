/*
 * Sets LoginBootStrapActivity's apiClient field from a ProgramApi provider. injectMembers fetches
 * a value on each call and passes it to a static setter that writes the activity's public field.
 */
package app.login;

import com.weldatra.advodroid.login.LoginBootStrapActivity;

import app.network.request.ProgramApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginBootStrapInjector implements MembersInjector<LoginBootStrapActivity> {
  private final Provider<ProgramApi> apiClientProvider;

  public LoginBootStrapInjector(Provider<ProgramApi> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(LoginBootStrapActivity instance) {
    // A new get call is made each time, so a second injection can replace the field with a
    // different instance.
    injectAdminService(instance, apiClientProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.LoginBootStrapActivity.apiClient")
  public static void injectAdminService(LoginBootStrapActivity instance,
      ProgramApi programApi) {
    instance.apiClient = programApi;
  }
}
