/*
 * Declares the activity-scoped Hilt entry point for LauncherActivity. Hilt_LauncherActivity casts
 * its component to this interface and calls inject once.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.LauncherActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = LauncherActivity.class
)
@GeneratedEntryPoint
public interface LauncherEntryPoint {
  void inject(LauncherActivity launcherActivity);
}
