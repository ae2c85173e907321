/*
 * Hilt entry point installed in FragmentComponent. Its inject method fills
 * LoginRegistrationFragment's dependencies, and HiltFragmentBase.injectFragment casts the
 * generated component to this interface before calling it.
 */
package app.login.hilt;

import com.weldatra.advodroid.login.authentication.fragments.LoginRegistrationFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LoginRegistrationFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface LoginRegistrationComponent {
    void inject(LoginRegistrationFragment fragment);
}
