/*
 * Hilt entry point installed in the activity component. BaseExploreActivity casts its component to
 * this interface to inject an ExploreActivity.
 */
package d.u.a.g1;

import com.weldatra.advodroid.explore.ExploreActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ExploreActivity.class
)
@GeneratedEntryPoint
public interface ExploreActivityEntryPoint {
  void injectExploreActivity(ExploreActivity activity);
}
