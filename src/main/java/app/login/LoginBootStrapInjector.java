package app.login;

import com.weldatra.advodroid.login.LoginBootStrapActivity;

import app.network.request.ProgramApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Static setter for LoginBootStrapActivity; the ProgramApi is stored in apiClient.
 */
@DaggerGenerated
public final class LoginBootStrapInjector implements MembersInjector<LoginBootStrapActivity> {
  @InjectedFieldSignature("com.weldatra.advodroid.login.LoginBootStrapActivity.apiClient")
  public static void injectAdminService(LoginBootStrapActivity instance,
      ProgramApi programApi) {
    instance.apiClient = programApi;
  }
}
