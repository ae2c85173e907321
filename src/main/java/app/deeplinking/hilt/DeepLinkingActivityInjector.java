/*
 * Declares the Hilt entry point installed in the activity component. DeepLinkActivityBase casts
 * its component to this interface and calls inject to fill DeepLinkingActivity's fields.
 */
package app.deeplinking.hilt;

import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DeepLinkingActivity.class
)
public interface DeepLinkingActivityInjector {
  void inject(DeepLinkingActivity deepLinkingActivity);
}
