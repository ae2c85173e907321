/*
 * Declares an empty Dagger module installed into the view-model component; it has no provider or
 * binding methods, so it adds nothing to the graph, and its private constructor prevents
 * instances.
 */
package app.consent.assistant;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Assistant bindings of the view-model component. The assistant's view models are bound by their
 * own modules (InboxViewModelBindings, LandingViewModelBindings, ...), so this module adds nothing
 * further.
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class AssistantViewModelModule {
    private AssistantViewModelModule() {
    }
}
