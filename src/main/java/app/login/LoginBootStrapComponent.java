/*
 * Hilt entry point installed in the activity component; BootStrapActivityBase casts its generated
 * component to this type and calls inject to fill LoginBootStrapActivity.
 */
package app.login;

import com.weldatra.advodroid.login.LoginBootStrapActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = LoginBootStrapActivity.class
)
@GeneratedEntryPoint
public interface LoginBootStrapComponent {
  void inject(LoginBootStrapActivity activity);
}
