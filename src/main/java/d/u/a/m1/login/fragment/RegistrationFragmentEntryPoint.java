/*
 * Entry point installed in the fragment component; BaseHiltRegistrationFragment casts its
 * component to this type and calls injectRegistrationFragment to fill the fragment's injected
 * fields.
 */
package d.u.a.m1.login.fragment;

import com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MultitenantLoginRegistrationFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegistrationFragmentEntryPoint {
    void injectRegistrationFragment(MultitenantLoginRegistrationFragment fragment);
}
