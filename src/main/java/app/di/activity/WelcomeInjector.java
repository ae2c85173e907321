/*
 * Provides static setters for two WelcomeActivity fields, mProgramsRepository and mAdminService.
 * Each setter assigns its argument directly, so both fields must be public.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.WelcomeActivity;

import app.network.request.ProgramApi;
import app.program.domain.ProgramRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class WelcomeInjector implements MembersInjector<WelcomeActivity> {
  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Fields are set through the static methods below.
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.WelcomeActivity.mProgramsRepository")
  public static void injectProgramsRepository(WelcomeActivity instance,
      ProgramRepository programsRepository) {
    instance.mProgramsRepository = programsRepository;
  }

  /**
   * Stores the ProgramApi argument in the mAdminService field, which the annotation string names
   * as the target.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.WelcomeActivity.mAdminService")
  public static void injectAdminService(WelcomeActivity instance,
      ProgramApi adminService) {
    instance.mAdminService = adminService;
  }
}
