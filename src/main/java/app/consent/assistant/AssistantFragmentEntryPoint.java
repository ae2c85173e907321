package app.consent.assistant;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Slot of the fragment component for the assistant fragments; they are injected through their own entry
 * points, so this one declares no injection method.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface AssistantFragmentEntryPoint {
}
