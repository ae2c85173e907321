/*
 * Declares the activity-scoped Hilt entry point for WelcomeActivity. Hilt_WelcomeActivity casts
 * its component to this interface and calls inject once.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.WelcomeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WelcomeActivity.class
)
@GeneratedEntryPoint
public interface WelcomeEntryPoint {
  void inject(WelcomeActivity welcomeActivity);
}
