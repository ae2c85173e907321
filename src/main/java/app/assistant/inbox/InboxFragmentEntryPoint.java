/*
 * Hilt entry point installed in the fragment component. InboxFragmentBase casts its component to
 * this type and calls it once to inject members into the concrete AssistantInboxFragment.
 */
package app.assistant.inbox;

import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AssistantInboxFragment.class)
@GeneratedEntryPoint
public interface InboxFragmentEntryPoint {
    void injectFragment(AssistantInboxFragment fragment);
}
