/*
 * Implemented by the activity component; the single method below fills the user profile activity's
 * injected fields.
 */
package app.consent.userprofile;

import com.weldatra.advodroid.userprofile.UserProfileActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point Hilt uses to inject UserProfileActivity from the activity component.
 */
@OriginatingElement(
    topLevelClass = UserProfileActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserProfileActivityEntryPoint {
  /**
   * Takes the live activity and writes its injected fields in place.
   */
  void injectUserProfileActivity(UserProfileActivity userProfileActivity);
}
