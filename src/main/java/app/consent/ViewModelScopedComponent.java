/*
 * Per-view-model subcomponent. The view-model factory builds one for each view model it creates
 * and reads the view-model providers through ViewModelFactoriesEntryPoint. The listed modules
 * contribute the assistant, channel-selection and user-profile view models. Their matching key
 * modules sit in ActivityRetainedScopedComponent, and a view model present in only one of the two
 * places cannot be created through the factory.
 */
package app.consent;

import app.assistant.explore.di.ExploreViewModelModule;
import app.assistant.inbox.InboxViewModelBindings;
import app.assistant.landing.LandingViewModelBindings;
import app.assistant.search.AssistantSearchViewModelModule;
import app.submit.channel.ChannelSelectionViewModelModule;
import app.userprofile.di.EditUserProfileModule;
import app.userprofile.di.UserProfileModule;
import app.consent.assistant.AssistantViewModelModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(
    modules = {
        AssistantViewModelModule.class,
        ExploreViewModelModule.class,
        InboxViewModelBindings.class,
        LandingViewModelBindings.class,
        AssistantSearchViewModelModule.class,
        ChannelSelectionViewModelModule.class,
        EditUserProfileModule.class,
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        UserProfileModule.class
    }
)
@ViewModelScoped
public abstract class ViewModelScopedComponent implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
  // Builder type for this component, exposed to the library as a ViewModelComponentBuilder.
  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {
  }
}
