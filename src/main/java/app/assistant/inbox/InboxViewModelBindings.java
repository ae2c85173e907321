/*
 * Registers AssistantInboxViewModel in Hilt's view-model map inside the view-model component,
 * keyed by the view model's fully qualified class name. InboxViewModelKeyModule adds the same
 * string to the key set.
 */
package app.assistant.inbox;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class InboxViewModelBindings {
  private InboxViewModelBindings() {}

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindViewModel(AssistantInboxViewModel viewModel);
}
