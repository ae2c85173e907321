/*
 * Adds AssistantSearchViewModel's class name to Hilt's set of view model keys at activity-retained
 * scope. The string must match the map key bound in AssistantSearchViewModelModule.
 */
package app.assistant.search;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class AssistantSearchViewModelKeyModule {
  /**
   * The module is never instantiated; only its static provider is called.
   */
  private AssistantSearchViewModelKeyModule() {
  }

  @HiltViewModelMap.KeySet
  @Provides
  @IntoSet
  public static String provideViewModelKey() {
    return "com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel";
  }
}
