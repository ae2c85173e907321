/*
 * Hilt entry point in the fragment component: Hilt_AssistantSearchFragment casts its generated
 * component to this type and calls the method once to inject AssistantSearchFragment's fields.
 */
package app.assistant.search;

import com.weldatra.advodroid.assistantredux.search.AssistantSearchFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssistantSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AssistantSearchFragment_GeneratedInjector {
  void injectAssistantSearchFragment(AssistantSearchFragment assistantSearchFragment);
}
