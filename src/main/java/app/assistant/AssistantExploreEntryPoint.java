/*
 * Hilt entry point in the activity component; AssistantExploreActivityBase.inject casts its
 * component to this type to fill the fields of AssistantExploreActivity.
 */
package app.assistant;

import com.weldatra.advodroid.assistant.AssistantExploreActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssistantExploreActivity.class
)

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AssistantExploreEntryPoint {

  void injectAssistantExploreActivity(
      AssistantExploreActivity assistantExploreActivity);
}
