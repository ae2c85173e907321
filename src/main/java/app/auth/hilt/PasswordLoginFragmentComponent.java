/*
 * An entry point installed in Hilt's fragment component. HiltBaseFragment casts its generated
 * component to this type and calls injectFragment to fill the injected fields of a
 * PasswordLoginIdentityFragment.
 */
package app.auth.hilt;

import com.weldatra.advodroid.devicesessionguardmanager.fragments.PasswordLoginIdentityFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = PasswordLoginIdentityFragment.class
)
public interface PasswordLoginFragmentComponent {

    void injectFragment(PasswordLoginIdentityFragment fragment);
}
