/*
 * Declares an empty Dagger module installed into the activity-retained component; with no methods,
 * Hilt uses only its annotations, and the private constructor prevents instances.
 */
package app.consent.assistant;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Assistant bindings of the activity-retained component. The assistant's view models register
 * their own keys (InboxViewModelKeyModule, LandingViewModelKeyModule, ...), so this module adds
 * nothing further.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class AssistantModule {
    private AssistantModule() {
    }
}
