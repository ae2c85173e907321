/*
 * Assigns LauncherActivity's programRepository field through a single static setter. The setter
 * takes a ProgramManager, and the field must be public because the activity is in another package.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.LauncherActivity;

import app.assistant2.ProgramManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class LauncherInjector implements MembersInjector<LauncherActivity> {
  @Override
  public void injectMembers(LauncherActivity instance) {
    // Fields are set through the static methods below.
  }

  /**
   * The annotation string identifies the programRepository field as the target.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.LauncherActivity.programRepository")
  public static void injectProgramDataCacheManager(LauncherActivity instance,
      ProgramManager programDataCacheManager) {
    instance.programRepository = programDataCacheManager;
  }
}
