/*
 * The activity component implements this interface, and its one method is how the profile edit
 * activity receives its injected fields.
 */
package app.consent.userprofile;

import com.weldatra.advodroid.userprofile.UserProfileEditActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point Hilt uses to inject UserProfileEditActivity (the profile edit host) from the
 * activity component.
 */
@OriginatingElement(
    topLevelClass = UserProfileEditActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserProfileEntryPoint {
  /**
   * Writes the component's bindings into the given activity's injected fields.
   */
  void injectUserProfileEditActivity(UserProfileEditActivity userProfileEditActivity);
}
