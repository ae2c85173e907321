/*
 * Declares the activity-scoped Hilt entry point for SuperActivity. Hilt_SwipeDismissActivity casts
 * its component to this interface and calls inject once.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.SuperActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SuperActivity.class
)
@GeneratedEntryPoint
public interface SuperEntryPoint {
  void inject(SuperActivity superActivity);
}
