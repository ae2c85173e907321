/*
 * Hilt entry point in the activity component that LoginActivityBase casts its generated component
 * to before calling inject on LoginActivity.
 */
package app.login.authentication;

import com.weldatra.advodroid.login.authentication.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
public interface LoginActivityComponent {
  void inject(LoginActivity activity);
}
