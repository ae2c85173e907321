/*
 * Installed in FragmentComponent, so the generated fragment component implements
 * injectNewUserProfileFragment, which fills a NewUserProfileFragment's injected fields.
 */
package app.userprofile.di;

import com.weldatra.advodroid.userprofile.fragments.NewUserProfileFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NewUserProfileFragment.class
)
public interface  NewUserProfileFragmentEntryPoint {
  void injectNewUserProfileFragment(NewUserProfileFragment newUserProfileFragment);
}
