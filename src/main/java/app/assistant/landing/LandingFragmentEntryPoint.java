/*
 * Hilt entry point in the fragment component. LandingFragmentBase casts its component to this
 * interface and calls it once to inject the members of the concrete AssistantLandingFragment.
 */
package app.assistant.landing;

import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AssistantLandingFragment.class)
@GeneratedEntryPoint
public interface LandingFragmentEntryPoint {
    void injectFragment(AssistantLandingFragment fragment);
}
