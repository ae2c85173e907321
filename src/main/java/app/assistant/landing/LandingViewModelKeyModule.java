/*
 * Adds the landing view model's class name to Hilt's view-model key set in the activity-retained
 * component. The string has to match the map key in LandingViewModelBindings exactly, because both
 * entries refer to the same view model.
 */
package app.assistant.landing;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class LandingViewModelKeyModule {
  private LandingViewModelKeyModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideKey() {
    return "com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel";
  }
}
