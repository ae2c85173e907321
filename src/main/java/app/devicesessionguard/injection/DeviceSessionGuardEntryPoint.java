/*
 * Declares the one method Hilt calls to fill DeviceSessionGuardActivity's injected fields. The
 * annotations record that activity as the originating element and install the method in the
 * activity component, so it serves only where such a component exists.
 */
package app.devicesessionguard.injection;

import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point Hilt uses to inject DeviceSessionGuardActivity from the activity component.
 */
@OriginatingElement(
    topLevelClass = DeviceSessionGuardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeviceSessionGuardEntryPoint {
  void injectDeviceSessionGuardActivity(DeviceSessionGuardActivity activity);
}
