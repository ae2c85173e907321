/*
 * Declares the Hilt entry point installed in the activity component. DeeplinkHandlerBase casts its
 * component to this interface and calls inject to fill DeeplinkHandler's fields.
 */
package app.deeplinking.hilt;

import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DeeplinkHandler.class
)
public interface DeeplinkHandlerInjector {
  void inject(DeeplinkHandler deeplinkHandler);
}
