/*
 * Declares the activity-retained subcomponent, which survives activity configuration changes and
 * sits between the singleton AppComponent and the per-activity components. AppComponent reaches it
 * through ActivityRetainedBindingModule. It then hands out ActivityScopedComponent builders
 * through ActivityBindingModule.
 */
package app.consent;

import app.assistant.explore.di.ExploreViewModelKeyModule;
import app.assistant.inbox.InboxViewModelKeyModule;
import app.assistant.landing.LandingViewModelKeyModule;
import app.assistant.search.AssistantSearchViewModelKeyModule;
import app.submit.channel.ChannelSelectionModule;
import app.userprofile.di.EditUserProfileKeyModule;
import app.userprofile.di.UserProfileKeyModule;
import app.consent.assistant.AssistantModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Installing ActivityBindingModule here makes ActivityScopedComponent a child of this component
 * rather than of AppComponent. The other modules add view-model key bindings and the
 * retained-lifecycle bindings that live as long as this component.
 */
@Subcomponent(
    modules = {
        AssistantModule.class,
        ExploreViewModelKeyModule.class,
        InboxViewModelKeyModule.class,
        LandingViewModelKeyModule.class,
        AssistantSearchViewModelKeyModule.class,
        ChannelSelectionModule.class,
        EditUserProfileKeyModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        ActivityBindingModule.class,
        ViewModelBindingModule.class,
        UserProfileKeyModule.class
    }
)
@ActivityRetainedScoped
public abstract class ActivityRetainedScopedComponent implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  // ActivityRetainedBindingModule binds this type to ActivityRetainedComponentBuilder. It adds no
  // methods of its own to the inherited builder contract.
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}
