/*
 * Binds AssistantSearchViewModel into Hilt's ViewModel map under its class name, inside the view
 * model component. The key string must equal the one AssistantSearchViewModelKeyModule adds, since
 * Hilt pairs the key set with this map by that string.
 */
package app.assistant.search;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class AssistantSearchViewModelModule {
  private AssistantSearchViewModelModule() {
  }

  @HiltViewModelMap
  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel")
  public abstract ViewModel bindViewModel(AssistantSearchViewModel viewModel);
}
