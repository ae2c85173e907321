/*
 * Hilt entry point installed in the activity component; HiltAuthorizationActivity.inject casts its
 * generated component to this type and calls inject to fill AuthorizationActivity's fields.
 */
package app.login.authorization.hilt;

import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthorizationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthorizationActivityEntryPoint {
  void inject(AuthorizationActivity arg0);
}
