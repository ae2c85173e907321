/*
 * Adds the view model's fully qualified class name to Hilt's set of view model keys in the
 * activity-retained component. The string must equal the map key in ExploreViewModelModule for
 * Hilt to match the two.
 */
package app.assistant.explore.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Hilt key module for {@link com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel}.
 */
@InstallIn(ActivityRetainedComponent.class)
@Module
public final class ExploreViewModelKeyModule {
  private ExploreViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelKey() {
    return "com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel"
        ;
  }
}
