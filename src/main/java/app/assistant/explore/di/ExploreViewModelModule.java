/*
 * Binds AssistantExploreViewModel into Hilt's ViewModel map in the view model component, keyed by
 * its class name, so the Hilt factory used by ExploreFragmentBase can build it on request.
 */
package app.assistant.explore.di;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Hilt view model map binding module for {@link com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel}.
 */
@InstallIn(ViewModelComponent.class)
@Module
public abstract class ExploreViewModelModule {
  private ExploreViewModelModule() {
  }

  /**
   * No body is needed: ExploreViewModelFactory builds the view model, and this binding only
   * exposes it as a ViewModel under the string key.
   */
  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindViewModel(AssistantExploreViewModel vm);
}
