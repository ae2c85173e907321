/*
 * Declares the activity-scoped Hilt entry point whose inject method fills an
 * AssetsLoadingActivity's fields. Hilt_AssetsLoadingActivity casts its activity component to this
 * interface to trigger that injection.
 */
package app.di.activity;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AssetsLoadingActivity.class
)
@GeneratedEntryPoint
public interface AssetsLoadingEntryPoint {
  void inject(AssetsLoadingActivity assetsLoadingActivity);
}
