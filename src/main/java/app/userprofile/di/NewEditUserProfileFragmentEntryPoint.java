/*
 * Installed in FragmentComponent, so the generated fragment component implements
 * injectNewEditUserProfileFragment, which fills the injected fields of the fragment passed in.
 */
package app.userprofile.di;

import com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NewEditUserProfileFragment.class
)
public interface  NewEditUserProfileFragmentEntryPoint {
  void injectNewEditUserProfileFragment(NewEditUserProfileFragment newEditUserProfileFragment);
}
