/*
 * Declares the activity-scoped Hilt entry point for MainActivity. Hilt_MainActivity casts the
 * component to this interface and calls inject once.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainEntryPoint {
  void inject(MainActivity mainActivity);
}
