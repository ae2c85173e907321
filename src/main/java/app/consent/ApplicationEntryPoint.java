/*
 * Entry point installed in the singleton component. GeneratedApplication uses it to inject fields
 * into the application subclass before the platform startup in onCreate continues.
 */
package app.consent;

import com.weldatra.advodroid.WeldaTraApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WeldaTraApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ApplicationEntryPoint {
  void injectApplication(WeldaTraApplication weldaTraApplication);
}
