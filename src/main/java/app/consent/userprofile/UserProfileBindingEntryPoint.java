/*
 * The activity component implements this interface, and its one method is how the identity
 * confirmation activity gets its injected fields.
 */
package app.consent.userprofile;

import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point Hilt uses to inject ConfirmIdentityActivity (the name form bound to
 * activity_confirm_identity) from the activity component.
 */
@OriginatingElement(
    topLevelClass = ConfirmIdentityActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserProfileBindingEntryPoint {
  /**
   * Fills the given activity's injected fields from the activity component's bindings.
   */
  void injectConfirmIdentityActivity(ConfirmIdentityActivity activity);
}
