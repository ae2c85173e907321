/*
 * Binds AssistantLandingViewModel into Hilt's view-model map inside the view-model component,
 * keyed by its fully qualified class name. LandingViewModelKeyModule puts the same string into the
 * key set.
 */
package app.assistant.landing;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class LandingViewModelBindings {
  private LandingViewModelBindings() {}

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindViewModel(AssistantLandingViewModel viewModel);
}
