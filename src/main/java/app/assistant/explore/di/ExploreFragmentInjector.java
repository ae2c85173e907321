/*
 * Entry point installed in the fragment component whose inject method fills the injected fields of
 * AssistantExploreFragment; ExploreFragmentBase.inject casts the component to this interface and
 * calls it.
 */
package app.assistant.explore.di;

import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt field injector for {@link com.weldatra.advodroid.assistantredisign.explore.AssistantExploreFragment}.
 */
@OriginatingElement(
    topLevelClass = AssistantExploreFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ExploreFragmentInjector {
  void inject(AssistantExploreFragment fragment);
}
