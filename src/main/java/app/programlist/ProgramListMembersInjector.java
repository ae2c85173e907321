/*
 * Dagger members injector for ProgramListActivity with one dependency. injectMembers asks the
 * provider for a ProgramApi and writes it into the activity's networkService field through the
 * static injectMAdminService helper. That helper can also be called on its own.
 */
package app.programlist;

import com.weldatra.advodroid.login.programlist.ProgramListActivity;

import app.network.request.ProgramApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ProgramListMembersInjector implements MembersInjector<ProgramListActivity> {
  private final Provider<ProgramApi> networkServiceProvider;

  public ProgramListMembersInjector(Provider<ProgramApi> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public void injectMembers(ProgramListActivity instance) {
    injectMAdminService(instance, networkServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.ProgramListActivity.networkService")
  public static void injectMAdminService(ProgramListActivity instance, ProgramApi mAdminService) {
    instance.networkService = mAdminService;
  }
}
