/*
 * Hilt entry point installed in the activity component; AssistantContentActivityBase.inject casts
 * its component to this type to fill the fields of AssistantContentActivity.
 */
package app.assistant;

import com.weldatra.advodroid.assistant.AssistantContentActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssistantContentActivity.class
)

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AssistantContentEntryPoint {

  void injectAssistantContentActivity(
      AssistantContentActivity assistantContentActivity);
}
